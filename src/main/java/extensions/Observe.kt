/*
 * Collects a view model's state flow, and optionally its event flow, in the view lifecycle's
 * scope, so collection ends when the view is destroyed.
 */
package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import flow.StateFlowSource
import flow.StateProvider

/** Renders the view model's state while the fragment's view is started. */
fun <S> Fragment.observe(viewModel: StateProvider<S>, render: (S) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.state.collect { render(it) } }
}

/** Renders the state and hands each one-off event to [handle]. */
fun <S, E> Fragment.observe(viewModel: StateFlowSource<S, E>, render: (S) -> Unit, handle: (E) -> Unit) {
    // Events get their own coroutine, so the state collection and the event collection each run
    // without waiting for the other to complete.
    observe(viewModel, render)
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.events.collect { handle(it) } }
}
