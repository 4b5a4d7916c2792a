/*
 * Shows GameModel rows, and each row's type picks its view. The last-played type gets a horizontal
 * LinearLayout built in code. The task card and the modules inflate item_game_list and then show
 * or hide its parts. Every progress overlay reads its value from the shared downloadList map when
 * the row is bound. Every module banner that has content is kept in a set, so pause, resume and
 * reset can stop or restart its autoplay. The paused flag keeps a banner bound during a pause from
 * starting until resume.
 */
package com.ixdevex.uplive.main.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.widget.GameProgressView
import com.ixdevex.uplive.widget.GameSmallProgressView
import com.ixdevex.uplive.widget.UpGridView
import com.ixdevex.uplive.widget.banner.BannerLayout
import unnamed.DownloadModel
import unnamed.GameModel
import unnamed.LiveManager
import unnamed.Navigator

/**
 * Rows of the games list (GameListFragment): the recently played games, the task card and the
 * game modules (title, banners, the module's games with their hot score, "more"). A game's
 * download overlay is tagged with its key plus "recent" (recent row) or "list" (module grid), so
 * GameListFragment.updateDownload finds it; downloadList holds the progress by key, and rows bound
 * later show it (the overlay stays hidden at 0 and at 100). Taps open the game's, task's or
 * module's link. The module banners play while the list is resumed.
 */
class GameAdapter(
    private val gameList: List<GameModel>,
    private val manager: LiveManager,
    private val downloadList: HashMap<String, Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This set holds the banner views bound with content. A module bound without banners is
     * removed, so pause and resume do not touch it.
     */
    private val banners = mutableSetOf<BannerLayout>()
    /**
     * While this is true, newly bound banners are registered but do not start autoplay.
     */
    private var paused = false

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = gameList.size

    override fun getItemViewType(position: Int) = gameList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the last-played type gets the code-built row; the task card and every other type
        // share the inflated module layout.
        val view = if (viewType == GameModel.lastPlayType()) {
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                // The row is a direct RecyclerView child, so it needs RecyclerView.LayoutParams.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            inflater.inflate(R.layout.item_game_list, parent, false)
        }
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = gameList[position]
        when (model.type) {
            // The cast holds because onCreateViewHolder gives this type a LinearLayout.
            GameModel.lastPlayType() -> bindLastPlay(holder.itemView as LinearLayout, model)
            GameModel.taskType() -> bindTask(holder.itemView, model)
            else -> bindModule(holder.itemView, model)
        }
    }

    /**
     * A null key, or a key with no entry, reads as 0, which hides the overlay.
     */
    private fun progressOf(key: String?): Int = key?.let { downloadList[it] } ?: 0

    private fun showProgress(layout: View, progress: Int) {
        // For example, progress 0 is hidden, 45 is shown, and 100 is hidden.
        layout.visibility = if (progress <= 0 || progress >= 100) View.GONE else View.VISIBLE
    }

    private fun bindLastPlay(row: LinearLayout, model: GameModel) {
        // A recycled row drops its old cells first, so cells from an earlier bind do not pile up.
        row.removeAllViews()
        model.lastPlayGameList?.forEach { game ->
            val layout = FrameLayout(row.context)
            // The key here is the game's url plus "recent". A game with url "x" is tagged
            // "xrecent".
            layout.tag = game.url + "recent"
            val small = GameSmallProgressView(row.context)
            // The overlay's view gets the downloadProgress id, so a lookup by that id inside the
            // tagged layout finds it, as in the grid's layout.
            small.id = R.id.downloadProgress
            val progress = progressOf(game.url)
            small.setProgress(progress)
            layout.addView(small)
            showProgress(layout, progress)
            val cell = LinearLayout(row.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(row.context).apply { text = game.url })
                addView(layout)
                setOnClickListener { openLink(game.url) }
            }
            // With width 0 and weight 1, the games share the row's width equally.
            row.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun bindTask(view: View, model: GameModel) {
        view.findViewById<TextView>(R.id.txtTitle)?.text = model.title
        // The task card reuses the module layout, so the grid, "more" and banner are hidden to
        // leave only the title.
        view.findViewById<View>(R.id.gridGameList)?.visibility = View.GONE
        view.findViewById<View>(R.id.layoutMore)?.visibility = View.GONE
        view.findViewById<View>(R.id.bannerLayout)?.visibility = View.GONE
        view.setOnClickListener { openLink(model.url) }
    }

    private fun bindModule(view: View, model: GameModel) {
        view.findViewById<TextView>(R.id.txtTitle)?.text = model.title
        // This clears a row click listener left by a task bind on a recycled view, since module
        // rows only react through their parts.
        view.setOnClickListener(null)
        view.findViewById<TextView>(R.id.layoutMore)?.apply {
            // "More" shows only for a module with a non-empty url.
            visibility = if (model.url.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { openLink(model.url) }
        }
        view.findViewById<BannerLayout>(R.id.bannerLayout)?.apply {
            val list = model.banner
            if (list.isNullOrEmpty()) {
                visibility = View.GONE
                // The banner stops and leaves the set, so resume will not restart a hidden banner.
                stopAutoPlay()
                banners.remove(this)
            } else {
                visibility = View.VISIBLE
                update(list)
                setOnBannerClickListener { openLink(it.bannerModel?.jump) }
                banners.add(this)
                // While paused, the banner waits in the set until resume starts it.
                if (!paused) startAutoPlay()
            }
        }
        view.findViewById<UpGridView>(R.id.gridGameList)?.apply {
            visibility = View.VISIBLE
            // Each bind gives the grid a new adapter over this module's games; a null list shows
            // no games.
            adapter = GamesGridAdapter(model.gameList ?: emptyList())
        }
    }

    /** The games of one module, one item_game_list_item each. */
    private inner class GamesGridAdapter(private val games: List<DownloadModel>) : BaseAdapter() {
        override fun getCount() = games.size

        override fun getItem(position: Int) = games[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled grid cell is refilled in place, so the progress and tag below are set on
            // every call.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_game_list_item, parent, false)
            val game = games[position]
            view.findViewById<TextView>(R.id.txtHotDegree)?.text = game.score.toString()
            view.findViewById<TextView>(R.id.txtGameName)?.text = game.key ?: ""
            val progress = progressOf(game.key)
            view.findViewById<FrameLayout>(R.id.layoutDownload)?.let { layout ->
                layout.tag = game.key + "list"
                layout.findViewById<GameProgressView>(R.id.downloadProgress)?.setProgress(progress)
                showProgress(layout, progress)
            }
            return view
        }
    }

    private fun openLink(url: String?) {
        // A null or empty link does nothing.
        if (!url.isNullOrEmpty()) {
            Navigator.jumpToUrl(manager.context, url)
        }
    }

    /** The list is about to be replaced: its banners stop. */
    fun reset() {
        banners.forEach { it.stopAutoPlay() }
        // The set is emptied so that resume does not restart banners of rows being replaced.
        banners.clear()
    }

    fun pause() {
        paused = true
        // The banners stay in the set so resume can restart the same ones.
        banners.forEach { it.stopAutoPlay() }
    }

    fun resume() {
        paused = false
        banners.forEach { it.startAutoPlay() }
    }
}
