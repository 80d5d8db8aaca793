/*
 * Caches one contact row's title and header views through the row's tag.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.TextView;

/**
 * @类名 ContactViewHolder
 * @包名 com.elrivia.windflower_doctor.adapter
 */
final class ContactViewHolder {
	TextView titleText;
	TextView catalogText;
}
