/*
 * Generic data class that pairs an integer action code with a payload of any type.
 */
package app.event

data class EventActionData<T>(val action: Int, val data: T);
