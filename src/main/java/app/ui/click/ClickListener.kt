/*
 * Routes clicks from many screens through one View.OnClickListener. clickOption picks the action,
 * and owner is cast to whatever that action needs: a player control view, page, dialog, toolbar,
 * listener or a plain String id. Each branch either calls back into its owner or opens a page
 * through PageNavigator. Option 3 rewrites the fragment's sort state before reloading it, and
 * option 10 copies text to the clipboard.
 */
package app.ui.click

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.common.ui.PageNavigator
import com.google.common.ui.YTXBasePageBoxOpenActivity
import com.google.common.ui.YTXBasePageNftMarketFragment
import com.google.common.ui.YTXBasePageNftMarketFragmentV2
import com.google.common.ui.dialog.YTXDialogFragmentAlert
import com.google.common.ui.dialog.YTXDialogFragmentPromotion
import com.google.common.widgets.customview.YTXCustomViewButtonGroup
import com.google.common.widgets.customview.YTXCustomViewToolbar2
import com.google.common.widgets.nftdetail.YTXNftDetailBottomButtonViewForMember
import com.google.common.widgets.nftdetail.YTXNftDetailComponentInfo
import com.google.i18n.R

class ClickListener(val owner: Any, val clickOption: Int):View.OnClickListener {
    override fun onClick(clickView: View?) {
        // owner must match the type its clickOption expects, or the cast throws ClassCastException
        // at click time. Any option outside 0..10 falls to else, which needs owner to be a String.
        when (clickOption) {
            0 -> StyledPlayerControlView.a(owner as StyledPlayerControlView)
            1 -> (owner as YTXBasePageBoxOpenActivity).handleClick()
            2 -> {
                val fragment = owner as YTXBasePageNftMarketFragment
                // only the part after '#' is passed on when present
                val filterValue = if (fragment.filterKey?.contains("#") == true) {
                    // split keeps empty pieces and index 1 is the text between the first and
                    // second '#': "a#b#c" gives "b", and "a#" gives an empty string.
                    fragment.filterKey!!.split("#")[1]
                } else {
                    fragment.filterKey
                }
                PageNavigator.showFilterDialog(fragment.childFragmentManager, filterValue, fragment.filterData)
            }
            3 -> {
                val fragment = owner as YTXBasePageNftMarketFragmentV2
                // Clicking price sort while it is already the current sort view flips its selected
                // state. Coming from another sort keeps its last selected state. Selected maps to
                // mSortType 3 and unselected to 4, and this is set before refreshData so the
                // reload uses it.
                if (fragment.mCurrentSortView == fragment.mViewDataBinding.ivPriceSort) {
                    val ivPriceSort = fragment.mViewDataBinding.ivPriceSort
                    ivPriceSort.isSelected = !ivPriceSort.isSelected
                    fragment.mSortType = if (fragment.mViewDataBinding.ivPriceSort.isSelected) 3 else 4
                } else {
                    fragment.mSortType = if (fragment.mViewDataBinding.ivPriceSort.isSelected) 3 else 4
                }
                fragment.mCurrentSortView = fragment.mViewDataBinding.ivPriceSort
                fragment.mViewDataBinding.ivOtherSort.visibility = View.INVISIBLE
                fragment.mViewDataBinding.ivPriceSort.visibility = View.VISIBLE
                fragment.refreshData()
            }
            4 -> {
                val dialog = owner as YTXDialogFragmentAlert
                // A dialog without a listener does nothing here; otherwise the dialog passes
                // itself to its listener.
                dialog.listener?.onClick(dialog)
            }
            5 -> (owner as YTXDialogFragmentPromotion).close(false)
            // clickView!! throws if onClick receives a null view.
            6 -> (owner as YTXCustomViewButtonGroup.OnItemClickListener).onItemClick(clickView!!, true)
            7 -> PageNavigator.openPage("/pages/search/index?t=0")
            8 -> {
                val toolbar = owner as YTXCustomViewToolbar2
                val backListener = toolbar.backListener
                if (backListener != null) {
                    backListener.onBack()
                } else {
                    // Without a backListener the toolbar's context must be an Activity.
                    // overridePendingTransition(0, 0) right after finish suppresses the exit
                    // animation.
                    val activity = toolbar.context as Activity
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
            9 -> (owner as YTXNftDetailBottomButtonViewForMember.ShareListener).onShare()
            10 -> {
                val info = owner as YTXNftDetailComponentInfo
                val s = info.binding.tvCopyValue.text.toString()
                // Empty text copies nothing and shows no toast. "clipboard" is the value of
                // Context.CLIPBOARD_SERVICE, and the clip label is the package name.
                if (s.length > 0) {
                    (Utils.getApp().getSystemService("clipboard") as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(Utils.getApp().packageName, s))
                    ToastUtils.showShort(R.string.copyed)
                }
            }
            else -> PageNavigator.openPage("/pages/nftCollection/memberDraw?id=" + (owner as String))
        }
    }
}
