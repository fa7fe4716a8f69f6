/*
 * A RecyclerView holder that keeps its row's root view reachable as containerView.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
