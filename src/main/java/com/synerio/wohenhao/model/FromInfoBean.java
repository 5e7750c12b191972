/*
 * One content object shared by several feed kinds: four id fields (pk_tid, pk_hid, pk_aid, pk_vid)
 * sit side by side, and which of them is filled depends on the response. Likes and comments arrive
 * as zanlist and commentlist, with their counts kept separately as strings. Those lists, the
 * counts and iszan all have setters, so a row can be updated locally. hasFavort and hasComment
 * test the lists and treat null as empty.
 */
package com.synerio.wohenhao.model;

import java.util.List;

/**
 * 动态（帖子、说说、随手拍、文章、视频、活动）的内容
 */
public class FromInfoBean {
	private String pk_tid;
	private String pk_hid;
	private String pk_aid;
	private String pk_vid;
	private String fk_uid;
	private String username;
	private String avatar;
	private String gender;
	private String subject;
	private String title;
	private String content;
	private String catname;
	private List<String> medialist;
	private String poster;
	private String start_time;
	private String address;
	private String memcount;
	private String htmlurl;
	/**
	 * A separate string from commentlist; setCommentlist does not change it, so both must be
	 * updated together.
	 */
	private String replies;
	private String views;
	/**
	 * A separate string from zanlist; setZanlist does not change it, so after a like both need
	 * setting, along with iszan.
	 */
	private String zancount;
	private List<ZanUserBean> zanlist;
	/**
	 * A boolean here, as in ActivityDetailsBean, unlike the string iszan of ArticleDetailsBean.
	 */
	private boolean iszan;
	/**
	 * Its CommentBean items may also carry the client-only circlePosition and tag.
	 */
	private List<CommentBean> commentlist;
	private String utime;
	private String ctime;

	public String getPk_tid() {
		return pk_tid;
	}
	public String getPk_hid() {
		return pk_hid;
	}
	public String getPk_aid() {
		return pk_aid;
	}
	public String getPk_vid() {
		return pk_vid;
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
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getGender() {
		return gender;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCatname() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public List<String> getMedialist() {
		return medialist;
	}
	public void setMedialist(List<String> medialist) {
		this.medialist = medialist;
	}
	public String getPoster() {
		return poster;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getAddress() {
		return address;
	}
	public String getMemcount() {
		return memcount;
	}
	public String getHtmlurl() {
		return htmlurl;
	}
	public String getReplies() {
		return replies;
	}
	public void setReplies(String replies) {
		this.replies = replies;
	}
	public String getViews() {
		return views;
	}
	public void setViews(String views) {
		this.views = views;
	}
	public String getZancount() {
		return zancount;
	}
	public void setZancount(String zancount) {
		this.zancount = zancount;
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
	public List<CommentBean> getCommentlist() {
		return commentlist;
	}
	public void setCommentlist(List<CommentBean> commentlist) {
		this.commentlist = commentlist;
	}
	public String getUtime() {
		return utime;
	}
	public void setUtime(String utime) {
		this.utime = utime;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	/**
	 * true when zanlist holds at least one like.
	 */
	public boolean hasFavort() {
		// Only the list is checked; zancount is not consulted, so the two can disagree.
		return (zanlist != null && zanlist.size() > 0);
	}
	/**
	 * true when commentlist holds at least one comment.
	 */
	public boolean hasComment() {
		// Only the list is checked; replies is not consulted.
		return (commentlist != null && commentlist.size() > 0);
	}
}
