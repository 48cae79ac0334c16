/*
 * Holds the latest SMS send result and error message for observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SmsResult

class UserViewModel : ViewModel() {
    val smsResult = MutableLiveData<SmsResult>()
    val error = MutableLiveData<String>()
}
