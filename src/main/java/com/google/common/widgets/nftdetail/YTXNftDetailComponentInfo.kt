package com.google.common.widgets.nftdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.click.ClickListener
import com.google.common.R

/** A value of an NFT's page (such as its contract address) with a copy button. */
class YTXNftDetailComponentInfo(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Binding(val tvCopyValue: TextView, val copyButton: Button)

    val binding = Binding(TextView(context), Button(context).apply { setText(R.string.copy) })

    init {
        addView(binding.tvCopyValue)
        addView(binding.copyButton)
        binding.copyButton.setOnClickListener(ClickListener(this, 10))
    }
}
