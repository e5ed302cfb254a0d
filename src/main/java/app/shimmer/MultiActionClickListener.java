package app.shimmer;

import android.app.Activity;
import android.view.View;

import callbacks.ClickCallback;

import com.dorvotia.ui_kit.rating_bar.CustomRatingBar;
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity;

import content.ContentFragment;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import io.intercom.android.sdk.helpcenter.component.HelpCenterUiComponentsKt;

import links.LinkOpener;

import reflect.PropertyRef;

import sheets.InfoBottomSheet;

import video.VideoGuideFragment;

/**
 * Mode selects one of eight actions. The target must be the type that mode casts to, else onClick
 * throws. Any value above 6 falls through to the help-center action.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ClickCallback) this.target).invoke();
                return;
            case 1: {
                ContentFragment fragment = (ContentFragment) this.target;
                ContentFragment.CompanionObject companionObject = ContentFragment.Companion;
                // The link is opened first, then l() is called on the same fragment.
                LinkOpener.open(fragment, fragment.getArgs().link);
                fragment.l();
                return;
            }
            case 2: {
                com.google.android.material.bottomsheet.b sheet = (InfoBottomSheet) this.target;
                int defaultId = InfoBottomSheet.DEFAULT_ID;
                // Only s() is called on the sheet. The local DEFAULT_ID is read but not used.
                sheet.s();
                return;
            }
            case 3: {
                VideoGuideFragment fragment = (VideoGuideFragment) this.target;
                PropertyRef<Object>[] delegatedProperties = VideoGuideFragment.delegatedProperties;
                // This opens a fixed link and does not read it from the fragment's arguments.
                LinkOpener.open(fragment, "https://youtu.be/V2VHsUw5LLo");
                return;
            }
            case 4:
                CustomRatingBar.onStarClicked((CustomRatingBar) this.target, view);
                return;
            case 5:
                CPXWebViewActivity.c((CPXWebViewActivity) this.target, view);
                return;
            case 6:
                IntercomCarouselActivity.k((IntercomCarouselActivity) this.target, view);
                return;
            default:
                HelpCenterUiComponentsKt.c((Activity) this.target, view);
                return;
        }
    }
}
