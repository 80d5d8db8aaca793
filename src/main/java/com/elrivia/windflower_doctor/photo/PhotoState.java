package com.elrivia.windflower_doctor.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for the screen being edited: their file paths, in the order chosen, and
 * their thumbnails. Shared by the picker, the grid and the screen that uploads them.
 */
public class PhotoState {

    /** How many photos may be chosen. */
    public static int maxCount = 9;

    /** How many of selectedPaths have been decoded into bitmaps. */
    public static int count = 0;

    /** Paths of the chosen photos, waiting to be uploaded. */
    public static List<String> selectedPaths = new ArrayList<String>();

    /** Thumbnails shown in the grid, one per chosen photo. */
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    private static final int THUMB_SIZE = 400;

    /** True while more photos may be added. */
    public static boolean canAddMore() {
        return selectedPaths.size() < maxCount;
    }

    /** Decodes the file at about THUMB_SIZE pixels on its longer side; null if it is no image. */
    public static Bitmap loadThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Forgets photo index, both its path (if any) and its thumbnail. */
    public static void remove(int index) {
        if (index < bitmaps.size()) {
            bitmaps.remove(index);
        }
        if (index < selectedPaths.size()) {
            selectedPaths.remove(index);
            if (count > index) {
                count--;
            }
        }
    }
}
