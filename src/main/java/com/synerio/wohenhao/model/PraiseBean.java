/*
 * Holds a like count, a last id and an action, each kept as a string, so zancount must be parsed
 * before any arithmetic.
 */
package com.synerio.wohenhao.model;

public class PraiseBean {
	private String zancount;
	private String lastid;
	private String action;
	
	public String getLastid() {
		return lastid;
	}
	public void setLastid(String lastid) {
		this.lastid = lastid;
	}
	
	public String getZancount() {
		return zancount;
	}
	public void setZancount(String zancount) {
		this.zancount = zancount;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	
}
