package belmetra.searchcashback.act.checkme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belmetra.searchcashback.R;

import java.net.URISyntaxException;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.util.ApiPaths;

public class CheckMeTest extends BaseActivity {
    private static final String startUrl = ApiPaths.checkPlusUrl;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkme);

        webView = findViewById(R.id.wv_phone);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Caching is off, so each load fetches the page afresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new IntentUrlClient());
        webView.loadUrl(startUrl);
    }

    public class IntentUrlClient extends WebViewClient {

        /**
         * The request-based overload only defers to the default behaviour; the interception logic
         * lives in the string overload below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.w("", "");

            // An intent-scheme link carries a full intent. It is parsed, limited to browsable
            // activities and stripped of any explicit component and selector before launch, so the
            // system resolves it by its action and data.
            if (url.startsWith("intent://")) {
                Intent intent = null;

                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                } catch (ActivityNotFoundException e) {
                    String packageName = intent.getPackage();

                    if (packageName != null && !packageName.equals("")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                }

                // Returning true keeps the WebView from trying to load the intent URL itself.
                return true;
            }
            else if (url.startsWith("https://play.google.com/store/apps/details?id=")
                    || url.startsWith("market://details?id=")) {
                String packageName = Uri.parse(url).getQueryParameter("id");

                if (packageName != null && !packageName.equals("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }

                return true;
            }

            // false lets the WebView load ordinary URLs itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
