/*
 * Static helpers over the RxBus singleton. post wraps each payload in a SuccessBean before
 * emitting it. The doOn methods subscribe by class, move delivery to the main thread or a new
 * thread, and forward each item to an OnEventListener. Overloads taking a CompositeDisposable
 * register the subscription there, and the others keep no handle.
 */
package com.dallavex.frame.mylibrary.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import static com.dallavex.frame.mylibrary.rx.ErrorCode.ERROR_CODE_RXBUS;
import static com.dallavex.frame.mylibrary.rx.ErrorCode.ERROR_DESC_RXBUS;

public class RxBusHelper {

    /**
     * 通知事件
     */
    public static void post(Object o) {
        // The bus filters by type, so only subscriptions whose eventType is SuccessBean or a
        // supertype receive these posts, not ones that ask for the payload's own class.
        RxBus.getDefault().post(new SuccessBean(o));
    }

    /**
     * 主线程回调
     */
    public static <T> void doOnMainThread(Class<T> eventType, CompositeDisposable mCompositeDisposable, final OnEventListener<T> eventListener) {
        // The error lambda drops the Throwable and reports the fixed RxBus code, and by Rx rules
        // the subscription then ends.
        Disposable subscribe = RxBus.getDefault()
                .toFlowable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> eventListener.onEvent(t), tThrowable -> eventListener.onError(new ErrorBean(ERROR_CODE_RXBUS, ERROR_DESC_RXBUS)));
        // Disposing or clearing this composite stops delivery, and a composite that is already
        // disposed disposes the new subscription at once.
        mCompositeDisposable.add(subscribe);
    }
    /**
     * The Disposable is discarded here, so nothing in this code can end the subscription.
     */
    public static <T> void doOnMainThread(Class<T> eventType, final OnEventListener<T> eventListener) {
        RxBus.getDefault()
                .toFlowable(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> eventListener.onEvent(t), tThrowable -> eventListener.onError(new ErrorBean(ERROR_CODE_RXBUS, ERROR_DESC_RXBUS)));
    }

    /**
     * 子线程回调
     */
    public static <T> void doOnChildThread(Class<T> eventType, CompositeDisposable mCompositeDisposable, final OnEventListener<T> eventListener) {
        // observeOn hands each event to a new thread of this subscription, whichever thread posts.
        Disposable subscribe = RxBus.getDefault()
                .toFlowable(eventType)
                .observeOn(Schedulers.newThread())
                .subscribe(t -> eventListener.onEvent(t), tThrowable -> eventListener.onError(new ErrorBean(ERROR_CODE_RXBUS, ERROR_DESC_RXBUS)));
        mCompositeDisposable.add(subscribe);
    }
    public static <T> void doOnChildThread(Class<T> eventType, final OnEventListener<T> eventListener) {
        RxBus.getDefault()
                .toFlowable(eventType)
                .observeOn(Schedulers.newThread())
                .subscribe(t -> eventListener.onEvent(t), tThrowable -> eventListener.onError(new ErrorBean(ERROR_CODE_RXBUS, ERROR_DESC_RXBUS)));
    }

    public interface OnEventListener<T> {
        void onEvent(T t);
        void onError(ErrorBean errorBean);
    }
}
