package com.google.common.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.support.v4.media.a_2
import app.api.MarketApi
import app.ui.click.ClickListener
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.base.http.NetManager
import com.google.base.http.RxThreadHelper
import com.google.common.R
import com.google.common.api.model.CustomContentViewNftCollectionListData.Row

/**
 * A market list: rows requested from the API with the screen's query, a row click through a_2, and
 * the filter dialog (ClickListener 2) on a filter_dialog view; its choice sets filterKey
 * ("filter#value#label") and reloads.
 */
abstract class YTXBasePageNftMarketFragment(layout: Int) : Fragment(layout) {
    var filterKey: String? = null
    var filterData = FILTER_OPTIONS
    val adapter = object : BaseQuickAdapter<Row, BaseViewHolder>(R.layout.item_nft_row) {
        override fun convert(holder: BaseViewHolder, item: Row) {
            holder.setText(R.id.row_name, "${item.name}  ${item.price}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener(a_2())
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        view.findViewById<View?>(R.id.filter_dialog)?.setOnClickListener(ClickListener(this, 2))
        childFragmentManager.setFragmentResultListener("filter", viewLifecycleOwner) { _, result ->
            filterKey = "filter#${result.getString("value")}#${result.getString("label")}"
            loadList()
        }
    }

    /** The request's query (type, filter, sort, keyword); null values are left out. */
    abstract fun query(): Map<String, Any?>

    fun loadList() {
        NetManager.sInstance.getService(MarketApi::class.java)
            .list(query().filterValues { it != null }.mapValues { it.value.toString() })
            .compose(RxThreadHelper.observableToMain())
            .subscribe({ adapter.setList(it.rows) }, { LogUtils.d(it) })
    }

    companion object {
        val FILTER_OPTIONS = listOf("All" to "", "Collections" to "1", "Boxes" to "3")
        val SORT_OPTIONS = listOf("Newest" to "", "Price low to high" to "3", "Price high to low" to "4")
    }
}
