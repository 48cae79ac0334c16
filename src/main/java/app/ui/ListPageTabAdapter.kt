/*
 * Feeds the list page's tab navigator. The tab count comes from the page list and the indicator
 * from NavIndicatorFactory. Each tab title comes from the title list, with a click listener bound
 * to that tab's index.
 */
package app.ui

import android.content.Context
import app.pager.navigator.IndicatorCallback
import app.pager.navigator.NavigatorAdapter
import app.pager.navigator.PageChangeCallback
import app.share.NavIndicatorFactory
import com.google.common.ui.YTXBasePageNftMarketListPageV3
import com.google.common.widgets.magicindicator.MagicIndicatorTitleView

class ListPageTabAdapter(private val listPage: YTXBasePageNftMarketListPageV3) :
    NavigatorAdapter() {

    override fun getCount(): Int = listPage.pageList.size

    override fun createIndicator(context: Context?): IndicatorCallback {
        // A null context falls back to the list page's own context, which requires the page to be
        // attached.
        return NavIndicatorFactory.create(context ?: listPage.requireContext())
    }

    override fun createTitleView(context: Context?, index: Int): PageChangeCallback {
        val ctx = context ?: listPage.requireContext()
        // titleList must have at least as many entries as pageList, or indexing past its end
        // throws.
        val title = listPage.titleList[index]
        val listener = ListPageTabClickListener(listPage, index, 0)

        return MagicIndicatorTitleView(ctx, title).apply {
            setOnClickListener(listener)
        }
    }
}
