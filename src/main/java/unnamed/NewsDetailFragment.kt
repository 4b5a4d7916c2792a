/*
 * Drives a news detail page shown in a web view. initView checks the network, sets up the toolbar
 * share button, the scroll listener and the view references, then posts a detail request through
 * manager. bindNewsModel and bindAnchorDetail later fill the author header, its top copy and the
 * follow buttons. Sharing happens in two steps: the channel picked in the dialog is stored, and
 * the link is sent only once a share URL response is cached, which is requested through manager if
 * it is missing. onClick handles clicks on the avatars, the follow areas and the live badge.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.news.NewsAnchorDetail
import com.ixdevex.uplive.proto.news.NewsShareUrl
import com.ixdevex.uplive.webview.H5WebViewHelper
import com.ixdevex.uplive.widget.ScrollableLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class NewsDetailFragment(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    H5WebViewHelper(manager, inflater, container), View.OnClickListener {

    private var titleView: TextView? = null
    private var toolBarLayout: View? = null
    private var topAttentionLayout: View? = null
    private var topHasAttentionLayout: View? = null
    private var attentionLayout: View? = null
    private var hasAttentionLayout: View? = null
    private var infoLayout: View? = null
    private var topInfoLayout: View? = null

    /**
     * Stored by bindAnchorDetail so onClick can read uid and roomid; until it is set, those clicks
     * do nothing.
     */
    private var anchorDetail: NewsAnchorDetail.Response? = null
    private var shareHelper: ShareDialog? = null
    /**
     * Last channel picked in the dialog; shareNews returns early while it is null.
     */
    private var shareModel: ShareChannelItem? = null
    /**
     * Cached so that later channel picks can share at once without asking manager for a URL again.
     */
    private var shareUrlResponse: NewsShareUrl.Response? = null


    init {
        inflateView(R.layout.fragment_news_detail, inflater, container)
    }

    /**
     * Caches the response before the null checks, so a response that arrives before any channel is
     * picked is kept for handleShareModel. The URL comes from the entry whose channel matches the
     * stored channel after LiveBaseUtil.toShareChannel converts it; if no entry matches, url is
     * null and is still passed on.
     */
    fun shareNews(shareUrlResponse: NewsShareUrl.Response?) {
        this.shareUrlResponse = shareUrlResponse
        if (shareModel == null || shareUrlResponse == null) return
        val url = shareUrlResponse.shareInfosList.find { it.channel == LiveBaseUtil.toShareChannel(shareModel?.channel) }?.url
        LiveBaseUtil.shareLink(manager, shareModel?.ppChannel, shareUrlResponse.newsTitle, shareUrlResponse.newsDesc, url, ImageUrlUtil.getSizedUrl(shareUrlResponse.newsUrl, "_300_300"), "", object : ShareCallback {
            override fun onCancel(channel: PP_SHARE_CHANNEL) {
            }

            // The dialog is dismissed only on success; on cancel or error it stays open.
            override fun onComplete(channel: PP_SHARE_CHANNEL) {
                manager.showToastSys(R.string.share_success)
                shareHelper?.dismiss()
            }

            override fun onError(channel: PP_SHARE_CHANNEL, throwable: Throwable) {
                manager.showToastSys(R.string.live_share_error)
            }

        })
    }

    /**
     * Fills both the inline author header and its top copy with the same avatar, name and fan
     * count, so the top bar matches the header that scrolled away.
     */
    fun bindAnchorDetail(model: NewsAnchorDetail.Response) {
        anchorDetail = model
        infoLayout?.apply { visibility = View.VISIBLE }
        val topHeadIv = rootView.findViewById<SimpleDraweeView>(R.id.ivTopAvatar)
        topHeadIv?.apply {
            setImageURI(ImageUrlUtil.getSizedUrl(model.avatar, "_100_100"))
            setOnClickListener(this@NewsDetailFragment)
        }
        val headIv = rootView.findViewById<SimpleDraweeView>(R.id.ivAvatar)
        headIv?.apply {
            setImageURI(ImageUrlUtil.getSizedUrl(model.avatar, "_100_100"))
            setOnClickListener(this@NewsDetailFragment)
        }
        rootView.findViewById<TextView>(R.id.tvAuthor)?.apply { text = model.username }
        rootView.findViewById<TextView>(R.id.tvTopAuthor)?.apply { text = model.username }
        val fansNum = String.format(getString(R.string.news_fans_number), CollectionUtils2.formatCount(context, model.fansCount))
        fansNum?.let {
            rootView.findViewById<TextView>(R.id.tvTopFansNum)?.apply { text = it }
            rootView.findViewById<TextView>(R.id.tvFansNum)?.apply { text = it }
        }
        // Follow controls are set up only when the author is not the signed-in user; otherwise the
        // four follow layout fields stay null and setFollowState changes nothing.
        if (UserSession.getUserId() != model.uid) {
            rootView.findViewById<View>(R.id.attentionInclude)?.apply {
                attentionLayout = findViewById(R.id.llAttention)
                hasAttentionLayout = findViewById(R.id.llHasAttention)
                setOnClickListener(this@NewsDetailFragment)
            }
            rootView.findViewById<View>(R.id.attentionTopInclude)?.apply {
                topAttentionLayout = findViewById(R.id.llAttention)
                topHasAttentionLayout = findViewById(R.id.llHasAttention)
                setOnClickListener(this@NewsDetailFragment)
            }
            // A followType of 1 or 3 is shown as already followed; any other value shows the
            // follow button.
            setFollowState(model.followType == 1 || model.followType == 3)
        }
        // A nonzero roomid on another user's detail shows the bottom live badge, with an
        // autoplaying animation that opens the room when clicked.
        if (model.roomid != 0L && model.uid != UserSession.getUserId()) {
            val bottomBackView = rootView.findViewById<View>(R.id.layoutBottomBack)
            bottomBackView.visibility = View.VISIBLE
            val liveAniView = rootView.findViewById<SimpleDraweeView>(R.id.sdLiveAni)
            liveAniView.controller = Fresco.newDraweeControllerBuilder()
                .setUri(AvatarUrls.getLiveAniUrl())
                .setAutoPlayAnimations(true)
                .build()
            liveAniView.setOnClickListener(this@NewsDetailFragment)
        }
    }

    /**
     * Switches both header copies together and skips null layouts. onClick reads attentionLayout's
     * visibility to choose between follow and unfollow, so the state set here decides the next
     * request.
     */
    fun setFollowState(follow: Boolean) {
        if (follow) {
            attentionLayout?.visibility = View.GONE
            topAttentionLayout?.visibility = View.GONE
            hasAttentionLayout?.visibility = View.VISIBLE
            topHasAttentionLayout?.visibility = View.VISIBLE
        } else {
            attentionLayout?.visibility = View.VISIBLE
            topAttentionLayout?.visibility = View.VISIBLE
            hasAttentionLayout?.visibility = View.GONE
            topHasAttentionLayout?.visibility = View.GONE
        }
    }

    fun bindNewsModel(model: NewsModel) {
        titleView?.text = model.title
        // A null roomId counts as 0, so the author area is shown early only for a positive room
        // id.
        if ((model.roomId ?: 0L) > 0L) {
            infoLayout?.apply { visibility = View.VISIBLE }
        }
        // Give the page the screen height left below the toolbar
        toolBarLayout?.post {
            // Runs after layout so that bottom has been measured; for example, a 2000 px screen
            // with the toolbar bottom at 160 gives a padding of 1840.
            val barHeight = CollectionUtils2.getScreenHeight(manager.context) - (toolBarLayout?.bottom ?: 0)
            setBottomPadding(barHeight)
        }
    }

    override fun initView() {
        // Without a network it shows a toast, finishes the host activity and returns before
        // super.initView, so no views are looked up.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            manager.showToastSys(R.string.net_error)
            manager.context?.finish()
            return
        }
        super.initView()
        UpToolBar(rootView, manager.context).also {
            it.setRightIcon(R.mipmap.news_icon_share)
            it.setRightClickListener(this)
        }
        toolBarLayout = rootView.findViewById(R.id.llToolBar)
        titleView = rootView.findViewById<TextView>(R.id.tvTitle)
        infoLayout = rootView.findViewById<View>(R.id.llInfo)
        topInfoLayout = rootView.findViewById<View>(R.id.llTopInfo)
        rootView.findViewById<WebView>(R.id.webView)?.let {
            val v = rootView.findViewById<ScrollableLayout>(R.id.mScrollView)
            v.helper.setCurrentScrollableContainer(it)
            // Show the top author bar once the header has scrolled out of view
            v.setOnScrollListener { currentY: Int, maxY: Int ->
                if (infoLayout?.visibility == View.VISIBLE) {
                    if (currentY >= maxY) {
                        topInfoLayout?.visibility = View.VISIBLE
                    } else {
                        topInfoLayout?.visibility = View.GONE
                    }
                }
            }
        }
        // Posted last, after every view reference above has been set.
        manager.sendEmptyMessage(MessageCodes.getDetailCode())
    }

    fun showShareDialog() {
        // The dialog is built once and reused; its channel callback goes to handleShareModel.
        if (shareHelper == null) {
            shareHelper = ShareDialog(manager, rootView)
            shareHelper?.setOnChannelSelected {
                handleShareModel(it)
            }
        }
        shareHelper?.show()
    }

    fun handleShareModel(shareModel: ShareChannelItem) {
        // Unavailable channels are dropped and the stored channel stays as it was. With a cached
        // response the link is shared at once; otherwise manager is asked for a share URL, and
        // sharing waits until shareNews is called with it.
        if (!LiveBaseUtil.isChannelAvailable(manager, shareModel.ppChannel)) return
        this.shareModel = shareModel
        shareUrlResponse?.let {
            shareNews(it)
        } ?: let {
            this.shareModel = shareModel
            manager.sendEmptyMessage(MessageCodes.getShareUrlCode())
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivTopAvatar, R.id.ivAvatar -> {
                anchorDetail?.let {
                    if (it.uid == UserSession.getUserId()) return
                    Navigator.openProfile(context, it.uid)
                }
            }
            R.id.tv_right -> {
                showShareDialog()
            }
            R.id.attentionInclude, R.id.attentionTopInclude -> {
                anchorDetail?.let {
                    if (it.uid == UserSession.getUserId()) return
                    // Visible follow button means follow; otherwise unfollow, for the author's
                    // uid.
                    if (attentionLayout?.visibility == View.VISIBLE) {
                        manager.sendMessage(manager.obtainMessage(MessageCodes.getFollowCode(), it.uid))
                    } else {
                        manager.sendMessage(manager.obtainMessage(MessageCodes.getUnfollowCode(), it.uid))
                    }
                }
            }
            R.id.sdLiveAni -> {
                anchorDetail?.let {
                    // Builds a list model that holds only uid and roomId to open the live room.
                    LiveListModel().apply {
                        uid = it.uid
                        roomId = it.roomid
                    }.also { model -> Navigator.openLiveRoom(context, model, 4) }
                }
            }
        }
    }
}
