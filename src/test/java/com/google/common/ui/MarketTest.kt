/*
 * Tests the market list pager, the market index, and search screens against Host's local API
 * server. open routes a path through PageNavigator.openPage, replays the started intent on a
 * PageActivity, and returns its only fragment. rows() waits for the adapter to fill and then
 * empties it, so each later call returns only data loaded after the previous one; every filter,
 * sort or search check relies on this. pick walks the latest popup's view tree for an option with
 * the exact label and clicks it.
 */
package com.google.common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.AppConfig
import app.ui.click.ClickListener
import com.google.app.Host
import com.google.app.Host.waitUntil
import com.google.common.R
import com.google.common.api.model.CustomContentViewNftCollectionListData.Row
import com.google.common.widgets.magicindicator.MagicIndicatorTitleView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MarketTest {
    /**
     * Host.useApiServer runs before each test, so every screen loads from the local server.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun useApiServer() = Host.useApiServer()

    /** The screen of a path, as PageNavigator.openPage opens it. */
    private inline fun <reified T : Fragment> open(path: String): T {
        // The intent is popped right away, so a test's later nextStartedActivity check sees only
        // activities started afterwards.
        PageNavigator.openPage(path)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(PageActivity::class.java, intent).setup().visible().get()
        return activity.supportFragmentManager.fragments.single() as T
    }

    /** The rows the screen shows once the answer is in. */
    private fun YTXBasePageNftMarketFragment.rows(): List<Row> {
        // Idling first lets loads posted by a preceding click start.
        ShadowLooper.idleMainLooper()
        // The result of waitUntil is ignored. After about 5 s (100 rounds of 50 ms) without data,
        // rows returns an empty list.
        waitUntil { adapter.data.isNotEmpty() }
        // A copy is taken before setList(null) clears the adapter, so the next call waits for
        // fresh data.
        return adapter.data.toList().also { adapter.setList(null) }
    }

    /** Picks an option of the popup on show. */
    private fun pick(label: String) {
        // Depth-first search in child order, returning the first match. A TextView matches only if
        // its text equals the label string.
        fun find(view: View): View? = if (view is TextView && view.text == label) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        ShadowLooper.idleMainLooper()
        // Throws if the popup has no option with that label.
        find(shadowOf(app).latestPopupWindow.contentView)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Pops the next started activity and reads its URL extra; this throws if nothing was started.
     */
    private fun startedUrl() = shadowOf(app).nextStartedActivity.getStringExtra(PageActivity.URL)

    @Test
    fun listPageFilterAndSort() {
        val listPage = open<YTXBasePageNftMarketListPageV3>("/pages/market/list")
        // The first page of the pager.
        val page = listPage.pageList[0]
        assertEquals(30, page.rows().size)
        page.mViewDataBinding.filterText.performClick()
        // The filter button stays selected while its popup is open, and picking an option clears
        // it.
        assertTrue(page.mViewDataBinding.filterText.isSelected)
        pick("Collections")
        // The "Collections" filter leaves only rows of type 1.
        assertTrue(page.rows().all { it.type == 1 })
        assertFalse(page.mViewDataBinding.filterText.isSelected)
        page.mViewDataBinding.sortText.performClick()
        pick("Price high to low")
        // Drains the sorted answer so that the load after the page is rebuilt is what gets checked
        // below.
        page.rows()
        val binding = page.mViewDataBinding
        val labels = { page.mViewDataBinding.run { sortText.text.toString() + filterText.text } }
        assertEquals("Price high to lowCollections", labels())
        // Paging to item 2 and back makes the pager rebuild the first page's view, so a new
        // binding appears. The labels still read the chosen sort and filter, so they are kept
        // outside the views.
        listPage.viewPager.setCurrentItem(2, false)
        listPage.viewPager.setCurrentItem(0, false)
        ShadowLooper.idleMainLooper()
        assertNotSame(binding, page.mViewDataBinding)
        assertEquals("Price high to lowCollections", labels())
        // The reload after the rebuild applies both choices: every row has type 1, and prices run
        // from high to low.
        val prices = page.rows().onEach { assertEquals(1, it.type) }.map { it.price }
        assertEquals(prices.sortedDescending(), prices)
        page.mViewDataBinding.filterText.performClick()
        pick("All")
        // Picking "All" clears the filter to null.
        assertNull(page.filterValue)
    }

    @Test
    fun listPageTabs() {
        val listPage = open<YTXBasePageNftMarketListPageV3>("/pages/market/list")
        // The title views are child 1 of the navigator view, one per tab in titleList order.
        val titles = listPage.requireView().findViewById<ViewGroup>(R.id.navigator).let { it.getChildAt(1) as ViewGroup }
        assertEquals(listPage.titleList, (0 until titles.childCount).map { (titles.getChildAt(it) as MagicIndicatorTitleView).text })
        // Clicking the third title moves the pager to item 2 and selects only that title; that
        // page loads only type 3 rows.
        titles.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, listPage.viewPager.currentItem)
        assertEquals(listOf(false, false, true), (0 until 3).map { titles.getChildAt(it).isSelected })
        assertTrue(listPage.pageList[2].rows().all { it.type == 3 })
    }

    @Test
    fun marketFilterSearchAndPriceSort() {
        val market = open<YTXBasePageNftMarketFragmentV2>("/pages/market/index")
        val binding = market.mViewDataBinding
        assertEquals(30, market.rows().size)
        binding.filterLayout.performClick()
        pick("Collections")
        assertEquals("Collections", binding.filterLabel.text)
        // "Collections" maps to filterType 1 here as well.
        assertEquals(1, market.filterType)
        assertTrue(market.rows().all { it.type == 1 })
        assertFalse(binding.filterLayout.isSelected)
        // The keyword is trimmed: "  NFT #1 " becomes "NFT #1".
        binding.search.setText("  NFT #1 ")
        assertEquals("NFT #1", market.searchKeyword)
        // The first tap on price sort sets mSortType to 4, makes the price icon the current sort
        // view, and hides the other sort icon. Rows then come back matching the keyword, with
        // prices from high to low.
        binding.ivPriceSort.performClick()
        assertEquals(4, market.mSortType)
        assertEquals(binding.ivPriceSort, market.mCurrentSortView)
        assertEquals(View.INVISIBLE, binding.ivOtherSort.visibility)
        val prices = market.rows().onEach { assertTrue(it.name!!.contains("NFT #1")) }.map { it.price }
        assertEquals(prices.sortedDescending(), prices)
        // A second tap switches to type 3. The new rows hold the same prices as before; only their
        // order may differ.
        binding.ivPriceSort.performClick()
        assertEquals(3, market.mSortType)
        assertTrue(binding.ivPriceSort.isSelected)
        assertEquals(market.rows().map { it.price }.sorted(), prices.sorted())
        // The search button opens PageActivity with the search fragment's class name in the PAGE
        // extra.
        binding.searchPage.performClick()
        assertEquals(YTXBasePageNftMarketFragmentV3::class.java.name, shadowOf(app).nextStartedActivity.getStringExtra(PageActivity.PAGE))
    }

    @Test
    fun searchAndFilterDialog() {
        // The path carries a t=0 query, which PageNavigator passes through when it opens the
        // search screen.
        val search = open<YTXBasePageNftMarketFragmentV3>("/pages/search/index?t=0")
        val binding = search.mViewDataBinding
        assertEquals(30, search.rows().size)
        // Typing shows the clear button and updates searchText.
        binding.searchEdit.setText("NFT #2")
        assertEquals(View.VISIBLE, binding.clearButton.visibility)
        assertEquals("NFT #2", search.searchText)
        // Clearing hides the button and reloads all 30 rows.
        binding.clearButton.performClick()
        assertEquals(View.GONE, binding.clearButton.visibility)
        assertEquals(30, search.rows().size)
        // The key has the form filter#<type>#<label>. Presetting type 3 makes the dialog open with
        // position 2 checked.
        search.filterKey = "filter#3#Boxes"
        search.requireView().findViewById<View>(R.id.filter_dialog).performClick()
        ShadowLooper.idleMainLooper()
        // PageNavigator.dialog holds the dialog fragment that is currently shown.
        val dialog = PageNavigator.dialog!!.dialog as androidx.appcompat.app.AlertDialog
        assertEquals(2, dialog.listView.checkedItemPosition)
        // Clicking position 1 sets the key to filter#1#Collections and reloads with type 1 rows
        // only.
        dialog.listView.performItemClick(null, 1, 1)
        ShadowLooper.idleMainLooper()
        assertEquals("filter#1#Collections", search.filterKey)
        assertTrue(search.rows().all { it.type == 1 })
    }

    @Test
    fun rowClicksAndMemberDraw() {
        val market = open<YTXBasePageNftMarketFragmentV2>("/pages/market/index")
        // Three rows are set directly, without a server load; the third has a null first argument.
        market.adapter.setList(listOf(Row("9", 3, "a", 1), Row("10", 1, "b", 1), Row(null, 1, "c", 1)))
        val list = market.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        // Measuring and laying out by hand makes the RecyclerView create its item views; without
        // this, getChildAt returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        // The first row opens the nftbox page and the second the collection index page, each with
        // the row's id in the URL.
        assertEquals(AppConfig.baseWebUrl + "/pages/nftCollection/nftbox?id=9", startedUrl())
        list.getChildAt(1).performClick()
        assertEquals(AppConfig.baseWebUrl + "/pages/nftCollection/index?id=10", startedUrl())
        list.getChildAt(2).performClick()
        // The row with a null id starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        // A ClickListener built directly with "5" and 11, clicked with no view, opens memberDraw
        // for id 5.
        ClickListener("5", 11).onClick(null)
        assertEquals(AppConfig.baseWebUrl + "/pages/nftCollection/memberDraw?id=5", startedUrl())
    }
}
