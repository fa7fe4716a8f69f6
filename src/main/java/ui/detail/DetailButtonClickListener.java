/*
 * Routes the detail screen's action buttons by kind: 0 sends an SMS, 1 toggles the favourite
 * state, and any other value places a call. The SMS and call paths share one shape. Nothing
 * happens without a loaded contact, an empty phone list shows a toast, and a single phone goes
 * straight to the navigator. Two or more phones open a PhoneDialog whose pick handler finishes the
 * action. The favourite path hands the contact id to a SyncContacts interactor held by the
 * activity.
 */
package ui.detail;

import android.view.View;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import ads.AdHelper;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.PhoneDialog;
import app.ui.theme.ThemeUtilsKt;
import kotlin.collections.CollectionsKt;
import interactor.InteractorCalls;
import interactor.SyncContacts;
import model.Phone;
import model.Contact;

import java.util.ArrayList;

public final class DetailButtonClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    /**
     * 0 sends an SMS, 1 toggles favourite, every other value calls.
     */
    public final int kind;

    public DetailButtonClickListener(DetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Contact contact = activity.contact;
                if (contact != null) {
                    if (contact.phones.isEmpty()) {
                        ThemeUtilsKt.showToast(activity, "Address is empty, please check again!");
                    } else if (contact.phones.size() >= 2) {
                        AdHelper adHelper = activity.getPrefs();
                        Iterable addresses = contact.phones;
                        ArrayList<String> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));
                        for (Object item : addresses) {
                            numbers.add(((Phone) item).number);
                        }
                        // SmsPickHandler receives the number chosen in the dialog.
                        new PhoneDialog(activity, adHelper, numbers, new SmsPickHandler(activity)).show();
                    } else {
                        activity.getNavigator().sendSms(contact.getPhoneNumber());
                    }
                }
                return;
            }
            case 1: {
                DetailActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // isFavourite holds contact.starred, as set in DetailContactObserver. True
                // runs markUnFavourites and false runs markFavourites, both keyed by the current
                // contact id.
                if (activity2.isFavourite) {
                    SyncContacts markUnFavourites = activity2.markUnFavourites;
                    if (markUnFavourites != null) {
                        InteractorCalls.execute(markUnFavourites, CollectionsKt.listOf(activity2.getContactId()), null, 2, null);
                    } else {
                        // Reached only when the interactor property was never set; the helper
                        // throws, so the following throw is never hit.
                        Intrinsics.throwUninitializedPropertyAccessException("markUnFavourites");
                        throw null;
                    }
                } else {
                    SyncContacts markFavourites = activity2.markFavourites;
                    if (markFavourites != null) {
                        InteractorCalls.execute(markFavourites, CollectionsKt.listOf(activity2.getContactId()), null, 2, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("markFavourites");
                        throw null;
                    }
                }
                return;
            }
            // Call path: the permission check comes first, unlike the SMS path.
            default: {
                DetailActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Contact contact2 = activity3.contact;
                if (contact2 != null) {
                    // Without call permission this tap only requests it, even for a contact with
                    // no phones, and nothing further runs on this tap.
                    if (!activity3.getPermissionManager().hasCalls()) {
                        activity3.getPermissionManager().requestCalls(activity3);
                    } else if (contact2.phones.isEmpty()) {
                        ThemeUtilsKt.showToast(activity3, "Address is empty, please check again!");
                    } else if (contact2.phones.size() >= 2) {
                        AdHelper adHelper2 = activity3.getPrefs();
                        Iterable addresses2 = contact2.phones;
                        ArrayList<String> numbers2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses2, 10));
                        for (Object item2 : addresses2) {
                            numbers2.add(((Phone) item2).number);
                        }
                        // CallPickListener receives the number chosen in the dialog.
                        new PhoneDialog(activity3, adHelper2, numbers2, new CallPickListener(activity3)).show();
                    } else {
                        // A single phone is dialled directly with no dialog.
                        activity3.getNavigator().callNumber(contact2.getPhoneNumber());
                    }
                }
                return;
            }
        }
    }
}
