/*
 * Adapts one captured target to the callback interfaces of billing, ads, reactive streams, event
 * buses, frame pools and tasks. Each method casts {@code target} to the type its handler needs.
 * Only accept and invoke branch on {@code type}, and the other methods ignore it. The object keeps
 * no mutable state of its own; where locking appears, it is on the target or on the passed object,
 * so shared lists, counters and flags are not updated concurrently by these handlers.
 */
package app.callbacks;

import adevents.AdEvent;
import adevents.AdEventSink;
import adevents.AdEventSource;

import ads.AdEventListener;
import ads.Logger;
import ads.NativeAdHandler;

import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.edit.IndexSelectCallback;
import app.edit.PhoneTypeDismissListener;

import billing.BillingCallbacks;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calldorado.ad.AdResultSet;
import com.calldorado.search.Search;
import com.calldorado.ui.debug_dialog_items.debug_fragments.AdFragment;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tallelio.ioscontacts.contactsiphone.R;
import com.tallelio.ioscontacts.contactsiphone.feature.detail.DetailActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.edit.EditActivity;
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity;

import decoder.Frame;

import delivery.EventTags;

import eventbus.EventHub;
import eventbus.EventSource;
import eventbus.Events;

import app.ui.theme.ThemeUtilsKt;

import frames.FrameImpl;
import frames.FramePool;

import kotlin.jvm.functions.Function0;

import messaging.SubscriptionTask;
import messaging.TaskCompletion;
import messaging.TaskConstants;

import model.Phone;

import persistence.EventStore;

import kotlin.jvm.internal.Ref;

import reporting.TaskExecutors;

import transport.LogEventDropped;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import interactor.SyncContacts;

import timing.DelaySource;
import timing.Seeker;

import tracking.AdEventCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

// One object serves several call sites; {@code type} selects which body runs.
public final class EventCallback implements PurchasesUpdatedListener, NativeAd.OnNativeAdLoadedListener, Search.AdResultListener, AdEventListener, EventStore.CursorHandler, EventStore.Callback, EventHub.Listener, EventHub.Filter, EventSource, Seeker.DelayProvider, Frame.FrameListener, AdEventSource, Action, Consumer, Predicate, Continuation, OnSuccessListener, OnCompleteListener {
    /**
     * Branch selector, read only by accept and invoke.
     */
    public final int type;
    /**
     * The single captured value that each handler casts to the type it needs.
     */
    public final Object target;

