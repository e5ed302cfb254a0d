/*
 * Shows five tappable stars and turns a tap into a rating from 1 to 5. The constructor inflates
 * the stars, gives each a click handler, reads the selected and unselected tints from XML, then
 * paints every star unselected. A tap tints that star and all before it, then tells the listener
 * if one is set.
 */
package com.dorvotia.ui_kit.rating_bar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorvotia.R

class CustomRatingBar(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Lazy because the star fields are only assigned in init; its first use, attaching click
     * handlers, comes after all five are set.
     */
    private val stars: List<ImageView> by lazy {
        listOf(starOne, starTwo, starThree, starFour, starFive)
    }

    lateinit var starBgTint: ColorStateList
    lateinit var selectedStarTint: ColorStateList

    lateinit var starOne: ImageView
    lateinit var starTwo: ImageView
    lateinit var starThree: ImageView
    lateinit var starFour: ImageView
    lateinit var starFive: ImageView

    private var ratingChangeListener: OnRatingChangeListener? = null

    init {
        gravity = Gravity.CENTER
        inflate(context, R.layout.rating_bar_layout, this).run {
            starOne = findViewById(R.id.one)
            starTwo = findViewById(R.id.two)
            starThree = findViewById(R.id.three)
            starFour = findViewById(R.id.four)
            starFive = findViewById(R.id.five)
            stars.forEach { it.setOnClickListener { onStarClicked(it) } }
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar, 0, 0).run {
            try {
                // Both tints must be given in XML, since !! throws during construction when either
                // is missing.
                starBgTint = getColorStateList(R.styleable.CustomRatingBar_ratingStarBg)!!
                selectedStarTint = getColorStateList(R.styleable.CustomRatingBar_selectedStarBg)!!
                updateStars(-1)
            } finally {
                recycle()
            }
        }
    }

    private fun onStarClicked(view: View) {
        // Example: tapping the third star gives index 2, tints stars 0 to 2, and reports rating 3.
        val index = stars.indexOf(view)
        updateStars(index)
        ratingChangeListener?.onRatingChanged(index + 1)
    }

    fun updateStars(index: Int) {
        stars.forEachIndexed { i, star ->
            val tint = if (i <= index) selectedStarTint else starBgTint
            star.imageTintList = tint
        }
    }

    fun setOnRatingChangeListener(onRatingChangeListener: OnRatingChangeListener) {
        this.ratingChangeListener = onRatingChangeListener
    }

    fun interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }
}
