/*
 * Bridges the activity's context-available callback to InjectableMainActivity.inject; the activity
 * registers one of these from its constructor, so injection happens once a Context exists.
 */
package app.main.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjectionListener implements OnContextAvailableListener {
  public final InjectableMainActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }

  public MainActivityInjectionListener(InjectableMainActivity injectableMainActivity) {
    this.activity = injectableMainActivity;
  }
}
