/*
 * Returns true for a non-null value; otherwise logs errorMessage as an API error and returns
 * false.
 */
package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a_2 {

    @JvmStatic
    fun a(objectToValidate: Any?, errorMessage: String): Boolean {
        objectToValidate?.let {
            return true
        }

        IronLog.API.error(errorMessage)
        return false
    }
}
