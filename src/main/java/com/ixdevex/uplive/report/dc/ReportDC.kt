/*
 * Report form controller. initViews binds the layout, loads the reasons array and wires the photo
 * and confirm buttons. The chosen reason index and picture uri are kept in fields, and the confirm
 * tap puts them, with the typed text, into one message's Bundle. The picture comes back through
 * the activity: the picker starts with REQUEST_IMAGE on the manager's context, ReportActivity
 * posts the returned uri, and onEvent stores it.
 */
package com.ixdevex.uplive.report.dc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.databinding.ActivityReportBinding
import unnamed.LiveManager
import unnamed.ReportFragment

/**
 * The report form: one reason picked from the list, an optional description and an optional
 * picture. "Sure" hands them to the manager (MSG_SURE_REPORT) in a Bundle under the keys below.
 */
class ReportDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container) {

    /**
     * Null until initViews runs, so an onEvent before then only keeps the uri.
     */
    private var binding: ActivityReportBinding? = null
    private var reasons: Array<String> = emptyArray()
    /**
     * Index into reasons, -1 until a row is tapped.
     */
    private var selected = -1
    private var image: String? = null

    init {
        inflateLayout(R.layout.activity_report, inflater, container)
    }

    override fun initViews() {
        val b = ActivityReportBinding.bind(rootView)
        binding = b
        reasons = context.resources.getStringArray(R.array.report_reasons)
        b.recyclerView.layoutManager = LinearLayoutManager(context)
        b.recyclerView.adapter = ReasonAdapter()
        b.addPhotoButton.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            // Started on the manager's context, so the result reaches that activity's
            // onActivityResult, not this controller.
            manager.context.startActivityForResult(pick, REQUEST_IMAGE)
        }
        b.sureButton.setOnClickListener {
            val msg = manager.obtainMessage(ReportFragment.MSG_SURE_REPORT)
            msg.data = Bundle().apply {
                // When no reason is picked, an empty string is sent instead of indexing with -1.
                putString(reasonKey(), if (selected >= 0) reasons[selected] else "")
                putString(descriptionKey(), b.reasonEdit.text.toString().trim())
                // Null when no picture was chosen.
                putString(imageKey(), image)
            }
            manager.sendMessage(msg)
        }
    }

    /** The picture chosen for the report (the activity posts the picker's answer). */
    fun onEvent(uri: Uri) {
        image = uri.toString()
        binding?.addPhotoButton?.setImageURI(uri)
    }

    private inner class ReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as CheckedTextView
            row.text = reasons[position]
            // The checked state comes from selected on every bind, so recycled rows never keep a
            // stale tick.
            row.isChecked = position == selected
            row.setOnClickListener {
                // Rebinding every row clears the previous tick, so only one reason shows as
                // checked.
                selected = position
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = reasons.size
    }

    companion object {
        /**
         * Matches the request code ReportActivity checks before posting the picked uri.
         */
        const val REQUEST_IMAGE = 7001

        fun reasonKey() = "reason"
        fun descriptionKey() = "description"
        fun imageKey() = "image"
    }
}
