/*
 * Handles the reply to the request ThirdCheckTask sends with newly finished successful VAST
 * results. A reply whose status is "fill" goes to AyetSdk.handleVideoFill, using the settings of
 * the originating VideoRequestCallback and the click id of the VideoFirstCheckTask. Any other
 * status, or a failed task, marks every shared VAST entry as already sent and tells the listener
 * no video is available.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.messages.VideoResponseMessage;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;

import unnamed.TaskListener;

public class FallbackCallback implements TaskListener {

    private final ThirdCheckTask thirdCheckTask;

    public FallbackCallback(ThirdCheckTask thirdCheckTask) {
        this.thirdCheckTask = thirdCheckTask;
    }

    @Override
    public void onTaskDone(boolean success, Object responseObject, boolean flag) {

        if (success) {
            // On success the result is cast to VideoResponseMessage; a result of another type
            // would throw ClassCastException.
            VideoResponseMessage msg = (VideoResponseMessage) responseObject;

            if(msg.getStatus() !=null && msg.getStatus().equals("fill")) {
                AyetSdk.handleVideoFill(thirdCheckTask.firstCheckTask.requestCallback.context, thirdCheckTask.firstCheckTask.requestCallback.adType, responseObject, thirdCheckTask.firstCheckTask.requestCallback.testMode, thirdCheckTask.firstCheckTask.clickId, thirdCheckTask.firstCheckTask.requestCallback.listener);
            } else {
                ArrayList<VastTagReqData> previousDataList = AyetSdk.vastTagRequests;


                if (( (previousDataList != null && previousDataList.size() != 0) )) {
                    int pos = 0;
                    while (pos < previousDataList.size()){
                        final VastTagReqData vastTagReqData = previousDataList.get(pos);

                        // Marking every entry sent stops the final ProviderResponseCallback and
                        // any timer check from sending or reporting again for this request.
                        vastTagReqData.setAlreadySend(true);

                        pos++;
                    }
                }

                AyetSdk.vastTagRequests = previousDataList;


                thirdCheckTask.firstCheckTask.requestCallback.listener.onVideoUnavailable();
            }

        }else{

            // A failed task takes the same path as a reply that is not a fill.
            ArrayList<VastTagReqData> previousDataList = AyetSdk.vastTagRequests;


            if (( (previousDataList != null && previousDataList.size() != 0) )) {
                int pos = 0;
                while (pos < previousDataList.size()){
                    final VastTagReqData vastTagReqData = previousDataList.get(pos);

                    vastTagReqData.setAlreadySend(true);

                    pos++;
                }
            }

            AyetSdk.vastTagRequests = previousDataList;
            thirdCheckTask.firstCheckTask.requestCallback.listener.onVideoUnavailable();
        }
    }


}
