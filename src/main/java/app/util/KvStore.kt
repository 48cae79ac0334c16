/*
 * Reads and writes booleans and strings in MMKV's default instance, fetched through defaultMMKV on
 * every access.
 */
package app.util

import com.tencent.mmkv.MMKV

/** Key-value storage over MMKV. */
object KvStore {
    val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun getBoolean(key: String, defaultValue: Boolean) = mmkv.decodeBool(key, defaultValue)

    fun getString(key: String): String? = mmkv.decodeString(key)

    fun putString(key: String, value: String) = mmkv.encode(key, value)
}
