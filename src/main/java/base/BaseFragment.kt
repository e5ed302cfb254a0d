/*
 * Unlike HiltRefCodeFragmentBase it keeps no context wrapper, so getContext stays the plain host
 * context.
 */
package base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of the screens that have no generated base of their own: injects them once on attach
 * through FragmentComponent and gives their view models Hilt's factory.
 */
abstract class BaseFragment(@LayoutRes layout: Int = 0) : BaseDialogFragment(layout), GeneratedComponentManagerHolder {

    /**
     * Built lazily, when the component is first needed, normally at attach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Per instance and kept across detach and reattach, so a fragment is injected once.
     */
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        // The superclass attaches first, so the host activity's component is reachable.
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponent).inject(this)
        }
    }

    /**
     * Hilt view models come from this factory, and all others from the default one.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
}
