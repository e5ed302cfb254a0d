/*
 * Runs on a Timer 3000 ms after VideoFirstCheckTask found no successful VAST result, giving
 * providers more time to answer. It collects the entries of AyetSdk.vastTagRequests that are done
 * but unsent, marks each sent, and sends copies of the successful ones in a request answered by
 * FallbackCallback. If there are none and no entry has been marked sent, it sends a
 * video_not_available_check, marks every entry sent and reports the video unavailable. If some
 * entry was already sent, it makes no request and calls no listener.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;
import java.util.TimerTask;

import unnamed.s1;

public class ThirdCheckTask extends TimerTask {

    /**
     * Public so FallbackCallback can reach the request settings and click id.
     */
    public final VideoFirstCheckTask firstCheckTask;

    public ThirdCheckTask(VideoFirstCheckTask firstCheckTask) {
        this.firstCheckTask = firstCheckTask;
    }

    @Override
    public void run() {
        ArrayList <VastTagReqData> localArrayList = AyetSdk.vastTagRequests;
        ArrayList <VastTagReqData> vastTagReqDataArrayList = new ArrayList<>();

        if (( (localArrayList != null && localArrayList.size() != 0) ))
        {
            for(int i = 0 ; i < localArrayList.size(); i++)
            {
                final VastTagReqData vastTagReqData = localArrayList.get(i);

                // An entry is taken only once: setting alreadySend here keeps later checks and the
                // final ProviderResponseCallback from taking it again.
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

        if( vastTagReqDataArrayList.size()> 0 )
        {
            String jsonPostData = (new s1()).b(vastTagReqDataArrayList );

            // This request carries the video_second_check tag, as SecondCheckTask's does, but its
            // reply goes to FallbackCallback.
            AyetSdk.requestVideo(this.firstCheckTask.requestCallback.context, firstCheckTask.requestCallback.placementKey, firstCheckTask.requestCallback.mediationEnabled, firstCheckTask.requestCallback.testMode, firstCheckTask.requestCallback.trackingEnabled, "", "", this.firstCheckTask.clickId, jsonPostData, "video_second_check", new FallbackCallback(ThirdCheckTask.this) );
        }
        else
        {
            ArrayList <VastTagReqData> localArrayList2 = AyetSdk.vastTagRequests;
            // True only for a non-empty list in which no entry has been sent yet
            boolean noneAlreadySend = false;

            if (( (localArrayList2 != null && localArrayList2.size() != 0) )) {
                noneAlreadySend = true;
                int j = 0;
                while(j<localArrayList2.size()){
                    if(localArrayList2.get(j).isAlreadySend()){
                        noneAlreadySend=false;
                        break;
                    }
                    j++;
                }
            }

            // Example: two providers, neither finished 5000 ms after the backfill reply, so both
            // entries are unsent and noneAlreadySend is true. The request is given up here; when
            // the providers answer later, the counter reaches zero, but ProviderResponseCallback
            // finds entries marked sent and reports nothing.
            if(noneAlreadySend){


                AyetSdk.requestVideo(this.firstCheckTask.requestCallback.context, firstCheckTask.requestCallback.placementKey, firstCheckTask.requestCallback.mediationEnabled, firstCheckTask.requestCallback.testMode, firstCheckTask.requestCallback.trackingEnabled, "", "", this.firstCheckTask.clickId, "", "video_not_available_check", new EmptyCallback() );
                /// SET ALL TO ALREADYSEND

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


                firstCheckTask.requestCallback.listener.onVideoUnavailable();
            }

        }


    }

}
