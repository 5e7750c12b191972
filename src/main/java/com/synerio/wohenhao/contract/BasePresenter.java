/*
 * Empty marker interface that every presenter contract extends as its shared base.
 */
package com.synerio.wohenhao.contract;

public interface BasePresenter {
}
