/*
 * DispatchingCallback, WrappedCallback, EventCallback and TaggedDispatcher each take the values
 * they capture plus an integer that selects which behaviour the instance carries. Every test
 * builds an instance with a selector, calls the interface method that goes with that behaviour,
 * and then checks the side effects on the objects passed in. These objects are preferences, task
 * sources, pools, collectors and logging proxies. The same class with another selector does
 * something unrelated, so the selector and the argument types must match.
 */
package app.callbacks

import adevents.AdEvent
import adevents.AdEventSink
import ads.SprintTimer
import ads.TaggedDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calldorado.ad.Qmq
import com.calldorado.configs.Configs
import com.calldorado.util.CampaignUtil
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient
import config.ThrottledException
import eventbus.Events
import frames.FrameImpl
import frames.FramePool
import messaging.PendingRegistry
import messaging.SubscriptionTask
import messaging.TaskCompletion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.TrackSnapshot
import reporting.ReportResult
import ticker.ClockTicker
import ticker.RefreshTicker
import timing.DelaySource
import tracking.AdEventCollector
import updates.UpdateInfo
import updates.Updater
import video.VideoSize
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.CountDownLatch

/** The SDK's and libraries' bodies in the merged callback classes, each built with the number its caller uses. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallbacksTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun remoteConfigRecordsTheFetchAndMessagingFallsBackOn402() {
        val prefs = app.getSharedPreferences("frc", 0)
        // The fetch handler writes its outcome into the preferences held by ConfigMetadataClient,
        // which the assertions read back by key.
        val handler = ConfigFetchHandler(ConfigMetadataClient(prefs))
        // A successful fetch task stores status -1 and the Date's millisecond value, 1234, as the
        // last fetch time.
        DispatchingCallback(handler, Date(1234L), 0).then(Tasks.forResult("fetched"))
        assertEquals(listOf<Any>(-1, 1234L), listOf(prefs.getInt("last_fetch_status", 0), prefs.getLong("last_fetch_time_in_millis", 0)))
        // A ThrottledException is stored as status 2; any other failure, an IOException here, is
        // stored as 1.
        DispatchingCallback(handler, Date(0L), 0).then(Tasks.forException<Any>(ThrottledException()))
        assertEquals(2, prefs.getInt("last_fetch_status", 0))
        DispatchingCallback(handler, Date(0L), 0).then(Tasks.forException<Any>(IOException()))
        assertEquals(1, prefs.getInt("last_fetch_status", 0))

        // With selector 10 the callback holds the application and an Intent. A task whose result
        // is 402 is answered with a new task whose result is 403.
        assertEquals(403, (DispatchingCallback(app, Intent(), 10).then(Tasks.forResult(402)) as Task<*>).result)
        val started = Tasks.forResult(-1)
        // Any other result, -1 here, returns the very same task object, so no new task is made.
        assertSame(started, DispatchingCallback(app, Intent(), 10).then(started))
    }

    @Test
    fun advertisingIdIsStoredWithTrackingInvertedAndTheReferralFollows() {
        val cfg = Configs(app)
        var referred = 0
        // The second Info argument is true, yet j() reads false afterwards, and "ad-2" with false
        // below leaves it true, so the flag is stored inverted. The referral listener does not
        // fire because no campaign string has been set yet.
        DispatchingCallback(cfg, CampaignUtil.ReferralListener { referred++ }, 0).onAdvertisingId(AdvertisingIdClient.Info("ad-1", true))
        assertEquals(listOf("ad-1", false, 0), listOf(cfg.f().q, cfg.f().j(), referred))
        cfg.c().n0 = "utm_source=play"
        // Once n0 holds a campaign string the listener fires, even though the Info is null, and
        // the id and flag stored earlier stay as they were.
        DispatchingCallback(cfg, CampaignUtil.ReferralListener { referred++ }, 0).onAdvertisingId(null)
        assertEquals(listOf("ad-1", false, 1), listOf(cfg.f().q, cfg.f().j(), referred))
        TaggedDispatcher(cfg, 0).onAdvertisingIdInfo(AdvertisingIdClient.Info("ad-2", false))
        assertTrue(cfg.f().j())
    }

    @Test
    fun filtersCompareWithTheirArgument() {
        // test(x) compares x with 5 through the comparator and passes when x is at least 5: 4
        // fails, while 5 and 7 pass.
        val atLeastFive = DispatchingCallback(naturalOrder<Int>(), 5, 0)
        assertEquals(listOf(false, true, true), listOf(4, 5, 7).map { atLeastFive.test(it) })
        // With a String captured, test passes only for an equal argument.
        assertEquals(listOf(true, false), listOf("a", "b").map { TaggedDispatcher("a", 0).test(it) })
        // Selectors 21 and 22 ignore the argument and look at the ticker: a RefreshTicker marked
        // active passes, and a fresh ClockTicker fails.
        assertTrue(TaggedDispatcher(RefreshTicker().apply { state.active = true }, 21).test(0) && !TaggedDispatcher(ClockTicker(), 22).test(0))
    }

    @Test
    fun waterfallTimerStopsAtTheEndOrWithoutAnActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun stopped(context: Context, loaded: Boolean, last: Boolean) =
            SprintTimer().also { WrappedCallback(Qmq(context).apply { g = loaded; d = last }, it, 0).onComplete(null) }.stopped
        // The timer keeps running only in the first case, an activity with g and d both false.
        // Setting either flag, or passing the application instead of an activity, stops it.
        assertEquals(listOf(false, true, true, true),
            listOf(stopped(activity, false, false), stopped(activity, true, false), stopped(activity, false, true), stopped(app, false, false)))
    }

    @Test
    fun messagingTopicsPendingRequestsAndTaskResults() {
        val messaging = FirebaseMessaging().apply { g.enabled = true }
        val topics = SubscriptionTask().apply { holder.operations.add("S!news") }
        val none = SubscriptionTask()
        // A task holding the operation "S!news" is marked done, while an empty one stays not done.
        EventCallback(messaging, 0).onSuccess(topics)
        EventCallback(messaging, 0).onSuccess(none)
        assertEquals(listOf(true, false), listOf(topics.done, none.done))

        val registry = PendingRegistry().apply { pending["token"] = Any() }
        val task = Tasks.forResult("t")
        // The callback removes its key from the registry's pending map and hands back the same
        // task unchanged.
        assertSame(task, WrappedCallback(registry, "token", 0).then(task))
        assertTrue(registry.pending.isEmpty())

        val result = ReportResult()
        val error = IOException()
        // onFinished(null) completes the source with the captured result, and a non-null error
        // fails it with that error.
        val done = TaskCompletionSource<Any>().also { WrappedCallback(it, result, 0).onFinished(null) }
        val failed = TaskCompletionSource<Any>().also { WrappedCallback(it, result, 0).onFinished(error) }
        assertEquals(listOf(result, error), listOf(done.task.result, failed.task.exception))
        // A failed task still counts the latch down, and the completion callback on the next line
        // also runs for a failure.
        val latch = CountDownLatch(1).also { EventCallback(it, 0).then(Tasks.forException<Any>(error)) }
        var completed = false
        EventCallback(TaskCompletion.Callback { completed = true }, 0).onComplete(Tasks.forException<Any>(error))
        assertEquals(listOf(0L, true), listOf(latch.count, completed))
    }

    @Test
    fun decodedFramesGoBackToThePoolAndAdEventsAreRecorded() {
        // The pool has room for 4 frames and holds 3, so a returned frame goes to index 3.
        val pool = FramePool(4).apply { size = 3 }
        val frame = FrameImpl()
        EventCallback(pool, 0).onFrame(frame)
        // The frame is marked released, stored at the old size, and the size rises to 4.
        assertEquals(listOf(4, true, frame), listOf(pool.size, frame.released, pool.frames[3]))

        val recorded = mutableListOf<AdEvent>()
        val queueing = AdEventCollector(AdEventSink { recorded += it })
        val direct = AdEventCollector { recorded += it }
        val event = AdEvent()
        EventCallback(queueing, 0).onAdEvent(event)
        EventCallback(direct, 0).onAdEvent(event)
        // Both collectors pass the event to their sink, so it is recorded twice. Only the one
        // built from an AdEventSink also keeps the event in pending.
        assertEquals(listOf(listOf(event, event), listOf(event), listOf()), listOf(recorded, queueing.pending, direct.pending))
    }

    @Test
    fun playerEventsReachTheirListenerCallbacks() {
        val calls = mutableListOf<String>()
        // A dynamic proxy logs the name of every method called on it and returns null, so any
        // listener interface can be handed over and checked by call order.
        fun <T> listener(type: Class<T>) = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> calls += method.name; null })
        val analytics = listener(AnalyticsListener::class.java)
        val player = listener(Player.EventListener::class.java)
        val time = AnalyticsListener.EventTime()
        // Selectors 4, 5, 7, 8 and 0 produce the first five names in the expected list, in that
        // order.
        listOf(4, 5, 7, 8, 0).forEach { DispatchingCallback(time, null, it).invoke(analytics) }
        // onEvents with an empty Events passes the call on to the listener's own onEvents.
        DispatchingCallback(AnalyticsCollector(), null, 0).onEvents(analytics, Events())
        // Selector 8 takes MediaMetadata and calls the player listener; selector 0 takes an
        // EventTime and calls the analytics listener.
        listOf(8 to player, 0 to analytics).forEach { (type, to) -> EventCallback(if (type == 8) MediaMetadata() else time, type).invoke(to) }
        EventCallback(null, 0).onEvents(player, Events())
        WrappedCallback(TrackSnapshot(), null, 4).invoke(player)
        // This call produces two onVideoSizeChanged entries in a row, which is why the name
        // appears twice in the list.
        WrappedCallback(time, VideoSize(640, 480, 0, 1f), 5).invoke(analytics)
        listOf(6, 7, 8, 0).forEach { WrappedCallback(time, null, it).invoke(analytics) }
        // There are sixteen names: five from the loop at the start, one per single call, two from
        // the video size call, and four from the last loop.
        assertEquals(listOf("onMetadata", "onAudioAttributesChanged", "onAudioDecoderReleased", "onUpstreamDiscarded",
            "onAvailableCommandsChanged", "onEvents", "onMediaMetadataChanged", "onDrmSessionReleased", "onEvents", "onTracksChanged",
            "onVideoSizeChanged", "onVideoSizeChanged", "onVideoDecoderReleased", "onMediaMetadataChanged", "onPlaybackParametersChanged",
            "onAudioCodecError"), calls)
    }

    @Test
    fun handOnsRunTheirCallbacksInOrder() {
        val calls = mutableListOf<Any>()
        // run() invokes the captured function.
        EventCallback(fun() { calls += "run" }, 0).run()
        // The delay comes from the captured DelaySource, which doubles 21 to 42.
        calls += EventCallback(DelaySource { it * 2 }, 0).delay(21)
        // One update reaches both listeners, the first before the second.
        WrappedCallback(Updater.Listener { calls += "first" }, Updater.Listener { calls += "second" }, 0).onUpdate(UpdateInfo())
        assertEquals(listOf("run", 42L, "first", "second"), calls)
    }
}
