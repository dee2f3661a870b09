package com.landania.pay.model;

/**
 * A failed reply: retCode and retMsg; context as in a success.
 */
public class Sdk_FailureEntity {
	private String retCode;
	private String retMsg;
	private String context;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
