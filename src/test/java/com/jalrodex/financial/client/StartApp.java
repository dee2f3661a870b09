/*
 * Drives the app from its launcher activity through each screen it starts, printing each screen's
 * visible text and saving a PNG of the last one. At most five screens are followed: each is built
 * and run until it finishes or six seconds pass, and then the intent it started becomes the next
 * screen. A screen that stays open ends the chain and is the one captured. visibleText walks the
 * view tree recursively and skips hidden branches.
 */
package com.jalrodex.financial.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.base.JalroDexApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the manifest's LAUNCHER activity against the server stand-in, follows the
 * screens it opens up to the main tabs, prints the visible text of each and saves target/main-tabs.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		JalroDexApplication app = JalroDexApplication.getInstance();
		PersistTool.saveBoolean("IS_READED_USER_GUIDE", true); // a returning user: the splash counts down to the tabs
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The first activity in the app's own package that answers MAIN with the LAUNCHER category
		// is used; get(0) throws when none does.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		Intent next = launch.setClassName(app, launcher.activityInfo.name);
		Activity screen = null;
		for (int i = 0; i < 5 && next != null; i++) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, next).setup().get();
			// waitFor(() -> true) idles the main looper once, and the sleep gives background
			// threads time to post their work, such as a splash countdown or a network reply.
			for (long end = System.currentTimeMillis() + 6000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
				waitFor(() -> true);
				Thread.sleep(50);
			}
			System.out.println("== " + type.getSimpleName() + ": " + visibleText(screen.getWindow().getDecorView()));
			if (!screen.isFinishing()) {
				break;
			}
			// A finished screen hands over to the activity it started; null, when nothing was
			// started, stops the loop.
			next = shadowOf(app).getNextStartedActivity();
		}
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out, because createBitmap throws on a zero width or
		// height.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(shot));
		// The path is relative to the working directory, so a missing target directory makes
		// FileOutputStream throw.
		File png = new File("target/main-tabs.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png.getAbsolutePath());

	}

	private static String visibleText(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(visibleText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
