package com.syrovio.generator.common

/**
 * Declaration order sets ordinals: LOADING is 0, SUCCESS 1, ERROR 2.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
