/*
 * Handles taps on the detail screen's address card, and kind chooses between two actions. Kind 0
 * shares the contact as text through ShareAction, with a title line followed by the contact's
 * phone number. Any other kind texts the contact: straight away when it has one phone, or through
 * a PhoneDialog of its numbers when it has two or more. Both paths do nothing when the activity
 * has no contact and show a toast when the phone list is empty.
 */
package ui.detail;

import android.view.View;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import ads.AdHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.dialog.PhoneDialog;
import app.ui.theme.ThemeUtilsKt;
import model.Phone;
import model.Contact;
import model.ContactName;
import app.contacts.nav.Navigator;
import navigation.ShareAction;

import java.util.ArrayList;

public final class DetailAddressClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    /**
     * Selects the action: 0 shares, every other value sends an SMS.
     */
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
                Intrinsics.checkNotNullParameter(it, "this$0");
                Contact contact = it.contact;
                if (contact != null) {
                    if (contact.phones.isEmpty()) {
                        ThemeUtilsKt.showToast(it, "Address is empty, please check again!");
                    } else {
                        Navigator navigator = it.getNavigator();
                        StringBuilder builder = new StringBuilder();
                        ContactName name = contact.structuredName;
                        String title;
                        // Without a display name the joined addresses serve as the title
                        if (name == null || (title = name.displayName) == null) {
                            // Each phone is rendered by AddressFormatter and joined with ", "; a
                            // limit of -1 means no truncation, so "..." is never appended.
                            title = CollectionsKt.joinToString(contact.phones, ", ", "", "", -1, "...", AddressFormatter.INSTANCE);
                        }
                        // For example, a displayName of "Ann" and a number "555" give "Ann\n555".
                        String content = builder.append(title).append('\n').append(contact.getPhoneNumber()).toString();
                        Intrinsics.checkNotNullParameter(content, "content");
                        ThemeUtilsKt.runOrNull(new ShareAction(content, navigator));
                    }
                }
                return;
            }
            default: {
                DetailActivity it = activity;
                Intrinsics.checkNotNullParameter(it, "this$0");
                Contact contact = it.contact;
                if (contact != null) {
                    if (contact.phones.isEmpty()) {
                        ThemeUtilsKt.showToast(it, "Address is empty, please check again!");
                    } else if (contact.phones.size() >= 2) {
                        AdHelper adHelper = it.getPrefs();
                        Iterable addresses = contact.phones;
                        // Capacity hint: the collection's size, or 10 when the Iterable is not a
                        // Collection.
                        ArrayList<String> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));
                        for (Object item : addresses) {
                            numbers.add(((Phone) item).number);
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
