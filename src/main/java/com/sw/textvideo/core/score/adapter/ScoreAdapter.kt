/*
 * Shows each point product as name, points and price, colours the row by its select flag and maps
 * tipType to a label. Clicks go to the one listener set by setOnItemClickListener; the adapter
 * never changes select itself.
 */
package com.sw.textvideo.core.score.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sw.textvideo.core.score.bean.PointProductsBean
import com.xmd.aizm.R

/** The point products, with a tip for tip types 0, 1, 2; the selected one is yellow. */
class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.Holder>() {
    var data: List<PointProductsBean> = emptyList()
    private var onItemClick: ((ScoreAdapter, View, Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setNewInstance(list: List<PointProductsBean>) {
        data = list
        /**
         * Replacing the whole list needs a full refresh, since no diff is computed.
         */
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (adapter: ScoreAdapter, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_score, parent, false))
        // Reads bindingAdapterPosition at click time, so the position follows later changes; it is
        // NO_POSITION (-1) once the holder is no longer bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        view.setBackgroundColor(if (item.select) view.context.getColor(R.color.yellow_FFDA20) else 0xFFEEEEEE.toInt())
        view.requireViewById<TextView>(R.id.tv_name).text = "${item.name}\n${item.point}积分\n¥${item.price}"
        val tip = view.requireViewById<TextView>(R.id.tv_tip)
        // tipType 0, 1 and 2 pick a label; -1 or any other value gives null, and INVISIBLE keeps
        // the tip's space.
        val label = listOf("推荐", "热销", "超值").getOrNull(item.tipType)
        tip.text = label
        tip.visibility = if (label != null) View.VISIBLE else View.INVISIBLE
    }
}
