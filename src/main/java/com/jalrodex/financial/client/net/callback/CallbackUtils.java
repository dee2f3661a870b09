/*
 * Callback interface whose single method hands its implementer a list of Boolean flags.
 */
package com.jalrodex.financial.client.net.callback;

import java.util.List;

public interface CallbackUtils {
	void getCode(List<Boolean> code);
}
