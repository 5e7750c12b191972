/*
 * Entry of getSiteNavAll pages: an id string and a name.
 */
package com.synerio.wohenhao.model;

/**
 * 首页导航
 */
public class SiteNavBean {
	private String pk_nid;
	private String name;

	public String getPk_nid() {
		return pk_nid;
	}
	public String getName() {
		return name;
	}
}
