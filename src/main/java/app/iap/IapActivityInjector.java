/*
 * Declares one call that fills the injected fields of the given IapActivity.
 */
package app.iap;

import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity;

/** Supplies an IapActivity's dependencies (Hilt's IapActivity_GeneratedInjector). */
public interface IapActivityInjector {
    void injectIapActivity(IapActivity activity);
}
