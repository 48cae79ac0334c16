package app.user

/** The logged-in user's id for this run. */
object UserIdHolder {
    var id: String? = null
        private set

    fun setUserId(userId: String?) {
        id = userId
    }
}
