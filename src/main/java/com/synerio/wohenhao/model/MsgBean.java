/*
 * One entry of the getListMessage pages. Sender fields and times sit at the top level, and a
 * nested replyinfo pairs the comment acted on with the item it belongs to. All three levels are
 * getter-only and filled from JSON by field name, so a renamed field is silently left null. Ids
 * and times arrive as strings, and nothing here parses them.
 */
package com.synerio.wohenhao.model;

import java.util.List;

/**
 * 消息中心的一条消息
 */
public class MsgBean {
	private String fromtype;
	private String fk_uid;
	private String username;
	private String avatar;
	private String content;
	private String ctime;
	private String utime;
	/**
	 * Null when the server omits the node; code that reads comment or frominfo through it must
	 * check each level for null.
	 */
	private ReplyinfoBean replyinfo;

	public String getFromtype() {
		return fromtype;
	}
	public String getFk_uid() {
		return fk_uid;
	}
	public String getUsername() {
		return username;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getContent() {
		return content;
	}
	public String getCtime() {
		return ctime;
	}
	public String getUtime() {
		return utime;
	}
	public ReplyinfoBean getReplyinfo() {
		return replyinfo;
	}

	/**
	 * 回复/点赞的对象
	 */
	public static class ReplyinfoBean {
		private CommentBean comment;
		private FrominfoBean frominfo;

		public CommentBean getComment() {
			return comment;
		}
		public FrominfoBean getFrominfo() {
			return frominfo;
		}

		/**
		 * 消息所针对的评论
		 */
		public static class CommentBean {
			private String type;
			private String username;
			private String content;

			public String getType() {
				return type;
			}
			public String getUsername() {
				return username;
			}
			public String getContent() {
				return content;
			}
		}

		/**
		 * 消息所针对的内容
		 */
		public static class FrominfoBean {
			/**
			 * The six pk_ ids are separate fields, so a message can carry any subset of them; keys
			 * missing from the JSON leave their field null.
			 */
			private String pk_tid;
			private String pk_id;
			private String pk_pid;
			private String pk_aid;
			private String pk_vid;
			private String pk_hid;
			private String username;
			private String subject;
			private String title;
			private String content;
			private String ctime;
			/**
			 * Null, not empty, when the key is absent.
			 */
			private List<String> medialist;
			private String poster;
			private String start_time;
			private String address;
			/**
			 * A count kept as a string, so it must be parsed before any arithmetic.
			 */
			private String memcount;

			public String getPk_tid() {
				return pk_tid;
			}
			public String getPk_id() {
				return pk_id;
			}
			public String getPk_pid() {
				return pk_pid;
			}
			public String getPk_aid() {
				return pk_aid;
			}
			public String getPk_vid() {
				return pk_vid;
			}
			public String getPk_hid() {
				return pk_hid;
			}
			public String getUsername() {
				return username;
			}
			public String getSubject() {
				return subject;
			}
			public String getTitle() {
				return title;
			}
			public String getContent() {
				return content;
			}
			public String getCtime() {
				return ctime;
			}
			public List<String> getMedialist() {
				return medialist;
			}
			public String getPoster() {
				return poster;
			}
			public String getStart_time() {
				return start_time;
			}
			public String getAddress() {
				return address;
			}
			public String getMemcount() {
				return memcount;
			}
		}
	}
}
