package app.main.ui;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

public final class MainEventHandler implements zb.c_2 {
  public final int eventType;
  public final MainActivity activity;

  /**
   * eventType 0 expects an Integer sort choice; any other value expects a String shown as the
   * name.
   */
  public MainEventHandler(MainActivity mainActivity, int i6) {
    this.eventType = i6;
    this.activity = mainActivity;
  }

  @Override // zb.c_2
  public final void accept(Object obj) {
    switch (this.eventType) {
      case 0: {
        MainActivity mainActivity = this.activity;
        Integer integer = (Integer) obj;
        // Only an Integer of exactly 0 selects DefaultOrderComparator; null or any other value
        // selects AlternateOrderComparator. Items are re-read from the repository on every event.
        mainActivity.getContactAdapter().setItems(integer == null || integer.intValue() != 0
            ? uc.g.B(mainActivity.getContactRepository().getAll(), new AlternateOrderComparator<>())
            : uc.g.B(mainActivity.getContactRepository().getAll(), new DefaultOrderComparator<>()));
        return;
      }
      default: {
        MainActivity mainActivity = this.activity;
        String s = (String) obj;
        ((LsTextView) mainActivity.findCachedViewById(R.id.textName)).setText(s);
        return;
      }
    }
  }
}
