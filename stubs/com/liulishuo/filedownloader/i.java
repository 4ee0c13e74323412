// Stands in for FileDownloader's download listener; every callback arrives on the main thread.
package com.liulishuo.filedownloader;

public abstract class i {
    // Pending: the task is queued, nothing transferred yet.
    protected abstract void a(a_2 task, int soFarBytes, int totalBytes);

    // Started: the request is about to go out.
    protected abstract void a(a_2 task);

    // Connected: the server answered and the body is about to be read.
    protected void a(a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    // Progress: more bytes were written.
    protected abstract void b(a_2 task, int soFarBytes, int totalBytes);

    // Retry: the download failed and is tried again.
    protected void a(a_2 task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    // Completed: the file is in place.
    protected abstract void b(a_2 task);

    // Paused.
    protected abstract void c(a_2 task, int soFarBytes, int totalBytes);

    // Error: the download failed for good.
    protected abstract void a(a_2 task, Throwable e);

    // Warn: the same download is already running.
    protected abstract void c(a_2 task);

    // Invalid: true once the receiver is gone; callbacks are then dropped.
    protected abstract boolean a();
}
