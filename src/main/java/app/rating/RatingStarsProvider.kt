/*
 * Supplies the rating bar's five star image views in order, from starOne to starFive, on each
 * invocation.
 */
package app.rating

import android.widget.ImageView
import com.dorvotia.ui_kit.rating_bar.CustomRatingBar

class RatingStarsProvider(private val ratingBar: CustomRatingBar) : () -> List<ImageView> {
    override fun invoke(): List<ImageView> = listOf(
        ratingBar.starOne,
        ratingBar.starTwo,
        ratingBar.starThree,
        ratingBar.starFour,
        ratingBar.starFive
    )
}
