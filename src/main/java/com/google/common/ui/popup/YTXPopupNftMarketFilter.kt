package com.google.common.ui.popup

import android.content.Context

/** The filter popup that hands on the chosen option alone. */
class YTXPopupNftMarketFilter(context: Context, options: List<Pair<String, String>>, listener: YTXPopupNftMarketFilter.OnSelectListener) :
    YTXPopupNftMarketFilterV2(context, options, YTXPopupNftMarketFilterV2.OnSelectListener { _, data -> listener.onSelect(data) }) {
    fun interface OnSelectListener {
        fun onSelect(data: Pair<String, String>)
    }
}
