package com.dorvotia.features.main.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.dorvotia.R
import com.dorvotia.features.ProductNavigator
import com.dorvotia.features.ad.OfferWallHelper
import com.dorvotia.features.main.presentation.MainViewModel
import com.dorvotia.features.products.Product
import eb.MainUiEvents
import bb.LoginFragment
import hb.OfferWallFragment
import lb.ProductDetailFragment
import fb.BaseActivity
import vb.collectEvents

class MainActivity : BaseActivity(R.layout.activity_main), ProductNavigator {

    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events sent earlier wait in the view model's unbounded channel until they are collected
        // here.
        collectEvents(viewModel, ::handleEvents)

        lifecycle.addObserver(OfferWallHelper)
    }

    private fun handleEvents(event: MainUiEvents) {
        when (event) {
            MainUiEvents.SignedOut -> {
                // Kept off the back stack, so Back cannot return to a signed-in screen.
                replaceFragment(LoginFragment(), false)
            }
            is MainUiEvents.SignedIn -> {
                // The helper gets the user id before the offer wall fragment is shown.
                OfferWallHelper.init(event.userId, this)
                replaceFragment(OfferWallFragment(), false)
            }
            else -> Unit
        }
    }

    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
            if (addToBackStack) addToBackStack(null)
        }
    }

    override fun openProduct(product: Product) {
        val fragment = ProductDetailFragment()
        // bundleOf throws if Product is not a type a Bundle can hold.
        fragment.arguments = bundleOf("PRODUCT_KEY" to product)
        // On the back stack, so Back returns to the previous screen.
        replaceFragment(fragment, true)
    }
}
