package com.google.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.click.ClickListener
import com.google.common.R

/** A promotion with a close button. */
class YTXDialogFragmentPromotion : DialogFragment() {
    lateinit var closeButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        closeButton = Button(requireContext()).apply {
            setText(R.string.close)
            setOnClickListener(ClickListener(this@YTXDialogFragmentPromotion, 5))
        }
        return closeButton
    }

    /** Closes the dialog; animated waits for the fragment manager, else it goes at once. */
    fun close(animated: Boolean) = if (animated) dismiss() else dismissNow()
}
