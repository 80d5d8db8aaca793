/*
 * Returns a blurred copy of a bitmap and leaves the original unchanged. Above SDK 16 it runs
 * RenderScript's ScriptIntrinsicBlur. Otherwise it runs a software stack blur: one pass along each
 * row writes per-channel arrays, and a second pass down each column reads those arrays and writes
 * the final pixels. Both passes move a circular stack of div samples and keep running sums, so
 * each pixel costs a constant amount of work whatever the radius.
 */
package com.elrivia.windflower_doctor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import java.lang.reflect.Array;

public class BlurHelper {
    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap copy;
        if (Build.VERSION.SDK_INT > 16) {
            // The copy is mutable and becomes the output; the original bitmap stays the input
            // allocation.
            copy = bitmap.copy(bitmap.getConfig(), true);
            RenderScript renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25 and throws for any other
            // value.
            blur.setRadius((float) radius);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(copy);
            // All RenderScript objects are destroyed after the copy so their native memory is
            // freed on every call.
            input.destroy();
            output.destroy();
            blur.destroy();
            renderScript.destroy();
        } else {
            // software stack blur for devices without ScriptIntrinsicBlur
            copy = bitmap.copy(bitmap.getConfig(), true);
            // The software blur returns null for a radius below 1 instead of returning an
            // unblurred copy.
            if (radius < 1) {
                copy = null;
            } else {
                int width = copy.getWidth();
                int height = copy.getHeight();
                int[] pixels = new int[width * height];
                Log.e("pix", width + " " + height + " " + pixels.length);
                copy.getPixels(pixels, 0, width, 0, 0, width, height);
                int widthMax = width - 1;
                int heightMax = height - 1;
                int pixelCount = width * height;
                // div is the window width; halfDiv equals radius+1, so divSum is (radius+1)^2, the
                // sum of the triangle weights: for radius 2 the weights are 1,2,3,2,1 and the
                // total is 9.
                int div = radius + radius + 1;
                int[] red = new int[pixelCount];
                int[] green = new int[pixelCount];
                int[] blue = new int[pixelCount];
                int[] offsets = new int[Math.max(width, height)];
                int halfDiv = div + 1 >> 1;
                int divSum = halfDiv * halfDiv;
                // lookup table dividing a weighted sum by divSum
                int[] dv = new int[divSum * 256];
                // For radius 2 there are 9*256 entries, covering the largest weighted sum
                // 255*9=2295, and dv[2295]=255 turns that sum back into a channel value.
                for (int n = 0; n < divSum * 256; n++) {
                    dv[n] = n / divSum;
                }
                // Circular buffer of div entries, each holding one sample's red, green and blue
                // values.
                int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
                int radiusPlusOne = radius + 1;
                int rowOffset = 0;
                int index = 0;

                // horizontal pass
                for (int y = 0; y < height; y++) {
                    int rInSum = 0;
                    int gInSum = 0;
                    int bInSum = 0;
                    int rOutSum = 0;
                    int gOutSum = 0;
                    int bOutSum = 0;
                    int rSum = 0;
                    int gSum = 0;
                    int bSum = 0;
                    // Fills the window for the row's first pixel; positions left of column 0 reuse
                    // column 0, so the edge pixel is repeated.
                    for (int k = -radius; k <= radius; k++) {
                        int pixel = pixels[Math.min(widthMax, Math.max(k, 0)) + index];
                        int[] entry = stack[k + radius];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        // Weight falls linearly from radius+1 at the centre to 1 at the window
                        // ends.
                        int weight = radiusPlusOne - Math.abs(k);
                        rSum += entry[0] * weight;
                        gSum += entry[1] * weight;
                        bSum += weight * entry[2];
                        // Samples right of centre go to the in-sums, while the centre and left
                        // samples go to the out-sums.
                        if (k > 0) {
                            rInSum += entry[0];
                            gInSum += entry[1];
                            bInSum += entry[2];
                        } else {
                            rOutSum += entry[0];
                            gOutSum += entry[1];
                            bOutSum += entry[2];
                        }
                    }
                    int stackPointer = radius;
                    for (int x = 0; x < width; x++) {
                        red[index] = dv[rSum];
                        green[index] = dv[gSum];
                        blue[index] = dv[bSum];
                        // Removes one weight from each sample at or left of centre, moving the
                        // triangle one step to the right.
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        // This slot holds the oldest sample, the one leaving the window; it is
                        // reused for the incoming sample.
                        int[] entry = stack[(stackPointer - radius + div) % div];
                        rOutSum -= entry[0];
                        gOutSum -= entry[1];
                        bOutSum -= entry[2];
                        // The clamped column of each incoming sample is computed on the first row
                        // only and reused on the rows after it.
                        if (y == 0) {
                            offsets[x] = Math.min(x + radius + 1, widthMax);
                        }
                        int pixel = pixels[offsets[x] + rowOffset];
                        entry[0] = (pixel & 0xff0000) >> 16;
                        entry[1] = (pixel & 0xff00) >> 8;
                        entry[2] = pixel & 0xff;
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                        // Adds one weight to each sample right of centre, including the one just
                        // entered.
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer++;
                        stackPointer %= div;
                        // The sample that becomes the new centre moves from the in-sums to the
                        // out-sums.
                        entry = stack[stackPointer % div];
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                        rInSum -= entry[0];
                        gInSum -= entry[1];
                        bInSum -= entry[2];
                        index++;
                    }
                    rowOffset += width;
                }

                // vertical pass
                for (int x = 0; x < width; x++) {
                    int bInSum = 0;
                    // yp starts radius rows above the top; Math.max below maps those rows onto row
                    // 0.
                    int yp = -radius * width;
                    int rInSum = 0;
                    int bOutSum = 0;
                    int gOutSum = 0;
                    int rOutSum = 0;
                    int bSum = 0;
                    int gSum = 0;
                    int rSum = 0;
                    int gInSum = 0;
                    for (int k = -radius; k <= radius; k++) {
                        int sample = Math.max(0, yp) + x;
                        int[] entry = stack[k + radius];
                        entry[0] = red[sample];
                        entry[1] = green[sample];
                        entry[2] = blue[sample];
                        int weight = radiusPlusOne - Math.abs(k);
                        rSum = red[sample] * weight + rSum;
                        gSum = green[sample] * weight + gSum;
                        bSum = blue[sample] * weight + bSum;
                        if (k > 0) {
                            rInSum += entry[0];
                            gInSum += entry[1];
                            bInSum += entry[2];
                        } else {
                            rOutSum += entry[0];
                            gOutSum += entry[1];
                            bOutSum += entry[2];
                        }
                        // yp stops moving once k reaches heightMax, so for images shorter than the
                        // window the lower samples stay on the last row.
                        if (k < heightMax) {
                            yp += width;
                        }
                    }
                    int position = x;
                    int stackPointer = radius;
                    for (int y = 0; y < height; y++) {
                        // keep the original alpha channel
                        pixels[position] = ~0xffffff & pixels[position] | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                        rSum -= rOutSum;
                        gSum -= gOutSum;
                        bSum -= bOutSum;
                        int[] entry = stack[(stackPointer - radius + div) % div];
                        rOutSum -= entry[0];
                        gOutSum -= entry[1];
                        bOutSum -= entry[2];
                        if (x == 0) {
                            // Cached on the first column as a row start, clamped to the last row,
                            // and reused for every later column.
                            offsets[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                        }
                        int p = offsets[y] + x;
                        entry[0] = red[p];
                        entry[1] = green[p];
                        entry[2] = blue[p];
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                        rSum += rInSum;
                        gSum += gInSum;
                        bSum += bInSum;
                        stackPointer++;
                        stackPointer %= div;
                        entry = stack[stackPointer];
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                        rInSum -= entry[0];
                        gInSum -= entry[1];
                        bInSum -= entry[2];
                        position += width;
                    }
                }
                // Writes the blurred pixels back into the copy; the input bitmap is never changed.
                copy.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        }
        return copy;
    }
}
