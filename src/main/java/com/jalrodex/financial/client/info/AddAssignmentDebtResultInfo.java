/*
 * Result type that adds no fields of its own beyond ResultBase.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

public class AddAssignmentDebtResultInfo extends ResultBase {
}
