/*
 * Routes callbacks from billing, ad-id, analytics, task, reactive-stream and event-bus APIs to
 * fixed handlers, using the two values {@code target} and {@code argument} captured once in the
 * constructor. Each interface method casts those fields to the types its handler needs. Where one
 * method serves several handlers, {@code type} picks the branch, so a mismatched type, target or
 * argument fails with a ClassCastException only when that callback runs. The fields are final, so
 * the object never changes after construction, and every effect lands on the target or on objects
 * reached through it.
 */
package app.callbacks;

import ads.AdvertisingIdFetcher;
import ads.Logger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import audio.AudioAttributes;

import billing.BillingCallbacks;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.calldorado.configs.Configs;
import com.calldorado.util.CampaignUtil;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import config.ThrottledException;

import eventbus.EventHub;
import eventbus.Events;

import messaging.ContinuationHelpers;
import messaging.ServiceHelper;

import repository.ContactRepository;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import scheduling.DelayedTask;

import selection.SortOrder;

import sorting.SortKeys;

import source.MediaLoadData;

import interactor.SyncContacts;

import synchronization.ReportRequest;

import transport.LogEntry;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

// One object serves several call sites; {@code type} selects which body runs.
public final class DispatchingCallback implements AcknowledgePurchaseResponseListener, AdvertisingIdFetcher.Listener, ReportRequest.Callback, EventHub.Listener, EventHub.Filter, Continuation, Consumer, Predicate {
    /**
     * Branch selector for accept (12, 13, else), execute (2, else), invoke (4, 5, 7, 8, else) and
     * then (10, else); every other method ignores it, and an unlisted value falls to the default
     * branch.
     */
    public final int type;
    /**
     * Captured receiver: a billing manager, contact syncer, delayed task, configuration, event
     * time, context, fetch handler, collector or comparator, depending on the method called.
     */
    public final Object target;
    /**
     * Captured payload handed to the handler alongside target, for example a purchase, an id list,
     * an intent, a fetch time or a comparison value.
     */
    public final Object argument;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        onPurchaseResponse(billingResult);
    }

    /**
     * Tells the billing callbacks that the captured purchase was acknowledged, but only for
     * response code 0 (OK in the billing library); any other code is dropped silently, and nothing
     * happens when the manager has no callbacks set.
     */
    public final void onPurchaseResponse(BillingResult billingResult) {
        BillingManager manager = (BillingManager) target;
        Purchase purchase = (Purchase) argument;
        // These checks run before anything else, so a null manager, purchase or result throws
        // before any callback fires.
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            BillingCallbacks cb = manager.callbacks;
            if (cb != null) {
                cb.onPurchaseAcknowledged(purchase);
            }
        }
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            // Type 12 marks the listed contacts as favourites.
            case 12: {
                SyncContacts syncContacts = (SyncContacts) target;
                List params = (List) argument;
                Long freq = (Long) o;
                Intrinsics.checkNotNullParameter(syncContacts, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                ContactRepository repo = syncContacts.repository;
                // The boxed id list becomes a long[] for the repository's varargs call, for
                // example [3, 7] becomes {3, 7}, and an empty list passes an empty array;
                // Arrays.copyOf then gives the repository its own array.
                long[] varArgs = CollectionsKt.toLongArray(params);
                repo.markFavourite(Arrays.copyOf(varArgs, varArgs.length));
                break;
            }
            // Type 13 removes the favourite mark from the same kind of id list.
            case 13: {
                SyncContacts syncContacts = (SyncContacts) target;
                List params = (List) argument;
                Long freq2 = (Long) o;
                Intrinsics.checkNotNullParameter(syncContacts, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                ContactRepository repo = syncContacts.repository;
                long[] varArgs = CollectionsKt.toLongArray(params);
                repo.unmarkFavourite(Arrays.copyOf(varArgs, varArgs.length));
                break;
            }
            // Every type other than 12 or 13 deletes the listed contacts.
            default: {
                SyncContacts syncContacts = (SyncContacts) target;
                List params = (List) argument;
                Long freq3 = (Long) o;
                Intrinsics.checkNotNullParameter(syncContacts, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                ContactRepository repo = syncContacts.repository;
                long[] varArgs = CollectionsKt.toLongArray(params);
                repo.delete(Arrays.copyOf(varArgs, varArgs.length));
                break;
            }
        }
    }

    @Override
    public final Object execute() {
        switch (type) {
            case 2: {
                DelayedTask dt = (DelayedTask) target;
                LogEntry le = (LogEntry) argument;
                return dt.dao.insert(le);
            }
            default: {
                DelayedTask dt = (DelayedTask) target;
                Iterable it = (Iterable) argument;
                dt.dao.deleteAll(it);
                return null;
            }
        }
    }

    @Override
    public final void onAdvertisingId(AdvertisingIdClient.Info info) {
        Configs cfg = (Configs) target;
        CampaignUtil.ReferralListener listener = (CampaignUtil.ReferralListener) argument;
        ReentrantLock lock = CampaignUtil.a;
        if (info != null) {
            cfg.f().n(info.getId());
            cfg.f().g(!info.isLimitAdTrackingEnabled());
            Logger.debug("CampaignUtil", "getAdvertisingID = " + cfg.f().q);
            Logger.debug("CampaignUtil", "getAdvertisingON = " + cfg.f().j());
        } else {
            Logger.debug("CampaignUtil", "AdvertisingIdClient.Info = null");
        }
        androidx.activity.LogLine.appendAndLog(androidx.activity.LogLine.start("cfg.getGooglePlayReferral() = "), cfg.c().n0, "CampaignUtil");
        // The referral listener fires only when one was supplied and the referral value logged
        // above is non-empty; a null or empty value leaves the listener unnotified.
        if (listener != null && !TextUtils.isEmpty(cfg.c().n0)) {
            String referral = cfg.c().n0;
            listener.a();
        }
    }

    @Override
    public final void invoke(Object o) {
        switch (type) {
            case 4: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                Metadata meta = (Metadata) argument;
                ((AnalyticsListener) o).onMetadata(event, meta);
                break;
            }
            case 5: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                AudioAttributes attrs = (AudioAttributes) argument;
                ((AnalyticsListener) o).onAudioAttributesChanged(event, attrs);
                break;
            }
            case 7: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                String decName = (String) argument;
                ((AnalyticsListener) o).onAudioDecoderReleased(event, decName);
                break;
            }
            case 8: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                MediaLoadData discarded = (MediaLoadData) argument;
                ((AnalyticsListener) o).onUpstreamDiscarded(event, discarded);
                break;
            }
            default: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                Player.Commands commands = (Player.Commands) argument;
                ((AnalyticsListener) o).onAvailableCommandsChanged(event, commands);
                break;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        switch (type) {
            // Type 10 reads the task result as an Integer status; any other status, or any
            // platform below O, returns the original task unchanged, while a 402 returns the task
            // of the follow-up submission instead.
            case 10: {
                Context ctx = (Context) target;
                Intent intent = (Intent) argument;
                Object lock = ServiceHelper.lock;
                // On Android O and later, a 402 result is retried through the service.
                return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                        ? ServiceHelper.submit(ctx, intent).continueWith(ContinuationHelpers.executor, androidx.room.d_2.w) : task;
            }
            // Every other type records the outcome of a remote-config fetch. Success stores status
            // -1 together with the fetch time from argument, a ThrottledException stores 2, and
            // any other exception stores 1. A failed task that carries no exception writes
            // nothing. The task is returned unchanged in every case.
            default: {
                ConfigFetchHandler handler = (ConfigFetchHandler) target;
                Date fetchedTime = (Date) argument;
                int[] srcs = ConfigFetchHandler.k;
                Objects.requireNonNull(handler);
                if (task.isSuccessful()) {
                    ConfigMetadataClient meta = handler.h;
                    // Each write is made while holding the same lock object, so it cannot
                    // interleave with other writers that synchronize on that object.
                    synchronized (meta.b) {
                        meta.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchedTime.getTime()).apply();
                    }
                } else {
                    Exception err = task.getException();
                    if (err != null) {
                        if (err instanceof ThrottledException) {
                            ConfigMetadataClient meta = handler.h;
                            synchronized (meta.b) {
                                meta.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            ConfigMetadataClient meta = handler.h;
                            synchronized (meta.b) {
                                meta.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            }
        }
    }

    /**
     * Only stores the values; nothing is checked here, so a wrong target or argument shows up only
     * when a callback later casts it.
     */
    public DispatchingCallback(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onEvents(Object o, Events events) {
        AnalyticsCollector collector = (AnalyticsCollector) target;
        Player player = (Player) argument;
        ((AnalyticsListener) o).onEvents(player, new AnalyticsListener.Events(events, collector.e));
    }

    @Override
    public final boolean test(Object o) {
        Comparator cmp = (Comparator) target;
        Object other = argument;
        SortOrder sorter = SortKeys.order;
        return cmp.compare(o, other) >= 0;
    }
}
