/*
 * Dialog that shows a single web page in a JavaScript-enabled WebView. newInstance stores the URL
 * in the arguments, and onCreateView reads it back and loads it into the view.
 */
package com.zenvetia.course.ui.video.newVideo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import app.ids.ViewIds
import app.ids.LayoutIds

class VideoQuizzNewHtmlDialog : VideoBaseDialog() {

    private lateinit var url: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // A missing URL argument becomes an empty string, so loadUrl always receives a
            // non-null value.
            url = it.getString("url").orEmpty()
        }
        val layout = inflater.inflate(LayoutIds.video_quizzes_p_html_dialog, container, false)
        layout.findViewById<WebView>(ViewIds.fragment_onlive_quizz_webview).apply {
            settings.javaScriptEnabled = true
            // Setting any WebViewClient keeps link navigation inside this WebView instead of
            // passing it to an external app.
            webViewClient = HtmlWebViewClient()
            loadUrl(url)
        }
        return layout
    }

    private class HtmlWebViewClient : WebViewClient()
    
    companion object {
        fun newInstance(url: String): DialogFragment {
            val videoQuizzHtmlNewDialog = VideoQuizzNewHtmlDialog()
            val args = Bundle()
            args.putString("url", url)
            videoQuizzHtmlNewDialog.arguments = args
            return videoQuizzHtmlNewDialog
        }
    }
    
}
