package com.elrivia.windflower_doctor.config;

/**
 * Broadcast actions sent by the question screens.
 */
public class Constants {

	/**
	 * A question was grabbed or refused, so question lists should reload.
	 */
	public static final String ACTION_REFRESH_QUESTION = "com.elrivia.windflower_doctor.refresh_question";

	/**
	 * The doctor left the question hall.
	 */
	public static final String ACTION_QUESTION_HALL_EXIT = "com.elrivia.windflower_doctor.question_hall_exit";
}
