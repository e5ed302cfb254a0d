/*
 * Each emitted User copies its balance into the products view model's state, leaving the other
 * fields unchanged.
 */
package app.di

import app.types.updateValue
import com.dorvotia.features.auth.User
import com.dorvotia.features.payouts.presentation.ProductsViewModel

class UserChangeCollector(private val viewModel: ProductsViewModel) : suspend (User) -> Unit {
    override suspend fun invoke(value: User) {
        viewModel.mutableState.updateValue {
            copy(balance = value.balance)
        }
    }
}
