package com.synerio.wohenhao.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit over OkHttp for the server API. The server's base URL is one setting, the Java
 * system property "server.url" (default "http://127.0.0.1:8080/"); media URLs written against the
 * image hosts are rewritten to it by {@link #media(String)}.
 */
public class AppClient {

    private static final String[] MEDIA_HOSTS = {
            "https://images.example/",
            "https://media-bucket.example/",
            "https://bucket.example/",
            "https://cdn.example/",
            "https://media.example/",
            "https://synerio.oss-cn-beijing.aliyuncs.com/"
    };

    private static final OkHttpClient client = new OkHttpClient();
    private static Retrofit retrofit;
    private static String retrofitUrl;

    /** The server's base URL, ending in "/". */
    public static String baseUrl() {
        return System.getProperty("server.url", "http://127.0.0.1:8080/");
    }

    public static OkHttpClient client() {
        return client;
    }

    /** The shared Retrofit; built again only if the base URL setting has changed. */
    public static synchronized Retrofit retrofit() {
        String url = baseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }

    /** Points a URL on one of the app's media hosts at the server; other URLs come back unchanged. */
    public static String media(String url) {
        for (String host : MEDIA_HOSTS) {
            if (url.startsWith(host)) {
                return baseUrl() + url.substring(host.length());
            }
        }
        return url;
    }
}
