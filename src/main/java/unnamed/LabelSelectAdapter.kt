package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo

/**
 * The live labels to pick from, three a row: a tap selects or unselects a label in the selection
 * list it was given (setSelectedLabels), which its owner reads when saving. The list is shown in
 * listView, or else in the activity's rvLabels; onChanged is told after each tap.
 */
class LabelSelectAdapter(
    private val manager: LiveManager,
    activity: Activity,
    private val labels: List<LabelDetailInfo>,
    listView: RecyclerView?,
    private val onChanged: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selected: MutableList<String> = ArrayList()
    private val recyclerView: RecyclerView? = listView ?: activity.findViewById(R.id.rvLabels)

    init {
        recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        recyclerView?.adapter = this
    }

    /** The selection to show and change (the caller's own list). */
    fun setSelectedLabels(labels: MutableList<String>) {
        selected = labels
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.gravity = Gravity.CENTER
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = labels[position].label
        val view = holder.itemView as TextView
        view.text = label
        val isSelected = selected.contains(label)
        view.isSelected = isSelected
        view.setTextColor(if (isSelected) Color.parseColor("#FF7E43FF") else Color.parseColor("#333333"))
        view.setOnClickListener {
            if (selected.contains(label)) selected.remove(label) else selected.add(label)
            notifyItemChanged(holder.adapterPosition)
            onChanged?.onClick(it)
        }
    }

    override fun getItemCount(): Int = labels.size
}
