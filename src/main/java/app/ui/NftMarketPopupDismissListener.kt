/*
 * Clears the filter layout's selected state on the market fragment when the filter popup is
 * dismissed.
 */
package app.ui

import com.google.common.ui.YTXBasePageNftMarketFragmentV2
import razerdp.basepopup.BasePopupWindow

class NftMarketPopupDismissListener(private val fragment: YTXBasePageNftMarketFragmentV2) :
    BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.mViewDataBinding.filterLayout.isSelected = false
    }
}
