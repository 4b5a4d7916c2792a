/*
 * Finds an implementation of an interface through java.util.ServiceLoader and, by default, caches
 * the first one found for each interface.
 */
package com.ixdevex.game.utils

import unnamed.Logger
import java.util.ServiceLoader

/**
 * @Description： 服务定位中心
 */
object ServiceLocator {

    /**
     * 关联的 接口
     */
    val interfaces: MutableMap<Class<*>, Any?> = LinkedHashMap()

    /**
     * 加载接口服务
     */
    @Synchronized
    fun <T> loadService(clazz: Class<T>, singleton: Boolean = true): T? {

        if (singleton) {
            val interface0t = interfaces[clazz]
            // The isInstance check guards the cast, since the public map could hold an unrelated
            // object under this key.
            if (null != interface0t && clazz.isInstance(interface0t)) {
                return interface0t as T
            }
        }

        try {
            val serviceLoader = ServiceLoader.load(clazz)
            // toList walks the whole loader, so every listed provider is instantiated, though only
            // the first non-null one is returned.
            val services = serviceLoader.toList()

            Logger.d("PPGame", "getInterface clazz ${clazz}")
            for (interface0t in services) {
                if (null != interface0t) {
                    if (singleton) {
                        interfaces.put(clazz, interface0t)
                    }
                    return interface0t
                }
            }

        } catch (exception: Exception) {
            Logger.d("PPGame", exception.toString())
        }

        return null
    }

    /**
     * 加载接口服务（不缓存）
     */
    @Synchronized
    fun <T> getService(clazz: Class<T>): T? {
        // Neither reads nor writes the cache, so each call builds fresh providers.
        return loadService(clazz, false)
    }


}
