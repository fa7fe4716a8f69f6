/*
 * Reacts to observed value updates for two screens, and kind selects which one. Kind 0 binds a
 * single Contact into DetailActivity. It picks between the photo and the default avatar, fills the
 * address and mail lists through the activity's adapters, builds the notes line, shows the display
 * name and records the starred flag that DetailButtonClickListener later reads. Any other kind
 * treats the value as a contact list for GroupActivity, keeps only starred contacts and sorts them
 * by name. The stored sort order decides whether that sort runs ascending or descending. Both
 * paths cast source to the activity type their kind expects.
 */
package ui.detail;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView;
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.AlphabetAdapter;
import base.ThemedActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import model.Contact;
import model.ContactNote;
import model.NoteTextLambda;
import app.main.ui.NameAscendingComparator;
import app.main.ui.NameDescendingComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DetailContactObserver implements Observer {
    /**
     * 0 binds the detail screen, any other value the group screen; source must be the matching
     * activity type or the cast throws ClassCastException.
     */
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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stored before the null check, so the click listeners, which test contact for
                // null, do nothing once it is cleared.
                activity.contact = contact;
                if (contact == null) {
                    // A null value closes the detail screen instead of binding anything.
                    activity.finish();
                } else {
                    Log.e("Main12345", "Detail contact id: " + contact.id + " --- " + contact.lookupKey);
                    // A drawable resource chosen per contact id, used only when the fallback
                    // avatar view is shown.
                    int avatarRes = activity.getPrefs().getDefaultAvatar(contact.id);
                    String photoUri = contact.photo != null ? contact.photo.uri : null;
                    // The photo is shown only when there is one and it is not hidden
                    if (photoUri == null || activity.getPrefs().photoHidden(contact.id).get()) {
                        CircleImageView avatar = (CircleImageView) activity.findCachedView(R.id.avatar);
                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                        // Exactly one of the two avatar views is visible.
                        avatar.setVisibility(View.GONE);
                        AppCompatImageView avatarUser = (AppCompatImageView) activity.findCachedView(R.id.avatarUser);
                        Intrinsics.checkNotNullExpressionValue(avatarUser, "avatarUser");
                        avatarUser.setVisibility(View.VISIBLE);
                        ((AppCompatImageView) activity.findCachedView(R.id.avatarUser)).setImageResource(avatarRes);
                    } else {
                        CircleImageView avatar = (CircleImageView) activity.findCachedView(R.id.avatar);
                        Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
                        avatar.setVisibility(View.VISIBLE);
                        AppCompatImageView avatarUser = (AppCompatImageView) activity.findCachedView(R.id.avatarUser);
                        Intrinsics.checkNotNullExpressionValue(avatarUser, "avatarUser");
                        avatarUser.setVisibility(View.GONE);
                        // Glide.with(activity) ties the image load to the activity's lifecycle.
                        RequestManager requestManager = Glide.with(activity);
                        requestManager.load(contact.photo != null ? contact.photo.uri : null).into((CircleImageView) activity.findCachedView(R.id.avatar));
                    }
                    CardView cardAddress = (CardView) activity.findCachedView(R.id.cardAddress);
                    Intrinsics.checkNotNullExpressionValue(cardAddress, "cardAddress");
                    // The card is hidden for a contact with no phones, though the empty list is
                    // still bound below.
                    cardAddress.setVisibility(!contact.phones.isEmpty() ? View.VISIBLE : View.GONE);
                    RecyclerView addresses = (RecyclerView) activity.findCachedView(R.id.addresses);
                    // phoneAdapter and mailAdapter are lateinit; if either is unset the rest of
                    // the binding is skipped and UninitializedPropertyAccessException is thrown.
                    AlphabetAdapter addressAdapter = activity.phoneAdapter;
                    if (addressAdapter != null) {
                        addressAdapter.setItems(contact.phones);
                        addresses.setAdapter(addressAdapter);
                        // A fresh RowsLayoutManager is attached on every update, replacing the
                        // previous one.
                        addresses.setLayoutManager(new DetailActivity.RowsLayoutManager(activity));
                        CardView cardMail = (CardView) activity.findCachedView(R.id.cardMail);
                        Intrinsics.checkNotNullExpressionValue(cardMail, "cardMail");
                        cardMail.setVisibility(!contact.mails.isEmpty() ? View.VISIBLE : View.GONE);
                        RecyclerView mails = (RecyclerView) activity.findCachedView(R.id.mails);
                        AlphabetAdapter mailAdapter = activity.mailAdapter;
                        if (mailAdapter != null) {
                            mailAdapter.setItems(contact.mails);
                            mails.setAdapter(mailAdapter);
                            mails.setLayoutManager(new DetailActivity.RowsLayoutManager(activity));
                            LsTextView lsTextView = (LsTextView) activity.findCachedView(R.id.textNotes);
                            // Stays "Notes" when there are no notes or every note has null or
                            // empty text.
                            String notesText = "Notes";
                            if (!contact.notes.isEmpty()) {
                                Iterable allNotes = contact.notes;
                                Collection filtered = new ArrayList();
                                for (Object note : allNotes) {
                                    String text = ((ContactNote) note).text;
                                    boolean hasText = false;
                                    // Only null or zero-length text is skipped; whitespace-only
                                    // text is kept.
                                    if (!(text == null || text.length() == 0)) {
                                        hasText = true;
                                    }
                                    if (hasText) {
                                        filtered.add(note);
                                    }
                                }
                                List notes = (List) filtered;
                                if (!notes.isEmpty()) {
                                    // For example, notes with text "a" and "b" give "a, b";
                                    // NoteTextLambda supplies each note's text, and -1 means no
                                    // truncation.
                                    notesText = CollectionsKt.joinToString(notes, ", ", "", "", -1, "...", NoteTextLambda.INSTANCE);
                                }
                            }
                            lsTextView.setText(notesText);
                            ((LsTextView) activity.findCachedView(R.id.textDisplay)).setText(contact.displayName());
                            // The toggle button decides between marking and unmarking from this
                            // flag, and the label below follows the same value.
                            activity.isFavourite = contact.starred;
                            ((LsTextView) activity.findCachedView(R.id.viewAddFavourite)).setText(contact.starred ? "Un favourites" : "Add to favourites");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mailAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("phoneAdapter");
                        throw null;
                    }
                }
                return;
            }
            default: {
                // Any other kind: the value is a list of contacts and source must be a
                // GroupActivity.
                GroupActivity activity2 = (GroupActivity) source;
                Iterable contacts = (List) o;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                AlphabetAdapter contactAdapter = activity2.getContactAdapter();
                // A missing stored order or any value other than 0 sorts descending; only 0 sorts
                // ascending.
                Integer sortOrder = activity2.getPrefs().getSortOrder().get();
                List sorted;
                // Only favourite contacts are listed, in the chosen order
                if (sortOrder == null || sortOrder.intValue() != 0) {
                    Intrinsics.checkNotNullExpressionValue(contacts, "it");
                    ArrayList favourites = new ArrayList<>();
                    for (Object item : contacts) {
                        if (((Contact) item).starred) {
                            favourites.add(item);
                        }
                    }
                    // sortedWith returns a new list, leaving the observed list unchanged.
                    sorted = CollectionsKt.sortedWith(favourites, new NameDescendingComparator<>());
                } else {
                    Intrinsics.checkNotNullExpressionValue(contacts, "it");
                    ArrayList favourites = new ArrayList<>();
                    for (Object item : contacts) {
                        if (((Contact) item).starred) {
                            favourites.add(item);
                        }
                    }
                    sorted = CollectionsKt.sortedWith(favourites, new NameAscendingComparator<>());
                }
                // The adapter receives the whole filtered, sorted list on each emission.
                contactAdapter.setItems(sorted);
                return;
            }
        }
    }
}
