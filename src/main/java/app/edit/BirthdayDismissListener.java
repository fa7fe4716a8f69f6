/*
 * Dismiss callback for the birthday date dialog that writes the chosen date into the edit screen's
 * birthday label. The date travels through a shared Ref.ObjectRef, so whatever code the dialog
 * runs can set or clear the Calendar before dismissal. A null Calendar restores the "Birthday"
 * placeholder in the tertiary text color, and a set one shows the formatted date in the primary
 * color.
 */
package app.edit;

import android.content.DialogInterface;
import android.widget.TextView;

import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;

import kotlin.jvm.internal.Ref;
import app.ui.theme.ThemeUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class BirthdayDismissListener implements DialogInterface.OnDismissListener {
  public final EditActivity activity;
  /**
   * Holds a Calendar or null; it is read only at dismissal, so the last value stored wins.
   */
  public final Ref.ObjectRef dateTime;

  public BirthdayDismissListener(EditActivity activity, Ref.ObjectRef dateTime) {
    this.activity = activity;
    this.dateTime = dateTime;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    EditActivity activity = this.activity;
    Ref.ObjectRef dateTime = this.dateTime;
    String str = "Birthday";
    TextView textBirthday = (TextView) activity.findCachedView(R.id.textBirthday);
    if (((Calendar) dateTime.element) != null) {
      // ContactsContract birthdays are yyyy-MM-dd, so 5 March 1990 is shown as "1990-03-05".
      str = new SimpleDateFormat("yyyy-MM-dd").format(((Calendar) dateTime.element) != null ? Long.valueOf(((Calendar) dateTime.element).getTimeInMillis()) : null);
    }
    // The color is chosen from the same null check as the text, so a placeholder is always drawn
    // in the tertiary color and a real date in the primary one.
    textBirthday.setText(str);
    ((TextView) activity.findCachedView(R.id.textBirthday)).setTextColor(((Calendar) dateTime.element) == null ? ThemeUtilsKt.resolveColorAttr(activity, android.R.attr.textColorTertiary) : ThemeUtilsKt.resolveColorAttr(activity, android.R.attr.textColorPrimary));
  }
}
