/*
 * Builds and caches one Retrofit instance for the current base URL, rebuilding it whenever the URL
 * from getBaseUrl changes. Its OkHttp interceptor rewrites every request's scheme, host and port
 * to that base while keeping path and query, and adds oaid and city headers when those values are
 * known. Responses come back through the main-thread executor, are adapted to Observable2 and are
 * parsed with the shared Gson.
 */
package com.selsavex.zixun;

import com.quavavo.meitu.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit实例。服务器地址取系统属性 api.base.url，没有时取资源 api_base_url；
 * 代码里写死的外部地址（@Url）也转到这个服务器，路径不变。
 */
public class RetrofitProvider {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static String getBaseUrl() {
        // The system property wins over the resource, and an empty property counts as unset.
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            url = MyApp.getAppContext().getString(R.string.api_base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so concurrent callers build at most one instance and read retrofit and
     * retrofitBaseUrl as a consistent pair.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // Comparing with the URL used for the last build lets a changed system property take
        // effect on the next call.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            final HttpUrl base = HttpUrl.get(baseUrl);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                            Request.Builder builder = request.newBuilder().url(url);
                            // Both headers are read per request, so later changes to oaid or city
                            // apply without rebuilding the client; a null value leaves that header
                            // out.
                            String oaid = HttpConfig.getInstance().getOaid();
                            if (oaid != null) {
                                builder.header("oaid", oaid);
                            }
                            String city = HttpClient.getInstance().getCityPinyin();
                            if (city != null) {
                                builder.header("city", city);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    // callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(MainScheduler.mainThread())
                    .addCallAdapterFactory(Observable2.CALL_ADAPTER_FACTORY)
                    .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                    .build();
            // Recorded after a successful build so the next call can tell whether a rebuild is
            // needed.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
