/*
 * Builds its content once in init: a white vertical list with one black TextView per option, in
 * list order, showing the option's label. A click passes the option's index and pair to the
 * listener and then dismisses the popup, so each popup handles one choice.
 */
package com.google.common.ui.popup

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import razerdp.basepopup.BasePopupWindow

/** A popup of options (label, value); a choice goes to the listener and closes it. */
open class YTXPopupNftMarketFilterV2(context: Context, options: List<Pair<String, String>>, listener: OnSelectListener) :
    BasePopupWindow(context) {
    fun interface OnSelectListener {
        fun onSelect(index: Int, data: Pair<String, String>)
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // An empty options list leaves an empty white column.
            options.forEachIndexed { index, option ->
                addView(TextView(context).apply {
                    text = option.first
                    setTextColor(Color.BLACK)
                    // setPadding takes pixels, so these sizes do not scale with screen density.
                    setPadding(40, 24, 40, 24)
                    setOnClickListener {
                        listener.onSelect(index, option)
                        dismiss()
                    }
                })
            }
        })
    }
}
