/*
 * Applies a market filter choice: shows its label, stores the parsed filter type (null when the
 * value is empty) and refreshes the data.
 */
package app.ui

import com.google.common.ui.YTXBasePageNftMarketFragmentV2
import com.google.common.ui.popup.YTXPopupNftMarketFilter

class NftMarketFilterListener(private val fragment: YTXBasePageNftMarketFragmentV2) :
    YTXPopupNftMarketFilter.OnSelectListener {
    override fun onSelect(data: Pair<String, String>) {
        fragment.mViewDataBinding.filterLabel.text = data.first
        fragment.filterType = if (data.second.isNullOrEmpty()) null else data.second.toInt()
        fragment.refreshData()
    }
}
