/*
 * Serializable profile returned by register, login, authLogin and getProfile. Identity fields such
 * as uid, username, avatar, hash_uid and gender are getter-only. phone, status and the editable
 * profile fields have setters, so a held copy can be changed after parsing.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * 登录用户/用户资料，也是本地保存的登录状态
 */
public class UserResult implements Serializable {
	/**
	 * A string here, while ServiceApi calls take uid as an int, so it has to be converted before
	 * those calls.
	 */
	private String uid;
	private String username;
	private String phone;
	private String avatar;
	private String hash_uid;
	private String gender;
	private String status;
	/**
	 * Kept and sent through updateProfile as a string, so no numeric check happens on this side.
	 */
	private String birthyear;
	private String local;
	private String signature;
	private String desease;
	private String description;

	public String getUid() {
		return uid;
	}
	public String getUsername() {
		return username;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getHash_uid() {
		return hash_uid;
	}
	public String getGender() {
		return gender;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBirthyear() {
		return birthyear;
	}
	public void setBirthyear(String birthyear) {
		this.birthyear = birthyear;
	}
	public String getLocal() {
		return local;
	}
	public void setLocal(String local) {
		this.local = local;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getDesease() {
		return desease;
	}
	public void setDesease(String desease) {
		this.desease = desease;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
