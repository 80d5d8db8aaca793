/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package com.elrivia.windflower_doctor.fragment;

class Placeholder {}
