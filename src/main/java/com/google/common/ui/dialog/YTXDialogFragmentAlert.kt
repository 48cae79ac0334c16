/*
 * A dialog whose view is built in code: the message argument in a TextView above an OK button. The
 * button's click goes to ClickListener with this dialog and 4. listener is a public field that
 * other code sets and reads.
 */
package com.google.common.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.click.ClickListener

/** An alert with a message and an OK button that calls the listener. */
class YTXDialogFragmentAlert : DialogFragment() {
    fun interface OnClickListener {
        fun onClick(dialog: YTXDialogFragmentAlert)
    }

    var listener: OnClickListener? = null
    /**
     * Set in onCreateView; reading it before the view exists throws.
     */
    lateinit var okButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        okButton = Button(requireContext()).apply {
            setText(android.R.string.ok)
            setOnClickListener(ClickListener(this@YTXDialogFragmentAlert, 4))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Without arguments the message is null and the TextView shows nothing.
            addView(TextView(context).apply { text = arguments?.getString("message") })
            addView(okButton)
        }
    }
}
