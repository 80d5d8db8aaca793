/*
 * An interface with one method that receives a text string.
 */
package com.elrivia.windflower_doctor.activity;

interface TextCallback {
    void onText(String text);
}
