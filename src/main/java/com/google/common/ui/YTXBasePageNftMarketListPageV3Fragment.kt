/*
 * One page of the tabbed list. reload calls the inherited loadList, and query() supplies the type
 * argument plus the current filter and sort values as a map. The sort text and the filter text
 * each open a YTXPopupNftMarketFilterV2 with their options, and the choice goes to
 * ListPageSortListener or ListPageFilterListener, each holding the whole fragment. A tab is marked
 * selected while its popup is open. The index fields pick the label shown again when the view is
 * rebuilt, while the value fields go into the query.
 */
package com.google.common.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.ListPageFilterDismissListener
import app.ui.ListPageFilterListener
import app.ui.ListPageSortListener
import com.google.common.R
import com.google.common.ui.popup.YTXPopupNftMarketFilterV2
import razerdp.basepopup.BasePopupWindow

/**
 * Looks up both tab texts once from the inflated view; a missing id throws during construction,
 * because a platform null cannot go into a non-null property.
 */
class FragmentNftListPageItemBinding(root: View) {
    val sortText: TextView = root.findViewById(R.id.sort_text)
    val filterText: TextView = root.findViewById(R.id.filter_text)
}

/** One page of the list page: the rows of its type, with a sort tab (0) and a filter tab (1). */
class YTXBasePageNftMarketListPageV3Fragment : YTXBasePageNftMarketFragment(R.layout.fragment_nft_list_page_item) {
    lateinit var mViewDataBinding: FragmentNftListPageItemBinding
    /**
     * A null value means no choice yet: the label keeps its layout text, and null goes into the
     * query.
     */
    var filterIndex = 0
    var filterValue: Int? = null
    var sortIndex = 0
    var sortValue: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNftListPageItemBinding(view)
        mViewDataBinding = binding
        // A view made again shows the page's choices.
        if (sortValue != null) binding.sortText.text = SORT_OPTIONS[sortIndex].first
        if (filterValue != null) binding.filterText.text = FILTER_OPTIONS[filterIndex].first
        binding.filterText.setOnClickListener {
            setTabSelected(1, true)
            // The filter popup's dismiss listener also gets the whole fragment, while the sort
            // popup below unmarks its own tab inline.
            YTXPopupNftMarketFilterV2(requireContext(), FILTER_OPTIONS, ListPageFilterListener(this)).apply {
                setOnDismissListener(ListPageFilterDismissListener(this@YTXBasePageNftMarketListPageV3Fragment))
            }.showPopupWindow(it)
        }
        binding.sortText.setOnClickListener {
            setTabSelected(0, true)
            YTXPopupNftMarketFilterV2(requireContext(), SORT_OPTIONS, ListPageSortListener(this)).apply {
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() = setTabSelected(0, false)
                })
            }.showPopupWindow(it)
        }
        // Runs after the click listeners are set, with whatever filter and sort values the
        // fragment holds at that moment.
        reload()
    }

    /**
     * Index 0 means the sort text, and any other index means the filter text.
     */
    fun setTabSelected(index: Int, selected: Boolean) {
        (if (index == 0) mViewDataBinding.sortText else mViewDataBinding.filterText).isSelected = selected
    }

    fun reload() = loadList()

    /**
     * Keys with null values stay in the map; before any choice the map holds the type with filter
     * null and sort null.
     */
    override fun query() = mapOf("type" to arguments?.getString("type"), "filter" to filterValue, "sort" to sortValue)

    companion object {
        // Sets the type argument that query() reads back; a fragment created without it gets a
        // null type.
        fun newInstance(type: String) = YTXBasePageNftMarketListPageV3Fragment().apply { arguments = bundleOf("type" to type) }
    }
}
