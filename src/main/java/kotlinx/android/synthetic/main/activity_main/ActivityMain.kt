// What the retired kotlin-android-extensions plugin made for layout activity_main, written by hand.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each property calls findViewById afresh on every read and caches nothing, so it finds views only
 * after the activity's content view is set, and repeated reads repeat the search. The found view
 * is cast to the declared type, so a view with that id but another class fails with
 * ClassCastException when read.
 */
val Activity.swipeRefresh: SwipeRefreshLayout get() = findViewById(R.id.swipeRefresh)
val Activity.contacts: RecyclerView get() = findViewById(R.id.contacts)
val Activity.alphabets: RecyclerView get() = findViewById(R.id.alphabets)
val Activity.search: EditText get() = findViewById(R.id.search)
val Activity.textName: LsTextView get() = findViewById(R.id.textName)
val Activity.textCountContacts: LsTextView get() = findViewById(R.id.textCountContacts)
val Activity.textGroup: View get() = findViewById(R.id.textGroup)
val Activity.imageAdd: View get() = findViewById(R.id.imageAdd)
val Activity.viewAvatar: View get() = findViewById(R.id.viewAvatar)
val Activity.avatarDefault: AppCompatImageView get() = findViewById(R.id.avatarDefault)
val Activity.avatar: CircleImageView get() = findViewById(R.id.avatar)
