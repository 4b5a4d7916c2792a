/*
 * Holds the member-row views, looked up once by id when the holder is created so that each bind
 * reuses them without searching again. Every view reference is nullable because findViewById may
 * find nothing, while gradeView is built from the whole row view in init and is never null.
 */
package com.ixdevex.uplive.live.starchallenge.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R

import unnamed.GradeView

class StarListAdapterHolder(view: View) : RecyclerView.ViewHolder(view)  {
    var starLevel: ImageView? = view.findViewById(R.id.starLevel)
    var tvNumLevel: TextView? = view.findViewById(R.id.tvNumLevel)
    var ivPhoto: PPImageView? = view.findViewById(R.id.ivPhoto)
    var sdVipCover: ImageView? = view.findViewById(R.id.sdVipCover)
    var txtName: TextView? = view.findViewById(R.id.txtName)
    var txtDes: TextView? = view.findViewById(R.id.txtDes)
    var ivGender: ImageView? = view.findViewById(R.id.ivGender)
    var ivPhoto2: PPImageView? = view.findViewById(R.id.ivPhoto2)
    var gradeView: GradeView
   init {
       gradeView = GradeView(view)
   }
}
