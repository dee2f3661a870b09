package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.util.ConstantValue;

/**
 * 交易失败 (type 115, and the page a confirm opens when it fails): the headline "transName" and the
 * retMsg of "jsondata". Its button ends the activity with result 2 after a confirm (a headline is
 * given) and 3 when no confirm was sent.
 */
public class FailFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Activity activity = getActivity();
		View view = inflater.inflate(getResources().getIdentifier("cmbc_fail_fragment", "layout",
				activity.getPackageName()), null);
		final Bundle data = getArguments();
		final Sdk_FailureEntity failure = JSON.parseObject(data.getString("jsondata"), Sdk_FailureEntity.class);
		((TextView) view.findViewById(getResources().getIdentifier("tv_fail_title", "id",
				activity.getPackageName()))).setText(data.getString("transName", "交易失败"));
		((TextView) view.findViewById(getResources().getIdentifier("tv_fail_msg", "id",
				activity.getPackageName()))).setText(failure.getRetMsg());
		view.findViewById(getResources().getIdentifier("btn_fail_back", "id", activity.getPackageName()))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.setResult(data.containsKey("transName") ? ConstantValue.BACKCODEFAIL : ConstantValue.BACKCODECANCEL,
								new Intent().putExtra("context", failure.getContext()));
						activity.finish();
					}
				});
		return view;
	}
}
