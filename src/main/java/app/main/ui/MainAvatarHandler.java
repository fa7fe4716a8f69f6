/*
 * Handles values for the main screen header, with eventType choosing how each value is treated.
 * Type 0 casts the value to a Contact and rebinds the contact header with its id and lookup key.
 * Any other type casts it to a String image location, toggles the default and circular avatar
 * views, and loads the image with Glide.
 */
package app.main.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import model.Contact;

public final class MainAvatarHandler implements io.reactivex.functions.Consumer<Object> {
  public final int eventType;
  public final MainActivity activity;

  public MainAvatarHandler(MainActivity mainActivity, int eventType) {
    this.eventType = eventType;
    this.activity = mainActivity;
  }

  @Override // io.reactivex.functions.Consumer
  public final void accept(Object obj) {
    switch (this.eventType) {
      case 0: {
        MainActivity mainActivity = this.activity;
        Contact contact = (Contact) obj;
        mainActivity.getContactHeader().bind(contact.id, contact.lookupKey);
        return;
      }
      default: {
        MainActivity mainActivity = this.activity;
        String s = (String) obj;
        View view = (AppCompatImageView) mainActivity.findCachedView(R.id.avatarDefault);
        // An empty string shows only the default avatar and a non-empty one shows only the
        // circular avatar, so exactly one of the two is visible after each event.
        view.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        View view1 = (CircleImageView) mainActivity.findCachedView(R.id.avatar);
        view1.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        Glide.with(mainActivity).load(s).dontAnimate().into((CircleImageView) mainActivity.findCachedView(R.id.avatar));
        return;
      }
    }
  }
}
