package com.bribeza.base.auth

/**
 * Told when the current user changes (sign-in, visitor login, sign-out).
 */
interface AuthStateListener {
    fun onAuthStateChanged()
}
