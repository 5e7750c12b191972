package com.synerio.wohenhao;

/**
 * 本地保存的一条帖子草稿
 */
public class UserDraft {
	private Long id;
	private String uid;
	/**
	 * Written as setTimestamp and read as getTid: the save time, which also links the draft to its
	 * UserDraftImage rows.
	 */
	private long timestamp;
	private String catid;
	/**
	 * Written as setCatname and read as getCatName.
	 */
	private String catname;
	private String subject;
	private String content;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public long getTid() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public String getCatName() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
