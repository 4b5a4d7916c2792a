/*
 * Holds the views of one ranking row, looked up once by id so the list adapter can bind them on
 * every reuse without searching again. Each looked-up view is nullable, so binding code reaches it
 * through safe calls.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import unnamed.GradeView

class StarContributionListHolder(view: View) : RecyclerView.ViewHolder(view) {

	var starLevel: ImageView? = view.findViewById(R.id.starLevel)
	var tvNumLevel: TextView? = view.findViewById(R.id.tvNumLevel)
	var ivPhoto: PPImageView? = view.findViewById(R.id.ivPhoto)
	var sdVipCover:ImageView? = view.findViewById(R.id.sdVipCover)
	var txtName: TextView? = view.findViewById(R.id.txtName)
	var txtDes: TextView? = view.findViewById(R.id.txtDes)
	var ivGender: ImageView? = view.findViewById(R.id.ivGender)
	var ivPhoto2:PPImageView? = view.findViewById(R.id.ivPhoto2)
	/**
	 * GradeView wraps the whole row view and receives the user's grade through setGrade.
	 */
	var gradeView: GradeView = GradeView(view)

}
