/*
 * Adapter for the group admin editing list, which mixes section title rows and member rows in one
 * list. getItemViewType spots placeholder entries by uid, and getViewHolder builds either a title
 * holder with the matching string or a member holder. Member holders store the bound UserInfo in
 * view tags, so listeners attached once in initView can read the row's current user. A long press
 * on a member row posts message 117 carrying that user to the manager.
 */
package com.ixdevex.uplive.chat.groupedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.chat.model.UserInfo

import unnamed.AuthView
import unnamed.GradeView
import unnamed.ImageUrlUtils
import unnamed.LinkOpener
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.SafeClickListener

class GroupAdminEditAdapter(datas: MutableList<UserInfo>?, manager: PageManager?)
    : RecyclerAdapter<UserInfo>(datas, manager) {

    /**
     * View-type ids returned for title rows and compared again in getViewHolder.
     */
    var GROUP_TITLE_OWNER = 201
    var GROUP_TITLE_ADMIN = 202

    // Placeholder entries with uid -1 / -2 mark the owner and admin section titles
    override fun getItemViewType(position: Int): Int {
        // For example, the list [uid -1, owner, uid -2, admin A, admin B] yields owner title,
        // member, admin title, member, member; a null list or entry falls through to super.
        return if (datas?.get(position)?.uid == -1L) {
            GROUP_TITLE_OWNER
        } else if (datas?.get(position)?.uid == -2L) {
            GROUP_TITLE_ADMIN
        } else{
            super.getItemViewType(position)
        }
    }

    override fun getViewHolder(parent: ViewGroup?, viewType: Int): RecyclerHolder<*> {
        return if (viewType == GROUP_TITLE_OWNER) {
            GroupEditTitleHolder(R.string.group_owner, LayoutInflater.from(manager.context).inflate(R.layout.item_group_admin_edit_title, parent, false))
        } else if (viewType == GROUP_TITLE_ADMIN){
            GroupEditTitleHolder(R.string.group_admin, LayoutInflater.from(manager.context).inflate(R.layout.item_group_admin_edit_title, parent, false))
        }else{
            GroupEditAdminHolder(LayoutInflater.from(manager.context).inflate(R.layout.item_focus_list, parent, false))
        }
    }

    /**
     * The text is set once at creation from the title resource, so binding data never changes a
     * title row.
     */
    inner class GroupEditTitleHolder(var title:Int, itemView: View?) : RecyclerHolder<UserInfo>(manager, itemView){
        init {
            itemView?.let {
                itemView.findViewById<TextView>(R.id.txtTitle)?.setText(title)
            }
        }
    }

    inner class GroupEditAdminHolder(itemView: View?) : RecyclerHolder<UserInfo>(manager, itemView) {

        private var sdAvatar: PPImageView? = null
        private var tvName: TextView? = null
        private var ivGender: ImageView? = null
        private var authView: AuthView? = null
        private var gradeView: GradeView? = null


        init {
            initView(itemView)
        }

        override fun initView(view: View?) {
            super.initView(view)
            sdAvatar = view?.findViewById(R.id.ivPhoto)
            tvName = view?.findViewById(R.id.txtName)
            ivGender = view?.findViewById(R.id.ivGender)
            authView = AuthView(view)
            gradeView = GradeView(view)
            // The tag read here is set in setDatas, so the click opens the row's current user; uid
            // 0L is used when no tag is present.
            sdAvatar?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View) {
                    LinkOpener.openProfile(manager.context, (v.tag as UserInfo?)?.uid ?: 0L)
                }
            })
            view?.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    // Returning true consumes the long press, so no ordinary click follows it.
                    manager.sendMessage(manager.obtainMessage(117,v?.tag))
                    return true
                }

            })
        }

        override fun setDatas(data: UserInfo) {
            super.setDatas(data)
            // Both tags are refreshed on every bind, so recycled rows hand their listeners the new
            // user instead of the old one.
            sdAvatar?.setTag(data)
            itemView?.setTag(data)
            sdAvatar?.setImageURI(ImageUrlUtils.getSizedUrl(data.avatar, "_80_80"))
            tvName?.setText(data.userName)
            authView?.showOfficialAuth(data.officialAuth, R.dimen.official_width, R.dimen.official_width)
            gradeView?.setGrade(data.grade)
            ivGender?.setImageResource(NetworkUtils2.getGenderResource(data.gender))

        }
    }
}
