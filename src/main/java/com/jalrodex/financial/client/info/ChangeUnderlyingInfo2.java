package com.jalrodex.financial.client.info;

/**
 * Reply of checkInvestAmountXMED.json when code is not 0. Callers read only code and msg, but
 * InvestConfirmActivity casts the reply to ChangeUnderlyingInfo before testing code, so this is a
 * ChangeUnderlyingInfo with the same fields.
 */
public class ChangeUnderlyingInfo2 extends ChangeUnderlyingInfo {
}
