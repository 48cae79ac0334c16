/*
 * Binds the search screen's views and loads the list on open and on any editor action; the clear
 * button empties the text. query takes the filter value out of filterKey, which the base class
 * sets as "filter#value#label", and sends searchText as keyword.
 */
package com.google.common.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.ui.NftMarketV3SearchWatcher
import com.google.common.R

class FragmentNftMarketV3Binding(root: View) {
    val searchEdit: EditText = root.findViewById(R.id.search)
    val clearButton: View = root.findViewById(R.id.clear_button)
}

/** The market search: search text with a clear button, and the filter dialog. */
class YTXBasePageNftMarketFragmentV3 : YTXBasePageNftMarketFragment(R.layout.fragment_nft_market_v3) {
    lateinit var mViewDataBinding: FragmentNftMarketV3Binding
    var searchText: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNftMarketV3Binding(view)
        mViewDataBinding = binding
        binding.searchEdit.addTextChangedListener(NftMarketV3SearchWatcher(this))
        binding.searchEdit.setOnEditorActionListener { _, _, _ -> loadData(); true }
        binding.clearButton.setOnClickListener { binding.searchEdit.setText("") }
        loadData()
    }

    fun loadData() = loadList()

    /**
     * "filter#3#Boxes" splits to give "3" at index 1; before any choice filterKey is null, so
     * filter is left out.
     */
    override fun query() = mapOf("filter" to filterKey?.split("#")?.getOrNull(1), "keyword" to searchText)
}
