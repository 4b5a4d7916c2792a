package com.ixdevex.uplive.utils

import java.util.ServiceLoader

/**
 * Finds the implementation of a plug-in interface: a registered service, else the app's
 * implementation named in IMPLEMENTATIONS. Null when there is none.
 */
object ClassInterfaceLoader {
    private val IMPLEMENTATIONS = mapOf(
        "com.ixdevex.uplive.custom.PayCustomInterface" to "com.ixdevex.uplive.custom.LudoPayCustomImpl",
        "com.ixdevex.uplive.custom.ProfileGameItemInterface" to "com.ixdevex.uplive.custom.ProfileGameItemImpl",
        "com.ixdevex.uplive.custom.GameCustomInterface" to "com.ixdevex.uplive.custom.LudoGameCustomImpl",
        "com.ixdevex.uplive.custom.LiveListHolderGameInterface" to "com.ixdevex.uplive.custom.LiveListHolderGameImpl",
        "com.ixdevex.uplive.custom.BattlePassBadgeInterface" to "com.ixdevex.uplive.custom.BattlePassBadgeImpl",
    )
    private val cache = HashMap<Class<*>, Any?>()

    @JvmStatic
    @Synchronized
    fun getInterface(type: Class<*>): Any? = cache.getOrPut(type) {
        ServiceLoader.load(type).firstOrNull()
            ?: IMPLEMENTATIONS[type.name]?.let { runCatching { Class.forName(it).getDeclaredConstructor().newInstance() }.getOrNull() }
    }
}
