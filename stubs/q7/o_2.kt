package q7

/** Stand-in for kotlinx-coroutines' exceptional completion: a is the cause. */
class o_2(val handled: Boolean, val a: Throwable)
