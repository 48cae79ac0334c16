/*
 * Declares TAG, a constant tag carrying the object's own name.
 */
package app.share

object WebDataCleaner {
    const val TAG = "WebDataCleaner"
}
