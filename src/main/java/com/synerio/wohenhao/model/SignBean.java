/*
 * Check-in state with a total, a flag and an order, each kept as a string; is_sign is text, so
 * callers compare its value instead of testing a boolean.
 */
package com.synerio.wohenhao.model;

/**
 * 签到Bean
 */
public class SignBean {
	private String sign_total;
	private String is_sign;
	private String sign_order;
	
	public String getSign_total() {
		return sign_total;
	}
	public void setSign_total(String sign_total) {
		this.sign_total = sign_total;
	}
	
	public String getIs_sign() {
		return is_sign;
	}
	public void setIs_sign(String is_sign) {
		this.is_sign = is_sign;
	}
	public String getSign_order() {
		return sign_order;
	}
	public void setSign_order(String sign_order) {
		this.sign_order = sign_order;
	}
	
}
