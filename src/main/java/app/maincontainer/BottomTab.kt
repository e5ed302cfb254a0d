/*
 * Ties each bottom-navigation item to its menu id, title string and a factory for its content
 * fragment; MainContainerFragment finds the tab by menu id when an item is selected and calls the
 * factory to show it.
 */
package app.maincontainer

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dorvotia.R
import hilt.fragment.MainFeatureFragment
import app.calrovik.ui.CalroVikFragment
import payouts.products.ui.ProductsFragment
import profile.ProfileFragment

enum class BottomTab(
    @IdRes val menuId: Int,
    val fragmentFactory: () -> Fragment,
    @StringRes val titleRes: Int,
) {
    MAIN(
        menuId = R.id.bottom_navigation_main,
        fragmentFactory = { MainFeatureFragment() },
        titleRes = R.string.bottom_navigation_main,
    ),
    EARN(
        menuId = R.id.bottom_navigation_earn,
        fragmentFactory = { CalroVikFragment() },
        titleRes = R.string.bottom_navigation_earn,
    ),
    PAYOUTS(
        menuId = R.id.bottom_navigation_payouts,
        fragmentFactory = { ProductsFragment() },
        titleRes = R.string.bottom_navigation_payouts,
    ),
    PROFILE(
        menuId = R.id.bottom_navigation_profile,
        fragmentFactory = { ProfileFragment() },
        titleRes = R.string.bottom_navigation_profile,
    );

    companion object
}
