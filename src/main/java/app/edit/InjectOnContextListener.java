/*
 * Context-available hook that injects the owning edit activity's dependencies the first time a
 * context is ready. The owner's injected flag is shared with the activity's own inject method, so
 * injection happens once, whichever path runs first.
 */
package app.edit;

import android.content.Context;

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectOnContextListener implements OnContextAvailableListener {
    public final InjectableActivity owner;

    public InjectOnContextListener(InjectableActivity injectableActivity) {
        this.owner = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final InjectableActivity injectableActivity = this.owner;
        // Setting the flag before injecting stops a later call from injecting a second time.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((EditActivityInjector) injectableActivity.generatedComponent()).inject((EditActivity) injectableActivity);
        }
    }
}
