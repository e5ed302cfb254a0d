/*
 * Login screen. Clicks go to a shared dispatching listener, and the Google sign-in result returns
 * through loginLauncher to the view model. The view model's state then drives the button, the
 * spinner and the error text.
 */
package app.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorvotia.R
import com.dorvotia.databinding.FragmentLoginBinding
import com.dorvotia.features.auth.LoginViewModel
import extensions.observe

class LoginFragment : HiltFragment(R.layout.fragment_login) {

    val viewModel: LoginViewModel by viewModels()

    /** The Google sign-in screen's result goes to the view model, which signs in with its account. */
    @JvmField
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.onLoginResult(it.data) }

    private val binding by viewBinding(FragmentLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click handling lives in DispatchingClickListener, selected by index 0 and given this
        // fragment, rather than in this class.
        binding.btnLogin.setOnClickListener(DispatchingClickListener(this, 0))
        // Runs on every state. While a login is in progress the button is off and the spinner is
        // on. The error text follows the state's error flag on its own, whether or not a login is
        // in progress.
        observe(viewModel) { state ->
            binding.btnLogin.isEnabled = !state.loginInProgress
            binding.progress.isVisible = state.loginInProgress
            binding.tvError.isVisible = state.error
        }
    }
}
