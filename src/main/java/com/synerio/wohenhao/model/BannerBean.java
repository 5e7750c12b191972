/*
 * One home-banner slide: poster image, subject text and linkurl, plus abouttype and aboutid, all
 * read-only strings.
 */
package com.synerio.wohenhao.model;

/**
 * 首页轮播图
 */
public class BannerBean {
	private String poster;
	private String subject;
	private String linkurl;
	private String abouttype;
	private String aboutid;

	public String getPoster() {
		return poster;
	}
	public String getSubject() {
		return subject;
	}
	public String getLinkurl() {
		return linkurl;
	}
	public String getAbouttype() {
		return abouttype;
	}
	public String getAboutid() {
		return aboutid;
	}
}
