package webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privevia.assemble.webview.ProgressWebView;

/**
 * Page client of a ProgressWebView: links open inside the view, the progress bar shows from the
 * start of a page until it has finished.
 */
public class ProgressWebClient extends WebViewClient {
    /** The web view whose progress bar is shown and hidden. */
    public final ProgressWebView owner;

    /**
     * Keeps the web view this client serves.
     */
    public ProgressWebClient(ProgressWebView owner) {
        this.owner = owner;
    }

    /**
     * Shows the progress bar from zero.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        owner.progressBar.setProgress(0);
        owner.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Hides the progress bar.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        owner.progressBar.setVisibility(View.INVISIBLE);
        super.onPageFinished(view, url);
    }
}
