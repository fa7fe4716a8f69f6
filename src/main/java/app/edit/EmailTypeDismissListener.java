/*
 * Holds the email being edited, its activity and the IntRef the type dialog writes the picked
 * index into. onDismiss reads that index only when the dialog closes, so any close, a cancel
 * included, stores whatever index it then holds.
 */
package app.edit;

import android.content.DialogInterface;

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;

import model.Email;
import kotlin.jvm.internal.Ref;

/**
 * When the type dialog closes, the chosen type is stored on the email and the email list is
 * redrawn.
 */
public final class EmailTypeDismissListener implements DialogInterface.OnDismissListener {
  public final Email item;
  public final EditActivity activity;
  public final Ref.IntRef typeChoose;

  public EmailTypeDismissListener(Email item, EditActivity editActivity, Ref.IntRef intHolder) {
    this.item = item;
    this.activity = editActivity;
    this.typeChoose = intHolder;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    Email item = this.item;
    EditActivity activity = this.activity;
    Ref.IntRef typeChoose = this.typeChoose;
    // typeChoose.element indexes emailTypes and must lie within that list. The stored value is the
    // type code found there.
    item.type = ((Number) activity.getConfigApp().getEmailTypes().get(typeChoose.element)).intValue();
    // The whole email list is redrawn; the adapter is not told which row changed.
    activity.getMailAdapter().notifyDataSetChanged();
  }
}
