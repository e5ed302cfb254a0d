/*
 * Dialog click listener whose onClick does nothing, shared as one INSTANCE for any dialog.
 */
package app.ui.helpers;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
