package com.elrivia.windflower_doctor.myuser.tools;

import java.util.Comparator;

/**
 * Orders cities by their sort letters A-Z; "#" (no letter) goes last.
 */
public class CityItemComparator implements Comparator<CityItem> {

	@Override
	public int compare(CityItem o1, CityItem o2) {
		String s1 = o1.getSortLetter() == null ? "#" : o1.getSortLetter();
		String s2 = o2.getSortLetter() == null ? "#" : o2.getSortLetter();
		if (s1.startsWith("#") && !s2.startsWith("#")) {
			return 1;
		}
		if (s2.startsWith("#") && !s1.startsWith("#")) {
			return -1;
		}
		return s1.compareTo(s2);
	}
}
