/*
 * When the captcha dialog returns a result, shows the fragment's loading state and requests an SMS
 * code for the given phone and the fragment's area code through the SmsApi service. The response
 * goes to an observer built on the fragment's user view model.
 */
package app.ui

import app.api.SmsApi
import app.viewmodel.UserViewModelObserver
import com.google.base.http.NetManager
import com.google.base.http.RxThreadHelper
import com.google.common.ui.YTXRegisterLoginContentFragment
import com.google.common.ui.dialog.YTXDialogFragmentCaptcha

class CaptchaResultListener(private val fragment: YTXRegisterLoginContentFragment, private val phone: String) :
    YTXDialogFragmentCaptcha.OnCaptchaListener {

    override fun onCaptcha(captcha: String?, tabToken: String?) {
        fragment.showLoading()

        val viewModel = fragment.mUserViewModel
        // The captcha answer and tabToken are passed on unchanged, even when they are null.
        NetManager.sInstance.getService(SmsApi::class.java)
            .sendSmsCode(phone, fragment.areaCode, captcha, tabToken)
            .compose(RxThreadHelper.observableToMain())
            .subscribe(UserViewModelObserver(viewModel))
    }
}
