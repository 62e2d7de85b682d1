package com.dallavex.frame.mylibrary.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.SerializedSubscriber;

/**
 * 描    述:     <pre>
 *               1 无限连发
 *               2 跨越线程
 *               </pre>
 */

public class RxBus {
    /**
     * Must stay volatile so the double-checked locking in getDefault never hands out a partly
     * built instance.
     */
    private static volatile RxBus sRxBus;
    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        //调用 toSerialized 方法返回一个线程安全的 Subject 使用
        mBus = PublishProcessor.create().toSerialized();
    }

    /**
     * instance RxBus
     *
     * @return RxBus instance
     */
    public static RxBus getDefault() {
        // First check skips the lock once the instance exists; the second check inside the lock
        // stops two threads from each creating one.
        if (sRxBus == null) {
            synchronized (RxBus.class) {
                if (sRxBus == null) {
                    sRxBus = new RxBus();
                }
            }
        }
        return sRxBus;
    }

    /**
     * 发送一个新的事件
     *
     * @param object 传递的事件对象
     */
    public void post(Object object) {
        new SerializedSubscriber<>(mBus).onNext(object);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的  Flowable 实例
     *
     * @param tClass 这个观察者观察指定类型数据,以及被观察者指定类型数据
     * @param <T>    泛型
     * @return Flowable Java实现响应式编程的库
     */
    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        // Filters by instance type, so subscribing with a supertype also receives every subtype
        // posted.
        return mBus.ofType(tClass);
    }

    /**
     * 判断 是否有订阅者
     *
     * @return boolean
     */
    public boolean hasSubscribers() {
        return mBus.hasSubscribers();
    }
}
