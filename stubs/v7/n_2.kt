package v7

/** Stand-in for kotlinx-coroutines' named marker (its internals are closed to Kotlin). */
class n_2(val a: String) {
    override fun toString() = "<$a>"
}
