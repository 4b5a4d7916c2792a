/*
 * Routes the gift mall screen's messages by their what code. It asks GiftPresenter to load gifts,
 * balance and user info, and to check and send gifts. Results go to the GiftRecordFragment
 * returned by getDC. giftCurrentInfo and giftRecord carry state from a request step to its later
 * response step. For example, 100005 stores the gift whose details 100006 shows, and 100012 stores
 * the record used by 100013 and 100017. Response codes that arrive before their request step find
 * null state and do nothing.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentModel
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel
import com.ixdevex.uplive.proto.account.UserBriefInfoGet

class GiftMallFragmentHandler(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : LiveManager(fragment, inflater, container) {

    private val dataCenter = GiftRecordFragment(this, inflater, container)
    private var presenter: GiftPresenter? = null
    private var userId: Long = 0
    private var giftCurrentInfo : GiftCurrentInfoModel? = null
    private var giftRecord : GiftRecordModel? = null
    /**
     * Ensures the loading indicator appears only on the first 100001 message.
     */
    private var firstLoad = true


    init {
        // An absent extra yields 0, which is replaced below by the stored user id.
        userId = context.intent.getLongExtra("userId", 0)
        presenter = GiftPresenter(this)
        if (userId == 0L) {
            userId = UserPreferences.getUserId()
        }
    }

    override fun getDC(): BaseItemHolder {
        return dataCenter
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            1013 -> {
                val obj = message.obj
                // Objects of any other type, or a GiftInfo without mallRequest, are ignored.
                if (obj is GiftInfo) {
                    obj.mallRequest?.let { request ->
                        presenter?.sendMallGift(request)
                    }
                }
            }
            100001 -> {
                if(firstLoad) {
                    showloading()
                    firstLoad = false
                }
                if(message.obj != null){
                    // A non-null object must be a Long. It replaces userId for this load and for
                    // every later check.
                    userId = message.obj as Long
                    presenter?.loadGifts(userId)
                }else{
                    presenter?.loadGifts(userId)
                }
            }
            100002 -> {
                dataCenter.onGiftCurrentLoaded((message.obj as GiftCurrentModel))
            }
            100018 -> {
                dataCenter.showGiftRecords()
            }
            100003 -> {
                giftCurrentInfo = message.obj as GiftCurrentInfoModel
                // Check mode 0 comes from 100003, mode 1 from 100014 and mode 2 from 100016.
                presenter?.checkGift(userId, giftCurrentInfo?.getGiftId()!!, 0)
            }
            100004 -> {
                // Nothing happens unless both the send result and a stored giftCurrentInfo are
                // present.
                message.obj?.let { sendRes ->
                    giftCurrentInfo?.let { currentInfo ->
                        when (message.arg1) {
                            // arg1 0 passes true to onGiftSent, and 1 passes false. Any other
                            // value reloads the gift list for the same userId and posts
                            // GiftSendEvent.
                            0 -> {
                                dataCenter.onGiftSent(sendRes as GiftSendResponse, currentInfo, true,null)
                            }
                            1 -> {
                                dataCenter.onGiftSent(sendRes as GiftSendResponse, currentInfo,false,null)
                            }
                            else -> {
                                sendMessage(obtainMessage(100001, userId))
                                EventBusUtils.post(GiftSendEvent())
                            }
                        }
                    }
                }
            }
            100005 -> {
                // The nullable cast lets a null object clear the stored gift, after which no user
                // info is loaded.
                giftCurrentInfo = message.obj as GiftCurrentInfoModel?
                giftCurrentInfo?.let {
                    val receiverUid = it.getUid()
                    presenter?.loadUserInfo(receiverUid, true)
                }
            }
            100006 -> {
                // Needs giftCurrentInfo from an earlier step, and shows nothing without it.
                giftCurrentInfo?.let {
                    message.obj?.let { obj ->
                        dataCenter.showGiftInfoDetail(it, obj as UserBriefInfoGet.UserBriefInfo)
                    }
                }
            }
            100007 -> {
                message.obj?.let { msg ->
                    dataCenter.removeGiftInfo(msg as Long)
                }
            }
            100010 -> {
                dataCenter.onGiftMallResponse(message.obj as GiftListData?)
            }
            100009 -> {
                presenter?.loadBalance()
            }
            100008 -> {
                message.obj?.let { msg ->
                    dataCenter.showGiftInfoDetail(msg as GiftCurrentInfoModel,null)
                }
            }
            100011 -> {
                dataCenter.setGiftClickable(message.obj as Boolean)
            }
            100012 -> {
                message.obj?.let { dataModel ->
                    giftRecord = dataModel as GiftRecordModel
                    // A uid above 0 triggers a user-info fetch, whose result is shown by 100013.
                    // Otherwise, the record detail is shown at once without user info.
                    if( giftRecord!!.getUid() > 0L){
                        presenter?.loadUserInfo(giftRecord!!.getUid(), false)
                    } else {
                        dataCenter.showGiftRecordDetail(giftRecord, null)
                    }
                }
            }
            100013 -> {
                giftRecord?.let{ dataModel ->
                    message.obj?.let { obj ->
                        dataCenter.showGiftRecordDetail(dataModel, obj as UserBriefInfoGet.UserBriefInfo)
                    }
                }
            }
            100014 -> {
                message.obj?.let { data ->
                    giftCurrentInfo = data as GiftCurrentInfoModel
                    val gidId = giftCurrentInfo!!.getGiftId()
                    presenter?.checkGift(userId, gidId, 1)
                }
            }
            100015 -> {
                message.obj?.let { msg ->
                   dataCenter.removeGiftRecord(msg as Long)
                }
            }
            100016 -> {
                message.obj?.let { data ->
                    giftRecord = data as GiftRecordModel
                    presenter?.checkGift(userId,  giftRecord!!.getGifId(), 2)
                }
            }
            100017 -> {
                // A null result reloads the list and posts GiftSendEvent. A non-null result with
                // no stored giftRecord is dropped.
                message.obj?.let { sendRes ->
                    giftRecord?.let{ dataModel ->
                        dataCenter.onGiftSent(sendRes as GiftSendResponse, null,false,dataModel)
                    }
                } ?: run {
                    sendMessage(obtainMessage(100001, userId))
                    EventBusUtils.post(GiftSendEvent())
                }
            }
        }
    }
}
