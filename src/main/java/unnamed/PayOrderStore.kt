package unnamed

/** The order id of the diamond purchase in progress, kept until the payment is validated. */
object PayOrderStore {
    @JvmField
    var orderId: String? = null
}
