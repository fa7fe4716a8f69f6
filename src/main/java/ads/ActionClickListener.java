package ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.v_2;

import billing.PurchaseFlow;

import app.edit.BirthdayDismissListener;
import app.edit.BirthdayPickedCallback;

import com.afollestad.date.DatePicker;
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

import ed.t_2;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import app.contacts.nav.Navigator;

import u2.b_2;

/**
 * Click listener that runs one of several actions on its target, chosen by kind.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick. Values 0 to 8 have their own cases; any other value treats
     * target as an IapActivity.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that target matches kind. A mismatch only shows up as a ClassCastException
     * when the view is clicked.
     */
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
                // Random values give each debug entry a distinct version. For example, minor 42
                // and build 1234 give "5.9.77.1234" and "1.0.42", with 42 also stored as its own
                // field.
                int minor = ThreadLocalRandom.current().nextInt(0, 1000);
                int build = ThreadLocalRandom.current().nextInt(0, 10000);
                HistoryModel model = new HistoryModel(UUID.randomUUID().toString(), "5.9.77." + build,
                        "1.0." + minor, minor, 29, 17, CalldoradoApplication.getInstance(context).getAppIdentifier(),
                        System.currentTimeMillis());
                HistoryDataBase db = CalldoradoApplication.getInstance(context).getHistoryDataBase();
                boolean inserted = true;
                // An entry whose key is already stored is not inserted, and the toast then reports
                // false.
                if (db.historyDao().findKey(model.key) == model.key) {
                    Logger.log("HistoryUtil", "save, entry already exists!");
                    inserted = false;
                } else {
                    Logger.log("HistoryUtil", "saving history " + model.toString());
                    db.historyDao().insert(model);
                }
                Toast.makeText(fragment.context, "Inserted with success = " + inserted, Toast.LENGTH_SHORT).show();
                // The history list is refreshed after every click, whether or not a row was
                // inserted.
                fragment.showHistory(HistoryUtil.getHistory(fragment.context));
                return;
            }
            case 5:
                ((LicensesActivity)this.target).finish();
                return;
            case 6:
                ((FirstTimeDialog)this.target).listener.onConfirm();
                return;
            case 7: {
                EditActivity activity = (EditActivity)this.target;
                t_2<Calendar> birthday = new t_2<>();
                o2.e_2 materialDialog = new o2.e_2(activity);
                BirthdayPickedCallback callback = new BirthdayPickedCallback(birthday, activity);
                Integer layoutRes = R.layout.md_datetime_picker_date;
                Context dialogContext = materialDialog.m;
                Resources resources = dialogContext.getResources();
                // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
                boolean landscape = resources.getConfiguration().orientation == 2;
                if (layoutRes == null) {
                    throw new IllegalArgumentException("customView" + ": You must specify a resource ID or literal value");
                }
                materialDialog.a.put("md.custom_view_no_vertical_padding", Boolean.TRUE);
                if (landscape) {
                    o2.e_2.a(materialDialog, 0);
                }
                View customView = materialDialog.g.getContentLayout().b(layoutRes, null, false, true, false);
                if (landscape) {
                    q2.a_2 onLayout = new q2.a_2(materialDialog);
                    // Views report zero size until measured. The landscape callback runs at once
                    // only if the view already has a size; otherwise it waits for the first layout
                    // pass.
                    if (customView.getMeasuredWidth() > 0 && customView.getMeasuredHeight() > 0) {
                        onLayout.invoke(customView);
                    } else {
                        // Wait until the view has been measured
                        customView.getViewTreeObserver().addOnGlobalLayoutListener(new b_2(customView, onLayout));
                    }
                }
                DatePicker picker = g8.e_2.c(materialDialog);
                r2.a_2 changeListener = new r2.a_2(materialDialog, false);
                i2.c_2 controller = picker.a;
                controller.b.add(changeListener);
                o2.e_2.c(materialDialog, android.R.string.ok, null, new r2.b_2(materialDialog, callback), 2);
                o2.e_2.b(materialDialog, android.R.string.cancel, null, 6);
                materialDialog.show();
                // The same birthday holder is shared by the OK callback and this dismiss listener,
                // so both act on one picked value.
                materialDialog.setOnDismissListener(new BirthdayDismissListener(activity, birthday));
                return;
            }
            case 8: {
                GroupActivity activity = (GroupActivity)this.target;
                Navigator navigator = activity.getNavigator();
                navigator.startActivity(new Intent(navigator.context, SettingActivity.class));
                return;
            }
            default: {
                IapActivity activity = (IapActivity)this.target;
                // The billing holder may still be null. The click then does nothing and no
                // purchase flow starts.
                v_2 holder = activity.billingHolder;
                if (holder != null) {
                    ((PurchaseFlow)holder.a).launch(activity);
                }
                return;
            }
        }
    }
}
