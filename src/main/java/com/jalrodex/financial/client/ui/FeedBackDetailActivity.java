/*
 * Collects feedback text and an optional phone number for the category passed in by the launching
 * intent. It sends them through DaoControler and shows a progress dialog until the reply with
 * action id 28 arrives. onCreate reads feedType and title from the extras and caps both fields'
 * lengths, onClickView validates and sends, and onResponseResult closes the dialog and reports the
 * outcome.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.common.util.CMAndroidViewUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMSoftInputHelper;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.FeedBackResultInfo;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

public class FeedBackDetailActivity extends JalrodexBaseActivity {
    private static final String TAG = "MainActivity";
    private EditText mEditTextContent;
    private EditText editText_feedbank_phone;
    private String feedType;
    /**
     * Defaults to the generic feedback title, but onCreate overwrites it with the extra, which is
     * null when the intent lacks it.
     */
    private String title="意见反馈";

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.button_send:
                TCAgent.onEvent(this, "意见反馈");
                String content = mEditTextContent.getText().toString();
                String phone = editText_feedbank_phone.getText().toString();
                // Only the content is required; an empty phone is sent as an empty string.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入你反馈的意见");
                    return;
                }
                // The keyboard is hidden before the progress dialog appears. mProgressDialog is
                // the base activity's field and is closed in onResponseResult.
                CMSoftInputHelper.getInstance().hideSoftInputFromWindow(mEditTextContent);
                DaoControler.getInstance(this).feedBackContent(content,feedType,phone);
                mProgressDialog = CMDialogUtil.showProgressDialog(this,
                        "正在发送…", false);

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedType = getIntent().getStringExtra("feedType");
        title = getIntent().getStringExtra("title");
        JalrodexSubbackTitleView findViewById = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        findViewById.initSubView(title, "  ");

        findViewById(R.id.button_send).setOnClickListener(this);
        mEditTextContent = (EditText) findViewById(R.id.editText_feedbank_content);
        editText_feedbank_phone  = (EditText) findViewById(R.id.editText_feedbank_phone);

        // Content is limited to 219 characters and the phone to 11; each callback passed in shows
        // the matching over-length message.
        CMAndroidViewUtil.editTextSetMaxLength(mEditTextContent, 219, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("您输入的反馈内容过长");
            }
        });
        CMAndroidViewUtil.editTextSetMaxLength(editText_feedbank_phone, 11, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("请输入正确的手机号");
            }
        });

    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int actionId, int resultFlag, int offset) {

        // 28: feedback request; resultFlag 1: ok
        if (actionId == 28) {
            // The dialog is closed for every flag, so a failed send just clears the spinner
            // without any message.
            CMDialogUtil.destoryDialog(mProgressDialog);
            if (resultFlag == 1) {
                if (resultList != null && resultList.size() > 0) {

                    FeedBackResultInfo info = (FeedBackResultInfo) resultList.get(0);
                    // Code 0 shows the success prompt; any other code shows the server's msg.
                    if (info.code == 0) {
                        CMDialogUtil.showPromptDialog(this, "发送意见成功", true);
                    } else {
                        ToastUtil.show(info.msg);
                    }
                }

            }
        }
    }

}
