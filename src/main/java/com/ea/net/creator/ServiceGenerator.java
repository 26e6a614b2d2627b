/*
 * Builds Retrofit services whose calls return RxJava2 types. The OkHttp client comes from the
 * caller's builder or from a default builder with 30-second timeouts. Converters are tried in the
 * order they were added: first one that reads replies declared as IResponse into the given
 * concrete class, then plain Gson. Both use one Gson that can produce org.json JSONObject and
 * JSONArray values by reparsing a JSON value's text.
 */
package com.ea.net.creator;

import com.ea.net.response.IResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Retrofit services that return RxJava2 streams. Replies are parsed with Gson into the
 * given response class (used wherever a service declares the {@link IResponse} interface);
 * contents typed as org.json objects are parsed from the reply's JSON text.
 */
public class ServiceGenerator {

    /**
     * Used for all three timeouts (connect, read and write) of the default client.
     */
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Returns the builder, not a built client, so a caller can add to it and pass it to
     * createService, which builds it.
     */
    public static OkHttpClient.Builder getDefaultOkHttp() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * builder may be null, in which case the default is used. responseClass may also be null; then
     * the first converter declines every type and plain Gson handles all replies.
     */
    public static <T> T createService(OkHttpClient.Builder builder, Class<T> serviceClass, String baseUrl,
                                      Class<? extends IResponse> responseClass) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, new JsonDeserializer<JSONObject>() {
                    @Override
                    public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        // A JSON null stays a Java null rather than becoming an empty JSONObject.
                        if (json == null || json.isJsonNull()) {
                            return null;
                        }
                        try {
                            // toString gives the element's JSON text, which org.json parses again;
                            // a parse failure becomes Gson's JsonParseException, so Retrofit
                            // reports it as a conversion error.
                            return new JSONObject(json.toString());
                        } catch (JSONException e) {
                            throw new JsonParseException(e);
                        }
                    }
                })
                .registerTypeAdapter(JSONArray.class, new JsonDeserializer<JSONArray>() {
                    @Override
                    public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        if (json == null || json.isJsonNull()) {
                            return null;
                        }
                        try {
                            return new JSONArray(json.toString());
                        } catch (JSONException e) {
                            throw new JsonParseException(e);
                        }
                    }
                })
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client((builder == null ? getDefaultOkHttp() : builder).build())
                .addConverterFactory(new ResponseConverterFactory(gson, responseClass))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Reads replies declared as the IResponse interface into the concrete response class.
     */
    private static class ResponseConverterFactory extends Converter.Factory {
        private final Gson gson;
        private final Class<? extends IResponse> responseClass;

        ResponseConverterFactory(Gson gson, Class<? extends IResponse> responseClass) {
            this.gson = gson;
            this.responseClass = responseClass;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory. Only the raw IResponse
            // interface is taken here, not classes that implement it.
            if (responseClass == null || getRawType(type) != IResponse.class) {
                return null;
            }
            // Example: a service returns Flowable<IResponse<List<Goods>>> and responseClass is
            // Resp<T>. The counts match (1 == 1), so Gson parses into Resp<List<Goods>>. A raw
            // IResponse, or a different count, falls back to the raw responseClass, leaving the
            // content untyped.
            final Type concrete = (type instanceof ParameterizedType)
                    && responseClass.getTypeParameters().length == ((ParameterizedType) type).getActualTypeArguments().length
                    ? TypeToken.getParameterized(responseClass, ((ParameterizedType) type).getActualTypeArguments()).getType()
                    : responseClass;
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return gson.fromJson(value.charStream(), concrete);
                    } finally {
                        // Closing in finally releases the body even when Gson throws.
                        value.close();
                    }
                }
            };
        }
    }
}
