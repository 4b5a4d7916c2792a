/*
 * Shows one medal's details: the screen reads a medal id from its launch intent, asks
 * MedalDataEngine for that medal's task list, and pushes the response into an activity-scoped
 * MedalActivitesDetailsViewModel. The observer registered in onCreate renders only the first task
 * info into the image, toolbar title, intro and completion-time views, and moves errorView between
 * its content and empty states. Network failures skip the view model and go straight to
 * errorView's error state.
 */
package com.ixdevex.uplive.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.medal.data.MedalDataEngine
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.MedalApiTypeTaskList
import com.ixdevex.uplive.proto.activity.MedalResourceInfoOuterClass.MedalResourceInfo
import com.ixdevex.uplive.utils.i18n.PPI18nUtils
import unnamed.BackgroundExecutor
import unnamed.ErrorView

class MedalActivitesDetailsActivity : BaseUpActivity() {
    private var dataEngine: MedalDataEngine? = null
    private var errorView: ErrorView? = null
    private var upToolbar: UpToolBar? = null
    private var medalActivitesDetailsViewModel: MedalActivitesDetailsViewModel? = null
    /**
     * Created on first use by getActivityScopeViewModel and then reused, so every lookup shares
     * one store owned by this activity.
     */
    private var activityProvider: ViewModelProvider? = null


    private fun initViewLayout() {
        // ErrorView wraps the container around contentLayoutView and must exist before any
        // response or error reaches it.
        errorView = ErrorView(findViewById<LinearLayoutCompat>(R.id.container), this).apply {
            setContentLayout(findViewById<ConstraintLayout>(R.id.contentLayoutView))
        }
        upToolbar = UpToolBar(findViewById<View>(R.id.toolbarView), this)
        resources?.let { upToolbar?.setBackgroundColor(it.getColor(R.color.transparent)) }
    }

    /**
     * Gives back the same instance per class for this activity, across configuration changes too;
     * NewInstanceFactory needs the class to have a no-argument constructor.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T? {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            )
        }
        return activityProvider?.get(modelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_activities_details_layout)
        dataEngine = MedalDataEngine(this)
        medalActivitesDetailsViewModel =
            getActivityScopeViewModel<MedalActivitesDetailsViewModel>(MedalActivitesDetailsViewModel::class.java)
        // Runs on the main thread after each posted list, and only while the activity is at least
        // started; a null or empty list shows the empty state.
        medalActivitesDetailsViewModel?.medalTaskInfoList?.observe(this, Observer { medalInfoList ->
            if (medalInfoList != null && !medalInfoList.isEmpty()) {
                // Only the first task info is rendered, and later entries are ignored.
                var medalInfo = medalInfoList.get(0)
                if (medalInfo != null) {
                    val resourceInfo =
                        getMedalResourceInfoByType(1, medalInfo.getResourcesList())
                    if (resourceInfo != null) {
                        findViewById<PPImageView>(R.id.ppImageView)?.setAutoPlayUrl(
                            if (medalInfo.completeTime > 0) resourceInfo.url else resourceInfo.disabledUrl
                        )
                    }
                    upToolbar?.setTitle(medalInfo.name)
                    findViewById<TextView>(R.id.titleText)?.text = medalInfo.intro
                    // Shrink the intro text once it is laid out on more than two lines.
                    findViewById<TextView>(R.id.titleText)?.viewTreeObserver?.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        // Runs once because it removes itself, and returning false cancels this
                        // frame so the next one draws with the new text size.
                        override fun onPreDraw(): Boolean {
                            if ((findViewById<TextView>(R.id.titleText)?.lineCount ?: 0) > 2) {
                                findViewById<TextView>(R.id.titleText)?.setTextSize(13F)
                            }
                            findViewById<TextView>(R.id.titleText)?.viewTreeObserver?.removeOnPreDrawListener(
                                this
                            )
                            return false
                        }
                    })
                    // Same earned rule as the image; otherwise the reap-time text is cleared so no
                    // earlier value lingers.
                    if (medalInfo.completeTime > 0) {
                        findViewById<TextView>(R.id.reapTimeExpression)?.text =
                            getResources().getString(
                                R.string.reap_time_expression,
                                PPI18nUtils.getI18nApi().getYearAbbrMonthDay(medalInfo.completeTime)
                            )
                    } else
                        findViewById<TextView>(R.id.reapTimeExpression).text = null
                    errorView?.showContent()
                } else
                    errorView?.showEmpty()
            } else
                errorView?.showEmpty()
        })
        val intent = intent
        // A missing extra or a null intent gives id 0, which is still sent in the request.
        val medalId = intent?.getLongExtra(KEY_MEDAL_ID, 0L) ?: 0L
        // Views are set up after the observer is registered but before the request, because both
        // the observer and the error callback use errorView.
        initViewLayout()
        requestMedalList(medalId)
    }

    /**
     * Linear scan that returns the first match in list order, or null for a null list or no match.
     */
    private fun getMedalResourceInfoByType(
        medalResourceType: Int,
        resourceInfos: MutableList<MedalResourceInfo>?
    ): MedalResourceInfo? {
        if (resourceInfos != null) {
            for (resourceInfo in resourceInfos) {
                if (resourceInfo.type == medalResourceType) {
                    return resourceInfo
                }
            }
        }
        return null
    }

    private fun requestMedalList(medalId: Long) {
        // A null response is forwarded as null, which the observer renders as the empty state.
        dataEngine?.getMedalApiTypeTaskList(medalId, null, object :
            NetCallbacks.ResponseListener<MedalApiTypeTaskList.Response?> {
            override fun onResponse(data: MedalApiTypeTaskList.Response?) {
                if (data != null) {
                    medalActivitesDetailsViewModel?.seMedalTaskInfoList(data.getTaskInfosList())
                } else
                    medalActivitesDetailsViewModel?.seMedalTaskInfoList(null)
            }
        }, NetCallbacks.ResponseErrorListener { _ ->
            BackgroundExecutor.getInstance().execute {
                errorView?.showError()
            }
        })
    }

    override fun getStatusBarColor(): Int {
        // Transparent to match the transparent toolbar background set in initViewLayout.
        return resources!!.getColor(R.color.transparent)
    }

    companion object {
        const val KEY_MEDAL_ID = "KEY_MEDAL_ID"
        /**
         * Stores the id under KEY_MEDAL_ID, which onCreate reads back.
         */
        fun startActivity(context: Context, medalId: Long) {
            val intent = Intent(context, MedalActivitesDetailsActivity::class.java)
            intent.putExtra(KEY_MEDAL_ID, medalId)
            context.startActivity(intent)
        }
    }
}
