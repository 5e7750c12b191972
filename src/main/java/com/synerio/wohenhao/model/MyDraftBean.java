/*
 * Saved draft with category, subject, content and image strings plus ids, each with a setter. It
 * is Serializable, so a draft can be written out by Java serialization.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 草稿箱的一条草稿
 */
public class MyDraftBean implements Serializable {
	/**
	 * Boxed Long, so a draft that has not been stored yet can have a null id, unlike tid, which is
	 * primitive and defaults to 0.
	 */
	private Long id;
	private long tid;
	private String uid;
	private String catid;
	private String catame;
	private String subject;
	private String content;
	private List<String> images;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setTid(long tid) {
		this.tid = tid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public String getCatame() {
		return catame;
	}
	public void setCatame(String catame) {
		this.catame = catame;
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
	public List<String> getImages() {
		return images;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
}
