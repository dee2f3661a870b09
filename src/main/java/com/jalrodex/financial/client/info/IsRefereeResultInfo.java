/*
 * Holds the result of a referrer check: a display string and a boolean flag.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class IsRefereeResultInfo extends ResultBase {

	public String show;
	public boolean isReferer;
}
