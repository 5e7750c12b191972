/*
 * Unread counts from getMessageCount. The three per-kind counts come as strings, while total is an
 * int that stays 0 when its key is missing.
 */
package com.synerio.wohenhao.model;

/**
 * 未读消息数
 */
public class UserMessageCountBean {
	private String notice_count;
	private String reply_count;
	private String zan_count;
	private int total;

	public String getNotice_count() {
		return notice_count;
	}
	public String getReply_count() {
		return reply_count;
	}
	public String getZan_count() {
		return zan_count;
	}
	public int getTotal() {
		return total;
	}
}
