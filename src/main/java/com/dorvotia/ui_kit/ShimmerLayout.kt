/*
 * Fades its content between 0.3 and 0.7 alpha for as long as it is attached. The animator starts
 * on attach and is cancelled on detach.
 */
package com.dorvotia.ui_kit

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A container that pulses its alpha while attached to a window. */
class ShimmerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, defaultStyle) {

    /**
     * Alpha rises from 0.3 to 0.7 over 800 ms, then falls back, and repeats without end.
     */
    private val animator = ValueAnimator.ofFloat(0.3f, 0.7f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Matches the animator's start value, so there is no jump before the first update.
        alpha = 0.3f
        animator.start()
        animator.addUpdateListener(::onUpdate)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing every listener keeps a later re-attach from stacking a second onUpdate.
        animator.removeAllUpdateListeners()
        animator.cancel()
    }

    private fun onUpdate(animation: ValueAnimator) {
        alpha = animation.animatedValue as Float
    }

    companion object {
        private const val defaultStyle = 0
    }
}
