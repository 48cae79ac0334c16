package i7

/** Stand-in for an obfuscated two-argument function type. */
typealias p_2 = (Any?, Any?) -> Any?
