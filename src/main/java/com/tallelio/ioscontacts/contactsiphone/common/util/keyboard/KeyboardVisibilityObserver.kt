package com.tallelio.ioscontacts.contactsiphone.common.util.keyboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class KeyboardVisibilityObserver : LifecycleObserver {
    /**
     * Any observed lifecycle throws NullPointerException on reaching ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        throw NullPointerException()
    }
}
