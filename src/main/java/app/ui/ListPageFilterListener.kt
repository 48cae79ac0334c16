/*
 * Applies a filter choice from the popup: stores its index, shows its label, stores its parsed
 * value and reloads the list.
 */
package app.ui

import com.google.common.ui.YTXBasePageNftMarketListPageV3Fragment
import com.google.common.ui.popup.YTXPopupNftMarketFilterV2

class ListPageFilterListener(private val fragment: YTXBasePageNftMarketListPageV3Fragment) :
    YTXPopupNftMarketFilterV2.OnSelectListener {

    override fun onSelect(index: Int, data: Pair<String, String>) {
        fragment.filterIndex = index
        fragment.mViewDataBinding.filterText.text = data.first
        // An empty value means no filter (null); a non-numeric value makes toInt throw
        // NumberFormatException.
        fragment.filterValue = if (data.second.isNullOrEmpty()) null else data.second.toInt()
        fragment.reload()
    }
}
