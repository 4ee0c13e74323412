// Stands in for FileDownloader's entry point: makes download tasks that run on OkHttp.
package com.liulishuo.filedownloader;

import android.app.Application;

import okhttp3.OkHttpClient;

public class r {
    private static r instance;
    private final OkHttpClient client = new OkHttpClient();

    // Sets the downloader up, once, when the app starts.
    public static void a(Application application) {
        instance = new r();
    }

    // Returns the downloader set up by a(Application).
    public static r a() {
        return instance;
    }

    // Creates a task that downloads the given URL.
    public a_2 a(String url) {
        return new a_2(client, url);
    }
}
