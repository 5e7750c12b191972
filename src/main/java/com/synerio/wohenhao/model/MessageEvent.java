/*
 * Carries one public string message, set by the constructor and still mutable.
 */
package com.synerio.wohenhao.model;

public class MessageEvent
{

	public MessageEvent(String message)
	{
		this.message = message;
	}
	
	public String message;

}
