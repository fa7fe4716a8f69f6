/*
 * Shows a bottom sheet grid of avatar pictures from the stored settings, marks the current one,
 * and hands a tapped picture's id to the caller. onCreateView inflates the layout, then
 * onViewCreated fills its list with an AvatarAdapter built from the constructor's selection and
 * callback. The adapter binds each Int item as an image resource and reports taps back through the
 * sheet, which then dismisses itself.
 */
package app.dialog

import ads.AdHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.AlphabetAdapter
import adapter.ViewHolder
import base.ThemedActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallelio.ioscontacts.contactsiphone.R
import kotlinx.android.synthetic.main.item_avatar.view.*
import kotlinx.android.synthetic.main.view_avatar.*

class AvatarSheet(
    private val selectedAvatar: Int,
    private val onAvatarSelected: (Int) -> Unit
) : BottomSheetDialogFragment() {

    // The cast happens on first use, and it throws if the host activity is not a ThemedActivity or
    // if the sheet is not attached.
    private val activity: ThemedActivity by lazy { requireActivity() as ThemedActivity }
    private val settings: AdHelper by lazy { activity.prefs }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerAvatar.apply {
            // A click reports the chosen picture, then closes the sheet.
            adapter = AvatarAdapter(
                selectedAvatar = selectedAvatar,
                onAvatarClicked = { avatarRes ->
                    onAvatarSelected.invoke(avatarRes)
                    dismiss()
                }
            ).apply {
                // The items must be drawable resource ids held as Ints, because binding casts each
                // one to Int.
                setItems(settings.avatars)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_avatar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class AvatarAdapter(
        private val selectedAvatar: Int,
        private val onAvatarClicked: (Int) -> Unit
    ) : AlphabetAdapter() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder) {
                itemView.imageAvatar.setImageResource(data[position] as Int)

                // This is set on every bind, so a recycled row never keeps a stale check mark.
                itemView.imageChecked.visibility =
                    if (selectedAvatar == data[position]) View.VISIBLE
                    else View.GONE

                // The picture's resource id is passed on, as selectedAvatar holds one.
                itemView.imageAvatar.setOnClickListener {
                    onAvatarClicked.invoke(data[position] as Int)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_avatar, parent, false))
        }

    }
}
