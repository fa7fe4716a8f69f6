package ui.detail;

import android.view.View;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import ads.AdHelper;
import checks.NullChecks;
import collections.CollectionHelpers;
import app.dialog.PhoneDialog;
import app.ui.theme.ThemeUtilsKt;
import factory.LazyFactory;
import interactor.AdsHelper;
import interactor.SyncContacts;
import model.AddressItem;
import model.Contact;

import java.util.ArrayList;

/**
 * One click listener for the detail buttons. A kind of 0 sends an SMS, 1 toggles favourite, and
 * any other value places a call.
 */
public final class DetailButtonClickListener implements View.OnClickListener {
    public final DetailActivity activity;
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
                int i = DetailActivity.TAG;
                NullChecks.checkNotNullParameter(activity, "this$0");
                Contact contact = activity.contact;
                // Until a contact has loaded, nothing happens.
                if (contact != null) {
                    if (contact.addresses.isEmpty()) {
                        ThemeUtilsKt.showToast(activity, "Address is empty, please check again!");
                    } else if (contact.addresses.size() >= 2) {
                        AdHelper adHelper = activity.getAdHelper();
                        Iterable addresses = contact.addresses;
                        ArrayList<String> numbers = new ArrayList<>(CollectionHelpers.collectionSize(addresses));
                        for (Object item : addresses) {
                            numbers.add(((AddressItem) item).address);
                        }
                        new PhoneDialog(activity, adHelper, numbers, new SmsPickHandler(activity)).show();
                    } else {
                        activity.getNavigator().sendSms(contact.getPhoneNumber());
                    }
                }
                return;
            }
            case 1: {
                DetailActivity activity2 = this.activity;
                int i2 = DetailActivity.TAG;
                NullChecks.checkNotNullParameter(activity2, "this$0");
                // addressLoaded holds contact.favourite, as set in DetailContactObserver. True
                // runs markUnFavourites and false runs markFavourites, both keyed by the current
                // contact id.
                if (activity2.addressLoaded) {
                    SyncContacts markUnFavourites = activity2.markUnFavourites;
                    if (markUnFavourites != null) {
                        AdsHelper.sync(markUnFavourites, LazyFactory.create(activity2.getContactId()), null, 2, null);
                    } else {
                        // An unassigned markUnFavourites is reported as an uninitialized property.
                        // The trailing throw means this branch never completes normally.
                        NullChecks.throwUninitializedPropertyAccessException("markUnFavourites");
                        throw null;
                    }
                } else {
                    SyncContacts markFavourites = activity2.markFavourites;
                    if (markFavourites != null) {
                        AdsHelper.sync(markFavourites, LazyFactory.create(activity2.getContactId()), null, 2, null);
                    } else {
                        // The same rule applies to markFavourites: it must be assigned before the
                        // first click.
                        NullChecks.throwUninitializedPropertyAccessException("markFavourites");
                        throw null;
                    }
                }
                return;
            }
            default: {
                DetailActivity activity3 = this.activity;
                int i3 = DetailActivity.TAG;
                NullChecks.checkNotNullParameter(activity3, "this$0");
                Contact contact2 = activity3.contact;
                if (contact2 != null) {
                    // Without the permission, the click only requests it and ends. It does not go
                    // on to call.
                    if (!activity3.getPermissionManager().hasPermission()) {
                        activity3.getPermissionManager().requestPermission(activity3, 1);
                    } else if (contact2.addresses.isEmpty()) {
                        ThemeUtilsKt.showToast(activity3, "Address is empty, please check again!");
                    } else if (contact2.addresses.size() >= 2) {
                        AdHelper adHelper2 = activity3.getAdHelper();
                        Iterable addresses2 = contact2.addresses;
                        ArrayList<String> numbers2 = new ArrayList<>(CollectionHelpers.collectionSize(addresses2));
                        for (Object item2 : addresses2) {
                            numbers2.add(((AddressItem) item2).address);
                        }
                        // CallPickListener handles the number picked from the dialog.
                        new PhoneDialog(activity3, adHelper2, numbers2, new CallPickListener(activity3)).show();
                    } else {
                        activity3.getNavigator().callNumber(contact2.getPhoneNumber());
                    }
                }
                return;
            }
        }
    }
}
