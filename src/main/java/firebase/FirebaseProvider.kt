/*
 * Generic holder of a backend API object of type T.
 */
package firebase

/** Holds the backend client (FirebaseRepository). */
interface FirebaseProvider<T> {
    val api: T
}
