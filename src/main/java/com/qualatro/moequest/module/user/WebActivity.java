/*
 * Shows a web page inside the app. initViews sets the title and the URL from the "title" and "url"
 * extras and enables JavaScript. The system back key steps back through the page history before
 * leaving, while the toolbar back icon closes the screen at once.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

/**
 * 网页：标题来自 "title"，地址来自 "url"（用户协议、隐私政策）
 */
public class WebActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    WebView mWebView;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(getIntent().getStringExtra("title"));
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void onBackPressed()
    {
        // On the first page canGoBack is false, so the default back handling closes the screen.
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ivLeftIv)
        {
            finish();
        }
    }
}
