// Stand-in for the Pushwoosh SDK entry point: the device's push id (hwid) and the signed-in user's id,
// which the SDK's requests carry.
package com.pushwoosh;

import java.util.UUID;

public class Pushwoosh {
    private static final Pushwoosh instance = new Pushwoosh();
    /**
     * Random per process; Pushwoosh persists its hwid.
     */
    private final String hwid = UUID.randomUUID().toString();
    public volatile String userId;

    public static Pushwoosh getInstance() { return instance; }

    public String getHwid() { return hwid; }

    public void setUserId(String userId) { this.userId = userId; }
}
