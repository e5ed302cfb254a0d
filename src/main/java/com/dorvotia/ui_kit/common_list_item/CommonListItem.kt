/*
 * Lays out a list row with an icon, title, description and trailing arrow, taking their content
 * from XML attributes. The constructor sets the background and 16dp padding, inflates the child
 * layout and keeps the four views, then reads the styled attributes into them, so the views must
 * be found first. setOnRowClickListener sends taps on the row and on the arrow to one callback.
 */
package com.dorvotia.ui_kit.common_list_item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvotia.R
import app.ui.helpers.setTextOrHide
import dimens.DimensionUtils.dpToPx

class CommonListItem(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val iconView: ImageView
    val titleView: TextView
    val descriptionView: TextView
    val arrowView: ImageView

    init {
        val horizontalPadding = dpToPx(16, context)
        val verticalPadding = dpToPx(16, context)

        setBackgroundResource(R.drawable.bg_common_list_item)
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )

        // Passing this as the root attaches the inflated children here, and run's receiver is that
        // root, so findViewById searches those children.
        inflate(context, R.layout.common_list_item_layout, this).run {
            iconView = findViewById(R.id.icon)
            titleView = findViewById(R.id.title)
            descriptionView = findViewById(R.id.description)
            arrowView = findViewById(R.id.arrow)
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.CommonListItem, DEFAULT_STYLE, DEFAULT_STYLE).run {
            try {
                // A missing icon attribute yields null, which clears the image.
                iconView.setImageDrawable(getDrawable(R.styleable.CommonListItem_icon))
                titleView.setTextOrHide(getString(R.styleable.CommonListItem_title))
                descriptionView.setTextOrHide(getString(R.styleable.CommonListItem_description))
                // A hidden arrow still keeps its space in the layout
                arrowView.visibility =
                    if (getBoolean(R.styleable.CommonListItem_showArrow, true)) View.VISIBLE else View.INVISIBLE
            } finally {
                recycle()
            }
        }
    }

    fun setOnRowClickListener(onClick: () -> Unit) {
        arrowView.setOnClickListener { onClick() }
        setOnClickListener { onClick() }
    }

    companion object {

        private const val DEFAULT_STYLE = 0
    }
}
