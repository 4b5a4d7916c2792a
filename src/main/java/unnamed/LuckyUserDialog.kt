/*
 * Dialog showing a message with close and confirm buttons. The close button only dismisses, and
 * the confirm button has no listener until showMessage fills the text and sets the target URL.
 */
package unnamed

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.growingio.android.sdk.autoburry.VdsAgent

class LuckyUserDialog(//弹窗依赖的Activity
        var activity: BaseActivity) : Dialog(activity, R.style.dialog_trans) {

        init {
            setContentView(R.layout.dialog_lucky_user)
            //点击关闭按钮关闭弹窗
            findViewById<View>(R.id.ivClose).setOnClickListener { view: View ->
                VdsAgent.lambdaOnClick(view)
                dismiss()
            }
        }

        /**
         * 弹窗展示的消息文本
         *
         * @param text 内容文本，如果为空则用默认的提示文本
         * @param url  点击按钮的跳转网页地址
         */
        fun showMessage(text: String?, url: String) {
            var text = text
            val textView = findViewById<TextView>(R.id.txtText)
            // Null or empty text falls back to the default lucky-user message.
            if (TextUtils.isEmpty(text)) {
                text = context.getString(R.string.luck_user_default_message)
            }
            textView.text = text
            findViewById<TextView>(R.id.txtConfirm).setOnClickListener {
                VdsAgent.lambdaOnClick(it)
                // The URL opens only when checkLogin returns false; the dialog closes either way.
                if (activity != null && !LoginChecker.checkLogin(activity)) {
                    //跳转网页
                    Navigator.openUrl(context, url)
                }
                dismiss()
            }
        }
}
