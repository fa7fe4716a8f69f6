package app.solvevel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.calldorado.blocking.k_2
import com.tallelio.ioscontacts.contactsiphone.R
import com.tallelio.ioscontacts.contactsiphone.common.widget.LsTextView

import app.adapter.AlphabetAdapter
import app.adapter.ViewHolder

import app.model.PhoneNumber

import qc.b_2

class PhoneRowAdapter(val context: Context) : AlphabetAdapter() {

    val items = b_2<PhoneNumber>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item at a bound position must be a PhoneNumber; any other type fails this cast
        // with a ClassCastException.
        val item = getItem(position) as PhoneNumber
        with(holder.itemView) {
            findViewById<LsTextView>(R.id.textType).text =
                item.typeLabel(this@PhoneRowAdapter.context)
            findViewById<LsTextView>(R.id.textAddress).text =
                item.number
            // The divider is hidden on the last row only
            findViewById<View>(R.id.viewDriver).visibility =
                if (position != data.lastIndex) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.root).setOnClickListener(k_2(this@PhoneRowAdapter, item, 8))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToRoot false gives the row its layout params, while
        // RecyclerView itself attaches the view.
        return ViewHolder(layoutInflater.inflate(R.layout.item_phone, parent, false))
    }

}
