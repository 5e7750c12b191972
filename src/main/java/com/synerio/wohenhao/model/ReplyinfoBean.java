/*
 * Serializable record of the comment being replied to, with author, text, media and times. Every
 * field has a setter, but only username, content and medialist have getters.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 被回复的评论
 */
public class ReplyinfoBean implements Serializable {
	private String pk_id;
	private String fk_uid;
	private String username;
	private String avatar;
	private String content;
	/**
	 * setMedialist stores the caller's list itself, so later changes to that list show through
	 * here.
	 */
	private List<String> medialist;
	private String ctime;
	private String utime;

	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<String> getMedialist() {
		return medialist;
	}
	public void setMedialist(List<String> medialist) {
		this.medialist = medialist;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setUtime(String utime) {
		this.utime = utime;
	}
}
