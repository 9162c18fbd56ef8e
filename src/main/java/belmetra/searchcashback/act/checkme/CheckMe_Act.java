/*
 * Runs an identity check in a WebView and returns its outcome to the caller under the "value"
 * extra. The page reports back through the JavaScript interface JsBridge, whose callback is posted
 * to the main-thread handler. handleJsonResult extracts meta.result.key from the JSON and starts
 * SubmitTask with the Base58-encoded checkType and value. The task sends these with the session
 * key in a NiceCertResponse and, on code 200, finishes with its result. Leaving through either
 * back path finishes with RESULT_OK and the literal value "back", so callers must test the value
 * rather than the result code.
 */
package belmetra.searchcashback.act.checkme;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.json.JSONException;
import org.json.JSONObject;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.SslDialogHelper;
import belmetra.searchcashback.api.member.NiceCertResponse;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class CheckMe_Act extends BaseActivity {
    private ImageView backButton = null;
    private TextView titleView = null;
    private WebView webView = null;
    /**
     * Chosen by the caller; it only selects the checkType sent to the server.
     */
    protected int mode;

    private String value;
    private String checkType;

    /**
     * Created during activity construction, so it posts to the main thread; JsBridge uses it to
     * move JavaScript callbacks off the WebView's own thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getColorRes(R.color.white));
        setContentView(R.layout.activity_checkme);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.wv_phone);


        Intent i = getIntent();
        mode = i.getIntExtra("mode", 1); // 기본값은 default

        String title = getIntent().getStringExtra("title");
        titleView.setText(title);

        webView.getSettings().setJavaScriptEnabled(true);

        // Caller-supplied value, sent to the server along with the check result.
        value = i.getStringExtra("value");

        // Mode 2 sends "2", mode 0 sends "1", and any other mode, including the fallback 1, sends
        // "3".
        if (mode == 2) {
            checkType = "2";
        } else if (mode == 0) {
            checkType = "1";
        } else { // default
            checkType = "3";
        }

        webView.setWebViewClient(new CheckWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Page scripts reach the bridge under this name, as
        // testInterfaceName.callMethodName(json).
        webView.addJavascriptInterface(new JsBridge(), "testInterfaceName");

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        String url = ApiPaths.checkPlusUrl;
        webView.loadUrl(url);
    }

    final class JsBridge {

        @JavascriptInterface
        public void callMethodName(final String json) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    handleJsonResult(json);
                }
            });
        }
    }

    /**
     * Expects JSON shaped like {"meta":{"result":{"key":...}}}. Any other shape throws
     * JSONException, which is only logged, so the screen stays open without submitting.
     */
    public void handleJsonResult(String json) {
        try {
            String key = new JSONObject(json).getJSONObject("meta").getJSONObject("result").getString("key");

            new SubmitTask(Base58Codec.encode(checkType), Base58Codec.encode(value), key).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the server's result back to the caller under "value".
     */
    private void finishWithValue(String name) {
        Intent i = new Intent();
        i.putExtra("value", name);
        setResult(RESULT_OK, i);
        finish();
    }

    private class CheckWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is loaded inside this WebView.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            // The choice to proceed or cancel on a certificate error is handed, together with the
            // handler, to SslDialogHelper.
            new SslDialogHelper(handler, CheckMe_Act.this).show();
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

    public void onBackEvent(View v) {
        finishWithBack();
    }

    /**
     * The hardware back button takes the same path as the on-screen one, instead of the default
     * finish without a result.
     */
    @Override
    public void onBackPressed() {
        finishWithBack();
    }

    /**
     * RESULT_OK with "back" tells the caller the check was abandoned; PinNumber_Act's request 15
     * treats it the same as an empty value.
     */
    private void finishWithBack() {
        Intent ri = new Intent();
        ri.putExtra("value", "back");
        setResult(RESULT_OK, ri);
        finish();
    }

    /**
     * Carries the encoded check type and value plus the key exactly as the page returned it.
     */
    private class SubmitTask extends AsyncTask<Void, Void, Void> {
        private NiceCertResponse response = null;
        String checkType;
        String value;
        String key;

        SubmitTask(String checkType, String value, String key) {
            this.checkType = checkType;
            this.value = value;
            this.key = key;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(CheckMe_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void[] params) {
            response = new NiceCertResponse(ApplicationBase.sessionKey, checkType, value, key);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Dismissed before branching, so no outcome, including an exception, leaves the
            // indicator showing.
            loadingIndicator.dismiss();

            try {
                // A missing response or status throws, and the catch shows it as an alert.
                if (response.status.code.equals("200")) {
                    finishWithValue(response.result);
                } else {
                    DialogHelper.showAlertWithExit(CheckMe_Act.this, response.status.code + " : " + response.status.message, false);
                }
            } catch (Exception ex) {
                DialogHelper.showAlertWithExit(CheckMe_Act.this, ex.getMessage(), false);
            }
        }
    }
}
