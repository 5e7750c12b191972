/*
 * Getter-only entry fetched by getService inside a BaseBean; is_show stays a string, so callers
 * compare it as text.
 */
package com.synerio.wohenhao.model;

/**
 * 服务入口配置。is_show 为 "on"/"off"
 */
public class ServiceBean {
	private String name;
	private String is_show;
	private String share_url;
	private String store_url;

	public String getName() {
		return name;
	}
	public String getIs_show() {
		return is_show;
	}
	public String getShare_url() {
		return share_url;
	}
	public String getStore_url() {
		return store_url;
	}
}
