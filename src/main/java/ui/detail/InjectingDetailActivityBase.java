package ui.detail;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import base.ThemedActivity;

/**
 * Subclasses must be DetailActivity, because both injection paths cast this to it.
 */
public abstract class InjectingDetailActivityBase extends ThemedActivity {
    // Set once the injector has run, so that injection happens only once
    public boolean injected = false;

    public InjectingDetailActivityBase() {
        // Registered in the constructor so that injection runs as soon as a context is available.
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((DetailActivity) this);
        }
    }
}
