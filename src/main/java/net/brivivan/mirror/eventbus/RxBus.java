package net.brivivan.mirror.eventbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Event bus: every object sent goes to the subscribers at that moment (dialog results and the
 * like); nothing is replayed to later subscribers.
 */
public class RxBus {

    private final PublishSubject<Object> mBus = PublishSubject.create();

    public void send(Object o) {
        mBus.onNext(o);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }
}
