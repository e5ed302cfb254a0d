// Stand-in for Cloud Firestore (com.google.firebase.firestore): an in-process document store that the
// backend stand-in (backend.Backend) writes and the app reads through live snapshot listeners.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {
    private val docs = HashMap<String, MutableMap<String, Any?>>()
    private val listeners = HashMap<String, CopyOnWriteArrayList<EventListener<DocumentSnapshot>>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun snapshot(path: String) =
        DocumentSnapshot(path.substringAfterLast('/'), synchronized(this) { docs[path]?.toMap() })

    internal fun listen(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        synchronized(this) { listeners.getOrPut(path) { CopyOnWriteArrayList() } } += listener
        // The first snapshot arrives synchronously inside this call, whereas Firestore delivers it
        // later on the main thread.
        listener.onEvent(snapshot(path), null)
        return ListenerRegistration { synchronized(this) { listeners[path] }?.remove(listener) }
    }

    /** Changes (or creates) a document and tells its listeners. Used by the backend stand-in. */
    fun write(path: String, change: (MutableMap<String, Any?>) -> Unit) {
        synchronized(this) { change(docs.getOrPut(path) { HashMap() }) }
        val snapshot = snapshot(path)
        // Listeners run on the writing thread here, whereas Firestore delivers snapshots on the
        // main thread.
        synchronized(this) { listeners[path]?.toList() }?.forEach { it.onEvent(snapshot, null) }
    }

    /** All documents of a collection (backend stand-in queries). */
    fun documents(collectionPath: String): List<DocumentSnapshot> = synchronized(this) {
        docs.keys.filter { it.substringBeforeLast('/') == collectionPath }.map { snapshot(it) }
    }

    fun clear() = synchronized(this) { docs.clear() }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(db, "$path/$documentPath")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>) = db.listen(path, listener)
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun get(field: String): Any? = data?.get(field)
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { OK, CANCELLED, UNKNOWN, NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }
}
