/*
 * Describes one image by its width w, height h and url, all unset until assigned.
 */
package com.synerio.wohenhao.model;

/**
 * 用来构建一条图片信息
 */
public class PhotoInfo {
    public int w;
    public int h;
    public String url;
}
