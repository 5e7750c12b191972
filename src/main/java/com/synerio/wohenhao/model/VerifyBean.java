/*
 * Single code string read from regSendSms and findsendsms results.
 */
package com.synerio.wohenhao.model;

/**
 * 短信验证码
 */
public class VerifyBean {
	private String code;

	public String getCode() {
		return code;
	}
}
