package com.synerio.wohenhao.model;

/**
 * 视频详情：字段与文章详情相同。iszan 是字符串（"true"/"false"）
 */
public class VideoDetailsBean extends ArticleDetailsBean {
}
