package unnamed

/** String.format with the args (the text is the format). */
fun String.format2(vararg args: Any?): String = String.format(this, *args)
