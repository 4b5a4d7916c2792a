/*
 * Keeps an in-memory map from frame id to avatar frame record and resolves frame resource URLs
 * from it. The map is filled from the local database or from a network frame list, each on a new
 * background thread that locks this object. A network update sets a flag that stops a database
 * load that gets the lock afterwards. Lookups read the map without the lock. The object also swaps
 * in the signed-in user's own avatar and shows their avatar audit status.
 */
package com.ixdevex.uplive.widget

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.AvatarFrameInfo
import com.ixdevex.uplive.model.db.AvatarFrameJsonInfo
import com.ixdevex.uplive.proto.MallAvatarFrameInfo
import com.google.gson.Gson

import unnamed.CollectionUtils2
import unnamed.DbHelper
import unnamed.Logger
import unnamed.UserPreferences

/**
 * 头像框加载
 */
object AvatarFrameUtils {

    /**
     * Reset by initAvatarFrame and set by a non-empty network update. A database load checks it
     * before each record, so stored rows are not put over network data.
     */
    private var hadUpdateAvatar = false

    /**
     * Null until a loader creates it, so lookups return null before any load.
     */
    private var avatarFrameInfoMap: HashMap<Long, AvatarFrameInfo>? = null

    /**
     * The flag is reset on the caller's thread, before the background thread starts. return@Thread
     * leaves the whole lambda and skips the end log, and errors are only logged.
     */
    fun initAvatarFrame(){
        hadUpdateAvatar = false
        Thread { synchronized(this) {
            try {
                Logger.d("UpdateFrameList", "init by db")
                if (avatarFrameInfoMap == null) {
                    avatarFrameInfoMap = HashMap()
                }
                // A null session or DAO skips loading silently. Rows replace any map entries with
                // the same frame id.
                DbHelper.getSession()?.avatarFrameInfoDao?.loadAll()?.forEach {
                    if (hadUpdateAvatar) {
                        Logger.d("UpdateFrameList", "hadUpdateAvatar by net")
                        return@Thread
                    }
                    avatarFrameInfoMap?.put(it.frameId, it)
                }
                Logger.d("UpdateFrameList", "init by db end size: ${avatarFrameInfoMap?.size}")
            }catch (e: Exception){
               Logger.logException(e)
            }
        } }.start()
    }

    /**
     * An empty list changes nothing, including the database. Otherwise the table is cleared and
     * each frame is built into the map. Then every map value is written back, so entries missing
     * from this list stay in memory and return to the database.
     */
    fun updateAvatarFrameUtils(avatarFrameList: List<MallAvatarFrameInfo.FrameInfo>){
        Thread { synchronized(this) {
            try {
                avatarFrameList.let {
                    if (it.isNotEmpty()) {
                        hadUpdateAvatar = true
                        if (avatarFrameInfoMap == null) {
                            avatarFrameInfoMap = HashMap()
                        }
                        Logger.d("UpdateFrameList", "size: ${it.size}")
                        try {
                            DbHelper.getSession()?.avatarFrameInfoDao?.deleteAll()
                        }catch (e: Exception){
                            Logger.logException(e)
                        }
                        it.forEach {
                            // A frame that fails to build is logged and skipped, and the rest
                            // still load.
                            try {
                                val info = AvatarFrameInfo()
                                info.build(it)
                                avatarFrameInfoMap?.put(info.frameId, info)
                            }catch (e: Exception){
                                Logger.logException(e)
                            }

                        }
                        avatarFrameInfoMap?.values?.let {
                            DbHelper.getSession()?.avatarFrameInfoDao?.insertOrReplaceInTx(it)
                            Logger.d(
                                "UpdateFrameListAfter",
                                "size: ${avatarFrameInfoMap?.size}"
                            )
                        }
                        Logger.d("UpdateFrameList", "avatarFrameInfoMap update by net size ${avatarFrameInfoMap?.size}")
                    }

                }
            }catch (e: Exception){
               Logger.logException(e)
            }
        } }.start()
    }

    /**
     * Converts the Int id to the map's Long key, so id 7 looks up 7L. Because the map is read
     * without the lock, a lookup during a load may see partial data.
     */
    fun getAvatarFrame(id: Int): AvatarFrameInfo? {
        var info: AvatarFrameInfo? = null
        try {
            info = avatarFrameInfoMap?.get(id.toLong())
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return info
    }

    /**
     * For the signed-in user, this returns the first stored avatar's URL instead of url. If
     * reading it throws, for example on an empty list, url is kept, and null becomes an empty
     * string.
     */
    fun replaceOwnAvatar(uid: Long, url: String?): String {
        var newAvatar = url
        if (uid == UserPreferences.getUserId()) {
            newAvatar = try {
                UserPreferences.getUserAvatars()[0].url
            } catch (e: Exception) {
                Logger.logException(e)
                newAvatar ?: ""
            }
        }
        return newAvatar ?: ""
    }

    /**
     * Parses url as JSON into AvatarFrameJsonInfo and looks up its id. Empty input, bad JSON, a
     * missing id or an unknown frame all give an empty string, never null.
     */
    fun getAvatarFrame( url: String? ): String? {
        var resUrl = ""
        try {
            var info: AvatarFrameInfo? = null
            if(!TextUtils.isEmpty(url)) {
                var avatarFrameJsonInfo: AvatarFrameJsonInfo? = null
                try {
                    avatarFrameJsonInfo =  Gson().fromJson<AvatarFrameJsonInfo>(url, AvatarFrameJsonInfo::class.java)
                }catch (e: Exception){
                    Logger.logException(e)
                }
                avatarFrameJsonInfo?.id?.also {
                    info = getAvatarFrame(it.toInt())
                }
            }
            info?.also {
                resUrl = it.resourceUrl ?: ""
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return resUrl
    }
    /**
     * Any avatar with identityStatus 1 wins over one with 2, and if neither is present the view is
     * hidden. An empty list leaves the view untouched.
     */
    fun showAvatarIdentityStatus(tvStatus: TextView) {
        try {
            val avatars = UserPreferences.getUserAvatars()
            if (CollectionUtils2.isNotEmpty(avatars)) {
                val newAvatar = avatars[0]
                var hasAudit = false
                var hasFail = false
                for (it in avatars) {
                    if (it!!.identityStatus == 1) {
                        hasAudit = true
                        break
                    }
                }
                for (it in avatars) {
                    if (it!!.identityStatus == 2) {
                        hasFail = true
                        break
                    }
                }
                if (hasAudit) {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.setText(R.string.avatar_auditing)
                } else if (hasFail) {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.setText(R.string.avatar_audit_failed)
                } else {
                    tvStatus.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }
}
