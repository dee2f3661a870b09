/*
 * Serializable base for request results: a code, defaulting to 0, and a message.
 */
package com.jalrodex.financial.client.base;

import java.io.Serializable;

public abstract class ResultBase implements Serializable{
	public int code = 0;
	public String msg;
}
