// Stand-in for RxHttp (no registry serves it): a small working form-POST client over OkHttp, Gson and
// RxJava. postForm(path) posts the added fields to the base URL + path; asClass parses the reply with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RxHttp {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String url) {
        this.url = url;
    }

    /**
     * Sets the client and the base URL that every later request uses.
     */
    public static void init(OkHttpClient okHttpClient, String base) {
        client = okHttpClient;
        baseUrl = base;
    }

    /**
     * A form POST to the base URL + path.
     */
    public static RxHttp postForm(String path) {
        return new RxHttp(baseUrl + path);
    }

    /**
     * Adds a form field; the value is sent as String.valueOf(value).
     */
    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /**
     * Runs the request on Schedulers.io() and emits the body parsed into the type; a non-2xx reply,
     * an IO failure or an empty body ends in onError.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                T result = GSON.fromJson(response.body().charStream(), type);
                if (result == null) {
                    throw new IOException("Empty reply from " + url);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }
}
