/*
 * Pixel width and height fixed by the constructor and only read afterwards; Serializable, so Java
 * serialization can store it.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * 图片显示的宽高（像素）
 */
public class ImageSize implements Serializable {
	private int width;
	private int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
}
