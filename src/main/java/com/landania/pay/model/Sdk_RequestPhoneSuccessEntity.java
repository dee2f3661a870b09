package com.landania.pay.model;

/**
 * Reply of messageResendByCust: type "S" and the masked mobile the SMS went to.
 */
public class Sdk_RequestPhoneSuccessEntity {
	private String type;
	private String mobileStar;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMobileStar() {
		return mobileStar;
	}

	public void setMobileStar(String mobileStar) {
		this.mobileStar = mobileStar;
	}
}
