package com.elrivia.windflower_doctor.myuser.tools;

/**
 * A host that opens its database while a popup shows and closes it when the popup goes.
 */
public interface DatabaseLifecycle {

	void open();

	void close();
}
