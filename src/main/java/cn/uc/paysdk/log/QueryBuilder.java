package cn.uc.paysdk.log;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryBuilder {
    private String separator = "&";
    /**
     * LinkedHashMap keeps parameters in insertion order. The separator defaults to "&".
     */
    Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * Returns this so calls can be chained. null is accepted as is.
     */
    public QueryBuilder setSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public native QueryBuilder a(String param, String value);


    @Override
    public native String toString();
}
