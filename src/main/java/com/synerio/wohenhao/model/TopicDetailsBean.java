/*
 * Detail type behind getTopicDetails, getShuoDetails and getThumpDetails. Compared with the list
 * row, it adds title and url, has no embedded comment list, and is Serializable. Only the like
 * state, zanlist and iszan, can be changed after parsing.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子/说说/随手拍详情
 */
public class TopicDetailsBean implements Serializable {
	private String fk_uid;
	private String username;
	private String avatar;
	private String gender;
	private String subject;
	private String title;
	private String content;
	private String catname;
	private List<String> medialist;
	private String replies;
	private String views;
	private String zancount;
	/**
	 * Setting this to null or an empty list makes hasFavort return false.
	 */
	private List<ZanUserBean> zanlist;
	/**
	 * Primitive, so it stays false when the response lacks the key.
	 */
	private boolean iszan;
	private String utime;
	private String url;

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
	public String getSubject() {
		return subject;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getCatname() {
		return catname;
	}
	public List<String> getMedialist() {
		return medialist;
	}
	public String getReplies() {
		return replies;
	}
	public String getViews() {
		return views;
	}
	public String getZancount() {
		return zancount;
	}
	public List<ZanUserBean> getZanlist() {
		return zanlist;
	}
	public void setZanlist(List<ZanUserBean> zanlist) {
		this.zanlist = zanlist;
	}
	public boolean iszan() {
		return iszan;
	}
	public void setIszan(boolean iszan) {
		this.iszan = iszan;
	}
	public String getUtime() {
		return utime;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * true when zanlist holds at least one like.
	 */
	public boolean hasFavort() {
		return (zanlist != null && zanlist.size() > 0);
	}
}
