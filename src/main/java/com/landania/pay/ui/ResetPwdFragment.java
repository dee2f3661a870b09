package com.landania.pay.ui;

import android.widget.Toast;

import com.landania.pay.util.ConstantValue;

/**
 * 重置交易密码: the new trade password for the account of the order in "jsondata" (FIND_PWD_URL).
 * Once reset, the page the user came from opens again.
 */
public class ResetPwdFragment extends TransConfirmFragment {
	public ResetPwdFragment() {
		super(0, ConstantValue.FIND_PWD_URL, "重置交易密码失败！");
	}

	@Override
	String info() {
		return "资金账号：" + order.getFundAcc() + "\n请输入新的交易密码";
	}

	@Override
	void confirmed(String context) {
		Toast.makeText(mActivity, "交易密码重置成功", Toast.LENGTH_LONG).show();
		mActivity.recreate();
	}
}
