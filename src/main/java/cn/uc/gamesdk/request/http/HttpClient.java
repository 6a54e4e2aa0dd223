/*
 * Posts a byte body to one URL over HttpURLConnection and gathers the status, reason, body and an
 * encrypted flag into an HttpResponse. open stores the URL and must come before send; a later open
 * replaces it for every following send.
 */
package cn.uc.gamesdk.request.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    private String url;

    public HttpClient open(String url) {
        this.url = url;
        return this;
    }

    /** Posts the data to the opened URL; a failure to connect or read is an UncheckedIOException. */
    public HttpResponse send(byte[] data) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream, which may be null,
            // hence the null checks below.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream()
                    : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            if (in != null) {
                in.close();
            }
            // Only an exact content type match counts, so a type with added parameters such as a
            // charset is not treated as encrypted.
            boolean encrypted = HttpResponse.ENCRYPTED_TYPE.equals(connection.getContentType());
            return new HttpResponse(code, connection.getResponseMessage(), body.toByteArray(), encrypted);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
