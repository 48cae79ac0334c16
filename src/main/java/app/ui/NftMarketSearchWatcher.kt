/*
 * Copies the trimmed search text into the market fragment's searchKeyword after each edit; it does
 * not start a search itself.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.common.ui.YTXBasePageNftMarketFragmentV2

class NftMarketSearchWatcher(private val fragment: YTXBasePageNftMarketFragmentV2) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" through Kotlin's nullable toString().
        fragment.searchKeyword = s.toString().trim()
    }
}
