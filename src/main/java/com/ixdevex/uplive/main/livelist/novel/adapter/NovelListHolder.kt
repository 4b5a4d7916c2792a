/*
 * Adds nothing of its own, so a NovelListHolder behaves exactly as LiveListSocialHolder does.
 */
package com.ixdevex.uplive.main.livelist.novel.adapter

import android.view.View
import com.ixdevex.uplive.main.social.LiveListSocialHolder
import unnamed.PageManager

class NovelListHolder(manager: PageManager, itemView: View?) : LiveListSocialHolder(manager, itemView){

}
