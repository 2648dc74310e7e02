package com.syrovio.generator.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * 安全执行导航，检查当前 destination 是否支持该 action
 *
 * @param direction 导航动作的 Directions 对象
 */
fun NavController.navigateIfActionExists(direction: NavDirections) {
    val currentDest = currentDestination
    // Skips silently when there is no current destination or it lacks the action, instead of
    // navigate throwing IllegalArgumentException.
    if (currentDest != null && currentDest.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
