/*
 * Injects on the first onReceive with double-checked locking: the volatile flag lets later
 * broadcasts skip the lock, and the second check inside it stops two threads from both injecting.
 * A subclass that overrides onReceive must call super to get its fields.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallelio.ioscontacts.contactsiphone.receiver.PhoneReceiver;

import generated.ComponentOwner;
import receivers.PhoneReceiverInjector;

/**
 * Base of PhoneReceiver: the first broadcast injects its fields from the application component.
 */
public abstract class BroadcastReceiverBase extends BroadcastReceiver {

    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    Object component = ((ComponentOwner) context.getApplicationContext()).getGeneratedComponent();
                    ((PhoneReceiverInjector) component).injectPhoneReceiver((PhoneReceiver) this);
                    // Set only after injection returns, so a failing cast leaves the next
                    // broadcast to try again.
                    injected = true;
                }
            }
        }
    }
}
