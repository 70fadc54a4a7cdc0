/*
 * Wraps an Android WebView in Compose. The factory builds and configures the view, loads the url
 * and hands the view to onWebViewReady, and the update lambda loads the url into the existing
 * view. The callback fires again on each history change, so a caller holding the WebView can read
 * its back state afresh.
 */
@file:JvmName("MainActivityKt")

package com.lanrerex.vaisacademy

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebPage(url:String, onWebViewReady: (WebView) -> Unit){
    // Keyed on both url and callback, so a change to either yields a new factory lambda.
    val factory = remember(url,onWebViewReady){
        {
            context:Context ->
            WebView(context).apply {

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // A WebViewClient keeps link navigation inside this WebView; it reports the WebView
                // again after each history change.
                webViewClient= object : WebViewClient() {
                    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) =
                        onWebViewReady(view)
                }
                // JavaScript, DOM storage and file and content access are all switched on for the
                // loaded site.
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.allowFileAccess = true

                settings.allowContentAccess = true
                settings.domStorageEnabled = true
                settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                settings.loadsImagesAutomatically = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                loadUrl(url)

                onWebViewReady(this)
            }
        }
    }

    // Keyed on url only; the view loads the url again each time AndroidView invokes update.
    val update= remember(url){
        {
            webView:WebView ->
            webView.loadUrl(url)
        }
    }
    AndroidView(factory = factory, modifier =  Modifier.fillMaxSize(), update = update)

}
