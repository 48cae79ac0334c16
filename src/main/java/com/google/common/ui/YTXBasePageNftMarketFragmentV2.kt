/*
 * Binds the market screen's views by hand and builds its list query from filterType, mSortType and
 * searchKeyword. Tapping the filter row marks it selected and opens a filter popup over
 * FILTER_OPTIONS, with listeners for a choice and for dismissal. The price sort and search page
 * views get ClickListeners with codes 3 and 7. The search box has a text watcher, and an editor
 * action reloads, as does creating the view.
 */
package com.google.common.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.NftMarketFilterListener
import app.ui.NftMarketPopupDismissListener
import app.ui.NftMarketSearchWatcher
import app.ui.click.ClickListener
import com.google.common.R
import com.google.common.ui.popup.YTXPopupNftMarketFilter

/**
 * Each view is looked up once; a layout lacking one of these ids throws here, as the properties
 * are non-null.
 */
class FragmentNftMarketV2Binding(root: View) {
    val filterLayout: View = root.findViewById(R.id.filter_layout)
    val filterLabel: TextView = root.findViewById(R.id.filter_label)
    val ivPriceSort: ImageView = root.findViewById(R.id.iv_price_sort)
    val ivOtherSort: ImageView = root.findViewById(R.id.iv_other_sort)
    val search: EditText = root.findViewById(R.id.search)
    val searchPage: View = root.findViewById(R.id.search_page)
}

/** The market: filter popup, price sort, search keyword and the search page button. */
class YTXBasePageNftMarketFragmentV2 : YTXBasePageNftMarketFragment(R.layout.fragment_nft_market_v2) {
    lateinit var mViewDataBinding: FragmentNftMarketV2Binding
    var filterType: Int? = null
    var searchKeyword: String? = null
    var mCurrentSortView: View? = null

    /** 1 newest, 3 price low to high, 4 price high to low. */
    var mSortType = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNftMarketV2Binding(view)
        mViewDataBinding = binding
        // Starts with the other sort view as current, alongside mSortType 1 (newest).
        mCurrentSortView = binding.ivOtherSort
        binding.filterLayout.setOnClickListener {
            it.isSelected = true
            YTXPopupNftMarketFilter(requireContext(), FILTER_OPTIONS, NftMarketFilterListener(this)).apply {
                setOnDismissListener(NftMarketPopupDismissListener(this@YTXBasePageNftMarketFragmentV2))
            }.showPopupWindow(it)
        }
        binding.ivPriceSort.setOnClickListener(ClickListener(this, 3))
        binding.search.addTextChangedListener(NftMarketSearchWatcher(this))
        // Any editor action, whatever its id, reloads and is reported as handled.
        binding.search.setOnEditorActionListener { _, _, _ -> refreshData(); true }
        binding.searchPage.setOnClickListener(ClickListener(this, 7))
        refreshData()
    }

    fun refreshData() = loadList()

    /**
     * With the defaults the query is just sort=1, as loadList drops the null filter and keyword.
     */
    override fun query() = mapOf("filter" to filterType, "sort" to mSortType, "keyword" to searchKeyword)
}
