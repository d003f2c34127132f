package app.helper.common.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Small shared steps: the cached HTTP client and Retrofit set-up, the offline cache header, view
 * inflation and string joining. The short {@code a} forms are the same steps under the names that
 * older callers use.
 */
public class StringAppender {

    public static OkHttpClient.Builder newClientBuilder(Cache cache) {
        return new OkHttpClient.Builder().cache(cache);
    }

    /** The request again with the header {@code name} set to {@code prefix + maxStale}. */
    public static Request withHeader(String prefix, int maxStale, Request.Builder builder, String name) {
        return builder.header(name, prefix + maxStale).build();
    }

    public static Retrofit.Builder newRestBuilder(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client);
    }

    /** Adds the converter factory to the builder's list, then builds the service. */
    public static Object createService(Object check, String message, List<Converter.Factory> factories,
                                       Converter.Factory factory, Retrofit.Builder builder, Class<?> service) {
        if (check == null) {
            throw new NullPointerException(message);
        }
        factories.add(factory);
        return builder.build().create(service);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    public static OkHttpClient.Builder a(Cache cache) {
        return newClientBuilder(cache);
    }

    public static Request a(String prefix, int maxStale, Request.Builder builder, String name) {
        return withHeader(prefix, maxStale, builder, name);
    }

    public static Retrofit.Builder a(String baseUrl, OkHttpClient client) {
        return newRestBuilder(baseUrl, client);
    }

    public static Object a(Object check, String message, List<Converter.Factory> factories,
                           Converter.Factory factory, Retrofit.Builder builder, Class<?> service) {
        return createService(check, message, factories, factory, builder, service);
    }

    public static View a(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layout, root, attachToRoot);
    }
}
