/*
 * A device's push registration details. All three fields have setters, so the bean is filled on
 * the client, and it is Serializable so it can be stored or passed whole.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * 推送设备信息
 */
public class DevicesBean implements Serializable {
	private String devicetype;
	private String devicetoken;
	private String devicename;

	public String getDevicetype() {
		return devicetype;
	}
	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}
	public String getDevicetoken() {
		return devicetoken;
	}
	public void setDevicetoken(String devicetoken) {
		this.devicetoken = devicetoken;
	}
	public String getDevicename() {
		return devicename;
	}
	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}
}
