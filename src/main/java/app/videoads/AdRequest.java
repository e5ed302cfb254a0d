/*
 * Holds the parameters of one video ad request: the Android context, app and ad unit identifiers,
 * listener, format name, skip flag, custom data and retry count. All fields are public and
 * mutable.
 */
package app.videoads;

import android.content.Context;

import unnamed.AdFormats;

public class AdRequest {

    public Context context;
    public String appId;
    public String adUnitId;
    public listeners.VideoListener listener;
    public String adFormat = "VIDEO_AD";
    public boolean skippable = false;
    public String customData = "";
    public int retryCount = 0;



    public AdRequest(
            Context context,
            String appId,
            String adUnitId,
            int adFormat,
            boolean skippable,
            String customData,
            int retryCount,
            listeners.VideoListener listener

    )
    {
        this.context = context;
        this.appId = appId;
        this.adUnitId = adUnitId;
        this.listener = listener;
        // Stores the name that AdFormats.toName returns for the numeric format code, so the
        // constructor always replaces the field's default.
        this.adFormat = AdFormats.toName(adFormat);
        this.skippable = skippable;
        this.customData = customData;
        this.retryCount = retryCount;
    }


}
