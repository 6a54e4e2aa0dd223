package cn.gundam.sdk.shell.util;

import cn.gundam.sdk.shell.param.Params.Key;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * A new instance of the type (through its no-argument constructor) whose {@link Key} fields
     * take the values of their keys in the JSON object; keys the JSON lacks leave fields unset.
     */
    public static <T> T fromJson(String json, Class<T> type) throws JSONException, ReflectiveOperationException {
        JSONObject object = new JSONObject(json);
        T result = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            Key key = field.getAnnotation(Key.class);
            if (key == null || !object.has(key.value())) {
                continue;
            }
            field.setAccessible(true);
            field.set(result, field.getType() == int.class ? object.getInt(key.value()) : object.get(key.value()));
        }
        return result;
    }
}
