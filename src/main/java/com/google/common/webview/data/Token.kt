/*
 * Holds one token string; as a data class, it compares and prints by that value.
 */
package com.google.common.webview.data

data class Token(val token: String)
