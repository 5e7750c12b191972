/*
 * Id and title strings read from getPhotoList pages; Serializable, with no setters.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * 随手拍专题
 */
public class PhotoSubjectBean implements Serializable {
	private String pk_mid;
	private String title;

	public String getPk_mid() {
		return pk_mid;
	}
	public String getTitle() {
		return title;
	}
}
