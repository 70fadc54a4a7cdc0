package com.lanrerex.vaisacademy

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanrerex.vaisacademy.ui.theme.VaisacademyTheme

object ComposableSingletons {
    object MainActivityKt {
        private val pageWithBackHandling: @Composable () -> Unit = {
            val webViewState = remember {
                // Starts null until WebPage reports its WebView; until then the back handler stays
                // disabled. WebPage reports it again after each history change, and every report
                // recomposes, so that enabled follows canGoBack().
                mutableStateOf<WebView?>(null, neverEqualPolicy())
            }
            // System back navigates the page history while the WebView can go back
            BackHandler(
                enabled = webViewState.value?.canGoBack() ?: false
            ) {
                // Runs only while the handler is enabled, so goBack always has history to return
                // to.
                webViewState.value?.goBack()
            }
            WebPage(
                url = "https://learn.example/",
                onWebViewReady = {
                    webViewState.value = it
                }
            )
        }
        /**
         * Pads by the system bar insets so the page is not drawn under the status or navigation
         * bar.
         */
        private val paddedSurface: @Composable () -> Unit = {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(WindowInsets.systemBars.asPaddingValues()),
                color = MaterialTheme.colorScheme.background,
                content = pageWithBackHandling
            )
        }

        /**
         * Outermost content: the theme wraps the surface, which wraps the page with its back
         * handling.
         */
        val appContent: @Composable () -> Unit = {
            VaisacademyTheme(
                content = paddedSurface
            )
        }
    }
}
