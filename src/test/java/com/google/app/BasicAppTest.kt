/*
 * Checks what BasicApp sets up when it launches under Robolectric. HostProcessShadow gives it a
 * process named com.example.app, so it takes the main-process path. Robolectric creates the shared
 * app. Tests that need another start state (a stored agreement, or a different process) build a
 * second BasicApp through launchAgain and unregister it from EventBus afterwards, so it does not
 * handle later events. The test itself can subscribe to EventActionData and collect the actions it
 * receives. Log checks match substrings of messages captured by ShadowLog.
 */
package com.google.app

import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.view.Gravity
import app.config.AppConfig
import app.event.EventActionData
import app.util.KvStore
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.common.ui.LoginActivity
import com.igexin.sdk.PushManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import rx.RxErrorHandler
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BasicAppTest {
    /**
     * The cast throws ClassCastException if the manifest names another Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as BasicApp
    /**
     * Filled only while this test object is registered on EventBus, which only agreementAccepted
     * does, so it stays empty in every other test.
     */
    private val actions = ArrayList<Int>()

    @Subscribe
    fun onEvent(event: EventActionData<Any?>) {
        actions += event.action
    }

    @After
    fun tearDown() {
        // Runs after every test, including those that never registered; greenrobot EventBus only
        // logs a warning for an unknown subscriber here.
        EventBus.getDefault().unregister(this)
    }

    /**
     * True when any captured log message contains text. That includes messages from the app's own
     * launch, not only from the test body.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg.contains(text) }

    /** A second launch of the app in this process, as the phone would start it. */
    private fun launchAgain(): BasicApp = BasicApp().apply {
        // attach is hidden API, so it is called by reflection. It gives the new instance a base
        // context before onCreate, as the framework would; without it, Context calls made in
        // onCreate would have no base to delegate to.
        ReflectionHelpers.callInstanceMethod<Any>(this, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        // Runs the whole launch path again in the same JVM, so static state left by the first
        // launch is still in place.
        onCreate()
    }

    @Test
    fun launchInMainProcess() {
        // In the main process, onCreate registers the app itself as an EventBus subscriber.
        assertTrue(EventBus.getDefault().isRegistered(app))
        val maker = ToastUtils.getDefaultMaker()
        // These checks read private fields of utilcode's toast maker by name. If a library update
        // renames a field, the test fails with a reflection error rather than an assertion.
        assertEquals(Color.WHITE, ReflectionHelpers.getField<Int>(maker, "mTextColor"))
        assertEquals(Gravity.CENTER, ReflectionHelpers.getField<Int>(maker, "mGravity"))
        assertEquals(2131231277, ReflectionHelpers.getField<Int>(maker, "mBgResource"))
        assertEquals(1001, AppConfig.merchantId)
        assertTrue(AppConfig.nativeCoreFlag && AppConfig.fixH5Path)
        // Navigating with the application as context makes ARouter call startActivity. Robolectric
        // records the call, and nextStartedActivity pops it. The route resolves only because
        // HostProcessShadow seeded ARouter's route cache.
        ARouter.getInstance().build("/common/activity/LoginActivity").navigation(app)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(RxJavaPlugins.getErrorHandler() is RxErrorHandler)
        val layout = SmartRefreshLayout(app)
        // The creators are read from SmartRefreshLayout's static fields, and one header and one
        // footer are built through them, to see which classes the app installed.
        assertTrue(ReflectionHelpers.getStaticField<DefaultRefreshHeaderCreator>(SmartRefreshLayout::class.java, "sHeaderCreator")
            .createRefreshHeader(app, layout) is ClassicsHeader)
        assertTrue(ReflectionHelpers.getStaticField<DefaultRefreshFooterCreator>(SmartRefreshLayout::class.java, "sFooterCreator")
            .createRefreshFooter(app, layout) is ClassicsFooter)
        // With no stored agreement, the launch logs the stop message and never initializes the
        // sensitive SDK.
        assertTrue(logged("the sensitiveSdk stop invoke"))
        assertFalse(logged("initSensitiveSdk invoke"))
    }

    @Test
    fun launchWithAgreementStored() {
        // A mounted state is needed for externalCacheDir to be non-null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The directory is created beforehand so that the final check proves the launch deleted
        // it.
        val cache = File(app.externalCacheDir, "okhttp-cache").apply { mkdirs() }
        // The agreement flag is written straight to mmkv, and the token and user id through
        // KvStore, so the second launch finds an agreed, logged-in user.
        KvStore.mmkv.encode("agreeAgreement", true)
        KvStore.putString("token", "t")
        KvStore.putString("userId", "42")
        val again = launchAgain()
        try {
            // Bugly was initialized on this launch and picked up the stored user id "42".
            assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
            assertEquals("42", CrashReport.getUserId())
            // The push SDK holds the second instance as its context, so it was initialized during
            // launchAgain.
            assertEquals(again, PushManager.getInstance().context)
            assertTrue(logged("initSensitiveSdk invoke"))
            // TBS answers on its own threads
            val tags = setOf("UserIdHolder", "Logger")
            // Polls up to 100 times, 100 ms apart (about 10 s), idling the main looper each time
            // so that main-thread posts from those threads run. Once both tags are present, the
            // remaining rounds do nothing.
            repeat(100) { if (!ShadowLog.getLogs().map { it.tag }.containsAll(tags)) Thread.sleep(100).also { ShadowLooper.idleMainLooper() } }
            assertTrue(ShadowLog.getLogs().map { it.tag }.containsAll(tags))
            assertFalse(cache.exists())
        } finally {
            // Unregistering in finally keeps the extra instance off EventBus even when an
            // assertion above fails.
            EventBus.getDefault().unregister(again)
        }
    }

    @Test
    fun launchInAnotherProcess() {
        // The flag is static and makes myPid return this JVM's own pid, whose cmdline is not
        // com.example.app. The finally block resets it even if the launch throws, so later tests
        // run as the main process.
        HostProcessShadow.otherProcess = true
        val again = try { launchAgain() } finally { HostProcessShadow.otherProcess = false }
        // The app registers on EventBus in the other-process path too.
        assertTrue(EventBus.getDefault().isRegistered(again))
        assertTrue(logged("No main process!!!"))
        EventBus.getDefault().unregister(again)
    }

    @Test
    fun agreementAccepted() {
        // Registering before the post lets the test see the event the app posts in reply.
        EventBus.getDefault().register(this)
        // The app answers action 0 by initializing the sensitive SDK and posting action 1.
        EventBus.getDefault().post(EventActionData<Any?>(0, null))
        // Idling runs subscribers and work that were delivered to the main thread.
        ShadowLooper.idleMainLooper()
        assertTrue(logged("initSensitiveSdk invoke"))
        assertTrue(1 in actions)
    }

    @Test
    fun terminate() {
        // onTerminate unregisters the app from EventBus.
        app.onTerminate()
        assertFalse(EventBus.getDefault().isRegistered(app))
        app.onCreate() // Robolectric terminates the app again after the test
    }
}
