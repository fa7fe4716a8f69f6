/*
 * Runs dependency injection for the detail activity as soon as its context becomes available. It
 * is registered from the base activity's constructor.
 */
package ui.detail;

import android.content.Context;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectionContextListener implements OnContextAvailableListener {
    public final InjectingDetailActivityBase owner;

    public InjectionContextListener(InjectingDetailActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The shared injected flag stops this and the base's inject() from injecting twice,
        // whichever runs first.
        if (!owner.injected) {
            owner.injected = true;
            ((ActivityInjector) owner.generatedComponent()).inject((DetailActivity) owner);
        }
    }
}
