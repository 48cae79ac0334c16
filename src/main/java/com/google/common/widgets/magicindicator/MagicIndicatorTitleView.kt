/*
 * Tab title view for the pager navigator: centered text whose selected state and color change in
 * onPositionSelected. The scroll callbacks do nothing, and the content bounds are simply the
 * view's own edges.
 */
package com.google.common.widgets.magicindicator

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import app.pager.navigator.ContentPositionDataProvider

/** A tab title: dark when its page is selected, grey otherwise. */
class MagicIndicatorTitleView(context: Context, title: String) : TextView(context), ContentPositionDataProvider {
    init {
        text = title
        gravity = Gravity.CENTER
    }

    override fun onPositionSelected(index: Int, position: Int) {
        // Selected only when both arguments are equal; the color follows, black when selected and
        // grey otherwise.
        isSelected = index == position
        setTextColor(if (isSelected) Color.BLACK else Color.GRAY)
    }

    override fun onPositionChangedWithOffset(index: Int, count: Int, offset: Float, forward: Boolean) {}

    override fun onPositionScrolled(index: Int, count: Int, offset: Float, forward: Boolean) {}

    override fun onPageScrollStateChanged(index: Int, state: Int) {}

    /**
     * Like View's left, top, right and bottom, these bounds are relative to the parent.
     */
    override fun getContentLeft() = left

    override fun getContentRight() = right

    override fun getContentTop() = top

    override fun getContentBottom() = bottom
}
