/*
 * Phone and password fixed at construction; with no setters, changing either needs a new instance.
 */
package com.synerio.wohenhao.model;

/**
 * 登录表单：手机号和密码
 */
public class UserParam {
	private String phone;
	private String passwd;

	public UserParam(String phone, String passwd) {
		this.phone = phone;
		this.passwd = passwd;
	}

	public String getPhone() {
		return phone;
	}
	public String getPasswd() {
		return passwd;
	}
}
