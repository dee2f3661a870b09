/*
 * Mutable bean with a default constructor and a getter/setter pair per field, the shape a
 * bean-based JSON binder such as fastjson fills in. All values are kept as text, including the
 * fees and the volume, so any arithmetic on them needs parsing first.
 */
package com.landania.pay.model;

/**
 * One row of a batch transfer.
 */
public class Sdk_ResultSet {
	/**
	 * Three fee slots, each a name paired with its amount by the same suffix (feeName1 with fee1,
	 * and so on); any slot may stay null when unset.
	 */
	private String feeName1;
	private String fee1;
	private String feeName2;
	private String fee2;
	private String feeName3;
	private String fee3;
	/**
	 * Product code and volume of the row, both kept as strings.
	 */
	private String prdCode;
	private String vol;

	public String getFeeName1() {
		return feeName1;
	}

	public void setFeeName1(String feeName1) {
		this.feeName1 = feeName1;
	}

	public String getFee1() {
		return fee1;
	}

	public void setFee1(String fee1) {
		this.fee1 = fee1;
	}

	public String getFeeName2() {
		return feeName2;
	}

	public void setFeeName2(String feeName2) {
		this.feeName2 = feeName2;
	}

	public String getFee2() {
		return fee2;
	}

	public void setFee2(String fee2) {
		this.fee2 = fee2;
	}

	public String getFeeName3() {
		return feeName3;
	}

	public void setFeeName3(String feeName3) {
		this.feeName3 = feeName3;
	}

	public String getFee3() {
		return fee3;
	}

	public void setFee3(String fee3) {
		this.fee3 = fee3;
	}

	public String getPrdCode() {
		return prdCode;
	}

	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}

	public String getVol() {
		return vol;
	}

	public void setVol(String vol) {
		this.vol = vol;
	}
}
