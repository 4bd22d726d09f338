// Stand-in for RxLife (no registry serves it): toMain(owner) delivers events on the Android main thread
// and disposes the subscription when the owner's lifecycle reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    /**
     * Observes on the main thread; the subscription is disposed once the owner is destroyed (at
     * once if it already is). Subscribe on the main thread: lifecycles take observers only there.
     */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> {
            Lifecycle lifecycle = owner.getLifecycle();
            LifecycleEventObserver[] watcher = new LifecycleEventObserver[1];
            return upstream.observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        if (watcher[0] != null) {
                            lifecycle.removeObserver(watcher[0]);
                        }
                    })
                    .doOnSubscribe(d -> {
                        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                            d.dispose();
                            return;
                        }
                        watcher[0] = (source, event) -> {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                d.dispose();
                            }
                        };
                        lifecycle.addObserver(watcher[0]);
                    });
        };
    }
}
