/*
 * User inputs for the game pass step: URL edits and a purchase request.
 */
package withdraw.step5

import com.dorvotia.domain.products.data.Product

sealed class WithdrawStep5Action {
    class GamePassUrlChanged(val gamePassUrl: String) : WithdrawStep5Action()
    class BuyProduct(product: Product) : WithdrawStep5Action()
}
