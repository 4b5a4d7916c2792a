package unnamed

import com.ixdevex.uplive.main.news.model.NewsModel

/** One loaded page of news: its items and whether more pages follow. */
class NewsListResult(var list: List<NewsModel>? = null, var hasMore: Boolean = false)
