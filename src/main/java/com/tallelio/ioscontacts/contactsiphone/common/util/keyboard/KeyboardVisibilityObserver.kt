/*
 * A lifecycle observer whose only work is removing itself when its owner is destroyed, so that
 * lifecycle no longer holds it.
 */
package com.tallelio.ioscontacts.contactsiphone.common.util.keyboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class KeyboardVisibilityObserver : LifecycleObserver {
    /**
     * Stops observing the lifecycle once it reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
