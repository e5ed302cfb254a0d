/*
 * Handles the reply to the video_first_check request. A "fill" status goes to
 * AyetSdk.handleVideoFill with the first check's click id. Any other status, or a failed task,
 * schedules SecondCheckTask on a new Timer 3000 ms later to collect VAST results that finished
 * since.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.messages.VideoResponseMessage;

import java.util.Timer;

import unnamed.TaskListener;

public class FirstCheckCallback implements TaskListener {


    /**
     * Public so SecondCheckTask and SecondCheckCallback can reach the request settings and click
     * id through it.
     */
    public final VideoFirstCheckTask firstCheckTask;

    public FirstCheckCallback(VideoFirstCheckTask firstCheckTask) {
        this.firstCheckTask = firstCheckTask;
    }


    @Override
    public void onTaskDone(boolean success, Object responseObject, boolean flag) {

        if (success) {
            VideoResponseMessage msg = (VideoResponseMessage) responseObject;

            if(msg.getStatus() !=null && msg.getStatus().equals("fill")) {
                AyetSdk.handleVideoFill(firstCheckTask.requestCallback.context, firstCheckTask.requestCallback.adType, responseObject, firstCheckTask.requestCallback.testMode, firstCheckTask.clickId, firstCheckTask.requestCallback.listener);
            } else {
                new Timer().schedule(
                        new SecondCheckTask(
                                this
                        )
                        , 3000);
            }

        }else{
            new Timer().schedule(
                    new SecondCheckTask(
                            FirstCheckCallback.this
                    )
                    , 3000);
        }

    }

}
