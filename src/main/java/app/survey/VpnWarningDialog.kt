/*
 * Hilt screen for the VPN warning; its root view is wrapped in a CardCheckBinding, the check box
 * change goes to EnableToggleListener and the button click to OnClickDispatcher.
 */
package app.survey

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import app.ui.hilt.EnableToggleListener
import app.ui.hilt.HiltFragmentBase
import app.ui.hilt.OnClickDispatcher
import com.dorvotia.R
import dagger.hilt.android.AndroidEntryPoint
import persistence.AppDataStore
import ui.binding.CardCheckBinding

/** The VPN warning: the button is enabled by the check box and stores that the user accepted. */
@AndroidEntryPoint
class VpnWarningDialog : HiltFragmentBase(R.layout.vpn_warning_dialog) {

    /**
     * AcceptVpnWarningTask reads this; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appDataStore: AppDataStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the layout root is a CardView holding views with the ids button and checkBox.
        val binding = CardCheckBinding(view as CardView, view.findViewById(R.id.button), view.findViewById(R.id.checkBox))
        binding.checkBox.setOnCheckedChangeListener(EnableToggleListener(binding))
        binding.button.setOnClickListener(OnClickDispatcher(this, 0))
    }
}
