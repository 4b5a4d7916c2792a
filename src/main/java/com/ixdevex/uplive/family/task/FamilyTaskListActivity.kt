/*
 * Lists a family's tasks of the day from a FamilyDetailModel passed in through jump. The model
 * travels in the intent under "key", and createFragment copies it into the fragment's arguments
 * under the same key. The fragment builds a plain RecyclerView whose adapter writes one line of
 * text per task.
 */
package com.ixdevex.uplive.family.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.family.model.FamilyDetailModel
import com.ixdevex.uplive.family.model.FamilyTaskModel

/** The family's tasks of the day (from the family detail): each task's goal, progress and points, finished ones marked. */
class FamilyTaskListActivity : BaseSimpleActivity<BaseFragment>() {

    companion object {
        private const val KEY_MODEL = "key"

        @JvmStatic
        fun jump(context: Context, model: FamilyDetailModel?) {
            // The cast to Serializable? lets a null model through, and the list then shows empty.
            context.startActivity(Intent(context, FamilyTaskListActivity::class.java).putExtra(KEY_MODEL, model as java.io.Serializable?))
        }
    }

    override fun createFragment(): BaseFragment = TaskListFragment().apply {
        // The key constant is shared by the intent and the arguments, so the fragment reads the
        // model back under the same name.
        arguments = Bundle().apply { putSerializable(KEY_MODEL, intent.getSerializableExtra(KEY_MODEL)) }
    }

    class TaskListFragment : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // A missing model and a null task list both give an empty list, so the adapter always
            // gets a list.
            val tasks = (arguments?.getSerializable(KEY_MODEL) as? FamilyDetailModel)?.taskList.orEmpty()
            return RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = TaskAdapter(tasks)
            }
        }
    }

    class TaskAdapter(private val tasks: List<FamilyTaskModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row reads target, completed count and points: target "A" with 3 done, 50 points
            // and finished gives "A  3  +50  ✓". A null target shows as empty text.
            val task = tasks[position]
            (holder.itemView as TextView).text = "${task.target ?: ""}  ${task.completed}  +${task.point}" + if (task.isFinish) "  ✓" else ""
        }

        override fun getItemCount() = tasks.size
    }
}
