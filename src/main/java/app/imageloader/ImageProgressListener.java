/*
 * Callback that receives the progress of an image load as current and total counts.
 */
package app.imageloader;

import android.view.View;

public interface ImageProgressListener {
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
