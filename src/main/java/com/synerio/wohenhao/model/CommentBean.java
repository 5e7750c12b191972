/*
 * A comment from the server, with a nested ReplyinfoBean and a list of media strings. Author,
 * content, media, times and reply info have setters, so a comment can also be built or edited on
 * the client. Because it is Serializable, it can be written whole, and the nested ReplyinfoBean
 * must also be serializable or writing fails.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评论。circlePosition 和 tag 只在客户端使用（列表位置、来源列表）
 */
public class CommentBean implements Serializable {
	private String pk_id;
	private String pk_cid;
	private String fk_tid;
	private String fk_id;
	private String type;
	private String fk_uid;
	private String username;
	private String avatar;
	private String gender;
	private String content;
	private List<String> medialist;
	private String ctime;
	private String utime;
	private ReplyinfoBean replyinfo;
	/**
	 * Defaults to 0 until set, which is also a valid position, so an unset value cannot be told
	 * apart from position 0.
	 */
	private int circlePosition;
	/**
	 * null until setTag is called.
	 */
	private String tag;

	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	public String getPk_cid() {
		return pk_cid;
	}
	public String getFk_tid() {
		return fk_tid;
	}
	public String getFk_id() {
		return fk_id;
	}
	public String getType() {
		return type;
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
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getUtime() {
		return utime;
	}
	public void setUtime(String utime) {
		this.utime = utime;
	}
	public ReplyinfoBean getReplyinfo() {
		return replyinfo;
	}
	public void setReplyinfo(ReplyinfoBean replyinfo) {
		this.replyinfo = replyinfo;
	}
	public int getCirclePosition() {
		return circlePosition;
	}
	public void setCirclePosition(int circlePosition) {
		this.circlePosition = circlePosition;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
}
