// Stand-in for the Intercom SDK's home-screen new-conversation card (Intercom is not available here).
package io.intercom.android.sdk.homescreen;

import android.view.View;

public class NewConversationCardViewHolder {
    public static void a(NewConversationCardViewHolder holder, View view) {
    }
}
