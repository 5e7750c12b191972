/*
 * One column category as parsed: pk_mid, a display title and a type, all strings.
 */
package com.synerio.wohenhao.model;

/**
 * 栏目分类
 */
public class ColumnClassifyBean {
	private String pk_mid;
	private String title;
	private String type;

	public String getPk_mid() {
		return pk_mid;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
}
