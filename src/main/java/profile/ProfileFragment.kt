/*
 * Wires up the profile screen. Each row gets a click handler that calls the view model, opens an
 * external page or the Intercom messenger, or asks the parent fragment to navigate. observe links
 * the view model to render, which fills the ID row from ProfileUiState, and to handleEvents, which
 * reacts to one-off events. All view access goes through binding, which is valid only while the
 * view exists.
 */
package profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.dorvotia.R
import com.dorvotia.databinding.ProfileFragmentBinding
import com.dorvotia.features.enter_code.EnterCodeNavigator
import com.dorvotia.features.profile.presentation.ProfileEvent
import com.dorvotia.features.profile.presentation.ProfileViewModel
import com.dorvotia.features.purchases.PurchaseNavigator
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import app.util.copyToClipboard
import extensions.observe
import uiutils.openUrl
import app.ui.helpers.setTextOrHide as setTextOrGone

class ProfileFragment : BaseProfileFragment(R.layout.profile_fragment) {

    private val binding by viewBinding(ProfileFragmentBinding::bind)

    private val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModelScope is cancelled only when the ViewModel is cleared, so a launched call
        // outlives view recreation.
        binding.idLayout.setOnRowClickListener {
            viewModel.viewModelScope.launch { viewModel.onIdClicked() }
        }

        binding.exit.setOnRowClickListener {
            viewModel.viewModelScope.launch { viewModel.onExitClicked() }
        }

        binding.support.setOnRowClickListener {
            // The analytics event is logged before the messenger opens, on every support click.
            viewModel.analyticsHolder.analytics.logEvent("support_open")
            Intercom.client().displayMessenger()
        }

        binding.privacy.setOnRowClickListener {
            openUrl("http://legal.example/privacy")
        }

        binding.terms.setOnRowClickListener {
            openUrl("http://legal.example/terms")
        }

        binding.terms.setOnRowClickListener {
            openUrl("http://legal.example/terms")
        }

        // The cast throws unless the parent fragment implements PurchaseNavigator.
        binding.purchase.setOnRowClickListener {
            (parentFragment as PurchaseNavigator).openPurchases()
        }

        // The cast throws unless the parent fragment implements EnterCodeNavigator.
        binding.enterCode.setOnRowClickListener {
            (parentFragment as EnterCodeNavigator).openEnterCode()
        }

        // Hands render and handleEvents to observe together with the view model.
        observe(viewModel, ::render, ::handleEvents)
    }

    /**
     * Only the ID row depends on state; every other row is static.
     */
    private fun render(uiState: ProfileUiState) {
        val state = uiState.state
        binding.idLayout.apply {
            iconView.setImageDrawable(state.icon)
            titleView.setTextOrGone(state.title)
            descriptionView.setTextOrGone(state.description)
            arrowView.isVisible = state.showArrow
        }
    }

    private fun handleEvents(event: ProfileEvent) {
        // All other event types are ignored here.
        if (event is ProfileEvent.CopyId) {
            // "user_id" is the clipboard label; event.id is the copied text.
            copyToClipboard("user_id", event.id)
            Snackbar.make(binding.root, R.string.profile_id_copied, Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object

}
