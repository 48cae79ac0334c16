/*
 * Handles a JavaScript share call. A payload prefixed with "true&" is handed, without the prefix,
 * to SaveImageTask on an IO thread. Any other payload opens a share dialog built with TDialog,
 * whose handler and click listener both receive the raw payload.
 */
package app.ui

import android.graphics.Point
import android.view.WindowManager
import app.common.ShareDialogHandler
import app.share.SaveImageTask
import app.share.dialog.ShareClickListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.base.widgets.tdialog.TDialog
import com.google.common.R
import com.google.common.ui.PageNavigator
import com.google.common.ui.WebViewFragment
import com.google.common.webview.jsbridge.BridgeHandler
import com.google.common.webview.jsbridge.OnBridgeCallback

class ShareBridgeHandler(private val fragment: WebViewFragment) : BridgeHandler {
    override fun handler(data: String?, cb: OnBridgeCallback?) {
        // Loading is hidden first, even when the payload is null and nothing else happens.
        fragment.hideLoading()

        // A null payload skips both branches, so only the log line below runs.
        data?.apply {
            val fm = fragment.requireActivity().supportFragmentManager

            // 带 "true&" 前缀时在后台执行任务，否则显示分享弹窗
            if(startsWith("true&")){
                // Only the part after the prefix reaches the task: "true&abc" becomes "abc", and
                // the two boolean flags are passed through as they are.
                ThreadUtils.executeByIo(SaveImageTask(removePrefix("true&"), true, false))
            }
            else{
                // Dismisses a dialog left from an earlier share so that two dialogs do not stack.
                PageNavigator.dialog?.dismiss()

                val builder = TDialog.Builder(fm)
                builder.a.b = R.layout.ytx_dialog_share
                builder.a.c = ScreenUtils.getScreenWidth()
                val windowManager = Utils.getApp().getSystemService("window") as WindowManager?
                val screenHeight: Int
                if (windowManager == null) {
                    screenHeight = -1
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getSize(point)
                    screenHeight = point.y
                }
                builder.a.d = screenHeight
                val context = Utils.getApp()
                builder.a.d = (context.resources.displayMetrics.heightPixels * 1.0f).toInt()
                builder.a.c = (Utils.getApp().resources.displayMetrics.widthPixels * 1.0f).toInt()
                builder.a.f = 17
                builder.a.e = 0.5f
                builder.a.h = false
                builder.a.j = ShareDialogHandler(this, 3)
                builder.a.g = intArrayOf(R.id.ll_share, R.id.ll_save, R.id.iv_close)
                builder.a.i = ShareClickListener(this)
                val dialog = builder.create()
                dialog.show()
                // Stored so that the next non-prefixed share call can dismiss this dialog before
                // opening a new one.
                PageNavigator.dialog = dialog
            }
        }

        LogUtils.d("###### [share] Js call native")
    }
}
