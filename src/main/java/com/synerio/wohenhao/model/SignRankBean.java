/*
 * One row shared by getSignRank and getMyRecord pages. Every value, sign_order included, arrives
 * as a string and is only read.
 */
package com.synerio.wohenhao.model;

/**
 * 签到排行
 */
public class SignRankBean {
	private String fk_uid;
	private String username;
	private String avatar;
	private String gender;
	private String utime;
	private String sign_order;

	public String getFk_uid() {
		return fk_uid;
	}
	public String getUsername() {
		return username;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getGender() {
		return gender;
	}
	public String getUtime() {
		return utime;
	}
	public String getSign_order() {
		return sign_order;
	}
}
