/*
 * Dialog button listener that does nothing; the one shared INSTANCE serves buttons that need a
 * listener but no action.
 */
package app.withdraw.container;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
