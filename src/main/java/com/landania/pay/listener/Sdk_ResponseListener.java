package com.landania.pay.listener;

/**
 * Result of a Sdk_HttpTool.doPost, called on a worker thread: the reply body, or a code and a
 * message.
 */
public interface Sdk_ResponseListener {
	void onSuccess(String body);

	void onFail(String code, String msg);
}
