/*
 * Serializable pair of a topic detail and its comment list, exposed as public fields and through
 * getters; with no setters, callers assign the fields directly.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;
import java.util.List;

public class TopicDetalisCommentBean implements Serializable{
	public TopicDetailsBean mTopicDetailsBean;
	public List<CommentBean> mCommentBeanPageBean;
	public List<CommentBean> getCommentBeanPageBean() {
		return mCommentBeanPageBean;
	}
	public TopicDetailsBean getTopicDetailsBean() {
		return mTopicDetailsBean;
	}
	
	
}
