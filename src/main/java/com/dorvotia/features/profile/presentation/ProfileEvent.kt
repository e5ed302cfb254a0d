/*
 * One-off profile screen events; CopyId carries an id string.
 */
package com.dorvotia.features.profile.presentation

sealed class ProfileEvent {
    class CopyId(val id: String) : ProfileEvent()
}
