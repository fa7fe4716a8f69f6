/*
 * Owns the application-level component and injects the application once, before
 * Application.onCreate of the platform runs.
 */
package app.contacts.nav;

import android.app.Application;

import com.tallelio.ioscontacts.contactsiphone.common.App;

import generated.ComponentOwner;

public abstract class HiltApplicationBase extends Application implements ComponentOwner {
    public boolean injected = false;

    /**
     * When the manager asks for the component, the supplier builds a SingletonCImpl with a new
     * LazyFactory.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
        new dagger.hilt.android.internal.managers.ApplicationComponentManager(
            new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return new SingletonCImpl(new module.LazyFactory());
                }
            }
        );

    @Override
    public final Object getGeneratedComponent() {
      return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
      // The flag keeps a repeated onCreate from injecting twice.
      if (!injected) {
        injected = true;
        // SingletonCImpl implements ApplicationComponent through SingletonComponentBase, which
        // makes this cast valid.
        ApplicationComponent component = (ApplicationComponent) getGeneratedComponent();
        // The cast throws ClassCastException unless the application object is an App.
        App app = (App) this;
        component.injectApplication();
      }
      super.onCreate();
    }
}
