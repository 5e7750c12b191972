/*
 * Result type of ServiceApi.getLive, holding a status string and a data node with two lists. No
 * setters exist, so values come only from the Retrofit converter, which matches JSON keys such as
 * "first_live" to field names exactly.
 */
package com.synerio.wohenhao.model;

import java.util.List;

/**
 * 直播接口的返回（不在 BaseBean 里）
 */
public class LiveBean {
	private String status;
	private DataBean data;

	public String getStatus() {
		return status;
	}
	public DataBean getData() {
		return data;
	}

	/**
	 * 直播列表
	 */
	public static class DataBean {
		/**
		 * Uses the same element type as old_lives, so both lists carry the same four string
		 * fields.
		 */
		private List<OldLivesBean> first_live;
		private List<OldLivesBean> old_lives;

		public List<OldLivesBean> getFirst_live() {
			return first_live;
		}
		public List<OldLivesBean> getOld_lives() {
			return old_lives;
		}

		/**
		 * 一场直播
		 */
		public static class OldLivesBean {
			private String subject;
			private String content;
			private String start_time;
			private String front;

			public String getSubject() {
				return subject;
			}
			public String getContent() {
				return content;
			}
			public String getStart_time() {
				return start_time;
			}
			public String getFront() {
				return front;
			}
		}
	}
}
