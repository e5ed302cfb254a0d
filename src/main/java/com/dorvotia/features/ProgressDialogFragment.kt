/*
 * Shows the dialog_progress layout in an AlertDialog whose window background is made transparent,
 * so only the inflated view is visible.
 */
package com.dorvotia.features

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dorvotia.R

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setView(requireActivity().layoutInflater.inflate(R.layout.dialog_progress, null))
            .create()
            .apply { window!!.setBackgroundDrawableResource(android.R.color.transparent) }
    }
}
