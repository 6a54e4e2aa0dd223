/*
 * Collects key/value pairs in insertion order and renders them as key=value joined by the
 * separator, both sides encoded with Uri.encode; e.g. add("a", "x y").add("b", "1") gives
 * a=x%20y&b=1, and an empty builder gives "".
 */
package cn.uc.paysdk.log;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryBuilder {
    private String separator = "&";
    Map<String, String> params = new LinkedHashMap<String, String>();

    public QueryBuilder setSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    /**
     * Adding a key again replaces its value but keeps the key's first position.
     */
    public QueryBuilder add(String param, String value) {
        params.put(param, value);
        return this;
    }


    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) {
                // The separator itself is not encoded.
                query.append(separator);
            }
            query.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
        }
        return query.toString();
    }
}
