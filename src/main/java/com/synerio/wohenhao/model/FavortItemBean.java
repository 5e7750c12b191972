/*
 * Serializable wrapper for the list of users who liked an item plus a total, which is stored
 * separately and never checked against the list size.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞列表外层节点信息
 */
public class FavortItemBean implements Serializable{
    private static final long serialVersionUID = 1L;

    private List<ZanUserBean> data;
    private int total;
    
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<ZanUserBean> getData() {
		return data;
	}

	public void setData(List<ZanUserBean> data) {
		this.data = data;
	}

	/**
     * 返回true：点赞列表有数据，  返回false：点赞列表没有数据 
     */
    public boolean hasFavort() {
        // Null and empty lists both count as no likes.
        return (data !=null && data.size() > 0);
    }
}
