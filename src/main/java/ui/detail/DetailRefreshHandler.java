/*
 * Serves the detail screen as two callbacks. The pull-to-refresh listener resyncs the current
 * contact through the activity's syncContact interactor. The RxJava consumer opens an email action
 * for each emitted Email through the navigator.
 */
package ui.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.theme.ThemeUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import interactor.InteractorCalls;
import interactor.SyncContacts;
import model.Email;
import app.contacts.nav.EmailAction;
import app.contacts.nav.Navigator;

public final class DetailRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, Consumer {
    public final DetailActivity activity;

    public DetailRefreshHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SyncContacts syncContact = activity.syncContact;
        if (syncContact != null) {
            // The resync is keyed by the contact id alone, wrapped in a one-element list.
            InteractorCalls.execute(syncContact, CollectionsKt.listOf(activity.getContactId()), null, 2, null);
        } else {
            // Reached only when syncContact was never set; the helper throws before the following
            // throw.
            Intrinsics.throwUninitializedPropertyAccessException("syncContact");
            throw null;
        }
    }

    @Override
    public final void accept(Object obj) {
        DetailActivity activity = this.activity;
        Email it = (Email) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Navigator navigator = activity.getNavigator();
        String str = it.address;
        // A null address is replaced so the action is never built with null.
        if (str == null) {
            str = "";
        }
        ThemeUtilsKt.runOrNull(new EmailAction(str, navigator));
    }
}
