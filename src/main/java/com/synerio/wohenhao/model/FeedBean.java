/*
 * A generic feed entry in which the caller picks T when parsing, e.g. FeedBean<FromInfoBean>. All
 * three fields can also be set on the client.
 */
package com.synerio.wohenhao.model;

/**
 * 动态列表的一条：type 为内容类型，did 为内容 id，frominfo 为内容本身
 */
public class FeedBean<T> {
	private String type;
	private String did;
	private T frominfo;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public T getFrominfo() {
		return frominfo;
	}
	public void setFrominfo(T frominfo) {
		this.frominfo = frominfo;
	}
}
