/*
 * Turns every Retrofit response body into a ResultModel, whatever type the method declares. It
 * reads code and msg as strings and parses data with Gson into the declared type. A top level that
 * is not a JSON object yields an envelope with only msg set.
 */
package com.callevex.common.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every response as the ResultModel envelope. For a method declared with another result
 * type the envelope's data is already parsed into that type, so that the withLoading transformer
 * of the base classes, which unwraps the envelope, hands the observer the declared type.
 * Methods declared as Object keep Gson's plain maps and lists.
 */
final class EnvelopeConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    // body.string() reads the whole body at once; malformed JSON makes JsonParser
                    // throw, and the exception propagates after the finally block closes the body.
                    JsonElement json = JsonParser.parseString(body.string());
                    ResultModel result = new ResultModel();
                    // An array or primitive at the top level leaves code null, so it never equals
                    // SUCCESS.
                    if (!json.isJsonObject()) {
                        result.msg = "bad response";
                        return result;
                    }
                    JsonObject object = json.getAsJsonObject();
                    // getAsString also accepts JSON numbers, so both 10000 and "10000" end up
                    // equal to SUCCESS.
                    result.code = object.has("code") && !object.get("code").isJsonNull() ? object.get("code").getAsString() : null;
                    result.msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
                    JsonElement data = object.get("data");
                    if (data != null && !data.isJsonNull()) {
                        // A method declared as ResultModel would otherwise have data parsed as a
                        // nested envelope; Object gives Gson's maps, lists, strings, doubles or
                        // booleans instead.
                        Type dataType = type == ResultModel.class ? Object.class : type;
                        result.data = gson.fromJson(data, dataType);
                    }
                    return result;
                } finally {
                    // Closing in finally releases the body on every path, including the early
                    // return and parse failures.
                    body.close();
                }
            }
        };
    }
}
