/*
 * Presents ten feedback categories as rows; a tap on any row opens FeedBackDetailActivity with
 * that category's feedType code and title as extras. In onCreate each row is looked up and given
 * this activity as its click listener, and onClickView maps the clicked id to its extras. The
 * activity sends no requests, so its response callback is empty.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

public class FeedBackActivity extends JalrodexBaseActivity {

    /**
     * Row containers are kept only to attach click handlers; the layout holds their content.
     */
    private LinearLayout ll_feed_back_a;
    private LinearLayout ll_feed_back_b;
    private LinearLayout ll_feed_back_c;
    private LinearLayout ll_feed_back_d;
    private LinearLayout ll_feed_back_e;
    private LinearLayout ll_feed_back_f;
    private LinearLayout ll_feed_back_g;
    private LinearLayout ll_feed_back_h;
    private LinearLayout ll_feed_back_i;
    private LinearLayout ll_feed_back_j;

    /**
     * Builds one new intent per click. The codes do not follow row order: row c sends "4", row d
     * sends "3", and the last row j sends "0". An id not listed still launches the detail screen
     * with no extras, where feedType and title then read as null.
     */
    @Override
    protected void onClickView(View v) {
        Intent intent = new Intent(this, FeedBackDetailActivity.class);
        switch (v.getId()) {
            case R.id.ll_feed_back_a:
                intent.putExtra("feedType","1");
                intent.putExtra("title","闪退卡顿");
                break;
            case R.id.ll_feed_back_b:
                intent.putExtra("feedType","2");
                intent.putExtra("title","注册");
                break;
            case R.id.ll_feed_back_c:
                intent.putExtra("feedType","4");
                intent.putExtra("title","登录");
                break;
            case R.id.ll_feed_back_d:
                intent.putExtra("feedType","3");
                intent.putExtra("title","身份认证");
                break;
            case R.id.ll_feed_back_e:
                intent.putExtra("feedType","5");
                intent.putExtra("title","充值");
                break;
            case R.id.ll_feed_back_f:
                intent.putExtra("feedType","6");
                intent.putExtra("title","提现");
                break;
            case R.id.ll_feed_back_g:
                intent.putExtra("feedType","7");
                intent.putExtra("title","投标");
                break;
            case R.id.ll_feed_back_h:
                intent.putExtra("feedType","8");
                intent.putExtra("title","转让");
                break;
            case R.id.ll_feed_back_i:
                intent.putExtra("feedType","9");
                intent.putExtra("title","优惠券");
                break;
            case R.id.ll_feed_back_j:
                intent.putExtra("feedType","0");
                intent.putExtra("title","其他");
                break;
        }
        // Started without a request code, so no result flows back to this list.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        // Sets the header title only; the second argument is left empty.
        JalrodexSubbackTitleView findViewById = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        findViewById.initSubView("意见反馈", "");

        ll_feed_back_a = (LinearLayout) findViewById(R.id.ll_feed_back_a);
        ll_feed_back_b = (LinearLayout) findViewById(R.id.ll_feed_back_b);
        ll_feed_back_c = (LinearLayout) findViewById(R.id.ll_feed_back_c);
        ll_feed_back_d = (LinearLayout) findViewById(R.id.ll_feed_back_d);
        ll_feed_back_e = (LinearLayout) findViewById(R.id.ll_feed_back_e);
        ll_feed_back_f = (LinearLayout) findViewById(R.id.ll_feed_back_f);
        ll_feed_back_g = (LinearLayout) findViewById(R.id.ll_feed_back_g);
        ll_feed_back_h = (LinearLayout) findViewById(R.id.ll_feed_back_h);
        ll_feed_back_i = (LinearLayout) findViewById(R.id.ll_feed_back_i);
        ll_feed_back_j = (LinearLayout) findViewById(R.id.ll_feed_back_j);

        // Every row shares this activity as its listener, so the single switch in onClickView
        // tells the rows apart by view id.
        ll_feed_back_a.setOnClickListener(this);
        ll_feed_back_b.setOnClickListener(this);
        ll_feed_back_c.setOnClickListener(this);
        ll_feed_back_d.setOnClickListener(this);
        ll_feed_back_e.setOnClickListener(this);
        ll_feed_back_f.setOnClickListener(this);
        ll_feed_back_g.setOnClickListener(this);
        ll_feed_back_h.setOnClickListener(this);
        ll_feed_back_i.setOnClickListener(this);
        ll_feed_back_j.setOnClickListener(this);
    }

    /**
     * Nothing is requested from the server here, so there are no replies to handle.
     */
    @Override
    public void onResponseResult(List<ResultBase> resultList, int actionId,
                                 int resultFlag, int offset) {

    }

    /**
     * Only defers to the platform's handling; no cached data is released here.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
