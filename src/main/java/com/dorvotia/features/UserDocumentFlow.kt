/*
 * Streams the users/{userId} Firestore document into the calling flow's channel: each snapshot is
 * sent, a listener error closes the channel with that error, and awaitClose keeps the producer
 * suspended until the flow ends, then removes the listener.
 */
package com.dorvotia.features

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<DocumentSnapshot>.collectUserDocument(
    api: FirebaseApi,
    userId: String
) {
    api
        .firestore
        .collection("users")
        .document(userId)
        .addSnapshotListener {
            value: DocumentSnapshot?,
            error: FirebaseFirestoreException?
            ->
            if (error != null) {
                close(error)
                return@addSnapshotListener
            }
            try {
                // A null snapshot without an error makes value!! throw, which closes the channel
                // with that exception.
                trySend(value!!)
            } catch (e: Throwable) {
                close(e)
            }
        }.also {
            /** cancel firebase listener on flow completion */
            awaitClose { it.remove() }
        }
}
