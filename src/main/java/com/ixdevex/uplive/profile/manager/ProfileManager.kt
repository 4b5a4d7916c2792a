package com.ixdevex.uplive.profile.manager

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.dc.MemberDC
import com.ixdevex.uplive.profile.model.MallSubConfigModel
import com.ixdevex.uplive.proto.MallSubConfig
import unnamed.BaseItemHolder
import unnamed.MallPayValidateHolder

/**
 * The manager of the membership page (MemberFragment): MemberPayPresenter's purchase flow with the
 * page MemberDC. It asks for the plans at once (19000); the buy button's plan (10023, a
 * MallSubConfigModel) is bought as its sub config.
 */
class ProfileManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
    MemberPayPresenter(fragment, inflater, container) {
    private val memberDC = MemberDC(this, inflater, container, isGVP)

    init {
        setMainDC(memberDC)
        showloading()
        sendEmptyMessage(19000)
    }

    override fun getDC(): BaseItemHolder = memberDC

    /** A payment validated elsewhere (posted on the bus) ends like this page's own (10026). */
    fun handleEvent(event: MallPayValidateHolder) {
        sendMessage(obtainMessage(10026, event.response))
    }

    override fun handleMessage(msg: Message) {
        val obj = msg.obj
        if (msg.what == 10023 && obj is MallSubConfigModel) {
            super.handleMessage(obtainMessage(10023, obj.subConfig))
            return
        }
        super.handleMessage(msg)
    }

    override fun setVisible(visible: Int) {
        memberDC.setBuyVisible(visible)
    }

    override fun onSubConfigLoaded(response: MallSubConfig.Response) {
        memberDC.setPlans(response.subConfigsList.map { MallSubConfigModel(it) })
    }

    override fun onWxEntrustSuccess() {
        memberDC.onWxEntrustAdded()
    }

    override fun onPayFailed() {
        showToastSys(R.string.pay_failure)
    }

    override fun onPayProduct(productId: Int) {
        showloading()
    }

    override fun onPaySuccess() {
        onMembershipUpdated()
    }

    override fun onSubConfigSelected(data: MallSubConfig.SubConfig?) {
        memberDC.select(data)
    }

    override fun onMembershipUpdated() {
        memberDC.updateStatus()
    }
}
