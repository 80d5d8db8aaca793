/*
 * Declares a package-private class with no members.
 */
package com.elrivia.windflower_doctor.util;

class EmptyHolder {
	
}
