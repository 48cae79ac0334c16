package f0

/** Stand-in for an obfuscated string check interface. */
interface f_2 {
    fun a(s: String?): Boolean
}
