package com.elrivia.windflower_doctor.view;

/**
 * Declares no members, so there is nothing here to call or store.
 */
class WavePlaceholder {}
