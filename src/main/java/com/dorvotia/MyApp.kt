/*
 * Application class whose component manager creates AppComponent lazily.
 */
package com.dorvotia

import android.app.Application
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The Hilt application: holds AppComponent, the generated component, and injects itself on create.
 */
class MyApp : Application(), GeneratedComponentManagerHolder {

    /**
     * The lambda runs on the first generatedComponent call and builds AppComponent over this
     * application's context.
     */
    private val componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppComponent).injectApp(this)
        // Injection runs before this call, so the component and injected fields exist once the
        // application starts.
        super.onCreate()
    }
}
