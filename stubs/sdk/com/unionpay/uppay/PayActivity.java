/*
 * Stand-in for the UnionPay mobile payment SDK (com.unionpay.uppay.PayActivity): the UnionPay pay
 * screen. There is no UnionPay service here, so it pays nothing: it returns at once with the
 * SDK's result extra pay_result = "fail" and finishes.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
