package app.viewmodel

import app.api.SmsResult
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Hands the SMS request's answer, or its error, to the user view model. */
class UserViewModelObserver(private val viewModel: UserViewModel) : Observer<SmsResult> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: SmsResult) {
        viewModel.smsResult.value = t
    }

    override fun onError(e: Throwable) {
        viewModel.error.value = e.message
    }

    override fun onComplete() {}
}
