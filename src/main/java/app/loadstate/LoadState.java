package app.loadstate;

public final class LoadState {
    // Maps a load state number (1-5) to its name; any other value throws.
    public static String describe(int loadState) {
        if (loadState == 1) {
            return "NOT_INITIATED";
        }
        if (loadState == 2) {
            return "READY_TO_LOAD";
        }
        if (loadState == 3) {
            return "FIRST_LOAD_IN_PROGRESS";
        }
        if (loadState == 4) {
            return "LOAD_IN_PROGRESS";
        }
        if (loadState == 5) {
            return "RELOAD_IN_PROGRESS";
        }
        // Any value outside 1-5 ends here; throwing null raises a NullPointerException.
        throw null;
    }
}
