// Stand-in for com.google.firebase.FirebaseException, the base of the Firebase SDKs' exceptions.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
