package com.prisanex.elf.util;

import android.app.Application;

import com.prisanex.elf.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * Gives RxHttp its OkHttp client and base URL. The system property {@code elf.baseUrl} points the
 * app at another server (the stub server on this machine); without it, ApiConfig.baseUrl is used.
 */
public class RxHttpManager {

    public static void init(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client, System.getProperty("elf.baseUrl", ApiConfig.baseUrl));
    }
}
