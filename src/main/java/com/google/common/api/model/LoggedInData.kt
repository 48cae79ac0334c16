/*
 * A logged-in user's data, holding just the user id.
 */
package com.google.common.api.model

data class LoggedInData(val id: String?)
