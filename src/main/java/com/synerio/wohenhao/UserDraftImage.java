package com.synerio.wohenhao;

/**
 * 本地保存的草稿图片
 */
public class UserDraftImage {
	/**
	 * The owning draft's timestamp (UserDraft.getTid()).
	 */
	private long timestamp;
	/**
	 * Local file path, written as setImagePath and read as getImageUrl.
	 */
	private String imagePath;

	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public String getImageUrl() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
