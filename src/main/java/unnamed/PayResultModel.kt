package unnamed

/** The result of a store payment handed to the page (msg 60001): the store's purchase and the order id. */
class PayResultModel(var data: Any? = null, var orderId: String? = null) {
    /** The same purchase, under the name the diamond page reads it by. */
    val payData: Any? get() = data
}
