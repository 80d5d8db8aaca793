/*
 * Background job that opens a stream for each image entry of the sick remark, decodes it and
 * appends the bitmap to the shared PhotoState.bitmaps list. It then posts message 0 so that
 * RemarkHandler refreshes the image adapter.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrivia.windflower_doctor.photo.PhotoState;

import java.io.InputStream;

class ImageLoadRunnable implements Runnable {

    final AddSickRemarkActivity activity;

    ImageLoadRunnable(AddSickRemarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        int count = activity.sickRemark.images.length;
        for (int i = 0; i < count; i++) {
            try (InputStream in = activity.fetchImageStream(activity.sickRemark.images[i].toString().trim())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                PhotoState.bitmaps.add(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.handler.sendEmptyMessage(0);
    }
}
