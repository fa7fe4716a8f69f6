package app.main.ui;

import android.content.Context;

/**
 * Calls inject once a Context is available; repeat calls are absorbed by the injected flag.
 */
public final class MainActivityInjectionListener implements e.b_2 {
  public final InjectableMainActivity activity;

  @Override // e.b_2
  public final void a(Context context) {
    this.activity.inject();
  }

  public MainActivityInjectionListener(InjectableMainActivity injectableMainActivity) {
    this.activity = injectableMainActivity;
  }
}
