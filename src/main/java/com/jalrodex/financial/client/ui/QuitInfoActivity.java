/*
 * Inflates activity_quit_info and finishes when button_backView is tapped, returning to the
 * previous screen. With no base class, it registers its own anonymous listener.
 */
package com.jalrodex.financial.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalrodex.financial.client.R;

/**
 * Extends plain Activity, not JalrodexBaseActivity. Its only control closes the screen.
 */
public class QuitInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quit_info);
		View button = findViewById(R.id.button_backView);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
}
