/*
 * Holds no state: any two RollData instances compare equal, hashCode always throws, and toString
 * returns fixed text.
 */
package app.notice.view

class RollData<T> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RollData<*>) return false
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "RollData(text=null, linkData=null)"
    }
}
