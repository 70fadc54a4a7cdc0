/*
 * On creation, installs the shared composable content: a themed full-screen web page where the
 * back key walks page history.
 */
package com.lanrerex.vaisacademy

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(
            content = ComposableSingletons.MainActivityKt.appContent
        )
    }
}
