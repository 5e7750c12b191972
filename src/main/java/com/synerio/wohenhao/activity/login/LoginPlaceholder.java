/*
 * An empty public class in the login package, with no members.
 */
package com.synerio.wohenhao.activity.login;

public class LoginPlaceholder {}
