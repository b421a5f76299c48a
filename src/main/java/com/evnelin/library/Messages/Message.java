/*
 * Identifies a message by its string id with an optional payload; the shared constants serve as
 * common ids.
 */
package com.evnelin.library.Messages;

public class Message {

	public static final Message OUTERCLICK = new Message("outerClick");
	public static final Message BACK = new Message("back");

	public static final Message DIALOG_ESC = new Message("esc");
	public static final Message DIALOG_ENTER = new Message("enter");

	public static final Message YES = new Message("yes");
	public static final Message NO = new Message("no");
	public static final Message OK = new Message("ok");
	public static final Message CANCEL = new Message("cancel");

	public String id;
	public Object[] contents;

	public Message(){

	}

	public Message(String id) {
		this.id = id;
	}

	public Message(String id, Object[] contents) {
		this.id = id;
		this.contents = contents;
	}

	@Override
	public String toString() {
		// This returns null for a message built with the empty constructor.
		return this.id;
	}

	@Override
	public boolean equals(Object comp) {
		if (comp instanceof Message) {
			// Equality uses the id only, so new Message("back", data) equals BACK whatever its
			// contents, and two null ids match.
			return java.util.Objects.equals(((Message) comp).id, this.id);
		}
		return false;

	}
}
