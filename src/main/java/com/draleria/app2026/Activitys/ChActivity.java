/*
 * Opens a market chart page in a WebView with JavaScript enabled. The forWhere extra "jodi" (any
 * case) selects the JodiCharts page; anything else, including a missing extra, selects
 * PanelCharts. The mrk_id extra is appended as the last path segment.
 */
package com.draleria.app2026.Activitys;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.draleria.app2026.R;
import com.draleria.app2026.SpecialClesses.Variables;

public class ChActivity extends AppCompatActivity {

    ImageView btn_back;
    TextView title;
    WebView webView;
    String link_data;
    String forWhere;
    String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Passing 0 clears any system UI flags on the decor view, leaving the default status bar
        // appearance over the primary-colored bar.
        window.getDecorView().setSystemUiVisibility(0);
        setContentView(R.layout.activity_ch);
        btn_back=findViewById(R.id.btn_back);
        title=findViewById(R.id.title);
        webView=findViewById(R.id.web_view);

        link_data=getIntent().getStringExtra("mrk_id");
        forWhere=getIntent().getStringExtra("forWhere");
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient=new WebViewClient();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(webViewClient);
        if("jodi".equalsIgnoreCase(forWhere)){
            info="JodiCharts";
        }else {
            info="PanelCharts";
        }
        // For example, forWhere "Jodi" with mrk_id "7" loads AppUrl + "Home/JodiCharts/7"; a null
        // mrk_id leaves a trailing slash.
        webView.loadUrl(Variables.AppUrl+"Home/"+info+"/"+(link_data != null ? link_data : ""));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
