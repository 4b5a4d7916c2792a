package com.ixdevex.uplive.main.news.list

import android.view.View
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager

/** The end of the news list (the footer layout: no more news follows); it binds no data. */
class NewsFooterHolder(manager: LiveManager, itemView: View) : RecyclerHolder<NewsModel>(manager, itemView)