    @Override
    public final void onAdEvent(AdEvent event) {
        AdEventCollector collector = (AdEventCollector) target;
        synchronized (collector) {
            if (collector.sink instanceof AdEventSink) {
                collector.pending.add(event);
            }
            collector.sink.record(event);
        }
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 11: {
                Exception err = (Exception) target;
                ((com.google.android.exoplayer2.drm.DrmEventDispatcher.Listener) o).onDrmSessionManagerError(err);
                break;
            }
            case 20: {
                SyncContacts syncContacts = (SyncContacts) target;
                // The emitted count is not used; each emission causes one refresh.
                Long count = (Long) o;
                Intrinsics.checkNotNullParameter(syncContacts, "this$0");
                syncContacts.repository.refresh();
                break;
            }
            case 22: {
                DetailActivity detailActivity = (DetailActivity) target;
                Phone phoneModel = (Phone) o;
                int tag = DetailActivity.TAG;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                // The number is stored on the activity before the permission check, so it is set
                // even when no call is placed.
                detailActivity.address = phoneModel.number;
                // Without the phone permission, this requests it, as the call button does, and
                // opens nothing. An empty address shows an alert instead of navigating.
                if (!detailActivity.getPermissionManager().hasCalls()) {
                    detailActivity.getPermissionManager().requestCalls(detailActivity);
                } else if (phoneModel.number.length() == 0) {
                    ThemeUtilsKt.showToast(detailActivity, "Address is empty, please check again!");
                } else {
                    detailActivity.getNavigator().callNumber(phoneModel.number);
                }
                break;
            }
            case 23: {
                EditActivity editActivity = (EditActivity) target;
                Phone typeModel = (Phone) o;
                int requestCode = EditActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(editActivity, "this$0");
                // Shared by the selection callback and the dismiss listener, which both receive
                // this holder; it starts at 0.
                Ref.IntRef holder = new Ref.IntRef();
                MaterialDialog dialog = new MaterialDialog(editActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, "Type phone");
                // The position of the phone's current type in the type list preselects a choice; a
                // type that is not in the list gives indexOf -1.
                DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, editActivity.getConfigApp().getPhoneTypeLabels(), null, editActivity.getConfigApp().getPhoneTypes().indexOf(typeModel.type), true, -1, -1, new IndexSelectCallback(holder));
                dialog.positiveButton(null, "Select", null);
                dialog.show();
                // The dismiss listener is attached after show(), and it still runs when the user
                // later closes the dialog.
                dialog.setOnDismissListener(new PhoneTypeDismissListener(typeModel, editActivity, holder));
                break;
            }
            default: {
                SettingActivity settingActivity = (SettingActivity) target;
                Boolean isPro = (Boolean) o;
                int defaultMode = SettingActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                RelativeLayout viewIap = (RelativeLayout) settingActivity.findCachedView(R.id.viewIap);
                Intrinsics.checkNotNullExpressionValue(viewIap, "viewIap");
                // A true isPro gives GONE (8) and false gives VISIBLE (0), so the purchase row
                // shows only to users who are not pro.
                viewIap.setVisibility(isPro.booleanValue() ? 8 : 0);
                break;
            }
        }
    }

    @Override
    public final Object apply(Object o) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) o;
        EventTags tags = EventStore.tags;
        Objects.requireNonNull(store);
        // Every row is counted as dropped for reaching max retries. Column 0 holds how many events
        // and column 1 their log source. An empty cursor changes nothing.
        while (cursor.moveToNext()) {
            int contextId = cursor.getInt(0);
            String lastId = cursor.getString(1);
            store.update(contextId, LogEventDropped.Reason.MAX_RETRIES_REACHED, lastId);
        }
        return null;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        handlePurchases(billingResult, list);
    }

    /**
     * Forwards every purchases update to the registered callbacks first. Then, only for response
     * code 0 with a non-empty list, it calls handlePurchase once for each sku that is found in the
     * in-app, subscription or other sku set. For example, a purchase with two known skus is
     * handled twice.
     */
    public final void handlePurchases(BillingResult billingResult, List list) {
        BillingManager manager = (BillingManager) target;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        BillingCallbacks cb = manager.callbacks;
        if (cb != null) {
            cb.onPurchasesUpdated(billingResult, list);
        }
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            Intrinsics.checkNotNullExpressionValue(list, "purchaseList");
            // The casts assume that the list holds Purchase objects and that getSkus returns an
            // ArrayList of strings.
            for (Purchase p : (List<Purchase>) list) {
                // Each continue stops a sku from being checked against the later sets, so the
                // first set that contains it decides, and one sku triggers at most one call.
                for (String sku : (ArrayList<String>) p.getSkus()) {
                    if (manager.inAppSkus.contains(sku)) {
                        manager.handlePurchase(p);
                        continue;
                    }
                    if (manager.subscriptionSkus.contains(sku)) {
                        manager.handlePurchase(p);
                        continue;
                    }
                    if (manager.otherSkus.contains(sku)) {
                        manager.handlePurchase(p);
                    }
                }
            }
        }
    }

    @Override
    public final void onFrame(Frame frame) {
        FramePool pool = (FramePool) target;
        FrameImpl impl = (FrameImpl) frame;
        synchronized (pool.lock) {
            impl.release();
            Frame[] frames = pool.frames;
            int size = pool.size;
            pool.size = size + 1;
            frames[size] = impl;
            pool.notifyFrames();
        }
    }

    @Override
    public final boolean test(Object o) {
        ContactSyncer sync = (ContactSyncer) target;
        Long param = (Long) o;
        Intrinsics.checkNotNullParameter(sync, "this$0");
        Intrinsics.checkNotNullParameter(param, "it");
        return sync.checker.isReady();
    }

    @Override
    public final void onAdResult(AdResultSet rs) {
        LinearLayout container = (LinearLayout) target;
        int w2 = AdFragment.w;
        try {
            Logger.info("AdFragment", "createBiddingTestLayout: " + rs + ", " + rs.a + ", " + rs.a.F1g());
            container.removeAllViews();
            container.addView(rs.a.F1g());
        } catch (Exception e2) {
        }
    }

    @Override
    public final void invoke(Object o) {
        switch (type) {
            case 8: {
                MediaMetadata metaData = (MediaMetadata) target;
                ((Player.EventListener) o).onMediaMetadataChanged(metaData);
                break;
            }
            default: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                ((AnalyticsListener) o).onDrmSessionReleased(event);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        FirebaseMessaging fm = (FirebaseMessaging) target;
        SubscriptionTask task = (SubscriptionTask) o;
        if (fm.g.b()) {
            boolean hasTask = task.holder.next() != null;
            if (hasTask) {
                boolean isDone;
                synchronized (task) {
                    isDone = task.done;
                }
                if (!isDone) {
                    task.setDone(0L);
                }
            }
        }
    }

    @Override
    public final void run() {
        Function0 fn = (Function0) target;
        Intrinsics.checkNotNullParameter(fn, "$tmp0");
        fn.invoke();
    }

    /**
     * Stores the values without checking them, so a wrong target only fails when a callback casts
     * it.
     */
    public EventCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final long delay(long key) {
        return ((DelaySource) target).nextDelay(key);
    }

    @Override
    public final void onEvents(Object o, Events events) {
        Player player = (Player) target;
        ((Player.EventListener) o).onEvents(player, new Player.Events(events));
    }

    @Override
    public final void onComplete(Task task) {
        TaskCompletion.Callback cb = (TaskCompletion.Callback) target;
        int flag = TaskConstants.flags;
        cb.complete();
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdHandler.bind((NativeAdHandler) target, ad);
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        ExecutorService exec = TaskExecutors.executor;
        latch.countDown();
        return null;
    }
}
