/*
 * Handles main screen events, with eventType choosing the branch. Type 0 takes an Integer sort
 * choice and replaces the contact adapter's items with the repository's contacts, sorted by name.
 * Any other type takes a String and shows it in the name text view. Both branches cast the
 * incoming value directly, so a value of the wrong type throws ClassCastException.
 */
package app.main.ui;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

public final class MainEventHandler implements io.reactivex.functions.Consumer<Object> {
  public final int eventType;
  public final MainActivity activity;

  public MainEventHandler(MainActivity mainActivity, int eventType) {
    this.eventType = eventType;
    this.activity = mainActivity;
  }

  @Override // io.reactivex.functions.Consumer
  public final void accept(Object obj) {
    switch (this.eventType) {
      case 0: {
        MainActivity mainActivity = this.activity;
        Integer integer = (Integer) obj;
        // Only an Integer of exactly 0 selects NameAscendingComparator; null or any other value
        // selects NameDescendingComparator. Items are re-read from the repository on every event.
        mainActivity.getContactAdapter().setItems(integer == null || integer.intValue() != 0
            ? kotlin.collections.CollectionsKt.sortedWith(mainActivity.getContactRepo().getAll(), new NameDescendingComparator<>())
            : kotlin.collections.CollectionsKt.sortedWith(mainActivity.getContactRepo().getAll(), new NameAscendingComparator<>()));
        return;
      }
      // Every eventType other than 0 lands here, so the handler must be subscribed with such a
      // type only to a stream that emits Strings.
      default: {
        MainActivity mainActivity = this.activity;
        String s = (String) obj;
        ((LsTextView) mainActivity.findCachedView(R.id.textName)).setText(s);
        return;
      }
    }
  }
}
