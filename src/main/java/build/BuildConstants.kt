package build

/** Values fixed at build time. */
object BuildConstants {
    const val MER_ID = "1001"
    const val FITS_SYSTEM_WINDOWS = true
    const val IS_NATIVE_CORE = true
    const val FIX_H5_URL_PATH = true
}
