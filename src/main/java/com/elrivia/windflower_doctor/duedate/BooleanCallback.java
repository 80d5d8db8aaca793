/*
 * Listener that receives a single yes-or-no result through onFlag.
 */
package com.elrivia.windflower_doctor.duedate;

public interface BooleanCallback {

	void onFlag(boolean flag);

}
