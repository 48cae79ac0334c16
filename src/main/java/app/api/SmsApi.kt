/*
 * Posts a phone number and area code to the SMS send endpoint as form fields, with a captcha and
 * tabToken that Retrofit leaves out when null; the answer decodes as SmsResult.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

data class SmsResult(val code: Int, val msg: String?)

interface SmsApi {
    @FormUrlEncoded
    @POST("api/sms/send")
    fun sendSmsCode(
        @Field("phone") phone: String,
        @Field("areaCode") areaCode: String,
        @Field("captcha") captcha: String?,
        @Field("tabToken") tabToken: String?
    ): Observable<SmsResult>
}
