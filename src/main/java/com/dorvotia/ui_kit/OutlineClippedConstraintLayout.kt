package com.dorvotia.ui_kit

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** ConstraintLayout that clips its content to its outline. */
class OutlineClippedConstraintLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    init {
        // Children are cut to the view's outline, such as a rounded background's shape.
        clipToOutline = true
    }
}
