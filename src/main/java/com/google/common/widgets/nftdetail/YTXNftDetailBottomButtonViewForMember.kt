/*
 * A row with one share button. setShareListener wraps the listener in ClickListener with 9 and
 * sets it on the button, so a later call replaces the earlier listener.
 */
package com.google.common.widgets.nftdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import app.ui.click.ClickListener
import com.google.common.R

/** The member's bottom buttons of an NFT's page: share. */
class YTXNftDetailBottomButtonViewForMember(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface ShareListener {
        fun onShare()
    }

    /**
     * Has no click listener until setShareListener is called.
     */
    val shareButton = Button(context).apply { setText(R.string.share) }

    init {
        addView(shareButton)
    }

    fun setShareListener(listener: ShareListener) = shareButton.setOnClickListener(ClickListener(listener, 9))
}
