/*
 * Handles the reply to the video_last_provider_response_check request, which is sent once every
 * provider has answered. A "fill" status goes to AyetSdk.handleVideoFill using the
 * ProviderResponseCallback's click id; any other status or a failed task reports the video
 * unavailable. It leaves the shared entries' sent flags untouched, because
 * ProviderResponseCallback already set them on the entries it collected.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.messages.VideoResponseMessage;

import unnamed.TaskListener;

public class LastProviderCallback implements TaskListener {

    private final ProviderResponseCallback providerResponseCallback;

    public LastProviderCallback(ProviderResponseCallback providerResponseCallback) {
        this.providerResponseCallback = providerResponseCallback;
    }

    @Override
    public void onTaskDone(boolean success, Object responseObject, boolean flag) {
        if (success) {
            VideoResponseMessage msg = (VideoResponseMessage) responseObject;

            if(msg.getStatus() !=null && msg.getStatus().equals("fill")) {
                AyetSdk.handleVideoFill(providerResponseCallback.requestCallback.context, providerResponseCallback.requestCallback.adType, responseObject, providerResponseCallback.requestCallback.testMode, providerResponseCallback.clickId, providerResponseCallback.requestCallback.listener);
            } else {
                providerResponseCallback.requestCallback.listener.onVideoUnavailable();
            }

        }else{
            providerResponseCallback.requestCallback.listener.onVideoUnavailable();
        }
    }



}
