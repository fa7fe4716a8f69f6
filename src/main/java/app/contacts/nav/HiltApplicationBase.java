package app.contacts.nav;

import android.app.Application;

import com.tallelio.ioscontacts.contactsiphone.common.App;

import generated.ComponentOwner;

public abstract class HiltApplicationBase extends Application implements ComponentOwner {
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
        new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2() {}
        );

    @Override
    public final Object getGeneratedComponent() {
      return componentManager.b();
    }

    @Override
    public void onCreate() {
      // The flag makes injection run only once, even if onCreate is called again.
      if (!injected) {
        injected = true;
        ApplicationComponent component = (ApplicationComponent) getGeneratedComponent();
        App app = (App) this;
        // Injection runs before super.onCreate().
        component.injectApplication();
      }
      super.onCreate();
    }
}
