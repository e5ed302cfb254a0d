/*
 * Records the result of one provider's VAST tag request in the shared AyetSdk.vastTagRequests list
 * and, when it is the last provider to answer, reports the collected results. Each instance holds
 * the request settings, the tag URL that identifies its list entry, and the click id from the
 * backfill reply. VideoRequestCallback sets AyetSdk.videoPartnerCounter to the provider count, and
 * each callback decrements it once. The callback that brings it to zero checks whether a timer
 * check has already marked any entry sent, and only if none has does it report.
 */
package app.videoads;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.TaskListener;
import unnamed.s1;

public class ProviderResponseCallback implements TaskListener {

    public final VideoRequestCallback requestCallback;
    /**
     * Matched against each entry's URL to find the entry this response belongs to; if URLs repeat,
     * the first match wins.
     */
    public final String vastTagUrl;
    public final String clickId;

    public ProviderResponseCallback(VideoRequestCallback requestCallback, String vastTagUrl, String clickId) {
        this.requestCallback = requestCallback;
        this.vastTagUrl = vastTagUrl;
        this.clickId = clickId;
    }




    @Override
    public void onTaskDone(boolean success, Object responseObject, boolean flag) {
            // Decrements before any check, so a failed request still counts as answered; with 3
            // providers the third reply to arrive sees zero.
            AyetSdk.videoPartnerCounter--;



            int foundElementPos = -1;

            String urlToSearch = vastTagUrl;



            ArrayList<VastTagReqData> localArrayList = AyetSdk.vastTagRequests;



            if (((localArrayList != null && localArrayList.size() >= 1 ))) {
                // The search stops at the first null entry or entry with a null URL, leaving
                // foundElementPos at -1 if the match lies beyond it.
                for (int i = 0; i < localArrayList.size() && localArrayList.get(i) != null && localArrayList.get(i).getVastTagUrl() != null; i++) {

                    if (localArrayList.get(i).getVastTagUrl().equals(urlToSearch)) {

                        foundElementPos = i;

                        break;
                    }
                }
            }

            if(foundElementPos>-1)
            {

                AyetSdk.vastTagRequests.get(foundElementPos).setRequestDone(true);
                AyetSdk.vastTagRequests.get(foundElementPos).setRequestSuccess(success);

                // A failed, null or empty result stores an empty string as the entry's content.
                if(success &&  responseObject != null && ! responseObject.toString().isEmpty())
                {
                    AyetSdk.vastTagRequests.get(foundElementPos).setVastTagContent( responseObject.toString() );
                }
                else
                {
                    AyetSdk.vastTagRequests.get(foundElementPos).setVastTagContent("");
                }
            }


            if (success) {
                Objects.toString(responseObject);
            }


            // Only the callback that brings the counter to zero reports; earlier callbacks just
            // record their result.
            if(AyetSdk.videoPartnerCounter==0)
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

                // If a timer check has marked any entry sent, this callback sends nothing.
                // Example: providers A, B and C; A finishes successfully before the 2000 ms first
                // check, which marks A sent; when C finishes last, noneAlreadySend is false and
                // nothing is sent.
                if(noneAlreadySend){

                    localArrayList = AyetSdk.vastTagRequests;

                    ArrayList <VastTagReqData> vastTagReqDataArrayList = new ArrayList<>();

                    if (( (localArrayList != null && localArrayList.size() != 0) ))
                    {
                        for(int i = 0 ; i < localArrayList.size(); i++)
                        {
                            final VastTagReqData vastTagReqData = localArrayList.get(i);

                            // Only finished, unsent entries are taken; each is marked sent even
                            // when its request failed, and only successful ones are copied for
                            // sending.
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

                        // The copies are passed through s1.b, and the returned string becomes the
                        // post data of the last-provider check.
                        String jsonPostData = (new s1()).b(vastTagReqDataArrayList );

                        AyetSdk.requestVideo(this.requestCallback.context, requestCallback.placementKey, requestCallback.mediationEnabled, requestCallback.testMode, requestCallback.trackingEnabled, "", "", clickId, jsonPostData, "video_last_provider_response_check", new LastProviderCallback(ProviderResponseCallback.this) );

                    }
                    else
                    {
                        // With no successful result, the server is sent video_not_available_check,
                        // every entry is marked sent, and the listener is told the video is
                        // unavailable.
                        AyetSdk.requestVideo(this.requestCallback.context, requestCallback.placementKey, requestCallback.mediationEnabled, requestCallback.testMode, requestCallback.trackingEnabled, "", "", clickId, "", "video_not_available_check", new NoopCallback() );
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


                        requestCallback.listener.onVideoUnavailable();



                    }
                }
            }


    }






}
