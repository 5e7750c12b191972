/*
 * Callbacks that views expose for loading state, plain messages and errors.
 */
package com.synerio.wohenhao.contract;

public interface BaseView {

	void showLoading();

	void showMessage(String msg);

	void showError(String msg);
}
