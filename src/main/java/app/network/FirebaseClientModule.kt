/*
 * Hands out the default FirebaseFunctions instance; @JvmStatic lets Java call it statically.
 */
package app.network

import com.google.firebase.functions.FirebaseFunctions

object FirebaseClientModule {
    @JvmStatic
    fun provideClient(): FirebaseFunctions = FirebaseFunctions.getInstance()
}
