/*
 * Describes a page to show: the fragment's Class, an optional title and an optional SiteNavBean;
 * the class is only stored here, never instantiated.
 */
package com.synerio.wohenhao.model;

public class FragmentInfoBean {
	private Class<?> FragmentClass;
	private String title;
	private SiteNavBean mSiteNavBean;

	public SiteNavBean getSiteNavBean() {
		return mSiteNavBean;
	}

	public void setSiteNavBean(SiteNavBean mSiteNavBean) {
		this.mSiteNavBean = mSiteNavBean;
	}

	public FragmentInfoBean(String title, Class<?> cls) {
		this.title = title;
		this.FragmentClass = cls;
	}

	/**
	 * Leaves title and SiteNavBean null, so readers of either must handle null.
	 */
	public FragmentInfoBean(Class<?> cls) {
		this.FragmentClass = cls;
	}

	/**
	 * Title stays null with this constructor.
	 */
	public FragmentInfoBean(Class<?> cls, SiteNavBean bean) {
		this.FragmentClass = cls;
		this.mSiteNavBean = bean;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Class<?> getFragmentClass() {
		return FragmentClass;
	}

	public void setFragmentClass(Class<?> fragmentClass) {
		this.FragmentClass = fragmentClass;
	}

}
