package ui.detail;

import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity$initView$1$1$2;
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity$initView$1$2$2;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import base.AlphabetAdapter;
import base.ThemedActivity;
import checks.NullChecks;
import collections.CollectionUtils;
import model.Contact;
import model.ContactNote;
import prefs.StoredValue;
import sorting.ContactComparatorAsc;
import sorting.ContactComparatorDesc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Observer shared by two screens. A kind of 0 binds a Contact onto DetailActivity; any other value
 * gives GroupActivity's adapter a contact list. The source must be the matching activity type, or
 * the cast throws ClassCastException.
 */
public final class DetailContactObserver implements Observer {
    public final int kind;
    public final ThemedActivity source;

    public DetailContactObserver(ThemedActivity source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                DetailActivity activity = (DetailActivity) source;
                Contact contact = (Contact) o;
                int i = DetailActivity.TAG;
                NullChecks.checkNotNullParameter(activity, "this$0");
                // Stored before the null check, so the click listeners see the latest value,
                // including null.
                activity.contact = contact;
                // A null contact finishes the detail screen and skips all binding.
                if (contact == null) {
                    activity.finish();
                } else {
                    Log.e("Main12345", "Detail contact id: " + contact.id + " --- " + contact.lookupKey);
                    // The default avatar resource depends on the contact id. It is shown only when
                    // there is no photo or the photo is hidden.
                    int avatar = activity.getAdHelper().getDefaultAvatar(contact.id);
                    String photoUri = contact.photo != null ? contact.photo.uri : null;
                    // The photo is shown only when there is one and it is not hidden
                    if (photoUri == null || (Boolean) ((StoredValue) activity.getAdHelper().getAvatarHidden(contact.id)).get()) {
                        CircleImageView avatar2 = (CircleImageView) activity.findViewCached(R.id.avatar);
                        NullChecks.checkNotNullExpressionValue(avatar2, "avatar");
                        // 8 is View.GONE and 0 is View.VISIBLE. Exactly one of the two avatar
                        // views is visible.
                        avatar2.setVisibility(8);
                        AppCompatImageView avatarUser = (AppCompatImageView) activity.findViewCached(R.id.avatarUser);
                        NullChecks.checkNotNullExpressionValue(avatarUser, "avatarUser");
                        avatarUser.setVisibility(0);
                        ((AppCompatImageView) activity.findViewCached(R.id.avatarUser)).setImageResource(avatar);
                    } else {
                        CircleImageView avatar3 = (CircleImageView) activity.findViewCached(R.id.avatar);
                        NullChecks.checkNotNullExpressionValue(avatar3, "avatar");
                        avatar3.setVisibility(0);
                        AppCompatImageView avatarUser2 = (AppCompatImageView) activity.findViewCached(R.id.avatarUser);
                        NullChecks.checkNotNullExpressionValue(avatarUser2, "avatarUser");
                        avatarUser2.setVisibility(8);
                        RequestManager requestManager = Glide.with(activity);
                        requestManager.load(contact.photo != null ? contact.photo.uri : null).into((CircleImageView) activity.findViewCached(R.id.avatar));
                    }
                    CardView cardAddress = (CardView) activity.findViewCached(R.id.cardAddress);
                    NullChecks.checkNotNullExpressionValue(cardAddress, "cardAddress");
                    // The address and mail cards are hidden when their lists are empty, but the
                    // adapters are still given the lists.
                    cardAddress.setVisibility(!contact.addresses.isEmpty() ? 0 : 8);
                    RecyclerView addresses = (RecyclerView) activity.findViewCached(R.id.addresses);
                    AlphabetAdapter addressAdapter = activity.addressAdapter;
                    // Both adapters must be assigned before a contact arrives. A missing one
                    // throws and skips the rest of the binding, including notes and the favourite
                    // label.
                    if (addressAdapter != null) {
                        addressAdapter.setItems(contact.addresses);
                        addresses.setAdapter(addressAdapter);
                        addresses.setLayoutManager(new DetailActivity$initView$1$1$2(activity));
                        CardView cardMail = (CardView) activity.findViewCached(R.id.cardMail);
                        NullChecks.checkNotNullExpressionValue(cardMail, "cardMail");
                        cardMail.setVisibility(!contact.emails.isEmpty() ? 0 : 8);
                        RecyclerView mails = (RecyclerView) activity.findViewCached(R.id.mails);
                        AlphabetAdapter mailAdapter = activity.mailAdapter;
                        if (mailAdapter != null) {
                            mailAdapter.setItems(contact.emails);
                            mails.setAdapter(mailAdapter);
                            mails.setLayoutManager(new DetailActivity$initView$1$2$2(activity));
                            LsTextView lsTextView = (LsTextView) activity.findViewCached(R.id.textNotes);
                            String notesText = "Notes";
                            // Notes with null or empty text are dropped. If none remain, the label
                            // keeps the placeholder "Notes".
                            if (!contact.notes.isEmpty()) {
                                Iterable allNotes = contact.notes;
                                Collection filtered = new ArrayList();
                                for (Object note : allNotes) {
                                    String text = ((ContactNote) note).text;
                                    boolean hasText = false;
                                    if (!(text == null || text.length() == 0)) {
                                        hasText = true;
                                    }
                                    if (hasText) {
                                        filtered.add(note);
                                    }
                                }
                                List notes = (List) filtered;
                                if (!notes.isEmpty()) {
                                    notesText = CollectionUtils.joinToString(notes, NoteFormatter.INSTANCE);
                                }
                            }
                            lsTextView.setText(notesText);
                            ((LsTextView) activity.findViewCached(R.id.textDisplay)).setText(contact.getDisplayText());
                            // DetailButtonClickListener kind 1 reads this flag to choose between
                            // marking and unmarking a favourite. The label below follows the same
                            // flag.
                            activity.addressLoaded = contact.favourite;
                            ((LsTextView) activity.findViewCached(R.id.viewAddFavourite)).setText(contact.favourite ? "Un favourites" : "Add to favourites");
                        } else {
                            NullChecks.throwUninitializedPropertyAccessException("mailAdapter");
                            throw null;
                        }
                    } else {
                        NullChecks.throwUninitializedPropertyAccessException("addressAdapter");
                        throw null;
                    }
                }
                return;
            }
            default: {
                // On this path, o must be a List of Contact.
                GroupActivity activity2 = (GroupActivity) source;
                Iterable contacts = (List) o;
                int i2 = GroupActivity.DEFAULT_FLAGS;
                NullChecks.checkNotNullParameter(activity2, "this$0");
                AlphabetAdapter contactAdapter = activity2.getContactAdapter();
                Integer sortOrder = (Integer) activity2.getViewModel().sortOrder.getValue();
                List sorted;
                // Only favourite contacts are listed, in the chosen order
                if (sortOrder == null || sortOrder.intValue() != 0) {
                    NullChecks.checkNotNullExpressionValue(contacts, "it");
                    ArrayList favourites = new ArrayList<>();
                    for (Object item : contacts) {
                        if (((Contact) item).favourite) {
                            favourites.add(item);
                        }
                    }
                    sorted = CollectionUtils.sortedWith(favourites, new ContactComparatorAsc<>());
                } else {
                    NullChecks.checkNotNullExpressionValue(contacts, "it");
                    ArrayList favourites = new ArrayList<>();
                    for (Object item : contacts) {
                        if (((Contact) item).favourite) {
                            favourites.add(item);
                        }
                    }
                    sorted = CollectionUtils.sortedWith(favourites, new ContactComparatorDesc<>());
                }
                // The adapter gets a new filtered list. The observed list itself is not changed.
                contactAdapter.setItems(sorted);
                return;
            }
        }
    }
}
