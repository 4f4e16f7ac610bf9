/*
 * Copies the values of a JSON object onto the same-named fields of an object.
 */
package com.ralvivia.app.common.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

public class JsonUtils {

    /**
     * For every key of src, sets target's field of the same name (declared in its class or a
     * superclass), converting the value to the field's type. Keys with no such field are ignored;
     * a JSON null leaves a primitive field unchanged and sets any other field to null.
     */
    public static void update(Object target, JSONObject src) throws Exception {
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Field field = findField(target.getClass(), key);
            if (field == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (src.isNull(key)) {
                if (!type.isPrimitive()) {
                    field.set(target, null);
                }
                continue;
            }
            if (type == int.class || type == Integer.class) {
                field.set(target, src.getInt(key));
            } else if (type == long.class || type == Long.class) {
                field.set(target, src.getLong(key));
            } else if (type == double.class || type == Double.class) {
                field.set(target, src.getDouble(key));
            } else if (type == float.class || type == Float.class) {
                field.set(target, (float) src.getDouble(key));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(target, src.getBoolean(key));
            } else if (type == String.class) {
                field.set(target, src.getString(key));
            } else if (type.isInstance(src.get(key))) {
                field.set(target, src.get(key));
            }
        }
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // try the superclass
            }
        }
        return null;
    }
}
