/*
 * Interface for list models that expose a string id, so rows can be matched across updates.
 */
package app.common

/** A model with a stable id for lists. */
interface BaseModel {
    val dataId: String
}
