package com.elrivia.windflower_doctor.activity;

/**
 * An interface with one method that receives a text string.
 */
interface TextReceiver {
    void receiveText(String text);
}
