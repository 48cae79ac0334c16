package com.google.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.common.R
import java.util.UUID

/**
 * Stand-in for the captcha sign-in service: asks the user to type a random code and hands what
 * was typed on with this challenge's token.
 */
class YTXDialogFragmentCaptcha : DialogFragment() {
    fun interface OnCaptchaListener {
        fun onCaptcha(captcha: String?, tabToken: String?)
    }

    var listener: OnCaptchaListener? = null
    val tabToken = UUID.randomUUID().toString()
    val challenge = UUID.randomUUID().toString().substring(0, 4).uppercase()
    lateinit var input: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        input = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.captcha_title, challenge))
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onCaptcha(input.text.toString(), tabToken) }
            .create()
    }
}
