package com.synerio.wohenhao.model;

/**
 * 视频详情。iszan 是字符串（"true"/"false"）
 */
public class VideoDetailsBean {
	private String fk_uid;
	private String htmlurl;
	private String url;
	private String subject;
	private String content;
	private String replies;
	private String zancount;
	private String iszan;

	public String getFk_uid() {
		return fk_uid;
	}
	public String getHtmlurl() {
		return htmlurl;
	}
	public String getUrl() {
		return url;
	}
	public String getSubject() {
		return subject;
	}
	public String getContent() {
		return content;
	}
	public String getReplies() {
		return replies;
	}
	public String getZancount() {
		return zancount;
	}
	public String getIszan() {
		return iszan;
	}
}
