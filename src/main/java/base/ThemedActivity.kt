/*
 * Injection must come first in the context-available listener, because prefs is read right after
 * it to choose the theme. The component is built on first request and cached, so
 * generatedComponent, b and getInjector all return the same instance. findCachedView likewise
 * keeps each view it finds by id.
 */
package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ads.AdHelper
import app.contacts.nav.ActivityRetainedCImpl
import app.contacts.nav.SingletonCImpl
import app.ui.theme.appTheme
import generated.ComponentOwner
import javax.inject.Inject

/**
 * The base of every screen: it builds the activity component over the application's one
 * SingletonCImpl and injects from its context-available listener, before onCreate's body runs;
 * there it also takes the app's theme for the stored night mode, as the dialogs take theirs.
 */
abstract class ThemedActivity : AppCompatActivity() {

    @Inject
    lateinit var prefs: AdHelper

    private var component: Any? = null
    /**
     * Guards inject so repeated calls inject the base fields only once.
     */
    private var baseInjected = false
    private val viewCache = HashMap<Int, View>()

    init {
        addOnContextAvailableListener {
            inject()
            setTheme(appTheme(prefs.nightMode.get()))
        }
    }

    /**
     * Subclasses with their own injector override this; here only the base fields are injected.
     */
    open fun inject() {
        if (!baseInjected) {
            baseInjected = true
            (generatedComponent() as ThemedActivityInjector).injectCustomActivity(this)
        }
    }

    open fun injectOnce() = inject()

    /**
     * One ActivityCImpl per activity, built over the application's singleton component.
     */
    fun generatedComponent(): Any = component ?: run {
        // Throws ClassCastException if the application is not a ComponentOwner holding a
        // SingletonCImpl.
        val singleton = (application as ComponentOwner).generatedComponent as SingletonCImpl
        ActivityRetainedCImpl(singleton).b().activity(this).build().also { component = it }
    }

    fun b(): Any = generatedComponent()

    fun getInjector(): Any = generatedComponent()

    /**
     * A view that is not found is not cached, so later calls search again.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
