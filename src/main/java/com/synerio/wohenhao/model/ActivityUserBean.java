/*
 * An activity participant, read-only: all four fields come from parsing and have no setters.
 */
package com.synerio.wohenhao.model;

/**
 * 活动参与者
 */
public class ActivityUserBean {
	private String fk_uid;
	private String username;
	private String avatar;
	private String gender;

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
}
