package q7

/** Stand-in for kotlinx-coroutines' boxed job state. */
class g0_2(val a: Any?)
