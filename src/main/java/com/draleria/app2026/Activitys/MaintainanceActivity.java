/*
 * Full-screen notice that shows the "resan" and "date" extras of its launching Intent; pressing
 * back closes it.
 */
package com.draleria.app2026.Activitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draleria.app2026.R;

public class MaintainanceActivity extends AppCompatActivity {
    TextView resan, date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainance);
        resan = findViewById(R.id.resan);
        date = findViewById(R.id.date);

        // A missing extra yields null, which TextView shows as empty text.
        resan.setText(getIntent().getStringExtra("resan"));
        date.setText(getIntent().getStringExtra("date"));

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
