// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions): callables run in process on the
// backend stand-in (backend.Backend) as the signed-in user; as with the real SDK, each call's gms Task completes
// after a network round trip, on a background thread, with the result or the error.
package com.google.firebase.functions

import android.os.Handler
import android.os.Looper
import backend.Backend
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        private val shared by lazy { FirebaseFunctions() }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = shared
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    fun call(data: Any?): Task<HttpsCallableResult> {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        return Tasks.call(network) { HttpsCallableResult(Backend.call(name, data, uid)) }
    }

    private companion object {
        val background = Executors.newSingleThreadExecutor { Thread(it, "functions").apply { isDaemon = true } }

        /** The round trip: the backend answers on the background thread NETWORK_MILLIS (app clock) after the call. */
        const val NETWORK_MILLIS = 50L
        val network = Executor { work -> Handler(Looper.getMainLooper()).postDelayed({ background.execute(work) }, NETWORK_MILLIS) }
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : FirebaseException(message) {
    enum class Code { OK, INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, FAILED_PRECONDITION, UNAUTHENTICATED, UNIMPLEMENTED }
}
