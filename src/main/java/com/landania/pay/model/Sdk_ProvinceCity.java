package com.landania.pay.model;

/**
 * A province or a city: id and name.
 */
public class Sdk_ProvinceCity {
	private String id;
	private String name;

	public Sdk_ProvinceCity(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
