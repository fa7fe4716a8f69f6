package ui.detail;

import android.view.View;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import ads.AdHelper;
import checks.NullChecks;
import collections.CollectionHelpers;
import collections.CollectionUtils;
import app.dialog.PhoneDialog;
import app.ui.theme.ThemeUtilsKt;
import model.AddressItem;
import model.Contact;
import model.ContactName;
import app.contacts.nav.Navigator;
import navigation.ShareAction;

import java.util.ArrayList;

/**
 * One click listener shared by several views. A kind of 0 shares the contact; any other value
 * sends an SMS.
 */
public final class DetailAddressClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final int kind;

    public DetailAddressClickListener(DetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DetailActivity it = activity;
                int i = DetailActivity.TAG;
                NullChecks.checkNotNullParameter(it, "this$0");
                Contact contact = it.contact;
                // Until a contact has loaded, the click does nothing.
                if (contact != null) {
                    // An empty list only shows a toast. Both share and SMS need at least one
                    // entry.
                    if (contact.addresses.isEmpty()) {
                        ThemeUtilsKt.showToast(it, "Address is empty, please check again!");
                    } else {
                        Navigator navigator = it.getNavigator();
                        StringBuilder builder = new StringBuilder();
                        ContactName name = contact.name;
                        String title;
                        // Without a display name the joined addresses serve as the title
                        if (name == null || (title = name.displayName) == null) {
                            title = CollectionUtils.joinToString(contact.addresses, AddressFormatter.INSTANCE);
                        }
                        // The shared text is the title, then a newline, then the contact's phone
                        // number.
                        String content = builder.append(title).append('\n').append(contact.getPhoneNumber()).toString();
                        NullChecks.checkNotNullParameter(content, "content");
                        ThemeUtilsKt.runSafely(new ShareAction(content, navigator));
                    }
                }
                return;
            }
            default: {
                DetailActivity it = activity;
                int i = DetailActivity.TAG;
                NullChecks.checkNotNullParameter(it, "this$0");
                Contact contact = it.contact;
                if (contact != null) {
                    if (contact.addresses.isEmpty()) {
                        ThemeUtilsKt.showToast(it, "Address is empty, please check again!");
                    } else if (contact.addresses.size() >= 2) {
                        AdHelper adHelper = it.getAdHelper();
                        Iterable addresses = contact.addresses;
                        ArrayList<String> numbers = new ArrayList<>(CollectionHelpers.collectionSize(addresses));
                        for (Object item : addresses) {
                            numbers.add(((AddressItem) item).address);
                        }
                        new PhoneDialog(it, adHelper, numbers, new SmsPickListener(it)).show();
                    } else {
                        it.getNavigator().sendSms(contact.getPhoneNumber());
                    }
                }
                return;
            }
        }
    }
}
