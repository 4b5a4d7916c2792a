/*
 * Builds the bean-level reward page in code and keeps the last config it was given. bindConfig
 * stores that config, gives its claimed-goods and privilege lists to the controller and points the
 * adapter at its level list, and updateView redraws the header and rows. A row tap sends 7006 or
 * 7007 with the row's TaskLevelConfig through presenter; that message returns in onTaskLevelConfig
 * for the controller. Claim and purchase replies also pass to the controller before the page
 * redraws.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.activereward.ActivityRewardController
import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse
import com.ixdevex.uplive.activereward.model.TaskLevelConfig
import com.ixdevex.uplive.proto.ResultResponse

/**
 * The bean-level reward page of ActivityRewardDC: the user's level, exp and lucky coins, and one
 * row per level with its reward (claim, 7006) and privilege (buy, 7007). The claim and buy dialogs
 * and their results are ActivityRewardController's; the levels already claimed or bought come from
 * the config.
 */
class ActivityRewardPresenter(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    BaseItemHolder(manager, inflater, container) {

    /**
     * Created once with the page, so every config, reply and row action reaches the same
     * controller.
     */
    private val controller = ActivityRewardController(manager)
    private val header: TextView
    private val guide: TextView
    private val empty: TextView
    private val loading: ProgressBar
    private val levels: RecyclerView
    private val adapter = LevelAdapter()
    /**
     * The last config passed to bindConfig; a null bindConfig leaves it unchanged, so bindData can
     * show that older config again.
     */
    private var config: ActivityBeanConfigModel? = null

    init {
        val context = manager.getContext()
        val root = FrameLayout(context)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        header = TextView(context)
        guide = TextView(context)
        guide.setText(R.string.bean_reward_boost_grade_lift)
        guide.visibility = View.GONE
        levels = RecyclerView(context)
        levels.layoutManager = LinearLayoutManager(context)
        levels.adapter = adapter
        content.addView(header)
        content.addView(guide)
        content.addView(levels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        empty = TextView(context)
        empty.setText(R.string.empty)
        empty.visibility = View.GONE
        // The empty text and the spinner sit over the content, centred in the frame, so showing
        // either leaves the rows in place underneath.
        root.addView(empty, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loading = ProgressBar(context)
        loading.visibility = View.GONE
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        view = root
    }

    override fun bindData() {
        // Re-applies the stored config; before any config has been bound, this shows the empty
        // state.
        bindConfig(config)
    }

    /** Shows a config; null shows the empty state. */
    fun bindConfig(model: ActivityBeanConfigModel?) {
        if (model == null) {
            showEmpty()
            return
        }
        config = model
        // This hides the empty text but not the spinner, which stays until setLoading(false) is
        // called.
        empty.visibility = View.GONE
        // The controller keeps these lists: a claimed or bought level then opens the page, not a request.
        controller.setRewardLists(model.receiveGoods?.toMutableList() ?: mutableListOf(),
            model.receivePrivilege?.toMutableList() ?: mutableListOf())
        // The adapter shares the config's own list, so a row changed in onReceiveResult shows at
        // the next notify; a missing list gives no rows.
        adapter.items = model.list ?: mutableListOf()
        updateView()
    }

    fun setLoading(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showEmpty() {
        setLoading(false)
        empty.visibility = View.VISIBLE
    }

    /** Redraws the header (level, exp, stored lucky coins) and the level rows. */
    fun updateView() {
        val model = config
        // With no config, only the lucky coins show. For example, level 3, exp 120 of 500 and 40
        // coins give "Lv.3  120/500  40".
        header.text = if (model == null) "${UserSession.getLuckyCoins()}"
        else "Lv.${model.level}  ${model.exp}/${model.totalExp}  ${UserSession.getLuckyCoins()}"
        adapter.notifyDataSetChanged()
    }

    fun refresh() {
        updateView()
    }

    fun updateGuide(show: Boolean) {
        guide.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun onReceiveResult(response: ActivityBeanReceiveResponse) {
        controller.onReceiveGoodsResponse(response)
        // A fresh claim and a level already claimed both leave the reward claimed, so either code
        // marks the row; other codes change no row.
        if (response.code == ResultResponse.Code.SC_SUCCESS || response.code == ResultResponse.Code.SC_ACTIVITY_LEVEL_REWARD_HIS_RECEIVE) {
            // A reply for level 5 sets receiveGoods of the Lv.5 row to 1, which turns its label to
            // received; a null level matches no row.
            config?.list?.firstOrNull { it.level == response.level?.toInt() }?.receiveGoods = 1
            updateView()
        }
    }

    fun onBuyPrivilegeResult(response: ActivityBeanBuyPrivilegeResponse) {
        controller.onBuyPrivilegeResponse(response)
        // A purchase changes no row; the redraw refreshes the header, whose lucky coins are read
        // again from UserSession.
        updateView()
    }

    /** 7006 opens the claim dialog of a level, 7007 its privilege dialog. */
    fun onTaskLevelConfig(what: Int, levelConfig: TaskLevelConfig?) {
        levelConfig?.let { controller.onPrivilegeAction(what, it) }
    }

    private inner class LevelAdapter : RecyclerView.Adapter<LevelAdapter.Row>() {
        var items: MutableList<TaskLevelConfig> = mutableListOf()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val title = TextView(parent.context)
            val reward = TextView(parent.context)
            val privilege = TextView(parent.context)
            // Width 0 with weight 1 lets the title take whatever room the two action labels leave.
            row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(reward)
            row.addView(privilege)
            return Row(row, title, reward, privilege)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            holder.title.text = "Lv.${item.level}  ${item.goodsName ?: ""}"
            // A receiveGoods of 1 means claimed; any other value shows the claim label.
            holder.reward.setText(if (item.receiveGoods == 1) R.string.bean_reward_received else R.string.bean_reward_can_receive)
            holder.privilege.setText(R.string.bean_reward_privilage_buy)
            // Listeners are set on every bind, so a recycled row sends the item now at its
            // position, not the one it first showed.
            holder.reward.setOnClickListener { presenter.sendMessage(presenter.obtainMessage(7006, item)) }
            holder.privilege.setOnClickListener { presenter.sendMessage(presenter.obtainMessage(7007, item)) }
        }

        inner class Row(itemView: View, val title: TextView, val reward: TextView, val privilege: TextView) : RecyclerView.ViewHolder(itemView)
    }
}
