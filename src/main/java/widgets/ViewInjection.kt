/*
 * Builds the component that injects a custom view: from its host ThemedActivity's component when
 * there is one, else directly over the application's singleton component.
 */
package widgets

import android.content.ContextWrapper
import android.view.View
import app.contacts.nav.SingletonCImpl
import app.contacts.nav.ViewCImpl
import base.ThemedActivity
import dagger.hilt.android.internal.managers.ViewBuilderEntryPoint
import generated.ComponentOwner

/**
 * The view component for a view: built by its activity's component, or over the singleton when
 * the view lives outside a ThemedActivity.
 */
fun viewComponent(view: View): Any {
    var context = view.context
    // A view inflated under a theme wrapper has that wrapper as its context, so baseContext links
    // are followed to reach the activity.
    while (context !is ThemedActivity && context is ContextWrapper) context = context.baseContext
    if (context is ThemedActivity) return (context.generatedComponent() as ViewBuilderEntryPoint).viewBuilder().view(view).build()
    return ViewCImpl((view.context.applicationContext as ComponentOwner).generatedComponent as SingletonCImpl)
}
