/*
 * Inflates fragment_member in init, then initViews finds the status text, the plan list and the
 * buy holder. setPlans fills plans and selects the first plan. select matches a config by id and
 * passes the chosen plan to the buy holder. Each plan row sends 19003 with its config when tapped.
 */
package com.ixdevex.uplive.profile.dc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.databinding.ItemMemberPriceBinding
import com.ixdevex.uplive.profile.dc.holder.MVPMemberBuyHolder
import com.ixdevex.uplive.profile.model.MallSubConfigModel
import com.ixdevex.uplive.proto.MallSubConfig
import unnamed.LiveManager
import unnamed.NetworkUtils2
import unnamed.UserSession

/**
 * The membership page (MemberFragment, GVP or MVP): the user's membership status, the plans of
 * the sub config (tapping one selects it, 19003) and the buy button (MVPMemberBuyHolder, which
 * buys the selected plan with 10023).
 */
class MemberDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, val isGVP: Boolean) :
    PageDisplayController(manager, inflater, container) {
    private val plans = ArrayList<MallSubConfigModel>()
    private var selected: MallSubConfigModel? = null
    private var txtStatus: TextView? = null
    private var buyHolder: MVPMemberBuyHolder? = null
    /**
     * Kotlin runs these initializers before the init block below, in declaration order. plans and
     * the adapter therefore already exist when setContentView runs.
     */
    private val adapter = PlanAdapter()

    init {
        setContentView(R.layout.fragment_member, inflater, container)
    }

    override fun initViews() {
        rootView.findViewById<TextView>(R.id.txtMemberTitle)?.text = if (isGVP) "GVP" else "MVP"
        txtStatus = rootView.findViewById(R.id.txtMemberStatus)
        rootView.findViewById<RecyclerView>(R.id.recyclerMemberPrice)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        buyHolder = MVPMemberBuyHolder(manager, isGVP).also { it.initViews(rootView) }
        updateStatus()
    }

    /** Member or not, as the signed-in profile says (GVP pages read the GVP membership). */
    fun updateStatus() {
        val mine = UserSession.getProfileModel()
        // Two different fields decide membership. GVP needs a positive gvpMember, while MVP needs
        // a memberShip of exactly 1. With no profile, the user counts as not a member.
        val member = mine != null && (if (isGVP) mine.gvpMember > 0 else mine.memberShip == 1)
        txtStatus?.setText(if (member) R.string.member else R.string.membership_open)
    }

    /** The plans arrived: they are listed and the first one is selected. */
    fun setPlans(list: List<MallSubConfigModel>) {
        plans.clear()
        plans.addAll(list)
        buyHolder?.setMemberConfig(list)
        adapter.notifyDataSetChanged()
        // With an empty list, plans is empty too, so selected becomes null and changeConfigButton
        // is not called.
        select(list.firstOrNull()?.subConfig)
    }

    /** Selects the plan with this config id: the buy button shows its price. */
    fun select(config: MallSubConfig.SubConfig?) {
        // Plans are matched by configId, not by object, so a config taken from a 19003 message
        // still finds its plan. A null config matches a plan whose subConfig is null, since both
        // sides are null.
        selected = plans.firstOrNull { it.subConfig?.configId == config?.configId }
        adapter.notifyDataSetChanged()
        // When nothing matches, the buy button keeps its previous state.
        selected?.let { buyHolder?.changeConfigButton(it) }
    }

    fun setBuyVisible(visible: Int) {
        // Any value other than VISIBLE, INVISIBLE included, hides the buy button.
        if (visible == View.VISIBLE) selected?.let { buyHolder?.changeConfigButton(it) } else buyHolder?.setGvpMemberConfigBtnGone()
    }

    fun onWxEntrustAdded() {
        buyHolder?.addSuccess()
    }

    private inner class PlanHolder(val binding: ItemMemberPriceBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class PlanAdapter : RecyclerView.Adapter<PlanHolder>() {
        override fun getItemCount() = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlanHolder(ItemMemberPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PlanHolder, position: Int) {
            val model = plans[position]
            val config = model.subConfig
            // A positive priceLong uses the model's own price text and symbol. Otherwise the price
            // comes from the config's money, shown with the config's currency symbol.
            val symbol = if (model.priceLong > 0) model.symbol else config?.currencySymbol
            holder.binding.txtPrice.text = if (model.priceLong > 0) model.priceString
                else (symbol ?: "") + NetworkUtils2.formatPrice(config?.money ?: 0L)
            val first = config?.moneyFisrt ?: 0
            // The first-recharge price shows only when it is positive and differs from the normal
            // price. For example, moneyFisrt 600 with money 1000 shows it, but 1000 with 1000 does
            // not.
            holder.binding.txtFirstRecharge.visibility = if (first > 0 && first.toLong() != config?.money) View.VISIBLE else View.GONE
            holder.binding.txtFirstRecharge.text = (symbol ?: "") + NetworkUtils2.formatPrice(first.toLong())
            // This is an identity comparison: only the exact plan object held in selected is
            // highlighted.
            holder.binding.root.isSelected = model === selected
            holder.binding.root.setOnClickListener { manager.sendMessage(manager.obtainMessage(19003, config)) }
        }
    }
}
