/*
 * Serializable liker entry stored in the zanlist of TopicBean and TopicDetailsBean. Its fields
 * have setters, so an entry can be built in code as well as parsed.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * 点赞的用户
 */
public class ZanUserBean implements Serializable {
	private String pk_zid;
	private String fk_uid;
	private String username;
	private String avatar;

	public String getPk_zid() {
		return pk_zid;
	}
	public void setPk_zid(String pk_zid) {
		this.pk_zid = pk_zid;
	}
	public String getFk_uid() {
		return fk_uid;
	}
	public void setFk_uid(String fk_uid) {
		this.fk_uid = fk_uid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
