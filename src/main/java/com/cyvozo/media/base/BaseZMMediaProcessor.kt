/*
 * Relays view add and remove events to an optional surface-change listener on the Android main
 * thread through two serialized RxJava subjects. initBus must run before any notify call, because
 * a PublishSubject drops events that have no subscriber. dispose releases both subscriptions
 * together.
 */
package com.cyvozo.media.base

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

open class BaseZMMediaProcessor {

    var surfaceChange: ZMMediaSurfaceChangeListener? = null

    fun setSurfaceChangeListener(surfaceChange: ZMMediaSurfaceChangeListener?) {
        this.surfaceChange = surfaceChange
    }

    private val viewsAddNotifyBus = PublishSubject.create<ViewAddEvent>().toSerialized()
    private val viewsRemoveNotifyBus = PublishSubject.create<ViewRemoveEvent>().toSerialized()

    private val compositeDisposable = CompositeDisposable()

    /**
     * The listener is read when each event is delivered, so it may be set after this call. Each
     * extra call to initBus adds another delivery of every event.
     */
    fun initBus() {
        addDisposable(viewsAddNotifyBus.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Dog.i("onUserJoin uid=${it.uid} sf=${it.sf}")
                surfaceChange?.onUserJoin(it.uid, it.sf)
            }, { throwable -> throwable.printStackTrace() }))

        addDisposable(viewsRemoveNotifyBus.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Dog.i("onUserLeave uid=${it.uid} sf=${it.sf}")
                surfaceChange?.onUserLeave(it.uid, it.sf)
            }, { throwable -> throwable.printStackTrace() }))

    }

    fun notifyViewAdd(event: ViewAddEvent) {
        if (supportOldSurfaceChange()) return
        viewsAddNotifyBus.onNext(event)
    }

    fun notifyViewRemove(event: ViewRemoveEvent) {
        if (supportOldSurfaceChange()) return
        viewsRemoveNotifyBus.onNext(event)
    }

    /**
     * True when no listener is set, and the notify methods then drop events before they reach a
     * bus.
     */
    fun supportOldSurfaceChange(): Boolean {
        return surfaceChange == null
    }

    fun addDisposable(subscription: Disposable): Boolean {
        return compositeDisposable.add(subscription)
    }

    protected fun dispose() {
        compositeDisposable.dispose()
    }
}
