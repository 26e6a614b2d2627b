package com.cyvirel.annotations;

import java.lang.reflect.Type;

/**
 * Turns preference values into objects and back; EAPreferencesManager installs a Gson one by default.
 */
public interface EAParser {
    Object deserialize(Type type, String content);

    String serialize(Object object);
}
