/*
 * Dispatches billing, reactive-stream, database, ad-timer, task, update and player callbacks to
 * handlers that use the {@code target} and {@code argument} captured at construction. Each method
 * casts those two values to the types its handler needs, and only invoke reads {@code type} to
 * choose among several player events. The fields are final, so nothing changes after construction,
 * and effects land on the captured objects or on the listener passed in.
 */
package app.callbacks;

import ads.Logger;
import ads.SprintTimer;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import billing.BillingCallbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.calldorado.ad.Qmq;
import com.calldorado.util.GenericCompletedListener;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import delivery.EventTags;
import delivery.UpdateHandler;

import diagnostics.Diagnostics;

import eventbus.EventHub;

import helpers.BitmaskOps;

import messaging.PendingRegistry;

import monitoring.Monitor;

import persistence.EventStore;

import playback.PlaybackParamsSnapshot;
import playback.TrackSnapshot;

import reporting.ReportResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import scheduling.DelayedTask;

import selection.TrackSelectionState;

import synchronization.ReportRequest;

import transport.LogEntry;

import updates.UpdateInfo;
import updates.Updater;

import video.VideoSize;

// One object serves several call sites; {@code type} selects which body runs.
public final class WrappedCallback implements ConsumeResponseListener, GenericCompletedListener, ReportRequest.Callback, EventStore.Callback, EventHub.Listener, Updater.Listener, UpdateHandler, Continuation, Consumer {
    /**
     * Read only by invoke, where it picks the listener method.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String token) {
        onPurchaseResult(billingResult, token);
    }

    /**
     * Same rule as for acknowledgement: callbacks hear of the purchase only on response code 0 and
     * only when they are set. The consume token is null-checked but not otherwise used.
     */
    public final void onPurchaseResult(BillingResult billingResult, String token) {
        BillingManager manager = (BillingManager) target;
        Purchase purchase = (Purchase) argument;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(token, "<anonymous parameter 1>");
        if (billingResult.getResponseCode() == 0) {
            BillingCallbacks cb = manager.callbacks;
            if (cb != null) {
                cb.onPurchaseAcknowledged(purchase);
            }
        }
    }

    @Override
    public final void accept(Object o) {
        // Each emission saves the captured account id, contact id and mode to the syncer's store;
        // the emitted Long is not used.
        ContactSyncer sync = (ContactSyncer) target;
        ContactSyncer.SyncParams params = (ContactSyncer.SyncParams) argument;
        Long id = (Long) o;
        Intrinsics.checkNotNullParameter(sync, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        sync.store.save(params.accountId, params.contactId, params.mode);
    }

    @Override
    public final Object apply(Object o) {
        EventStore store = (EventStore) target;
        LogEntry entry = (LogEntry) argument;
        SQLiteDatabase db = (SQLiteDatabase) o;
        EventTags tags = EventStore.tags;
        Long contextId = store.findContextId(db, entry);
        return contextId == null ? Boolean.FALSE : (Boolean) EventStore.readBoolean(store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), androidx.room.d_2.i);
    }

    @Override
    public final void onComplete(Object o) {
        Qmq runner = (Qmq) target;
        SprintTimer timer = (SprintTimer) argument;
        Context ctx = runner.b;
        // Posting to the UI thread needs an Activity, hence the instanceof check before the cast
        // below.
        if (ctx != null && (ctx instanceof Activity)) {
            StringBuilder sb = androidx.activity.LogLine.start("SprintTimer: loadSuccessFull = ");
            sb.append(runner.g);
            sb.append(", isLastProfileInList = ");
            BitmaskOps.log(sb, runner.d, "Qmq");
            if (runner.g || runner.d) {
                Logger.info("Qmq", "SprintTimer: last in list. Stopping timer");
                timer.stop();
            } else {
                Logger.info("Qmq", "SprintTimer: Moving to next!");
                ((Activity) runner.b).runOnUiThread(new androidx.activity.OneTimeProductsLog(runner, 4));
            }
        } else {
            timer.stop();
        }
    }

    @Override
    public final void onFinished(Exception err) {
        TaskCompletionSource q = (TaskCompletionSource) target;
        ReportResult result = (ReportResult) argument;
        if (err != null) {
            q.trySetException(err);
        } else {
            q.trySetResult(result);
        }
    }

    @Override
    public final void onUpdate(UpdateInfo info) {
        Updater.Listener l1 = (Updater.Listener) target;
        Updater.Listener l2 = (Updater.Listener) argument;
        Diagnostics diag = Monitor.diagnostics;
        l1.onUpdate(info);
        l2.onUpdate(info);
    }

    @Override
    public final void invoke(Object o) {
        switch (type) {
            case 4: {
                TrackSnapshot snapshot = (TrackSnapshot) target;
                TrackSelectionState trackState = (TrackSelectionState) argument;
                ((Player.EventListener) o).onTracksChanged(snapshot.tracks, trackState);
                break;
            }
            case 5: {
                AnalyticsListener.EventTime event = (AnalyticsListener.EventTime) target;
                VideoSize size = (VideoSize) argument;
                AnalyticsListener listener = (AnalyticsListener) o;
                listener.onVideoSizeChanged(event, size);
                // The four-value overload is called as well, so listeners that override either
                // form receive the change.
                listener.onVideoSizeChanged(event, size.a, size.b, size.c, size.d);
                break;
            }
            case 6: {
                AnalyticsListener.EventTime e = (AnalyticsListener.EventTime) target;
                String name = (String) argument;
                ((AnalyticsListener) o).onVideoDecoderReleased(e, name);
                break;
            }
            case 7: {
                AnalyticsListener.EventTime e = (AnalyticsListener.EventTime) target;
                MediaMetadata data = (MediaMetadata) argument;
                ((AnalyticsListener) o).onMediaMetadataChanged(e, data);
                break;
            }
            case 8: {
                AnalyticsListener.EventTime e = (AnalyticsListener.EventTime) target;
                PlaybackParamsSnapshot snapshot = (PlaybackParamsSnapshot) argument;
                ((AnalyticsListener) o).onPlaybackParametersChanged(e, snapshot);
                break;
            }
            default: {
                AnalyticsListener.EventTime e = (AnalyticsListener.EventTime) target;
                Exception error = (Exception) argument;
                ((AnalyticsListener) o).onAudioCodecError(e, error);
                break;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        PendingRegistry registry = (PendingRegistry) target;
        String key = (String) argument;
        synchronized (registry) {
            registry.pending.remove(key);
        }
        return task;
    }

    public WrappedCallback(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        DelayedTask dt = (DelayedTask) target;
        LogEntry log = (LogEntry) argument;
        return dt.dao.upsert(log);
    }
}
