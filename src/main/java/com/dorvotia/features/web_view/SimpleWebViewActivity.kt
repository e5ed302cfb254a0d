package com.dorvotia.features.web_view

import android.annotation.SuppressLint
import by.kirich1409.viewbindingdelegate.viewBinding
import base.BaseActivity
import com.dorvotia.R
import com.dorvotia.databinding.ActivityWebviewBinding

internal open class SimpleWebViewActivity : BaseActivity(R.layout.activity_webview) {

    private val binding: ActivityWebviewBinding by viewBinding(ActivityWebviewBinding::bind)

    override fun onResume() {
        super.onResume()

        with(binding) {
            // Throws IllegalStateException when the "url" extra is absent. The page is loaded on the
            // first resume only, so returning to the activity keeps the page the user navigated to.
            if (webView.url == null) webView.loadUrl(checkNotNull(intent.getStringExtra("url")))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onStart() {
        super.onStart()

        // onStart runs before onResume, so the first load already has JavaScript and DOM storage
        // on.
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    companion object
}
