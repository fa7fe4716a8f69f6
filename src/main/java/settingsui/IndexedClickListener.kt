/*
 * Holds three click listeners for settings rows. Each keeps the SettingActivity and an integer
 * kind fixed at construction, and onClick branches on kind to reach the activity's navigator,
 * preferences or view model. The sort row opens a single-choice dialog whose selection callback
 * gets the shared IntRef. Only the Select button stores that index in the sortOrder preference, so
 * closing the dialog any other way leaves the setting unchanged.
 */
package settingsui

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.calldorado.Calldorado
import app.contacts.nav.EmailAction
import com.tallelio.ioscontacts.contactsiphone.feature.setting.SettingActivity
import kotlin.jvm.internal.Ref

/** Settings rows: kind 0 opens the purchase screen, 1 writes feedback, else picks the sort order. */
class IndexedClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.navigator.openPurchase()
            1 -> EmailAction("", activity.navigator).invoke()
            else -> {
                // Starts from the stored order, so Select with no tap keeps it. A stored index
                // outside sortOptions opens with nothing selected: 5 with three options shows -1,
                // and Select writes 5 back unchanged.
                val choice = Ref.IntRef().apply { element = activity.prefs.sortOrder.get() }
                MaterialDialog(activity).show {
                    title(text = "Sort by")
                    // The choice is taken at the tap: Select's callback runs before a waiting
                    // selection callback would.
                    listItemsSingleChoice(items = activity.viewModel.sortOptions,
                        initialSelection = choice.element.takeIf { it in activity.viewModel.sortOptions.indices } ?: -1,
                        waitForPositiveButton = false,
                        selection = ModeSelectionFunction(choice))
                    positiveButton(text = "Select") { activity.prefs.sortOrder.set(choice.element) }
                }
            }
        }
    }
}

/** Settings rows: kind 0 rates the app, else opens the privacy policy. */
class SecondaryClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) activity.navigator.rateApp() else activity.navigator.openPrivacyPolicy()
    }
}

/** Settings rows: kind 0 shares the app's store link; else opens the caller-ID SDK's settings. */
class TertiaryClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            // The link is built from the running package name.
            navigation.ShareAction("https://play.google.com/store/apps/details?id=${activity.packageName}", activity.navigator).invoke()
        } else {
            Calldorado.createSettingsActivity(activity)
        }
    }
}
