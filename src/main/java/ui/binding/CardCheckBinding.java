package ui.binding;

import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a CardView root to its action Button and CheckBox; getRoot returns the card itself.
 */
public final class CardCheckBinding implements ViewBinding {
	@NonNull
    private final CardView rootView;
    public final Button button;
    public final CheckBox checkBox;

    /**
     * Parameter names differ from the fields: card becomes rootView, action becomes button, and
     * check becomes checkBox.
     */
    public CardCheckBinding(CardView card, Button action, CheckBox check) {
        this.rootView = card;
        this.button = action;
        this.checkBox = check;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
