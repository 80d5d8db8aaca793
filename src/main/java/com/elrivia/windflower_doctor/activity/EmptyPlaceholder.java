/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.elrivia.windflower_doctor.activity;

class EmptyPlaceholder {}
