package com.telleren.pyar.ui.menu.abouthelp.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.pyar.R;
import com.telleren.pyar.ui.BaseAppCompatActivity;

/**
 * Shows the about-us text in the same layout as the privacy policy and terms screens; the
 * version and update-date views of that layout stay hidden.
 */
public class AboutUsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView mTVHeaderName = findViewById(R.id.tv_header_name);
        ImageView mIVBack = findViewById(R.id.back_arrow_blue_iv);
        findViewById(R.id.privacy_policy_Version_tv).setVisibility(View.GONE);
        findViewById(R.id.privacy_policy_update_date_tv).setVisibility(View.GONE);
        mTVHeaderName.setVisibility(View.VISIBLE);
        mTVHeaderName.setText(getString(R.string.about_us));
        mIVBack.setVisibility(View.VISIBLE);
        mIVBack.setOnClickListener(this);
        ((WebView) findViewById(R.id.privacy_policy_tv)).loadData(getString(R.string.about_us_text), "text/html", "UTF-8");
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view.getId() == R.id.back_arrow_blue_iv) {
            finish();
        }
    }
}
