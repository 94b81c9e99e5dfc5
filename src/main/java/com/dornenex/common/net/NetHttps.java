/*
 * Builds API proxies through HttpBuilder, and parses their JSON with a Gson that has
 * ObjectTypeAdapter registered for the Object type. buildApi passes a factory that supplies two
 * things: a client built from the shared OkHttp client, and a Gson converter made by createGson.
 * The adapter reads untyped JSON into lists, ordered maps, strings, numbers and booleans. It turns
 * decimals with an all-zero fraction into whole-number forms.
 */
package com.dornenex.common.net;

import a.b.frameworks.HttpBuilder;
import a.b.frameworks.HttpFactoryDefault;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.HttpClientUtils;

/**
 * @ClassName NetHttps
 */
public final class NetHttps {
    public static <T> T buildApi(String url, Class<T> cls) {
        return new HttpBuilder<>(url, cls, new HttpFactoryDefault() {
            @Override
            public Call.Factory getClient() {
                // newBuilder copies the shared client's settings into a new client and leaves the
                // shared one unchanged.
                return HttpClientUtils.getInstance().getOkHttpClient().newBuilder().build();
            }

            @Override
            public Converter.Factory getConverterFactory() {
                return GsonConverterFactory.create(createGson());
            }
        }).build();
    }

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(ObjectTypeAdapter.FACTORY);
        return builder.create();
    }

    public static final class ObjectTypeAdapter extends TypeAdapter<Object> {

        public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // The factory claims only the raw Object type. Returning null for every other type
                // lets Gson try its other factories.
                if (type.getRawType() == Object.class) {
                    return (TypeAdapter<T>) new ObjectTypeAdapter(gson);
                }
                return null;
            }
        };

        public final Gson gson;

        public ObjectTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        // Each element is read by a recursive call, so nested arrays and objects
                        // become nested lists and maps.
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;
                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps the keys in the order they were read.
                    Map<String, Object> map = new LinkedTreeMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;
                case STRING:
                    String s = in.nextString();
                    // A string such as "12.00" comes back as the string "12". "12.5" and "-3.0"
                    // stay as they are, because the pattern allows no sign and no nonzero fraction
                    // digit.
                    if (s != null && s.matches("\\d+\\.0+$")) {
                        return Double.valueOf(s).longValue() + "";
                    }

                    return s;
                case NUMBER:
                    s = in.nextString();
                    if (s == null) {
                        return 0;
                    }
                    // A token like 7.0 becomes Long 7. A plain 7 has no decimal point, so it falls
                    // through to parseDouble and becomes Double 7.0.
                    if (s.matches("\\d+\\.0+$")) {
                        return Double.valueOf(s).longValue();
                    }
                    return Double.parseDouble(s);
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    // Tokens such as END_DOCUMENT are not consumed here; the method returns null
                    // and leaves the reader where it was.
                    return null;
            }
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            // If the runtime class resolves to this same adapter type, an empty JSON object is
            // written instead of passing the value back to this adapter.
            TypeAdapter<Object> typeAdapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
            if (typeAdapter instanceof ObjectTypeAdapter) {
                out.beginObject();
                out.endObject();
                return;
            }

            typeAdapter.write(out, value);
        }
    }
}
