/*
 * Hosts the main screen: a header with avatar and balance, a bottom navigation bar, and a child
 * container showing one tab's fragment. Menu taps, avatar or balance taps and SelectTab events all
 * set the bar's selected id, whose listener calls showTab. View-model state feeds render, and
 * one-shot events show snackbars, the rate dialog or a progress dialog tagged "progress". As
 * navigator for several features it opens their screens as dialogs.
 */
package app.maincontainer

import android.os.Bundle
import android.view.View
import uiutils.ViewUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.dorvotia.R
import com.dorvotia.features.ProgressDialogFragment
import com.dorvotia.features.main_container_fragment.presentation.MainContainerFragmentViewModel
import com.dorvotia.databinding.MainContainerFragmentBinding
import app.ratings.ui.RateUsDialog
import app.dailybonus.DailyBonusFragment
import app.entercode.EnterCodeFragment
import app.refcode.ui.RefCodeFragment
import com.dorvotia.features.dailybonus.DailyBonusNavigator
import com.dorvotia.features.enter_code.EnterCodeNavigator
import com.dorvotia.features.purchases.PurchaseNavigator
import com.dorvotia.features.ref_code.RefCodeNavigator
import extensions.observe
import extensions.showDialog
import extensions.withArgs
import app.purchases.PurchasesFragment
import contract.MainContainerFragmentEvent

class MainContainerFragment :
    BaseMainFragment(R.layout.main_container_fragment),
    EnterCodeNavigator, DailyBonusNavigator, RefCodeNavigator, PurchaseNavigator {

    private val binding by viewBinding(MainContainerFragmentBinding::bind)
    private val viewModel by viewModels<MainContainerFragmentViewModel>()

    companion object

    /**
     * Sets the title, then replaces the container's content unless a fragment tagged with the same
     * class name is already visible; the new instance is built before the check and dropped if
     * unused. commitAllowingStateLoss lets the swap run even after state has been saved.
     */
    fun showTab(tab: BottomTab) {
        binding.screenTitle.text = getString(tab.titleRes)

        val fragment = tab.fragmentFactory()
        val fm = childFragmentManager
        val existing = fm.findFragmentByTag(fragment.javaClass.name)

        if (existing?.isVisible != true) {
            fm.beginTransaction()
                .replace(R.id.mainFragmentContainer, fragment, fragment.javaClass.name)
                .commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            // Runs only when the container is empty: after recreation the child manager restores
            // the shown fragment, which MAIN would otherwise replace.
            if (childFragmentManager.findFragmentById(R.id.mainFragmentContainer) == null) {
                showTab(BottomTab.MAIN)
            }

            balanceContainer.setOnClickListener { }

            bottomNavigation.setOnItemSelectedListener { item ->
                showTab(BottomTab.entries.first { it.menuId == item.itemId })
                true
            }

            avatar.setOnClickListener {
                // Setting the selected id fires the item listener, which calls showTab, keeping
                // the highlight and the content in step.
                bottomNavigation.selectedItemId = BottomTab.PROFILE.menuId
            }

            balanceContainer.setOnClickListener {
                bottomNavigation.selectedItemId = BottomTab.PAYOUTS.menuId
            }

            observe(
                viewModel,
                ::render,
                ::handleEvent,
            )
        }
    }

    private fun render(state: MainContainerFragmentUiState) {
        binding.run {
            Glide.with(avatar)
                .load(state.avatarUri)
                .placeholder(R.drawable.bg_avatar)
                .dontAnimate()
                .into(avatar)

            balance.run {
                // A blank balance hides the label instead of showing it empty.
                visibility = if (state.balance.isBlank()) View.GONE else View.VISIBLE
                text = state.balance
            }
        }
    }

    private fun handleEvent(event: MainContainerFragmentEvent) = when (event) {
        MainContainerFragmentEvent.HideProgress -> {
            // Finds the dialog that ShowProgress added; when none exists the event does nothing.
            val progress = childFragmentManager.findFragmentByTag("progress") as? DialogFragment
            progress?.dismiss()
            // Unit gives this branch the same type as the others in the expression-bodied when.
            Unit
        }

        is MainContainerFragmentEvent.SelectTab -> {
            binding.bottomNavigation.selectedItemId = event.tab.menuId
            Unit
        }

        MainContainerFragmentEvent.ShowGenericError -> {
            ViewUtils.showSnackbar(binding.root, R.string.error)
        }

        MainContainerFragmentEvent.ShowProgress -> {
            val fm = childFragmentManager
            // Skipping the show when the tag already exists stops repeated ShowProgress events
            // from stacking dialogs. showNow adds the dialog at once, so a HideProgress that
            // follows straight after finds it by its tag.
            if (fm.findFragmentByTag("progress") == null) {
                ProgressDialogFragment().showNow(fm, "progress")
            }
            Unit
        }

        MainContainerFragmentEvent.ShowVpnDetected -> {
            ViewUtils.showSnackbar(binding.root, R.string.vpn_detected)
        }

        MainContainerFragmentEvent.ShowRateUs -> {
            showDialog(RateUsDialog())
        }
    }

    override fun openPurchases() {
        showDialog(PurchasesFragment())
    }

    override fun openEnterCode() {
        showDialog(EnterCodeFragment())
    }

    override fun openRefCode() {
        showDialog(RefCodeFragment())
    }

    override fun onDailyBonusClaimed(itemCode: Int) {
        val dialog = DailyBonusFragment()
        // The item code reaches the dialog through its arguments, set before it is shown.
        dialog.withArgs(dialog::itemCode to itemCode)
        showDialog(dialog)
    }
}
