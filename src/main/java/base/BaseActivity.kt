/*
 * Subclasses pass their layout to AppCompatActivity's layout constructor, which sets it as the
 * content view in onCreate.
 */
package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the activities: builds their ActivityComponent, injects them before onCreate and
 * gives their view models Hilt's factory.
 */
abstract class BaseActivity(@LayoutRes layout: Int) : AppCompatActivity(layout), GeneratedComponentManagerHolder {

    /**
     * Lazy, so the manager is created on first use, after the activity exists.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ActivityComponent).inject(this)
        // Injection comes first, so fragments restored during super.onCreate find the activity's
        // fields already set.
        super.onCreate(savedInstanceState)
    }

    /**
     * Hilt's factory builds Hilt view models, and all others fall back to the default factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
