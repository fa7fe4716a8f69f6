package app.solvevel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.calldorado.blocking.j_2
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView

import app.adapter.AlphabetAdapter
import app.adapter.ViewHolder

import app.model.Email

import qc.b_2

class MailRowAdapter(val context: Context) : AlphabetAdapter() {

    val items = b_2<Email>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item at a bound position must be an Email; any other type fails this cast with a
        // ClassCastException.
        val item = getItem(position) as Email
        with(holder.itemView) {
            findViewById<LsTextView>(R.id.textType).text =
                item.typeLabel(this@MailRowAdapter.context)
            findViewById<LsTextView>(R.id.textMail).text =
                item.address
            // The divider is hidden on the last row only
            findViewById<View>(R.id.viewDriver).visibility =
                if (position != data.lastIndex) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.root).setOnClickListener(j_2(this@MailRowAdapter, item, 4))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToRoot false applies its layout params but leaves adding
        // the view to RecyclerView.
        return ViewHolder(layoutInflater.inflate(R.layout.item_mail, parent, false))
    }

}
