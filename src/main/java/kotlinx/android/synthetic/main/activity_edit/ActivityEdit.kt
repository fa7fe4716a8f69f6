// By hand: the views of activity_edit as the retired kotlin-android-extensions plugin gave them.
package kotlinx.android.synthetic.main.activity_edit

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsEditText
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each getter calls findViewById on every read, with no caching. Reading one whose id the current
 * layout lacks throws, because the declared type is not nullable.
 */
val Activity.addresses: RecyclerView get() = findViewById(R.id.addresses)
val Activity.emails: RecyclerView get() = findViewById(R.id.emails)
/**
 * The types follow the layout: if the view under an id is of another class, the read throws
 * ClassCastException.
 */
val Activity.avatar: CircleImageView get() = findViewById(R.id.avatar)
val Activity.avatarUser: AppCompatImageView get() = findViewById(R.id.avatarUser)
val Activity.cancel: LsTextView get() = findViewById(R.id.cancel)
val Activity.save: LsTextView get() = findViewById(R.id.save)
val Activity.textAddImage: LsTextView get() = findViewById(R.id.textAddImage)
val Activity.viewNewPhone: LsTextView get() = findViewById(R.id.viewNewPhone)
val Activity.viewNewEmail: LsTextView get() = findViewById(R.id.viewNewEmail)
val Activity.viewDelete: LinearLayout get() = findViewById(R.id.viewDelete)
val Activity.editGivenName: LsEditText get() = findViewById(R.id.editGivenName)
val Activity.editMiddleName: LsEditText get() = findViewById(R.id.editMiddleName)
val Activity.editFamilyName: LsEditText get() = findViewById(R.id.editFamilyName)
val Activity.editAddress: LsEditText get() = findViewById(R.id.editAddress)
val Activity.editNotes: LsEditText get() = findViewById(R.id.editNotes)
val Activity.editWebsite: LsEditText get() = findViewById(R.id.editWebsite)
/**
 * textBirthday is typed as a plain TextView, unlike the other labels, so only TextView members are
 * reachable through it.
 */
val Activity.textBirthday: TextView get() = findViewById(R.id.textBirthday)
val Activity.textRingtone: LsTextView get() = findViewById(R.id.textRingtone)
val Activity.textAccountName: LsTextView get() = findViewById(R.id.textAccountName)
