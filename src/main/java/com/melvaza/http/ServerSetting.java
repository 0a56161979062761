package com.melvaza.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app at another server: the system property "server", a base URL
 * such as http://127.0.0.1:8089. SJAPP's OkHttp builder, which Retrofit, OkGo and the update
 * check share, runs every request through this interceptor; when the property is set, the request
 * goes to its scheme, host and port, with the path kept. Unset, requests go where the code says.
 */
public class ServerSetting implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = HttpUrl.parse(System.getProperty("server", ""));
        if (server != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
