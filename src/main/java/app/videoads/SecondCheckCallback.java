/*
 * Handles the reply to the video_second_check request that SecondCheckTask sends after the first
 * check returned no fill. A "fill" status goes to AyetSdk.handleVideoFill with the settings and
 * click id reached through SecondCheckTask, FirstCheckCallback and VideoFirstCheckTask. Any other
 * status, or a failed task, marks every shared VAST entry as sent and reports the video
 * unavailable. No further check is scheduled from here.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.messages.VideoResponseMessage;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;

import unnamed.TaskListener;

public class SecondCheckCallback implements TaskListener {

    private final SecondCheckTask secondCheckTask;

    public SecondCheckCallback(SecondCheckTask secondCheckTask) {
        this.secondCheckTask = secondCheckTask;
    }

    @Override
    public void onTaskDone(boolean success, Object responseObject, boolean flag) {

        if (success) {
            // A successful task's result is cast to VideoResponseMessage before its status is
            // read.
            VideoResponseMessage msg = (VideoResponseMessage) responseObject;

            if(msg.getStatus() !=null && msg.getStatus().equals("fill")) {
                AyetSdk.handleVideoFill(secondCheckTask.firstCheckCallback.firstCheckTask.requestCallback.context, secondCheckTask.firstCheckCallback.firstCheckTask.requestCallback.adType, responseObject, secondCheckTask.firstCheckCallback.firstCheckTask.requestCallback.testMode, secondCheckTask.firstCheckCallback.firstCheckTask.clickId, secondCheckTask.firstCheckCallback.firstCheckTask.requestCallback.listener);
            } else {
                ArrayList<VastTagReqData> previousDataList = AyetSdk.vastTagRequests;


                if (( (previousDataList != null && previousDataList.size() != 0) )) {
                    int pos = 0;
                    while (pos < previousDataList.size()){
                        final VastTagReqData vastTagReqData = previousDataList.get(pos);

                        // Marking all entries sent keeps the last ProviderResponseCallback from
                        // sending its own check or reporting unavailability a second time.
                        vastTagReqData.setAlreadySend(true);

                        pos++;
                    }
                }

                AyetSdk.vastTagRequests = previousDataList;


                secondCheckTask.firstCheckCallback.firstCheckTask.requestCallback.listener.onVideoUnavailable();
            }

        }else{

            // A failed task is handled exactly like a reply that is not a fill.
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
            secondCheckTask.firstCheckCallback.firstCheckTask.requestCallback.listener.onVideoUnavailable();
        }
    }


}
