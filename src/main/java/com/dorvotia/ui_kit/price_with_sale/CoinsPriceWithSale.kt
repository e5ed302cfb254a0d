/*
 * Shows a current price next to a pre-sale price from an inflated layout, keeping both text views
 * for callers to fill.
 */
package com.dorvotia.ui_kit.price_with_sale

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvotia.R

class CoinsPriceWithSale(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val priceBeforeSaleView: TextView
    val priceView: TextView

    init {
        inflate(context, R.layout.coins_price_with_sale, this).run {
            priceBeforeSaleView = findViewById<TextView>(R.id.priceBeforeSale).apply {
                // OR keeps the other paint flags while crossing out the old price.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            priceView = findViewById(R.id.price)
        }
    }

}
