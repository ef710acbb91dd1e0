package com.draleria.app2026.Activitys;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.R;

/**
 * Shows an information page (privacy policy, about us, terms): the "title" extra as heading and
 * the "link" extra loaded in a WebView. A missing link leaves the page blank.
 */
public class InfoActivity extends AppCompatActivity {
    TextView title;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);

        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        if (link != null && !link.trim().isEmpty()) {
            webView.loadUrl(link.trim());
        }
    }
}
