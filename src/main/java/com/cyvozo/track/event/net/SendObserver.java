package com.cyvozo.track.event.net;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one upload request; subclasses handle its completion and error.
 */
public abstract class SendObserver implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }
}
