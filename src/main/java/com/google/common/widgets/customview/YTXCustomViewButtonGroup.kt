package com.google.common.widgets.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.click.ClickListener

/** A row of buttons (its children); a click on one reaches the OnItemClickListener. */
class YTXCustomViewButtonGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface OnItemClickListener {
        fun onItemClick(view: View, selected: Boolean)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        for (i in 0 until childCount) getChildAt(i).setOnClickListener(ClickListener(listener, 6))
    }
}
