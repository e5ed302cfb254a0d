/*
 * Callback pair through which an activity hands itself to a listener and later takes itself back.
 */
package app.activity

import android.app.Activity

/** Told by the launcher activity when it attaches and detaches, so the listener never keeps a gone activity. */
interface AttachListener {
    fun onAttach(activity: Activity)
    fun onDetach()
}
