/*
 * Wraps content in MaterialTheme without overriding its defaults.
 */
package com.lanrerex.vaisacademy.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun VaisacademyTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
