/*
 * Category item from getSubjectList pages: id and name strings, getter-only and Serializable.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * 帖子话题分类
 */
public class SubjectBean implements Serializable {
	private String pk_cid;
	private String catname;

	public String getPk_cid() {
		return pk_cid;
	}
	public String getCatname() {
		return catname;
	}
}
