/*
 * Callback that receives a Message sent to a listener.
 */
package com.evnelin.library.Messages;

public interface MessageListener {
	public void onMessage(Message msg);
}
