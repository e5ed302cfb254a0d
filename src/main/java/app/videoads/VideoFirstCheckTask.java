/*
 * First timer check, scheduled 2000 ms after a backfill reply while the providers' VAST requests
 * may still be running. It takes the entries of AyetSdk.vastTagRequests that are done but unsent,
 * marks each sent, and copies the successful ones. If any copy exists, they go out in a
 * video_first_check request answered by FirstCheckCallback; otherwise ThirdCheckTask is scheduled
 * on a new Timer 3000 ms later.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.s1;

public class VideoFirstCheckTask extends TimerTask {


    public final VideoRequestCallback requestCallback;
    /**
     * Click id from the backfill reply, passed on to every follow-up request in this chain.
     */
    public final String clickId;

    public VideoFirstCheckTask(VideoRequestCallback videoRequestCallback, String clickId) {
        this.requestCallback = videoRequestCallback;
        this.clickId = clickId;
    }

    @Override
    public void run() {
        ArrayList<VastTagReqData> localArrayList = AyetSdk.vastTagRequests;

        ArrayList<VastTagReqData> vastTagReqDataArrayList = new ArrayList<>();

        if (( (localArrayList != null && localArrayList.size() != 0) )) {
            for (int i = 0; i < localArrayList.size(); i++) {
                final VastTagReqData vastTagReqData = localArrayList.get(i);

                if ((vastTagReqData.isRequestDone() && !vastTagReqData.isAlreadySend())) {
                    vastTagReqData.setAlreadySend(true);

                    if (vastTagReqData.isRequestSuccess()) {
                        // A new VastTagReqData is built from the entry's fields, so what is sent
                        // is a separate object from the shared entry.
                        vastTagReqDataArrayList.add(new VastTagReqData(
                                vastTagReqData.getVastProvider(),
                                vastTagReqData.getVastTagUrl(),
                                vastTagReqData.getVastTagContent(),
                                vastTagReqData.isRequestDone(),
                                vastTagReqData.isRequestSuccess(),
                                vastTagReqData.isAlreadySend()
                        ));
                    }
                }
            }
        }

        if (vastTagReqDataArrayList.size() > 0) {
            String jsonPostData = (new s1()).b(vastTagReqDataArrayList);




            AyetSdk.requestVideo(this.requestCallback.context, requestCallback.placementKey, requestCallback.mediationEnabled, requestCallback.testMode, requestCallback.trackingEnabled, "", "", clickId, jsonPostData, "video_first_check", new FirstCheckCallback(VideoFirstCheckTask.this));

        } else {
            // Example: if both providers are still running at 2000 ms, the copy list is empty and
            // the next look happens 5000 ms after the backfill reply.
            new Timer().schedule(
                    new ThirdCheckTask(VideoFirstCheckTask.this), 3000);
        }

    }


}
