/*
 * Generic page wrapper; T is the element type each ServiceApi list call names, e.g.
 * PageBean<TopicBean>.
 */
package com.synerio.wohenhao.model;

import java.util.List;

/**
 * 分页列表的外层节点：data 为本页列表，error 为 0 表示成功
 */
public class PageBean<T> {
	private List<T> data;
	private int error;

	public List<T> getData() {
		return data;
	}
	public int getError() {
		return error;
	}
}
