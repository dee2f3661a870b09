/*
 * Adds no fields to ResultBase.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class LogoutInfo extends ResultBase {
}
