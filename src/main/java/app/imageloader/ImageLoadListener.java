/*
 * Callbacks a caller implements to follow one image load for a view: its start, completion with
 * the bitmap, cancellation or failure.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.view.View;

import app.loadfailure.LoadFailure;

public interface ImageLoadListener {
    void onLoadComplete(String imageUri, View view, Bitmap loadedImage);
    void onLoadCancelled(String imageUri, View view);
    void onLoadStarted(String imageUri, View view);
    void onLoadFailed(String imageUri, View view, LoadFailure failure);
}
