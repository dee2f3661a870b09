package com.landania.pay.model;

/**
 * Reply of a confirm (step 2): type "S" on success, with the context handed back to the caller.
 */
public class Sdk_SuccessEntity {
	private String type;
	private String context;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
