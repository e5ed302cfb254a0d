/*
 * Runs on a Timer 3000 ms after the first check's reply was not a fill, to send VAST results that
 * finished since then. It takes each entry of AyetSdk.vastTagRequests that is done but not yet
 * sent, marks it sent, and copies it if it succeeded. If any copy exists, the copies go out in a
 * video_second_check request answered by SecondCheckCallback.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;
import java.util.TimerTask;

import unnamed.s1;

public class SecondCheckTask extends TimerTask {

    public final FirstCheckCallback firstCheckCallback;

    public SecondCheckTask(FirstCheckCallback firstCheckCallback) {
        this.firstCheckCallback = firstCheckCallback;
    }

    @Override
    public void run() {
        ArrayList<VastTagReqData> localArrayList = AyetSdk.vastTagRequests;

        ArrayList <VastTagReqData> vastTagReqDataArrayList = new ArrayList<>();

        if (( (localArrayList != null && localArrayList.size() != 0) ))
        {
            for(int i = 0 ; i < localArrayList.size(); i++)
            {
                final VastTagReqData vastTagReqData = localArrayList.get(i);

                // Failed entries are marked sent too, so later checks skip them even though they
                // are never included.
                if((vastTagReqData.isRequestDone() && vastTagReqData.isAlreadySend()==false ))
                {
                    vastTagReqData.setAlreadySend(true);

                    if(vastTagReqData.isRequestSuccess())
                    {
                        vastTagReqDataArrayList.add( new VastTagReqData(
                                vastTagReqData.getVastProvider(),
                                vastTagReqData.getVastTagUrl(),
                                vastTagReqData.getVastTagContent(),
                                vastTagReqData.isRequestDone(),
                                vastTagReqData.isRequestSuccess(),
                                vastTagReqData.isAlreadySend()
                        ) );
                    }
                }
            }

        }

        // With no new successful result it makes no request and schedules nothing further.
        if( vastTagReqDataArrayList.size()> 0 )
        {
            String jsonPostData = (new s1()).b(vastTagReqDataArrayList );

            // Settings and click id come from the originating VideoRequestCallback and
            // VideoFirstCheckTask through the chain of fields.
            VideoRequestCallback requestCallback = firstCheckCallback.firstCheckTask.requestCallback;
            AyetSdk.requestVideo(requestCallback.context, requestCallback.placementKey, requestCallback.mediationEnabled, requestCallback.testMode, requestCallback.trackingEnabled, "", "", firstCheckCallback.firstCheckTask.clickId, jsonPostData, "video_second_check", new SecondCheckCallback(SecondCheckTask.this) );
        }


    }



}
