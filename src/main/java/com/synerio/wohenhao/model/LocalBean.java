/*
 * Mutable holder of three location strings, each with its own getter and setter, so one can be
 * filled field by field. Unset fields stay null.
 */
package com.synerio.wohenhao.model;

/**
 * 所在地（省/市/区），以 JSON 文本存在 UserResult.local
 */
public class LocalBean {
	private String province;
	private String city;
	private String area;

	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
}
