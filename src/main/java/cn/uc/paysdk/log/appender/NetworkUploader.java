/*
 * Log sink that, when enabled, uploads a finished log file on the network executor. It reads the
 * whole file and POSTs it to an address ending in the file's name. The outcome goes into
 * LogContext.sIsUploadSuccess. Its static post is also used by NetworkAppender.
 */
package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogSink;
import cn.uc.paysdk.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class NetworkUploader implements LogSink{

	static final String UPLOAD_URL = "http://log.vendor.example/upload/";

	private final boolean enabled;

	public NetworkUploader(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	@Override
	public void upload(final String filepath) {
		LogContext.NETWORK_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// When disabled, nothing is sent and the shared success flag keeps its previous
				// value.
				if (!enabled) {
					return;
				}
				File file = new File(filepath);
				try {
					// The whole file is read into memory. The file is left in place whatever the
					// outcome.
					LogContext.sIsUploadSuccess = post(UPLOAD_URL + file.getName() + "?"
							+ Logger.getSdkCI(LogContext.getInstance().getSystemProxy().context()),
							Files.readAllBytes(file.toPath()));
				} catch (IOException e) {
					LogContext.sIsUploadSuccess = false;
				}
			}
		});
	}

	/**
	 * POSTs data to url; true when the host answers 200.
	 */
	static boolean post(String url, byte[] data) {
		// A failure to connect or write yields false rather than an exception, and so does any
		// status other than 200.
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data);
			}
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		}
	}
}
