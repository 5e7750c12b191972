/*
 * A search-history row as DraftRepository reads it back: id is the table's _id, uid the searching
 * user, and content the text searched for.
 */
package com.synerio.wohenhao;

/**
 * 本地保存的一条搜索记录
 */
public class SearchHistory {
	private Long id;
	private int uid;
	private String content;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
