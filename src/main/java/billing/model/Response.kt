/*
 * Immutable wrapper pairing a Status with a payload of type T and an optional message.
 */
package billing.model

data class Response<out T>(val status: Status, val data: T, val message: String?)
