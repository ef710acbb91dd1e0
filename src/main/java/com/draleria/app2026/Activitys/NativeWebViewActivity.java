package com.draleria.app2026.Activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.R;

/**
 * Shows the "title" extra and loads the "url" extra in a WebView inside the app. A missing url
 * leaves the page blank.
 */
public class NativeWebViewActivity extends AppCompatActivity {
    TextView title;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_web_view);
        title = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);

        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.trim().isEmpty()) {
            webView.loadUrl(url.trim());
        }
    }
}
