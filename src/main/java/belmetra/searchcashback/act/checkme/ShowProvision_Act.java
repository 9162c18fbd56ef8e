package belmetra.searchcashback.act.checkme;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.SslDialogHelper;

public class ShowProvision_Act extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkme);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.wv_phone);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                new SslDialogHelper(handler, ShowProvision_Act.this).show();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
