package cn.gundam.sdk.shell.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request parameters: the fields marked with {@link Key} are sent under their keys.
 */
public class Params {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Key {
        String value();
    }

    /**
     * The {@link Key} fields declared by this object's class, by their keys; a nested Params
     * becomes an object and a null field is left out.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        for (Field field : getClass().getDeclaredFields()) {
            Key key = field.getAnnotation(Key.class);
            if (key == null) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(this);
                json.put(key.value(), value instanceof Params ? ((Params) value).toJsonObject() : value);
            } catch (IllegalAccessException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json;
    }
}
