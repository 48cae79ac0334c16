package app.config

import android.os.Build

/**
 * The app's settings, set by BasicApp.onCreate. nativeBridgeEnabled and isDebug read nativeCoreFlag
 * and debugFlag under the names the bridge handlers use.
 */
object AppConfig {
    var debugFlag = false
    var productionFlag = true
    var baseApiUrl = ""
    var baseApiUrlBackup = ""
    var baseWebUrl = ""
    var baseWebUrlBackup = ""
    var merchantId = 0
    var statusBarColor = ""
    var fitsSystemWindows = false
    var sdkAppId = ""
    var buglyAppId: String? = null
    var nativeCoreFlag = false
    var fixH5Path = false
    var buildDate = ""
    var deviceModel: String = Build.MODEL

    val nativeBridgeEnabled get() = nativeCoreFlag
    val isDebug get() = debugFlag

    /** The web page of a path; with fix and fixH5Path on, a path without its leading '/' gets one. */
    fun getFullUrl(path: String, fix: Boolean): String =
        baseWebUrl + if (fix && fixH5Path && !path.startsWith("/")) "/$path" else path
}
