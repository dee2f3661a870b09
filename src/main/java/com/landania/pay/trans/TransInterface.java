/*
 * Entry points the host calls for each depository operation, each taking the starting Activity and
 * one string payload. SelectRunServer instead takes a server index as text.
 */
package com.landania.pay.trans;

import android.app.Activity;

/**
 * 交易接口: each operation posts the given context to the depository and opens its page.
 */
public interface TransInterface {
	void openAccount(Activity activity, String str);

	void openCompanyAccount(Activity activity, String str);

	void bindCard(Activity activity, String str);

	void bindCardCompany(Activity activity, String str);

	void notBindCard(Activity activity, String str);

	void reCharge(Activity activity, String str);

	void investment(Activity activity, String str);

	void assgins(Activity activity, String str);

	void transactionUndo(Activity activity, String str);

	void drawCash(Activity activity, String str);

	void auctionProtocol(Activity activity, String str);

	void createPassword(Activity activity, String str);

	void transApply(Activity activity, String str);

	void batchTranfer(Activity activity, String str);

	/**
	 * The only member whose name starts with a capital letter, and whose second argument names a
	 * server index rather than a payload.
	 */
	void SelectRunServer(Activity activity, String serverIndex);
}
