/*
 * Lazily created singleton that uses double-checked locking on a volatile field. The serialized
 * PublishSubject delivers events one at a time even when they are posted from several threads, and
 * only to subscribers that are already present.
 */
package com.prinolix.qrcode.hunan.changde.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's RxJava event bus: one instance; toObservable(Class) hands each subscriber the events of
 * that type.
 */
public class RequestManager {

    private static volatile RequestManager instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also lets through instances of subclasses of eventType.
        return bus.ofType(eventType);
    }
}
