package com.google.app

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Gravity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.common.api.model.LoggedInData
import com.google.common.tools.LocalStorageTools
import com.google.common.ui.PageNavigator
import com.igexin.sdk.PushManager
import com.liulishuo.filedownloader.FileDownloader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.GeolocationPermissions
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebIconDatabase
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewDatabase

import app.share.WebDataCleaner
import app.event.EventActionData

import logging.Logger

import callback.UserIdHolder
import rx.RxErrorHandler

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import app.config.AppConfig

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.LinkedHashMap

import app.util.KvStore

import build.BuildConstants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Startup is split in two: onCreate does the work needed on every main-process launch, and
 * initSensitiveSdk2 runs only once the agreement has been accepted.
 */
class BasicApp : Application() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Reached from onCreate when "agreeAgreement" is already stored, or from onMessageEvent when
     * action 0 arrives.
     */
    fun initSensitiveSdk2() {
        // initialize bugly crash reporter.
        val strategy: CrashReport.UserStrategy = CrashReport.UserStrategy(Utils.getApp())
        strategy.setDeviceModel(AppConfig.deviceModel)
        strategy.setEnableCatchAnrTrace(true)
        strategy.setEnableRecordAnrMainStack(true)
        CrashReport.setIsDevelopmentDevice(Utils.getApp(), AppConfig.debugFlag)
        // A null buglyAppId is passed on as an empty string.
        CrashReport.initCrashReport(Utils.getApp(), AppConfig.buglyAppId ?: "", AppConfig.debugFlag, strategy)
        // Bugly takes the user id only after initCrashReport.
        // The user id is set only for a logged-in user, and a missing LoggedInData still passes a
        // null id.
        if (LocalStorageTools.isLoggedIn()) {
            val tmp: LoggedInData? = LocalStorageTools.getLoggedInData()
            CrashReport.setUserId(tmp?.id)
        }

        // initialize getui push sdk.
        PushManager.getInstance().initialize(Utils.getApp())
        if (AppConfig.debugFlag) {
            PushManager.getInstance().setDebugLogger(Utils.getApp()) { message -> Log.d("PushManager", message) }
        }

        // initialize FileDownloader.
        FileDownloader.setupOnApplicationOnCreate(this)

        // relax the file URI exposure check for android 7.0 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }

        // initialize tencent tbs web sdk.
        val currentProcessName = QbSdk.getCurrentProcessName(Utils.getApp())
        // Each process gets its own WebView data directory suffix, because Android does not let
        // processes share one directory.
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(Utils.getApp()))
        LogUtils.dTag(WebDataCleaner.TAG, currentProcessName)
        // preInit runs only in the main process, and a failure is logged so startup goes on.
        if (currentProcessName == Utils.getApp().packageName) {
            try {
                QbSdk.preInit(Utils.getApp(), UserIdHolder())
            } catch (e: Exception) {
                LogUtils.d(e)
            }
        }

        // The TBS settings are applied before initX5Environment, so the environment starts with
        // them.
        if (currentProcessName == Utils.getApp().packageName) {
            val map = LinkedHashMap<String, Any>()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            map["use_private_classloader"] = true
            QbSdk.initTbsSettings(map)
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.setCoreMinVersion(45912)
            QbSdk.setTbsListener(Logger())

            QbSdk.initX5Environment(Utils.getApp(), PageNavigator())
        }

        // A failed delete is logged and not rethrown, so it never stops initialization.
        try {
            // clean okhttp cache data.
            val cacheDirPath = File(PathUtils.getExternalAppCachePath(), "okhttp-cache")
            // delete the cache directory, or a plain file in its place.
            FileUtils.delete(cacheDirPath)
        } catch (e: Exception) {
            LogUtils.d("Delete okhttp-cache dir error : " + e.message)
        }

        LogUtils.d("Warnings >>> initSensitiveSdk invoke!!!")
    }

    /**
     * The EventBus registration comes before the main-process check, so every process stays
     * registered.
     */
    override fun onCreate() {
        super.onCreate()

        //register event bus
        EventBus.getDefault().register(this)

        // only initialize in the main process.
        var isMainProcess = false
        // Reads this process's name from /proc. Trimming characters up to ' ' removes trailing NUL
        // padding and whitespace. Any failure, including a null line, leaves isMainProcess false.
        try {
            val pid: Int = Process.myPid()
            val cmdline = File("/proc/$pid/cmdline")
            val reader = BufferedReader(FileReader(cmdline))
            val cmdlineName = reader.readLine().trim { it <= ' ' }
            reader.close()
            isMainProcess = "com.example.app" == cmdlineName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Other processes stop here and skip all of the setup below.
        if (!isMainProcess) {
            LogUtils.d("No main process!!!")
            return
        }

        // This must come before the Utils.getApp() calls that follow.
        Utils.init(this)
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE) // 设置消息文字颜色
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0) // 设置居中对齐
        ToastUtils.getDefaultMaker().setBgResource(2131231277) // 设置背景图案

        // determine the app production or beta environment.
        AppConfig.debugFlag = false
        AppConfig.productionFlag = "product" == "product"
        AppConfig.baseApiUrl = "https://api.app.example/"
        AppConfig.baseApiUrlBackup = "https://api.app.example/"
        AppConfig.baseWebUrl = "https://www.app.example/#"
        AppConfig.baseWebUrlBackup = "https://www.app.example/#"
        AppConfig.merchantId = BuildConstants.MER_ID.toInt()
        AppConfig.statusBarColor = "#00000000"
        AppConfig.fitsSystemWindows = BuildConstants.FITS_SYSTEM_WINDOWS
        AppConfig.sdkAppId = "YOUR_IM_SDK_APP_ID"
        AppConfig.buglyAppId = "YOUR_BUGLY_APP_ID"

        // configure native core mode.
        val iSNativeCore = if (AppConfig.debugFlag) {
            KvStore.getBoolean("debugConfigOpenNativeCore", BuildConstants.IS_NATIVE_CORE)
        } else {
            BuildConstants.IS_NATIVE_CORE
        }
        AppConfig.nativeCoreFlag = iSNativeCore

        // configure fixing of the H5 url path, read from storage in the debug mode.
        val isFixH5Path = if (AppConfig.debugFlag) {
            KvStore.getBoolean("debugConfigFixH5Path", BuildConstants.FIX_H5_URL_PATH)
        } else {
            BuildConstants.FIX_H5_URL_PATH
        }
        AppConfig.fixH5Path = isFixH5Path

        // set the build date string.
        AppConfig.buildDate = "20230417"

        // initialize ARouter.
        ARouter.init(this)
        if (AppConfig.debugFlag) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }

        // clear all WebView data on the first launch of this version when the native core is off.
        val isFirstLaunchedKey = "isFirstLaunched" + AppUtils.getAppVersionName()
        val isFirstLaunched = KvStore.getBoolean(isFirstLaunchedKey, true)
        // The cleanup runs only when the native core is off and the flag for this key is unset. It
        // then stores false.
        if (!AppConfig.nativeCoreFlag && isFirstLaunched) {
            // remove all cookies data.
            CookieManager.getInstance().removeAllCookies(null)

            // remove WebStorage data.
            WebStorage.getInstance().deleteAllData()

            // remove the saved passwords for web page.
            WebViewDatabase.getInstance(Utils.getApp()).clearUsernamePassword()

            // remove the saved passwords for auth page.
            WebViewDatabase.getInstance(Utils.getApp()).clearHttpAuthUsernamePassword()

            // remove auto fill data which user typed.
            WebViewDatabase.getInstance(Utils.getApp()).clearFormData()

            // remove web page icon caches.
            WebIconDatabase.getInstance().removeAllIcons()

            // remove location permission.
            GeolocationPermissions.getInstance().clearAll()

            // clear all web view cache data.
            QbSdk.clearAllWebViewCache(Utils.getApp(), true)

            // set this flag to make sure do not clear cache data once next time.
            KvStore.mmkv.encode(isFirstLaunchedKey, false)

            // write log to flag what has happened in this method.
            LogUtils.d("isNativeCore=false, isFirstLaunched" + AppUtils.getAppVersionName() + "=" + isFirstLaunched + ", clear all WebView cache.")
        }

        // set RxJava global error handler.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())

        // smart refresh header and footer global settings.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }

        // Only initialization important sdk, other normal sdk will be delayed until user agree the agreement.
        LogUtils.d("Only initSafeSdk invoke...")

        // check user whether agree app privacy statement and terms of use service.
        val isAgreeAgreement = KvStore.getBoolean("agreeAgreement", false)
        // Without the agreement, the sensitive SDKs wait for onMessageEvent with action 0.
        if (!isAgreeAgreement) {
            LogUtils.d("User first install and launch, the sensitiveSdk stop invoke!!!")
            return
        }

        // initialize the sensitive sdk now, like: bugly, push, tbs.
        initSensitiveSdk2()
    }

    /**
     * Runs on the main thread. The SDKs are initialized before action 1 is posted, so its receiver
     * sees them ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(actionData: EventActionData<Any>) {
        if (actionData.action == 0) {
            LogUtils.d("User first install and launcher, agree the privacy agreement, continue invoke initSensitiveSdk()...")
            initSensitiveSdk2()
            LogUtils.d("Application init complete, notify SplashActivity continue...")
            // notify the SplashActivity that the user agrees the privacy agreement.
            val eventBusNotify = EventActionData<Any?>(1, null)
            EventBus.getDefault().post(eventBusNotify)
        }
    }

    /**
     * Android calls onTerminate only in emulated process environments, never on a production
     * device.
     */
    override fun onTerminate() {
        super.onTerminate()

        // destroy the ARouter global instance.
        ARouter.getInstance().destroy()

        //unregister event bus
        EventBus.getDefault().unregister(this)
    }
}
