/*
 * Holds an activity's details as parsed from the server, with counts such as memcount, replies and
 * zancount kept as strings. Only iszan and zanlist have setters, so those two are the only fields
 * that can change after parsing.
 */
package com.synerio.wohenhao.model;

import java.util.List;

/**
 * 活动详情
 */
public class ActivityDetailsBean {
	private String fk_uid;
	private String subject;
	private String poster;
	private String ctime;
	private String address;
	private String content;
	private String url;
	private String iscj;
	private String memcount;
	private String replies;
	private String zancount;
	/**
	 * A boolean here, unlike the string iszan of ArticleDetailsBean.
	 */
	private boolean iszan;
	private List<ZanUserBean> zanlist;

	public String getFk_uid() {
		return fk_uid;
	}
	public String getSubject() {
		return subject;
	}
	public String getPoster() {
		return poster;
	}
	public String getCtime() {
		return ctime;
	}
	public String getAddress() {
		return address;
	}
	public String getContent() {
		return content;
	}
	public String getUrl() {
		return url;
	}
	public String getIscj() {
		return iscj;
	}
	public String getMemcount() {
		return memcount;
	}
	public String getReplies() {
		return replies;
	}
	public String getZancount() {
		return zancount;
	}
	public boolean iszan() {
		return iszan;
	}
	public void setIszan(boolean iszan) {
		this.iszan = iszan;
	}
	public List<ZanUserBean> getZanlist() {
		return zanlist;
	}
	public void setZanlist(List<ZanUserBean> zanlist) {
		this.zanlist = zanlist;
	}
	/**
	 * true when zanlist holds at least one like.
	 */
	public boolean hasFavort() {
		// A null list counts as empty, so callers need no null check first.
		return (zanlist != null && zanlist.size() > 0);
	}
}
