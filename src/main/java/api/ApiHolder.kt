/*
 * Interface exposing a single backend API object, typed only as Any.
 */
package api

/** Holds the FirebaseApi (FirebaseRepository). */
interface ApiHolder {
    val api: Any
}
