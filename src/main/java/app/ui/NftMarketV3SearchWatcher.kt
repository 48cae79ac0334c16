/*
 * Shows the market search clear button only while there is text, and stores the trimmed text. Data
 * is reloaded once the field becomes empty.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.common.ui.YTXBasePageNftMarketFragmentV3

class NftMarketV3SearchWatcher(
    private val fragment: YTXBasePageNftMarketFragmentV3
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.mViewDataBinding.clearButton.visibility = if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.searchText = s.toString().trim()

        // Whitespace-only input trims to empty and also triggers loadData.
        if(fragment.searchText.isNullOrEmpty()){
            fragment.loadData()
        }
    }
}
