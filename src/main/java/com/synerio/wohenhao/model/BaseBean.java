/*
 * A generic wrapper for a server response: result holds the payload of type T, and the other
 * fields carry status next to it. With no setters, the values come only from parsing.
 */
package com.synerio.wohenhao.model;

/**
 * 接口返回的外层节点：success/result/info/error/lastid/delete
 */
public class BaseBean<T> {
	private boolean success;
	private T result;
	private String info;
	private int error;
	private String lastid;
	private boolean delete;

	public boolean isSuccess() {
		return success;
	}
	public T getResult() {
		return result;
	}
	public String getInfo() {
		return info;
	}
	public int getError() {
		return error;
	}
	public String getLastid() {
		return lastid;
	}
	public boolean isDelete() {
		return delete;
	}
}
