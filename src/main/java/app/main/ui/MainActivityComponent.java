/*
 * The injection entry point InjectableMainActivity.inject calls, after casting itself to
 * MainActivity.
 */
package app.main.ui;

import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

public interface MainActivityComponent {
  void inject(MainActivity mainActivity);
}
