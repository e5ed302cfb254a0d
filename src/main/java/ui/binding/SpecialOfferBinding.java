/*
 * Holds direct references to the views of one special offer row, so holders can bind the row
 * without looking views up. getRoot returns the row's ConstraintLayout.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvotia.ui_kit.price_with_sale.CoinsPriceWithSale;

/**
 * Binding for special_offer_wall_item.
 */
public final class SpecialOfferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    public final TextView actionButton;
    public final CoinsPriceWithSale priceWithSale;
    public final ImageView complexityIcon;
    public final TextView complexityTitle;
    public final TextView description;
    public final ImageView icon;
    public final TextView title;

    /**
     * The constructor only stores the given views and neither inflates the layout nor checks for
     * null, so callers must pass the row's own views.
     */
    public SpecialOfferBinding(ConstraintLayout rootView, TextView actionButton, CoinsPriceWithSale priceWithSale,
            ImageView complexityIcon, TextView complexityTitle, TextView description, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.priceWithSale = priceWithSale;
        this.complexityIcon = complexityIcon;
        this.complexityTitle = complexityTitle;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
