package transition;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import ri.d_2;

import ui.b;

import wi.a_2;

public class FadeInDisplayer extends b {
    private final int durationMillis;

    @Override
    public void g(Bitmap bitmap, a_2 imageAware, d_2 options) {
        // The base display runs first, then the view fades from fully transparent to opaque over
        // durationMillis, slowing toward the end.
        super.g(bitmap, imageAware, options);

        View view = imageAware.c();

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(durationMillis);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());

        view.startAnimation(alphaAnimation);
    }

    public FadeInDisplayer(int durationMillis, int roundedPixels) {
        super(roundedPixels);
        this.durationMillis = durationMillis;
    }
}
