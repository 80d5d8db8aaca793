package com.elrivia.windflower_doctor.myuser.tools;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into its pinyin spelling (lower case, no tones, no spaces), for filtering
 * cities by the letters typed.
 */
public class PinyinConverter {

	private static PinyinConverter instance;
	private final Transliterator transliterator;

	private PinyinConverter() {
		transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
	}

	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public String getSpelling(String text) {
		return transliterator.transliterate(text).replace(" ", "");
	}
}
