/*
 * Turns wrapped server responses into streams of their payload for RxJava 1, and ties each request
 * to an activity lifecycle event. Both transformers build the same chain: a lifecycle subject
 * filtered to the first matching event ends the stream through takeUntil, and a flatMap unwraps a
 * success into a one-item observable from just. Any other code becomes an ApiException error, and
 * certain codes first clear the stored user and post a login-changed event. The upstream request
 * runs on the io scheduler and results arrive on the Android main thread.
 */
package com.jalnovio.us.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.us.app.App;
import com.jalnovio.us.bean.BaseResponse;
import com.jalnovio.us.bean.BigDataResponse;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RxHelper {
    /**
     * Success is the string "200", and its data is emitted once. An empty or null return code
     * gives an ApiException with only the message. For any other code, "666" and "600" also set
     * the login-changed flag, clear the user, post event 34 and open the login route. For example,
     * "600" runs those steps and then errors with ApiException(msg, 600). The code must be numeric
     * here, because a value such as "abc" makes parseInt throw and the stream fails with that
     * exception instead.
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> bindUntilEvent(final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> baseResponseObservable) {
                // takeFirst emits the first event equal to the given one and then completes, and
                // takeUntil then unsubscribes the request. PublishSubject does not replay, so an
                // event that fired before subscription will not cut the stream off.
                Observable<ActivityLifeCycleEvent> compareLifecycleObservable = lifecycleSubject.takeFirst(new Func1<ActivityLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityLifeCycleEvent activityEvent) {
                        return activityEvent.equals(event);
                    }
                });
                return baseResponseObservable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> baseResponse) {
                        if ("200".equals(baseResponse.getReturnCode())) {
                            return just(baseResponse.getData());
                        } else if (TextUtils.isEmpty(baseResponse.getReturnCode())) {
                            return Observable.error(new ApiException(baseResponse.getErrorMsg()));
                        } else {
                            if (baseResponse.getReturnCode().equals("666") || baseResponse.getReturnCode().equals("600")) {
                                SpUtils.putBoolean("APP_LOGIN_STATUS_CHANGED", true);
                                App.getUserManager().setUserInfo(null);
                                // 34: login status changed
                                EventBus.getDefault().post(new ResultEvent(34));
                                ARouter.getInstance().build("/user/Login").navigation();
                            }
                            // parseInt runs after the login handling, so for "600" or "666" the
                            // logout side effects happen before the error reaches the subscriber.
                            return Observable.error(new ApiException(baseResponse.getErrorMsg(), Integer.parseInt(baseResponse.getReturnCode())));
                        }
                    }
                })
                        .takeUntil(compareLifecycleObservable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same chain for responses with an int code. 200 emits the data even when it is null. 0 errors
     * with only the message. 5001 clears the user and posts event 34 but does not set the flag or
     * navigate. Any other code errors carrying that code.
     */
    public static <T> Observable.Transformer<BigDataResponse<T>, T> bindUntilEventBigData(final ActivityLifeCycleEvent event, final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Observable.Transformer<BigDataResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BigDataResponse<T>> baseResponseObservable) {
                Observable<ActivityLifeCycleEvent> compareLifecycleObservable = lifecycleSubject.takeFirst(new Func1<ActivityLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(ActivityLifeCycleEvent activityEvent) {
                        return activityEvent.equals(event);
                    }
                });
                return baseResponseObservable.flatMap(new Func1<BigDataResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BigDataResponse<T> baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            Log.e("bbbbb",(baseResponse.getData()==null?"getData_null":"getData"));
                            return just(baseResponse.getData());
                        } else if (baseResponse.getCode() == 0) {
                            return Observable.error(new ApiException(baseResponse.getMessage()));
                        } else {
                            if (baseResponse.getCode() == 5001) {
                                App.getUserManager().setUserInfo(null);
                                // 34: login status changed
                                EventBus.getDefault().post(new ResultEvent(34));
                            }
                            return Observable.error(new ApiException(baseResponse.getMessage(), baseResponse.getCode()));
                        }
                    }
                })
                        .takeUntil(compareLifecycleObservable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    //生成Observable
    private static <T> Observable<T> just(final T t) {
        // Emits t once and then completes, and a null t is still delivered to onNext. An exception
        // thrown by the subscriber's onNext or onCompleted is caught and passed to onError.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
