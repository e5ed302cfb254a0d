/*
 * Receives the offerwall response for an OfferwallActivity. It always tells the activity that a
 * response arrived. On success it replaces whatever the activity's container shows with a new
 * OfferwallView built from the response.
 */
package app.videoads;

import com.ayetstudios.publishersdk.OfferwallActivity;
import com.ayetstudios.publishersdk.messages.OfferwallResponse;
import com.ayetstudios.publishersdk.messages.ResponseMessage;

import unnamed.OfferwallView;
import unnamed.ResponseListener;

public class OfferwallResultListener implements ResponseListener {
    public final OfferwallActivity activity;

    public OfferwallResultListener(OfferwallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean success, ResponseMessage response) {
        // Runs before the success check, so failed responses also reach the activity.
        this.activity.onResponseReceived();
        if (success) {
            this.activity.container.removeAllViews();
            // The response is cast to OfferwallResponse, so a successful response of another type
            // would throw here.
            this.activity.offerwallView = new OfferwallView(this.activity, (OfferwallResponse)response, this.activity);
            this.activity.container.addView(this.activity.offerwallView);
        }

    }
}
