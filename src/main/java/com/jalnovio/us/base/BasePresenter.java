/*
 * Base presenter holding a view, a lifecycle subject and a set of Rx subscriptions. attachView
 * emits CREATE. Each subscribe call composes the stream with RxHelper so it is tied to the DESTROY
 * event, and also records it. onDestroy emits DESTROY and then unsubscribes everything recorded.
 */
package com.jalnovio.us.base;

import android.content.Context;

import com.jalnovio.us.http.ActivityLifeCycleEvent;
import com.jalnovio.us.http.ApiSubscriber;
import com.jalnovio.us.http.RxHelper;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 基础Presenter类
 */
public abstract class BasePresenter<T extends BaseView> {
    protected T view;
    protected CompositeSubscription subscriptions;
    /**
     * A PublishSubject only delivers events emitted after subscription, so streams subscribed
     * after attachView never see CREATE.
     */
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    protected Context context;

    public void onCreate() {
        this.lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    public void attachView(T view) {
        this.view = view;
        onCreate();
    }

    public void subscribe(Observable observable, ApiSubscriber subscriber) {
        // Created on first use and shared by both subscribe methods.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable
                .compose(RxHelper.bindUntilEvent(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject))
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        this.lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            // Once unsubscribed, an RxJava CompositeSubscription unsubscribes anything added
            // later, so subscribe calls after onDestroy are cancelled at once.
            subscriptions.unsubscribe();
        }
    }

    /**
     * Same flow as subscribe, but composed with RxHelper.bindUntilEventBigData.
     */
    public void subscribeBigData(Observable observable, ApiSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable
                .compose(RxHelper.bindUntilEventBigData(ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject))
                .subscribe(subscriber);
        subscriptions.add(subscription);

    }
}
