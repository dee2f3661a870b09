package com.jalrodex.financial.client;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's legacy TabHost shadow, which keeps tabs in a list of its own instead of the TabWidget, so that
 * TabHost (and the support library's FragmentTabHost on top of it) runs its real code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** The same for the tab specs. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
