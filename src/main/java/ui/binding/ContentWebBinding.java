package ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root to a header TextView, a WebView, a footer TextView and an
 * ImageView, each assigned once at construction; getRoot returns the root.
 */
public final class ContentWebBinding implements ViewBinding {
	@NonNull
    private final ConstraintLayout rootView;
    public final TextView headerView;
    public final WebView webView;
    public final TextView footerView;
    public final ImageView iconView;

    /**
     * Parameters map in order to headerView, webView, footerView and iconView.
     */
    public ContentWebBinding(
            ConstraintLayout rootView,
            TextView header,
            WebView view,
            TextView footer,
            ImageView icon
    ) {
        this.rootView = rootView;
        this.headerView = header;
        this.webView = view;
        this.footerView = footer;
        this.iconView = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
