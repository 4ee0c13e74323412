// Stands in for FileDownloader's queue set: starts a list of tasks with one listener.
package com.liulishuo.filedownloader;

import java.util.List;

public class m {
    private final i listener;
    private boolean progressCallbacks = true;
    private int autoRetryTimes;
    private List<a_2> tasks;

    public m(i listener) {
        this.listener = listener;
    }

    // Turns the progress callbacks off.
    public m b() {
        progressCallbacks = false;
        return this;
    }

    // Sets how many times a failed download is tried again.
    public m a(int times) {
        autoRetryTimes = times;
        return this;
    }

    // Sets the tasks, downloaded together.
    public m a(List<a_2> tasks) {
        this.tasks = tasks;
        return this;
    }

    // Starts every task.
    public void a() {
        for (a_2 task : tasks) {
            task.start(listener, autoRetryTimes, progressCallbacks);
        }
    }
}
