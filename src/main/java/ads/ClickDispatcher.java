/*
 * A single View.OnClickListener shared by many screens. Each instance holds a target object and an
 * integer kind, and onClick casts the target to the type that kind expects and runs that screen's
 * action. Both values are fixed at construction, so callers must pair them correctly; a mismatched
 * pair fails with a ClassCastException only when the view is clicked. Any kind outside 0 to 10
 * falls to the default branch, which treats the target as an IapActivity.
 */
package ads;

import android.view.View;
import android.widget.Toast;

import com.calldorado.CalldoradoApplication;
import com.calldorado.blocking.BlockFromContactsActivity;
import com.calldorado.blocking.BlockFromContactsAdapter;
import com.calldorado.blocking.CountryPickerDialog;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;
import com.calldorado.ui.debug_dialog_items.debug_fragments.HistoryClearDebugFragment;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage;
import com.calldorado.util.history.HistoryUtil;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity;

import java.util.ArrayList;

import editrows.PhoneEditAdapter;
import app.dialog.RatingDialog;
import app.dialog.RatingFeedbackDialog;
import model.Phone;

// Shared click listener; kind selects which target and action to run
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Its concrete type must match kind; it is cast inside onClick, not checked in the
     * constructor.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 6 forward the target and the clicked view to a static handler
                // instead of acting here.
                ClickHandler.handleClick((ClickHandler)this.target, view);
                return;
            case 1:
                BlockFromContactsActivity blockFromContactsActivity = (BlockFromContactsActivity)this.target;
                // When isSearching() is true, closeSearch() runs and the activity stays open. Otherwise the activity
                // finishes.
                if (blockFromContactsActivity.isSearching()) {
                    blockFromContactsActivity.closeSearch();
                    return;
                }
                blockFromContactsActivity.finish();
                return;
            case 2:
                BlockFromContactsAdapter.ViewHolder viewHolder = (BlockFromContactsAdapter.ViewHolder)this.target;
                viewHolder.checkBox.toggle();
                return;
            case 3:
                CountryPickerDialog countryPicker = (CountryPickerDialog)this.target;
                countryPicker.dismiss();
                return;
            case 4:
                AdFragment adFragment = (AdFragment)this.target;
                adFragment.i.c().DAG(adFragment.a);
                // The duration argument 1 equals Toast.LENGTH_LONG.
                Toast.makeText(adFragment.a, "Ad Cache Cleared", 1).show();
                return;
            case 5:
                HistoryClearDebugFragment debugFragment = (HistoryClearDebugFragment)this.target;
                // Calls clearAllTables on the object from the application's q(), then re-reads the
                // history and shows it, so the fragment displays the state after clearing.
                CalldoradoApplication.d(debugFragment.context).q().clearAllTables();
                debugFragment.showHistory(HistoryUtil.getHistory(debugFragment.context));
                return;
            case 6:
                CardsViewPage.onCardTapped((CardsViewPage)this.target, view);
                return;
            case 7:
                RatingDialog ratingDialog = (RatingDialog)this.target;
                // Dismisses only while the dialog is showing; a click on a hidden dialog does
                // nothing.
                if (ratingDialog.isShowing()) {
                    ratingDialog.dismiss();
                    return;
                }
                return;
            case 8:
                RatingFeedbackDialog ratingFeedbackDialog = (RatingFeedbackDialog)this.target;
                if (ratingFeedbackDialog.isShowing()) {
                    ratingFeedbackDialog.dismiss();
                    return;
                }
                return;
            case 9:
                EditActivity editActivity = (EditActivity)this.target;
                // The flag is set before setItems so it is already in place when the adapter
                // receives the new list.
                editActivity.getPhoneAdapter().focusNewItem = true;
                PhoneEditAdapter phoneAdapter = editActivity.getPhoneAdapter();
                // A copy of the current items gets one new Phone appended and is handed back
                // through setItems, rather than changing the adapter's list in place.
                ArrayList list = new ArrayList<>(editActivity.getPhoneAdapter().getItems());
                list.add(new Phone(0L, null, null, 2, null, 55));
                phoneAdapter.setItems(list);
                return;
            case 10:
                GroupActivity groupActivity = (GroupActivity)this.target;
                groupActivity.getNavigator().openPrivacyPolicy();
                return;
            // Kind 10 and every other unmatched kind reach here.
            default:
                IapActivity iapActivity = (IapActivity)this.target;
                iapActivity.getNavigator().openPrivacyPolicy();
        }
    }

    public final int kind;
}
