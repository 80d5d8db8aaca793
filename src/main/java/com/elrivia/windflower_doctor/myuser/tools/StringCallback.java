package com.elrivia.windflower_doctor.myuser.tools;

/**
 * Hands one text result back to the caller.
 */
public interface StringCallback {

	void onResult(String result);
}
