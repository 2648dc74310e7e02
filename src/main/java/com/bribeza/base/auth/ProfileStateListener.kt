package com.bribeza.base.auth

/**
 * Told when the current user's profile changes.
 */
interface ProfileStateListener {
    fun onProfileStateChanged()
}
