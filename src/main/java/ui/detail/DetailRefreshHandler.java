package ui.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import checks.NullChecks;
import app.ui.theme.ThemeUtilsKt;
import factory.LazyFactory;
import handlers.ResultHandler;
import interactor.AdsHelper;
import interactor.SyncContacts;
import model.Email;
import app.contacts.nav.EmailAction;
import app.contacts.nav.Navigator;

/**
 * Serves two roles for DetailActivity. A swipe refresh re-syncs the contact, and accept opens an
 * email action for a picked Email.
 */
public final class DetailRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, ResultHandler {
    public final DetailActivity activity;

    public DetailRefreshHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DetailActivity activity = this.activity;
        int i = DetailActivity.TAG;
        NullChecks.checkNotNullParameter(activity, "this$0");
        SyncContacts syncContact = activity.syncContact;
        if (syncContact != null) {
            // Re-syncs by the current contact id. syncContact must be assigned before the first
            // refresh, or this throws.
            AdsHelper.sync(syncContact, LazyFactory.create(activity.getContactId()), null, 2, null);
        } else {
            NullChecks.throwUninitializedPropertyAccessException("syncContact");
            throw null;
        }
    }

    @Override
    public final void accept(Object obj) {
        DetailActivity activity = this.activity;
        Email it = (Email) obj;
        int i = DetailActivity.TAG;
        NullChecks.checkNotNullParameter(activity, "this$0");
        Navigator navigator = activity.getNavigator();
        String str = it.address;
        // A null address becomes an empty string, so EmailAction always gets a non-null value.
        if (str == null) {
            str = "";
        }
        ThemeUtilsKt.runSafely(new EmailAction(str, navigator));
    }
}
