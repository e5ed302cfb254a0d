/*
 * Holds shared sentinels, an empty tag and an empty span both built from Long.MIN_VALUE.
 * Construction demands that exact tag instance.
 */
package valnetra;

import h9.l4_2;

public class NoOpImpl {
    public static final RewardNotifier EMPTY_TAG = new RewardNotifier("",
            Long.MIN_VALUE);
    public static final l4_2 EMPTY_SPAN = new l4_2(Long.MIN_VALUE);


    public NoOpImpl(RewardNotifier ignore) {
        // only the shared empty tag is accepted
        if (ignore != EMPTY_TAG) {
            throw new AssertionError("nope");
        }
    }

}
