/*
 * Holds the phone being edited, its activity and the IntRef the type dialog records the picked
 * index in. Because that index is read only when the dialog closes, any close, a cancel included,
 * stores whatever index it then holds.
 */
package app.edit;

import android.content.DialogInterface;

import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;

import model.Phone;
import kotlin.jvm.internal.Ref;

/**
 * When the type dialog closes, the chosen type is stored on the phone and the phone list is
 * redrawn.
 */
public final class PhoneTypeDismissListener implements DialogInterface.OnDismissListener {
  public final Phone item;
  public final EditActivity activity;
  public final Ref.IntRef typeChoose;

  public PhoneTypeDismissListener(Phone phone, EditActivity editActivity, Ref.IntRef intHolder) {
    this.item = phone;
    this.activity = editActivity;
    this.typeChoose = intHolder;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    Phone item = this.item;
    EditActivity activity = this.activity;
    Ref.IntRef typeChoose = this.typeChoose;
    // typeChoose.element indexes phoneTypes and must lie within that list. The stored value is the
    // type code found there.
    item.type = ((Number) activity.getConfigApp().getPhoneTypes().get(typeChoose.element)).intValue();
    // notifyDataSetChanged rebinds every phone row, so the new type label shows.
    activity.getPhoneAdapter().notifyDataSetChanged();
  }
}
