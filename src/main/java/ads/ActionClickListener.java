/*
 * Dispatches a view click to one action, chosen by the integer kind fixed at construction, with
 * target as the object that action works on. Each kind casts target to its own type, so the
 * creator must pair them correctly or onClick throws ClassCastException. Kinds 0 and 1 delegate to
 * ClickHandler and ContextClickHandler, and several kinds simply finish an activity. Others insert
 * a random history record, open a birthday date picker, navigate to settings or start a purchase
 * flow.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ValueHolder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.datetime.DatePickerExtKt;

import billing.PurchaseFlow;

import app.edit.BirthdayDismissListener;
import app.edit.BirthdayPickedCallback;

import com.calldorado.CalldoradoApplication;
import com.calldorado.blocking.BlockFromCallLogActivity;
import com.calldorado.blocking.BlockedNumberActivity;
import com.calldorado.ui.debug_dialog_items.debug_fragments.HistoryDebugFragment;
import com.calldorado.ui.settings.LicensesActivity;
import com.calldorado.util.history.HistoryDataBase;
import com.calldorado.util.history.HistoryModel;
import com.calldorado.util.history.HistoryUtil;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.group.GroupActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.iap.IapActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

import app.dialog.FirstTimeDialog;

import kotlin.jvm.internal.Ref;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import app.contacts.nav.Navigator;


/**
 * Click listener that runs one of several actions on its target, chosen by kind.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 8 have their own cases, and every other value falls
     * through to the purchase branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside onClick, so its runtime type must match what the chosen
     * kind expects.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch(this.kind) {
            case 0:
                ClickHandler.handle((ClickHandler)this.target, it);
                return;
            case 1:
                ContextClickHandler.handle((Context)this.target, it);
                return;
            case 2:
                ((BlockFromCallLogActivity)this.target).finish();
                return;
            case 3:
                ((BlockedNumberActivity)this.target).finish();
                return;
            case 4: {
                HistoryDebugFragment fragment = (HistoryDebugFragment)this.target;
                Context context = fragment.context;
                int minor = ThreadLocalRandom.current().nextInt(0, 1000);
                int build = ThreadLocalRandom.current().nextInt(0, 10000);
                HistoryModel model = new HistoryModel(UUID.randomUUID().toString(), "5.9.77." + build,
                        "1.0." + minor, minor, 29, 17, CalldoradoApplication.getInstance(context).getAppIdentifier(),
                        System.currentTimeMillis());
                HistoryDataBase db = CalldoradoApplication.getInstance(context).getHistoryDataBase();
                boolean inserted = true;
                // The key is a fresh random UUID, so the insert is skipped only when findKey hands
                // back that same key; either outcome is shown in the toast.
                if (model.key.equals(db.historyDao().findKey(model.key))) {
                    Logger.log("HistoryUtil", "save, entry already exists!");
                    inserted = false;
                } else {
                    Logger.log("HistoryUtil", "saving history " + model.toString());
                    db.historyDao().insert(model);
                }
                Toast.makeText(fragment.context, "Inserted with success = " + inserted, Toast.LENGTH_SHORT).show();
                // Reloads the whole history so the fragment shows the list including any new
                // entry.
                fragment.showHistory(HistoryUtil.getHistory(fragment.context));
                return;
            }
            case 5:
                ((LicensesActivity)this.target).finish();
                return;
            case 6: {
                FirstTimeDialog dialog = (FirstTimeDialog)this.target;
                dialog.getOnDismiss().invoke(dialog);
                return;
            }
            case 7: {
                EditActivity activity = (EditActivity)this.target;
                // The same ObjectRef goes to both the picked callback and the dismiss listener, so
                // whatever the callback stores in it is what the listener reads when the dialog
                // closes.
                Ref.ObjectRef<Calendar> birthday = new Ref.ObjectRef<>();
                MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                BirthdayPickedCallback callback = new BirthdayPickedCallback(birthday, activity);
                // The date picker view, its layout and the OK callback come from the
                // material-dialogs datetime extension.
                DatePickerExtKt.datePicker(materialDialog, null, null, null, false, callback);
                // Both buttons pass null actions; handling of the picked date comes only from the
                // callback given to datePicker.
                materialDialog.positiveButton(android.R.string.ok, null, null);
                materialDialog.negativeButton(android.R.string.cancel, null, null);
                materialDialog.show();
                materialDialog.setOnDismissListener(new BirthdayDismissListener(activity, birthday));
                return;
            }
            case 8: {
                GroupActivity activity = (GroupActivity)this.target;
                Navigator navigator = activity.getNavigator();
                // The intent is built with the navigator's own context, and the navigator itself
                // launches it.
                navigator.launch(new Intent(navigator.getContext(), SettingActivity.class));
                return;
            }
            default: {
                IapActivity activity = (IapActivity)this.target;
                ValueHolder holder = activity.billingHolder;
                // No purchase flow starts while billingHolder is null; otherwise its value is cast
                // to PurchaseFlow and launched with this activity.
                if (holder != null) {
                    ((PurchaseFlow)holder.value).launch(activity);
                }
                return;
            }
        }
    }
}
