package com.ixdevex.game.utils

/** Factories of the views the game asks the app for, by interface (see OtherRegisterGameInterface). */
object GameInterfaceCreator {
    private val creators = HashMap<Class<*>, () -> Any>()

    @JvmStatic
    fun <T : Any> registerInterfaceCreator(clazz: Class<T>, creator: () -> T) {
        creators[clazz] = creator
    }

    /** A new instance of the registered implementation, or null when none is registered. */
    @JvmStatic
    fun <T : Any> create(clazz: Class<T>): T? = creators[clazz]?.invoke()?.let { clazz.cast(it) }
}
