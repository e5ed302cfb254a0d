/*
 * Builds the step 5 view model for one product, wiring the shared UrlPatterns object and a
 * CallbackWrapper around the Firebase API taken from the activity component.
 */
package withdraw.step5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentProvider
import com.dorvotia.domain.products.data.Product
import consent.CallbackWrapper
import urlpatterns.UrlPatterns

class WithdrawStep5ViewModelFactory(
    private val componentProvider: WithdrawStep5ViewModel.ComponentProvider,
    private val product: Product,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Assumes the provider is AppComponent's ActivityComponentProvider; otherwise this cast
        // throws ClassCastException.
        val activityComponent = (componentProvider as ActivityComponentProvider).activityImpl
        // modelClass is not checked; the unchecked cast to T assumes the caller asked for
        // WithdrawStep5ViewModel.
        return WithdrawStep5ViewModel(
            urlPatterns = UrlPatterns,
            repository = CallbackWrapper(
                activityComponent.appComponent.firebaseApiProvider.get()
            ),
            product = product,
        ) as T
    }
}
