/*
 * Drives LoginActivity's SMS code request against Host's local API server. Each test opens the
 * activity as the app does: the ARouter route's started intent is replayed, and the single
 * fragment it hosts is taken. requestCode fills in the phone number, presses send, and answers the
 * captcha dialog with its own challenge before confirming. It idles the main looper after each
 * step so posted work runs. Answers arrive on other threads, so result checks wait through
 * waitUntil.
 */
package com.google.common.ui

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.google.app.Host
import com.google.app.Host.waitUntil
import com.google.common.ui.dialog.YTXDialogFragmentCaptcha
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var page: YTXRegisterLoginContentFragment

    @Before
    fun openByRoute() {
        Host.useApiServer()
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/common/activity/LoginActivity").navigation(app)
        // The intent ARouter started is reused with its extras. single() throws unless the
        // activity holds exactly one fragment.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page = activity.supportFragmentManager.fragments.single() as YTXRegisterLoginContentFragment
    }

    private fun requestCode(phone: String) {
        page.mViewDataBinding.phone.setText(phone)
        page.mViewDataBinding.sendCode.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog is looked up by its tag in the page's child fragment manager, so the cast
        // fails if send did not show it.
        val captcha = page.childFragmentManager.findFragmentByTag("captcha") as YTXDialogFragmentCaptcha
        // Typing the dialog's own challenge back makes the captcha pass, so the request goes out
        // on confirm.
        captcha.input.setText(captcha.challenge)
        (captcha.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun requestSmsCode() {
        requestCode("13800000000")
        // Loading is visible straight after confirming, before any answer has arrived.
        assertEquals(View.VISIBLE, page.mViewDataBinding.loading.visibility)
        assertTrue(waitUntil { page.mUserViewModel.smsResult.value != null })
        assertEquals("Code sent to +86 13800000000", page.mViewDataBinding.result.text.toString())
        assertEquals(View.GONE, page.mViewDataBinding.loading.visibility)
        // An empty phone number gets an error answer from the server, and the page shows text
        // containing the 400 status.
        requestCode("")
        assertTrue(waitUntil { page.mUserViewModel.error.value != null })
        assertTrue(page.mViewDataBinding.result.text.contains("400"))
    }

    @Test
    fun pageBackground() {
        // The background image loads asynchronously and ends up as a BitmapDrawable.
        assertTrue(waitUntil { page.mViewDataBinding.backgroundView.background is BitmapDrawable })
    }
}
