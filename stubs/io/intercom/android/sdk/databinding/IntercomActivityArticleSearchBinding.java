// Stand-in for the Intercom SDK's article search view binding (Intercom is not available here).
package io.intercom.android.sdk.databinding;

public final class IntercomActivityArticleSearchBinding {
}
