/*
 * LiveData observer that pushes new data into one of two screens, chosen by an integer kind. Kind
 * 0 receives a single Contact and fills every edit-screen field: avatar or photo, name parts,
 * address, birthday, notes, website, phone and mail lists, ringtone and account. A null contact
 * closes the screen. Any other kind receives the contact list for the main screen: it sets the
 * count label, shows or hides the alphabet index, and sorts the list by the saved sort order
 * before handing it to the adapter.
 */
package app.edit;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.main.MainActivity;

import adapter.AlphabetAdapter;
import base.ThemedActivity;
import com.f2prateek.rx.preferences2.Preference;
import de.hdodenhof.circleimageview.CircleImageView;
import model.AddressTextLambda;
import model.Contact;
import model.ContactName;
import model.ContactPhoto;
import model.Email;
import model.NoteTextLambda;
import model.Phone;
import model.WebsiteTextLambda;
import app.main.ui.NameAscendingComparator;
import app.main.ui.NameDescendingComparator;
import app.ui.theme.ThemeUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ViewStateObserver implements Observer {

    /**
     * Must match the host's class: 0 needs an EditActivity, anything else a MainActivity, or the
     * casts in onChanged throw.
     */
    public final int kind;
    public final ThemedActivity host;

    /**
     * Joins with ", ", no prefix or suffix and no item limit, so the "..." truncation text never
     * appears; two items with texts A and B give "A, B".
     */
    private static String join(Iterable items, Function1 text) {
        return CollectionsKt.joinToString(items, ", ", "", "", -1, "...", text);
    }

    public ViewStateObserver(ThemedActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    // kind 0 fills the edit screen from a contact; otherwise the main screen shows the contact list.
    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                final EditActivity editActivity = (EditActivity) host;
                final Contact contact = (Contact) o;
                // A null contact, for example after it was deleted, closes the edit screen instead
                // of filling it.
                if (contact == null) {
                    editActivity.finish();
                    return;
                }
                // The default avatar is stored on the activity so the fallback image below, and
                // other code reading avatarRes, use the same resource.
                editActivity.avatarRes = editActivity.getPrefs().getDefaultAvatar(contact.id);
                ContactPhoto contactPhoto = contact.photo;
                String str = null;

                // The photo is loaded only when the contact has a photo URI and the per-contact
                // hidden preference is false; otherwise the default avatar image is shown and the
                // photo view hidden.
                if ((contactPhoto != null ? contactPhoto.uri : null) != null
                        && !((Boolean) ((Preference) editActivity.getPrefs().photoHidden(contact.id)).get()).booleanValue()) {
                    ((CircleImageView) editActivity.findCachedView(R.id.avatar)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) editActivity.findCachedView(R.id.avatarUser)).setVisibility(View.GONE);
                    RequestManager requestManager = Glide.with(editActivity);
                    ContactPhoto contactPhoto2 = contact.photo;
                    requestManager
                            .load(contactPhoto2 != null ? contactPhoto2.uri : null)
                            .into((CircleImageView) editActivity.findCachedView(R.id.avatar));
                } else {
                    ((CircleImageView) editActivity.findCachedView(R.id.avatar)).setVisibility(View.GONE);
                    ((AppCompatImageView) editActivity.findCachedView(R.id.avatarUser)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) editActivity.findCachedView(R.id.avatarUser)).setImageResource(editActivity.avatarRes);
                }
                ((LinearLayout) editActivity.findCachedView(R.id.viewDelete)).setVisibility(View.VISIBLE);
                // Each name part falls back to an empty string when the structured name or that
                // part is null, so old text is always replaced.
                LsEditText lsEditText = (LsEditText) editActivity.findCachedView(R.id.editGivenName);
                ContactName contactName = contact.structuredName;
                lsEditText.setText((contactName != null ? contactName.givenName : null) != null ? contactName.givenName : "");
                LsEditText lsEditText2 = (LsEditText) editActivity.findCachedView(R.id.editMiddleName);
                ContactName contactName2 = contact.structuredName;
                lsEditText2.setText((contactName2 != null ? contactName2.middleName : null) != null ? contactName2.middleName : "");
                LsEditText lsEditText3 = (LsEditText) editActivity.findCachedView(R.id.editFamilyName);
                ContactName contactName3 = contact.structuredName;
                lsEditText3.setText((contactName3 != null ? contactName3.familyName : null) != null ? contactName3.familyName : "");
                LsEditText lsEditText4 = (LsEditText) editActivity.findCachedView(R.id.editAddress);
                // Empty collections are turned into null so the field gets "" rather than an empty
                // join.
                Collection collection = contact.postals;
                if (!collection.isEmpty()) {
                } else {
                    collection = null;
                }
                // The birthday label that follows shows the joined event text, or "Birthday" when
                // there are no events or the check text is empty, and its color follows the same
                // test.
                lsEditText4.setText(collection != null ? join(collection, AddressTextLambda.INSTANCE) : "");
                ((TextView) editActivity.findCachedView(R.id.textBirthday)).setText(!contact.events.isEmpty() && !(join(contact.events, BirthdayTextCheckLambda.INSTANCE).length() == 0) ? join(contact.events, BirthdayTextLambda.INSTANCE) : "Birthday");
                ((TextView) editActivity.findCachedView(R.id.textBirthday)).setTextColor((!contact.events.isEmpty() && !(join(contact.events, BirthdayColorCheckLambda.INSTANCE).length() == 0)) ? ThemeUtilsKt.resolveColorAttr(editActivity, android.R.attr.textColorPrimary) : ThemeUtilsKt.resolveColorAttr(editActivity, android.R.attr.textColorTertiary));
                LsEditText lsEditText5 = (LsEditText) editActivity.findCachedView(R.id.editNotes);
                Collection collection2 = contact.notes;
                if (!collection2.isEmpty()) {
                } else {
                    collection2 = null;
                }
                lsEditText5.setText(collection2 != null ? join(collection2, NoteTextLambda.INSTANCE) : "");
                LsEditText lsEditText6 = (LsEditText) editActivity.findCachedView(R.id.editWebsite);
                Collection collection3 = contact.websites;
                if (!collection3.isEmpty()) {
                } else {
                    collection3 = null;
                }
                lsEditText6.setText(collection3 != null ? join(collection3, WebsiteTextLambda.INSTANCE) : "");
                // An empty phone list is replaced by a single new Phone, so the adapter always has
                // at least one row.
                AlphabetAdapter phoneAdapter = editActivity.getPhoneAdapter();
                List list = contact.phones;
                if (!list.isEmpty()) {
                } else {
                    list = null;
                }
                phoneAdapter.setItems(list == null ? CollectionsKt.listOf(new Phone(0L, null, null, 2, null, 55)) : list);
                AlphabetAdapter mailAdapter = editActivity.getMailAdapter();
                List list2 = contact.mails;
                if (!list2.isEmpty()) {
                } else {
                    list2 = null;
                }
                // Same rule for mail: no addresses yields one new Email row.
                mailAdapter.setItems(list2 == null ? CollectionsKt.listOf(new Email(0L, null, null, 1, null, 55)) : list2);
                // True whenever the contact has any event, even if the label shows the
                // placeholder.
                editActivity.showBirthday = !contact.events.isEmpty();
                Uri uri;
                // The stored ringtone string is kept as a Uri on the activity; a null string
                // leaves ringtoneUri null.
                if (contact.ringtone != null) {
                    uri = Uri.parse(contact.ringtone);
                } else {
                    uri = null;
                }
                editActivity.ringtoneUri = uri;
                // If no Ringtone can be built from the Uri, the label shows "Default".
                Ringtone ringtone = uri != null ? RingtoneManager.getRingtone(editActivity, uri) : null;
                if (ringtone != null) {
                    ((LsTextView) editActivity.findCachedView(R.id.textRingtone)).setText(ringtone.getTitle(editActivity));
                } else {
                    ((LsTextView) editActivity.findCachedView(R.id.textRingtone)).setText("Default");
                }
                // Linear scan for the first account with type "com.google" whose name equals the
                // contact's account name; areEqual compares null-safely, and no match leaves the
                // account null.
                Account[] accounts = AccountManager.get(editActivity).getAccounts();
                int length = accounts.length;
                int i = 0;
                Account found;
                while (true) {
                    if (i < length) {
                        Account account = accounts[i];
                        if (Intrinsics.areEqual(account.type, "com.google") && Intrinsics.areEqual(account.name, contact.accountName)) {
                            found = account;
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        found = null;
                        break;
                    }
                }
                editActivity.account = found;
                LsTextView lsTextView = (LsTextView) editActivity.findCachedView(R.id.textAccountName);
                Account account2 = editActivity.account;
                if (account2 != null) {
                    str = account2.name;
                }
                // A null account gives "Default", matching the fallback in AccountDismissListener.
                lsTextView.setText(str != null ? str : "Default");
                return;
            }
            default:
                MainActivity mainActivity = (MainActivity) host;
                List list3 = (List) o;
                ((LsTextView) mainActivity.findCachedView(R.id.textCountContacts)).setText(list3.size() == 1 ? "1 contact" : list3.size() + " contacts");
                ((RecyclerView) mainActivity.findCachedView(R.id.alphabets)).setVisibility(list3.isEmpty() ? View.GONE : View.VISIBLE);
                AlphabetAdapter contactAdapter = mainActivity.getContactAdapter();
                // Only a stored value of 0 sorts ascending by name; null or any other value sorts
                // descending. sortedWith returns a new list, so the observed list is not
                // reordered.
                Integer num = (Integer) mainActivity.getPrefs().getSortOrder().get();
                if (num == null || num.intValue() != 0) {
                    list3 = CollectionsKt.sortedWith(list3, new NameDescendingComparator<>());
                } else {
                    list3 = CollectionsKt.sortedWith(list3, new NameAscendingComparator<>());
                }
                contactAdapter.setItems(list3);
                return;
        }
    }
}
