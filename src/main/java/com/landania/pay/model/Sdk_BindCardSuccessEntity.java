package com.landania.pay.model;

/**
 * Reply of a card bind confirm: a non-empty ckhOrderId is the UnionPay order that still has to be paid.
 */
public class Sdk_BindCardSuccessEntity extends Sdk_SuccessEntity {
	private String ckhOrderId = "";

	public String getCkhOrderId() {
		return ckhOrderId;
	}

	public void setCkhOrderId(String ckhOrderId) {
		this.ckhOrderId = ckhOrderId;
	}
}
