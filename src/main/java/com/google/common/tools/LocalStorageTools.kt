package com.google.common.tools

import app.util.KvStore
import com.google.common.api.model.LoggedInData

/** The login stored by UserLoggedInBridgeHandler: a token and a user id. */
object LocalStorageTools {
    fun isLoggedIn() = !KvStore.getString("token").isNullOrEmpty()

    fun getLoggedInData(): LoggedInData? = KvStore.getString("userId")?.let { LoggedInData(it) }

    fun clearLoginInfo() = KvStore.mmkv.removeValuesForKeys(arrayOf("token", "userId"))
}
