package app.ui

import android.view.View
import com.google.common.ui.YTXBasePageNftMarketListPageV3

/** Selects the page of a tab; smoothScroll 0 jumps straight to it. */
class ListPageTabClickListener(
    private val listPage: YTXBasePageNftMarketListPageV3,
    private val index: Int,
    private val smoothScroll: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = listPage.viewPager.setCurrentItem(index, smoothScroll != 0)
}
