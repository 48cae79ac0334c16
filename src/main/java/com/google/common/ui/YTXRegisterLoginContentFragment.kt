/*
 * Login page that asks for an SMS code. The send button opens a YTXDialogFragmentCaptcha whose
 * CaptchaResultListener gets this fragment and the trimmed phone number. Answers come back through
 * UserViewModel's smsResult and error LiveData, and either one hides the loading view and writes
 * its text into the result view. showLoading is not called here; it shows the loading view until
 * the next answer arrives.
 */
package com.google.common.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.CaptchaResultListener
import app.ui.RegisterBackgroundCallback
import app.util.ImageLoader
import app.viewmodel.UserViewModel
import com.google.common.R
import com.google.common.ui.dialog.YTXDialogFragmentCaptcha

class FragmentRegisterLoginBinding(root: View) {
    val backgroundView: View = root.findViewById(R.id.background_view)
    val areaCode: EditText = root.findViewById(R.id.area_code)
    val phone: EditText = root.findViewById(R.id.phone)
    val sendCode: View = root.findViewById(R.id.send_code)
    val result: TextView = root.findViewById(R.id.result)
    val loading: View = root.findViewById(R.id.loading)
}

/** Login by SMS code: asking for a code shows the captcha first; the answer shows on the page. */
class YTXRegisterLoginContentFragment : Fragment(R.layout.fragment_register_login) {
    lateinit var mViewDataBinding: FragmentRegisterLoginBinding
    /**
     * Scoped to the fragment, so the model outlives view rebuilds but not the fragment.
     */
    val mUserViewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    /**
     * Read from the field on each access; before onViewCreated sets mViewDataBinding, the lateinit
     * access throws.
     */
    val areaCode get() = mViewDataBinding.areaCode.text.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRegisterLoginBinding(view)
        mViewDataBinding = binding
        ImageLoader.load(requireContext(), R.drawable.login_bg, RegisterBackgroundCallback(this))
        binding.sendCode.setOnClickListener {
            YTXDialogFragmentCaptcha().apply {
                // The phone is read when the button is clicked, not when the view is created.
                listener = CaptchaResultListener(this@YTXRegisterLoginContentFragment, binding.phone.text.toString().trim())
            }.show(childFragmentManager, "captcha")
        }
        // Observing with viewLifecycleOwner ends these observers with the view, so a rebuilt view
        // registers fresh ones without doubling them.
        mUserViewModel.smsResult.observe(viewLifecycleOwner) { showResult(it.msg) }
        mUserViewModel.error.observe(viewLifecycleOwner) { showResult(it) }
    }

    private fun showResult(text: String?) {
        // The loading view is hidden first, so any answer ends the loading state, even one with a
        // null text.
        mViewDataBinding.loading.visibility = View.GONE
        mViewDataBinding.result.text = text
    }

    fun showLoading() {
        mViewDataBinding.loading.visibility = View.VISIBLE
    }
}
