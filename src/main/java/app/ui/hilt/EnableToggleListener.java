/*
 * Mirrors a checkbox onto a button: checking it enables the button at full opacity, and unchecking
 * it disables the button and dims it to half opacity.
 */
package app.ui.hilt;

import android.widget.CompoundButton;

import ui.binding.CardCheckBinding;

public final class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final CardCheckBinding binding;

    public EnableToggleListener(CardCheckBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.binding.button.setEnabled(isChecked);
        this.binding.button.setAlpha(isChecked ? 1.0f : 0.5f);
    }
}
