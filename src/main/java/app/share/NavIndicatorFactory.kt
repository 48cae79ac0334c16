/*
 * Builds the indicator a CommonNavigator places under its titles: a bar 8 pixels tall along the
 * bottom, spanning the selected title's content. The navigator first hands it the titles through
 * onDataChanged. onPageScrolled then sets the position and redraws.
 */
package app.share

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.pager.navigator.ContentPositionDataProvider
import app.pager.navigator.IndicatorCallback

object NavIndicatorFactory {
    fun create(context: Context): IndicatorCallback = LineIndicator(context)
}

/** A line under the selected title. */
private class LineIndicator(context: Context) : View(context), IndicatorCallback {
    private val paint = Paint().apply { color = Color.rgb(0xE5, 0x39, 0x35) }
    private var titles = emptyList<ContentPositionDataProvider>()
    var position = 0

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        invalidate()
    }

    override fun onPageSelected() = invalidate()

    override fun onDataChanged(dataList: java.util.ArrayList<*>?) {
        // Only titles that report content bounds are kept, and a null list keeps none.
        titles = dataList.orEmpty().filterIsInstance<ContentPositionDataProvider>()
    }

    override fun onDetach() {}

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn while position has no matching kept title.
        val title = titles.getOrNull(position) ?: return
        canvas.drawRect(title.contentLeft.toFloat(), height - 8f, title.contentRight.toFloat(), height.toFloat(), paint)
    }
}
