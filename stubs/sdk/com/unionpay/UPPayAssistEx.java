/*
 * Stand-in for the UnionPay mobile payment SDK (com.unionpay.UPPayAssistEx): starts the UnionPay pay
 * screen for an order (tn) with startActivityForResult, as the SDK does. The pay screen here
 * (com.unionpay.uppay.PayActivity) cannot pay, so the activity always gets back
 * pay_result = "fail", never "success".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class UPPayAssistEx {
    private static final String TAG = "UPPayAssistEx";
    private static final int REQUEST_CODE = 10;

    /** Returns 0: the pay screen was started; the outcome arrives in onActivityResult. */
    public static int startPayByJAR(Activity activity, Class<?> payActivityClass, String spId, String sysProvider,
            String orderInfo, String mode) {
        Log.d(TAG, "startPayByJAR tn=" + orderInfo + " mode=" + mode);
        activity.startActivityForResult(new Intent(activity, payActivityClass), REQUEST_CODE);
        return 0;
    }
}
