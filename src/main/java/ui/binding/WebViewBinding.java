package ui.binding;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a FrameLayout root to the WebView it contains; getRoot returns the FrameLayout, and
 * webView holds the view argument.
 */
public final class WebViewBinding implements ViewBinding {
	@NonNull
    private final FrameLayout rootView;
    public final WebView webView;

    public WebViewBinding(FrameLayout rootView, WebView view) {
        this.rootView = rootView;
        this.webView = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
