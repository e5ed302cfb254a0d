/*
 * Handles the reply to the initial video request and starts the provider fallback flow. A failed
 * task, an empty or null status, "failed", "nofill" and any unknown status all report the video
 * unavailable; "fill" with a click id goes to AyetSdk.handleVideoFill. "backfill" with providers
 * resets the shared VAST entry list and partner counter, schedules VideoFirstCheckTask 2000 ms
 * later, and starts one VastTagRequestTask per provider whose reply goes to a
 * ProviderResponseCallback. Each task and callback in that flow reads its settings from this
 * object's public final fields.
 */
package app.videoads;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.messages.VideoResponseMessage;
import com.ayetstudios.publishersdk.models.VastTagReqData;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

import unnamed.TaskListener;

public class VideoRequestCallback implements TaskListener {
    public final listeners.VideoListener listener;
    public final Context context;
    public final int adType;
    public final boolean testMode;
    public final String placementKey;
    public final boolean mediationEnabled;
    public final boolean trackingEnabled;

    public VideoRequestCallback(listeners.VideoListener listener, Context context, int adType, boolean testMode, String placementKey, boolean mediationEnabled, boolean trackingEnabled) {
        this.listener = listener;
        this.context = context;
        this.adType = adType;
        this.testMode = testMode;
        this.placementKey = placementKey;
        this.mediationEnabled = mediationEnabled;
        this.trackingEnabled = trackingEnabled;
    }


    @Override
    public void onTaskDone(boolean success, Object object, boolean flag) {

        if (success) {
            VideoResponseMessage videoResponseMessage = (VideoResponseMessage) object;

            if(videoResponseMessage.getStatus()!= null && videoResponseMessage.getStatus().length()>=1)
            {
                if(videoResponseMessage.getStatus().equals("failed"))
                {
                    listener.onVideoUnavailable();
                }
                else if(videoResponseMessage.getStatus().equals("nofill"))
                {
                    listener.onVideoUnavailable();
                }
                else if(videoResponseMessage.getStatus().equals("fill"))
                {
                    // A fill with a null click id reports unavailable instead of handing off.
                    if(videoResponseMessage.getClick_id()!= null){
                        AyetSdk.handleVideoFill(context, adType, object, testMode, videoResponseMessage.getClick_id(), listener);
                    }else{
                        listener.onVideoUnavailable();
                    }
                }
                else if(videoResponseMessage.getStatus().equals("backfill"))
                {
                    if(videoResponseMessage.getProviders() != null && videoResponseMessage.getProviders().size()>0 )
                    {
                        // The counter is set to the provider count before any provider request
                        // starts, so the last of N replies brings it to zero; with 3 providers the
                        // third reply to arrive triggers the final report.
                        AyetSdk.videoPartnerCounter=videoResponseMessage.getProviders().size();


                        // The WebView is created only to read its user agent, which is sent with
                        // every VAST request, and is destroyed right after.
                        WebView webView = new WebView(context);
                        String userAgentString = webView.getSettings().getUserAgentString();
                        webView.destroy();

                        String clickId = videoResponseMessage.getClick_id();



                        // The list is replaced before the timer is scheduled and before any
                        // provider task starts, so the checks see only this request's entries.
                        AyetSdk.vastTagRequests = new ArrayList<>();

                        new Timer().schedule(
                                new VideoFirstCheckTask(VideoRequestCallback.this, clickId)
                                , 2000);


                        // Each provider entry maps a key to a VAST tag URL; the URL is both the
                        // request target and the value ProviderResponseCallback uses to find this
                        // entry.
                        for(Map.Entry<String,String> entry : videoResponseMessage.getProviders().entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            AyetSdk.vastTagRequests.add(new VastTagReqData(key, value));

                            Context context=this.context;

                            ProviderResponseCallback callback = new ProviderResponseCallback(VideoRequestCallback.this, value, clickId);


                            VastTagRequestTask vastTask = new VastTagRequestTask(context,
                                    value,
                                    userAgentString,
                                    callback,
                                    value);
                            // Running on the thread pool executor lets the provider requests
                            // proceed in parallel rather than one after another on AsyncTask's
                            // serial default executor.
                            vastTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR );

                        }

                    }else{
                        listener.onVideoUnavailable();
                    }


                }
                else{
                    listener.onVideoUnavailable();
                }
            }
            else{
                listener.onVideoUnavailable();
            }
        } else {
            listener.onVideoUnavailable();
        }

    }



}
