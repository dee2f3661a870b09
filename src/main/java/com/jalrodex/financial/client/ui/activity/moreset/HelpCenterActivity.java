/*
 * Shows a help-centre menu. Tapping a menu row opens HelpCenterNextActivtiy with an integer
 * "index" extra that depends on which row was tapped. The back row closes the screen. The views
 * are found and wired in onCreate, after the layout is set. This screen makes no network requests,
 * so the base-class response and onClickView hooks are empty.
 */
package com.jalrodex.financial.client.ui.activity.moreset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;

import java.util.List;

public class HelpCenterActivity extends JalrodexBaseActivity implements
		View.OnClickListener {

	/**
	 * Rows 1 to 10, row 12 and the zijin row each map to one help index in onClick.
	 */
	private RelativeLayout rl_help_center_button1;
	private RelativeLayout rl_help_center_button2;
	private RelativeLayout rl_help_center_button3;
	private RelativeLayout rl_help_center_button4;
	private RelativeLayout rl_help_center_button5;
	private RelativeLayout rl_help_center_button6;
	private RelativeLayout rl_help_center_button7;
	private RelativeLayout rl_help_center_button8;
	private RelativeLayout rl_help_center_button9;
	private RelativeLayout rl_help_center_button10;
	private RelativeLayout rl_help_center_button12;
	private RelativeLayout rl_help_center_button_zijin;
	/**
	 * The back row has its own listener, so its taps never reach onClick.
	 */
	private RelativeLayout rl_more_set_back;

	/**
	 * Must run after setContentView. Before that, findViewById finds none of these rows and the
	 * setOnClickListener calls would throw.
	 */
	private void inintView() {

		rl_help_center_button1 = (RelativeLayout) findViewById(R.id.rl_help_center_button1);
		rl_help_center_button2 = (RelativeLayout) findViewById(R.id.rl_help_center_button2);
		rl_help_center_button3 = (RelativeLayout) findViewById(R.id.rl_help_center_button3);
		rl_help_center_button4 = (RelativeLayout) findViewById(R.id.rl_help_center_button4);
		rl_help_center_button5 = (RelativeLayout) findViewById(R.id.rl_help_center_button5);
		rl_help_center_button6 = (RelativeLayout) findViewById(R.id.rl_help_center_button6);
		rl_help_center_button7 = (RelativeLayout) findViewById(R.id.rl_help_center_button7);
		rl_help_center_button8 = (RelativeLayout) findViewById(R.id.rl_help_center_button8);
		rl_help_center_button9 = (RelativeLayout) findViewById(R.id.rl_help_center_button9);
		rl_help_center_button10 = (RelativeLayout) findViewById(R.id.rl_help_center_button10);
		rl_help_center_button12 = (RelativeLayout) findViewById(R.id.rl_help_center_button12);
		rl_more_set_back = (RelativeLayout) findViewById(R.id.rl_more_set_back);
		rl_help_center_button_zijin = (RelativeLayout) findViewById(R.id.rl_help_center_button_zijin);
		// All twelve menu rows share this activity as their listener, and onClick tells them apart
		// by view id.
		rl_help_center_button1.setOnClickListener(this);
		rl_help_center_button2.setOnClickListener(this);
		rl_help_center_button3.setOnClickListener(this);
		rl_help_center_button4.setOnClickListener(this);
		rl_help_center_button5.setOnClickListener(this);
		rl_help_center_button6.setOnClickListener(this);
		rl_help_center_button7.setOnClickListener(this);
		rl_help_center_button8.setOnClickListener(this);
		rl_help_center_button9.setOnClickListener(this);
		rl_help_center_button10.setOnClickListener(this);
		rl_help_center_button12.setOnClickListener(this);
		rl_help_center_button_zijin.setOnClickListener(this); 
		// The back row only finishes this activity and opens nothing.
		rl_more_set_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	
	@Override
	public void onClick(View v) {
		// The intent is built before the switch. Every registered row has a case, so each tap sets
		// "index" before the activity starts.
		Intent intent = new Intent(HelpCenterActivity.this, HelpCenterNextActivtiy.class);
		// Rows 1–10 map to indexes 0–9, zijin to 10 and row 12 to 11. For example, tapping
		// rl_help_center_button7 sends 6. The order of the cases has no effect.
		switch (v.getId()) {
		case R.id.rl_help_center_button1:
			intent.putExtra("index", 0);
			break;
		case R.id.rl_help_center_button2:
			intent.putExtra("index", 1);
			break;
		case R.id.rl_help_center_button3:
			intent.putExtra("index", 2);
			break;
		case R.id.rl_help_center_button4:
			intent.putExtra("index", 3);
			break;
		case R.id.rl_help_center_button5:
			intent.putExtra("index", 4);
			break;
		case R.id.rl_help_center_button6:
			intent.putExtra("index", 5);
			break;   
		case R.id.rl_help_center_button_zijin: 
			intent.putExtra("index", 10);
			break;  
		case R.id.rl_help_center_button7:
			intent.putExtra("index", 6);
			break;
		case R.id.rl_help_center_button8:
			intent.putExtra("index", 7);
			break;
		case R.id.rl_help_center_button9:
			intent.putExtra("index", 8);
			break;
		case R.id.rl_help_center_button10:
			intent.putExtra("index", 9);
			break;


		case R.id.rl_help_center_button12:
			intent.putExtra("index", 11);
			break;
		}
		
		startActivity(intent);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
		// Called after setContentView so that the row lookups can find the inflated views.
		inintView();
	}

	/**
	 * Left empty because the back row uses its own listener and the menu rows use onClick.
	 */
	@Override
	protected void onClickView(View v) {

	}

	/**
	 * Nothing is requested here, so no replies need handling.
	 */
	@Override
	public void onResponseResult(List<ResultBase> resultList, int requestCode,
			int rspCode, int pageIndex) {

	}

}
