package com.synerio.wohenhao.util;

/**
 * <pre>
 *     desc   : 占位类
 * </pre>
 */
public class Placeholder {
}
