package q7

/** Stand-in for kotlinx-coroutines' empty job state. */
class b0_2(val a: Boolean)
