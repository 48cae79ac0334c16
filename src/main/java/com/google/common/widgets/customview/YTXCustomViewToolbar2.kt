package com.google.common.widgets.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import app.ui.click.ClickListener
import com.google.common.R

/** A toolbar with a back button: the back listener, or else closing the activity. */
class YTXCustomViewToolbar2(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface BackListener {
        fun onBack()
    }

    var backListener: BackListener? = null
    val backButton = Button(context).apply {
        setText(R.string.back)
        setOnClickListener(ClickListener(this@YTXCustomViewToolbar2, 8))
    }

    init {
        addView(backButton)
    }
}
