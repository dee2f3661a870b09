/*
 * Shows a web page in a WebView, taking the address from the "url" intent extra. A loading overlay
 * stays visible until a page finishes loading, and then the title bar shows that page's title.
 * Links the page follows are loaded inside the same WebView, and the back image closes the screen.
 */
package com.jalrodex.financial.client.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;

/**
 * @Desc: 充值中心
 */
public class TopUpActivity extends Activity {

    private RelativeLayout ll_updata_info;
    private WebView wv_updata_info;
    private ImageView iv_back;
    private String url;
    private TextView iv_back1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upate_info_web);
        // When there is no extras bundle, the exception is caught here and url stays null.
        try {
            Bundle bundle = getIntent().getExtras();
            url = (String)bundle.get("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        wv_updata_info = (WebView) findViewById(R.id.wv_updata_info);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Despite its name this is the title TextView, which onPageFinished fills with the page
        // title.
        iv_back1 = (TextView) findViewById(R.id.tv_title);//更新网页标题的
        ll_updata_info = (RelativeLayout) findViewById(R.id.ll_updata_info);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The overlay is shown before loading starts and hidden only in onPageFinished.
        ll_updata_info.setVisibility(View.VISIBLE);
        wv_updata_info.loadUrl(url);
        wv_updata_info.setWebViewClient(new WebViewClient() {
            //加载完成时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page load, so the overlay also stays hidden after later
                // navigations.
                ll_updata_info.setVisibility(View.GONE);
                iv_back1.setText(view.getTitle());
            }
            //开始加载时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            //是否跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address in this view and returning true keeps navigation inside the
                // activity instead of passing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });

    }

}
