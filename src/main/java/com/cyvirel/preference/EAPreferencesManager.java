/*
 * Holds process-wide static state for a preferences library: the Application context, a parser
 * that turns objects to and from strings, and a private key string. A static initializer finds the
 * Application by reflection once, at class load. The init overloads set the parser and key.
 * getContext fills in a Gson-based parser and the context if init was never called. getParser
 * returns whatever was last set, so it is null until init or getContext has run.
 */
package com.cyvirel.preference;

import android.app.Application;
import android.content.Context;

import com.cyvirel.annotations.EAParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class EAPreferencesManager {
    private static Context sContext;
    private static EAParser sAptParser;
    private static String privateKey = "";

    private static final Application INSTANCE;
    private static Gson gson;

    static {
        Application app = null;

        try {
            app = ((Application) Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null));
            // Throwing here sends a null result down the same fallback path as a reflection
            // failure.
            if (app == null) {
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
            }
        } catch (final Exception e) {
            // Fall back to ActivityThread when AppGlobals is unavailable or returned nothing
            try {
                // If this also fails, app stays null and so does INSTANCE.
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (final Exception ex) {
            }
        } finally {
            // Assigning in finally sets the final field exactly once on every path.
            INSTANCE = app;
        }
    }


    public static void init(String privateKey) {
        init(defaultParser(), privateKey);
    }

    public static void init(EAParser extendParser) {
        // The key defaults to an empty string when only a parser is given.
        init(extendParser, "");
    }

    public static void init(EAParser extendParser, String privateKey) {
        sContext = INSTANCE;
        sAptParser = extendParser;
        EAPreferencesManager.privateKey = privateKey;
    }

    private static EAParser defaultParser() {
        return new EAParser() {
            @Override
            public Object deserialize(Type cls, String content) {
                Object object = null;
                try {
                    // Default parsers made by separate calls share one lazily created Gson.
                    if (gson == null) {
                        gson = new Gson();
                    }
                    object = gson.fromJson(content, cls);
                } catch (JsonSyntaxException e) {
                    // On malformed JSON the error is printed and null is returned instead of
                    // throwing.
                    e.printStackTrace();
                }
                return object;
            }

            @Override
            public String serialize(Object object) {
                String gsonString = "";
                try {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    gsonString = gson.toJson(object);
                } catch (Exception e) {
                    // On any failure the error is printed and an empty string is returned.
                    e.printStackTrace();
                }
                return gsonString;
            }
        };
    }


    public static Context getContext() {
        // Installing the default parser here means getParser is non-null once getContext has run.
        if (sAptParser == null) {
            sAptParser = defaultParser();
        }
        if (sContext == null) {
            sContext = INSTANCE;
        }
        return sContext;
    }

    public static EAParser getParser() {
        return sAptParser;
    }

    public static void setPrivateKey(String privateKey) {
        EAPreferencesManager.privateKey = privateKey;
    }

    public static String getPrivateKey() {
        return privateKey;
    }
}
