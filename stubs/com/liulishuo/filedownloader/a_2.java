// Stands in for FileDownloader's download task: an OkHttp GET written to a file, reported to a listener.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 implements Callback {
    private final OkHttpClient client;
    private final String url;
    private String path;
    private Object tag;
    private final Handler main = new Handler(Looper.getMainLooper());
    private i listener;
    private int autoRetryTimes;
    private int retried;
    private boolean progressCallbacks;

    a_2(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    // Sets the file the download is saved to.
    public a_2 a(String path) {
        this.path = path;
        return this;
    }

    // Attaches a tag to the task.
    public a_2 a(Object tag) {
        this.tag = tag;
        return this;
    }

    // Returns the tag.
    public Object g() {
        return tag;
    }

    void start(i listener, int autoRetryTimes, boolean progressCallbacks) {
        this.listener = listener;
        this.autoRetryTimes = autoRetryTimes;
        this.progressCallbacks = progressCallbacks;
        deliver(() -> listener.a(this, 0, 0));
        deliver(() -> listener.a(this));
        client.newCall(new Request.Builder().url(url).build()).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(call, e, 0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        int soFar = 0;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            int total = (int) body.contentLength();
            String etag = response.header("ETag");
            // Unlike FileDownloader, which can resume a broken download from the bytes already
            // saved, this stub always reports isContinue as false. Each retry requests the whole
            // file again from the start.
            deliver(() -> listener.a(this, etag, false, 0, total));
            // Written beside the target and renamed at the end, so a broken download leaves no file at path.
            File temp = new File(path + ".temp");
            temp.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    if (progressCallbacks) {
                        int done = soFar;
                        deliver(() -> listener.b(this, done, total));
                    }
                }
            }
            if (!temp.renameTo(new File(path))) {
                throw new IOException("cannot move " + temp + " to " + path);
            }
            deliver(() -> listener.b(this));
        } catch (IOException e) {
            fail(call, e, soFar);
        }
    }

    private void fail(Call call, IOException e, int soFar) {
        if (retried < autoRetryTimes) {
            int times = ++retried;
            deliver(() -> listener.a(this, e, times, soFar));
            client.newCall(call.request()).enqueue(this);
        } else {
            deliver(() -> listener.a(this, e));
        }
    }

    // Runs the callback on the main thread unless the listener has become invalid.
    private void deliver(Runnable callback) {
        main.post(() -> {
            if (!listener.a()) {
                callback.run();
            }
        });
    }
}
