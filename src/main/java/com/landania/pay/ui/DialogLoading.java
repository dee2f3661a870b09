package com.landania.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The loading dialog shown while a request is on its way: its message only.
 */
public class DialogLoading extends Dialog {
	private String msg;

	public DialogLoading(Context context, String msg) {
		super(context);
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(getContext());
		text.setPadding(40, 40, 40, 40);
		text.setText(msg);
		setContentView(text);
	}
}
