/*
 * JUnit rule that prepares each screen test before it runs and undoes its global hooks afterwards.
 * RxJava's io scheduler becomes the trampoline, and the architecture components' task executor
 * runs everything in place, so asynchronous loads finish within the call that starts them.
 * ContactsProviderStub is registered under the contacts authority, so the app's contact queries go
 * to it.
 */
package com.tallelio.ioscontacts.contactsiphone

import android.Manifest
import android.provider.ContactsContract
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import contactsprovider.ContactsProviderStub
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * The screen tests' setting: interactors and Room's live queries run at once, on this thread, over
 * the contacts provider stand-in; with [grantAll], the app holds the contacts, phone and overlay
 * permissions.
 */
class ScreenTestRule(private val grantAll: Boolean = true) : ExternalResource() {
    override fun before() {
        // The trampoline runs each scheduled task on the calling thread, queued behind any task it
        // is already running.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Disk work and main-thread posts run immediately, and isMainThread answers true so the
        // main-thread checks in Room and LiveData pass on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        Robolectric.setupContentProvider(ContactsProviderStub::class.java, ContactsContract.AUTHORITY)
        if (grantAll) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
            ShadowSettings.setCanDrawOverlays(true)
        }
    }

    override fun after() {
        // Resetting restores RxJava's default schedulers and ArchTaskExecutor's default delegate,
        // so later tests are not affected.
        RxJavaPlugins.reset()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }
}
