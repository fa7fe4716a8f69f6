package app.edit;

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;

import base.ThemedActivity;

/**
 * The cast in inject means any subclass must be an EditActivity.
 */
public abstract class InjectableActivity extends ThemedActivity {

    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so the listener is in place before a context becomes
        // available.
        this.addOnContextAvailableListener(new InjectOnContextListener(this));
    }

    // Injects dependencies once, whichever of this call or the context listener comes first.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((EditActivityInjector) this.generatedComponent()).inject((EditActivity) this);
        }
    }

}
