package billing.model

/**
 * The outcome a [Response] carries.
 */
enum class Status { SUCCESS, ERROR, LOADING }
