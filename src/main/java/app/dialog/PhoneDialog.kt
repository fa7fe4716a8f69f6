/*
 * Lists phone numbers in a cancelable dialog themed from the night-mode setting and reports the
 * one the user taps. The init block sets the layout and an 80 percent window width, loads the
 * numbers into a PhoneAdapter, and attaches that adapter to the list. Each row's tap goes from the
 * adapter to onPhoneClicked and then closes the dialog.
 */
package app.dialog

import ads.AdHelper
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import adapter.AlphabetAdapter
import adapter.ViewHolder
import app.ui.theme.isNightMode
import app.ui.theme.screenSize
import com.tallelio.ioscontacts.contactsiphone.R

class PhoneDialog(
    activity: Activity,
    settings: AdHelper,
    private val phoneNumbers: List<String>,
    private val onPhoneClicked: (String?) -> Unit
) : Dialog(activity, getTheme(settings, activity)) {

    /**
     * This must be static, because the theme is picked in the superclass constructor call before
     * the dialog exists.
     */
    companion object {

        // Mode 0 forces the night style, 1 the day style, other values follow isNightMode.
        private fun getTheme(settings: AdHelper, activity: Activity): Int =
            when (settings.nightMode.get()) {
                0 -> R.style.SheetDialog_Night
                1 -> R.style.SheetDialog
                else -> if (activity.isNightMode()) R.style.SheetDialog_Night else R.style.SheetDialog
            }
    }

    /** A pick is handed on to onPhoneClicked, then the dialog closes. */
    private val phoneAdapter: PhoneAdapter by lazy { PhoneAdapter { onPhoneClicked(it); dismiss() } }

    init {
        // This must come before the findViewById below, which searches this content view.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_phone, null))

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = (screenSize(activity).x * .8).toInt()
            attributes = params
        }

        // Back or an outside touch closes the dialog without calling onPhoneClicked.
        setCancelable(true)

        // This is the first use of the lazy adapter, so it is built during construction.
        phoneAdapter.setItems(phoneNumbers)

        findViewById<RecyclerView>(R.id.recyclerAddresses).apply {
            adapter = phoneAdapter
        }
    }

    class PhoneAdapter(
        private val onPhoneClicked: (String?) -> Unit
    ) : AlphabetAdapter() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder) {
                // A null item is passed to the callback unchanged.
                val phone = getItem(position) as String?
                itemView.findViewById<RadioButton>(R.id.radio).text = phone

                // The listener sits on the row layout and captures this row's number at bind time.
                itemView.findViewById<LinearLayout>(R.id.root).setOnClickListener {
                    onPhoneClicked.invoke(phone)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address_2, parent, false))
        }

    }
}
