package unnamed

/** Flags that live only while the app runs. */
object RuntimeFlags {
    /** Whether the fans-group list page is open. */
    @JvmField
    var fansGroupListActive: Boolean = false
}
