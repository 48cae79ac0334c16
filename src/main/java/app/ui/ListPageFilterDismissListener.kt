/*
 * When the filter popup is dismissed, clears the selected state of tab 1 on the market list
 * fragment.
 */
package app.ui

import com.google.common.ui.YTXBasePageNftMarketListPageV3Fragment
import razerdp.basepopup.BasePopupWindow

class ListPageFilterDismissListener(private val fragment: YTXBasePageNftMarketListPageV3Fragment) :
    BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.setTabSelected(1, false)
    }
}
