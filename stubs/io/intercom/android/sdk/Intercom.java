// Stand-in for the Intercom SDK's messenger entry point (io.intercom.android.sdk.Intercom): only the members the app calls.
package io.intercom.android.sdk;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    public static Intercom client() {
        return CLIENT;
    }

    /** The real SDK opens its support chat; there is no chat here. */
    public void displayMessenger() {
    }
}
