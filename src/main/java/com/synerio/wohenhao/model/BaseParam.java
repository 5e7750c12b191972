/*
 * Holds the key and sid pair sent with requests to the server, readable and replaceable through
 * getters and setters.
 */
package com.synerio.wohenhao.model;

/**
 * 用于和服务端交互传递的数据格式
 */
public class BaseParam {
	/**
	 * APPKEY 数据
	 */
	private String apikey = "YOUR_API_KEY";

	/**
	 * APP sid 数据
	 */
	private int appsid = 1;

	/**
	 * This is the only constructor and it overwrites both field initializers, so their defaults
	 * never survive construction.
	 */
	public BaseParam(String apikey, int appsid) {
		this.apikey = apikey;
		this.appsid = appsid;
	}

	public String getApikey() {
		return apikey;
	}

	public void setApikey(String apikey) {
		this.apikey = apikey;
	}

	public int getAppsid() {
		return appsid;
	}

	public void setAppsid(int appsid) {
		this.appsid = appsid;
	}

}
