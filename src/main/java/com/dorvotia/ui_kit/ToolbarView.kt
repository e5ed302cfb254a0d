package com.dorvotia.ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorvotia.R

/** A toolbar with a back button and a title. */
class ToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, defaultStyle) {

    /** TextView that contains the title text */
    lateinit var tabTitle: TextView

    /** Back button view. */
    lateinit var backArrow: ImageView

    init {
        // Attached to this layout, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this, true)
        backArrow = findViewById(R.id.tabBackButton)
        // Assigned here as well, so getText and setText work with null attrs too.
        tabTitle = findViewById(R.id.tabTitle)
        attrs?.let(::setupAttributes)
    }

    /** Sets the text of [tabTitle] from the XML attributes. */
    private fun setupAttributes(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ToolbarView,
            defaultStyle,
            defaultStyle
        ).apply {
            try {
                // Returning here still runs the finally block, so the array is recycled.
                tabTitle = findViewById(R.id.tabTitle) ?: return
                tabTitle.text = getString(R.styleable.ToolbarView_toolbarText).orEmpty()
            } finally {
                // The TypedArray must be recycled exactly once after use.
                recycle()
            }
        }
    }

    fun getText(): CharSequence =
        tabTitle.text

    fun setText(value: CharSequence) {
        tabTitle.text = value
    }

    fun setOnBackArrowClickListener(onClick: () -> Unit) {
        backArrow.setOnClickListener { onClick() }
    }

    companion object {
        private const val defaultStyle = 0
    }
}
