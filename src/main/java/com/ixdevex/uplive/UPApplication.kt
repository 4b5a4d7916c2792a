package com.ixdevex.uplive

import android.app.Application
import android.content.Context
import com.ixdevex.uplive.common.AppInitializer

/**
 * The application: keeps the process-wide instance and context, and runs the app's startup work
 * (AppInitializer.initOnApp) when the process starts.
 */
open class UPApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppInitializer.getInstance().initOnApp(this)
    }

    fun getContext(): Context = applicationContext

    fun getAppContext(): Context = applicationContext

    companion object {
        lateinit var instance: UPApplication

        val INSTANCE: UPApplication
            get() = instance

        val context: Context
            @JvmName("context") get() = instance.applicationContext

        fun getContext(): Context = instance.applicationContext

        fun getApp(): UPApplication = instance
    }
}
