/*
 * Defers dependency injection of MainActivity until its Context becomes available; the listener
 * calls inject, and the injected flag makes any later call a no-op.
 */
package app.main.ui;

import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import base.ThemedActivity;

public abstract class InjectableMainActivity extends ThemedActivity {
  public boolean injected = false;

  public InjectableMainActivity() {
    addOnContextAvailableListener(new MainActivityInjectionListener(this));
  }

  @Override
  public final void inject() {
    if (!this.injected) {
      this.injected = true;
      ((MainActivityComponent) generatedComponent()).inject((MainActivity) this);
    }
  }
}
