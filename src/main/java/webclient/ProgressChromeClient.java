package webclient;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.privevia.assemble.webview.ProgressWebView;

/**
 * Chrome client of a ProgressWebView: moves its top progress bar with the page's load progress
 * and hides the bar once the page is complete.
 */
public class ProgressChromeClient extends WebChromeClient {
    /** The web view whose progress bar is driven. */
    public final ProgressWebView owner;

    /**
     * Keeps the web view this client serves.
     */
    public ProgressChromeClient(ProgressWebView owner) {
        this.owner = owner;
    }

    /**
     * Shows the bar at the given progress while loading; hides it at 100.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            owner.progressBar.setVisibility(View.INVISIBLE);
        } else {
            owner.progressBar.setVisibility(View.VISIBLE);
            owner.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
