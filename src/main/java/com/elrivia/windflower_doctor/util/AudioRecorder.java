/*
 * Records audio from MediaRecorder into a file under the external storage directory. The
 * constructor works out the path, start configures and starts the recorder, stop ends and releases
 * it, and getAmplitude reads the level in between. filePath is static, so the most recently
 * constructed recorder decides the path that every instance writes to.
 */
package com.elrivia.windflower_doctor.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private static int audioEncoder;
    private static int channelCount;
    static String filePath;
    private static int sampleRate;
    final MediaRecorder recorder;

    static {
        sampleRate = 8000;
        channelCount = 2;
        audioEncoder = 2;
    }

    public AudioRecorder(String str) {
        this.recorder = new MediaRecorder();
        filePath = buildPath(str);
    }

    /**
     * "note" becomes "/note", then "/note.amr", then "<external>/my/note.amr"; any dot anywhere in
     * the name stops ".amr" from being appended.
     */
    private String buildPath(String str) {
        if (!str.startsWith("/")) {
            str = "/" + str;
        }
        if (!str.contains(".")) {
            str = str + ".amr";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/my" + str;
    }

    public void start() throws IOException {
        String str = Environment.getExternalStorageState();
        if (!str.equals("mounted")) {
            throw new IOException("SD Card is not mounted,It is  " + str + ".");
        }
        File parentFile = new File(filePath).getParentFile();
        // The parent folder is created when it is missing; if it cannot be created, an IOException
        // is thrown instead.
        if (parentFile.exists() || parentFile.mkdirs()) {
            // MediaRecorder needs this order: source, output format, encoder, then prepare before
            // start.
            this.recorder.setAudioSource(1);
            this.recorder.setOutputFormat(3);
            this.recorder.setAudioEncoder(1);
            this.recorder.setAudioSamplingRate(sampleRate);
            this.recorder.setOutputFile(filePath);
            this.recorder.prepare();
            this.recorder.start();
            return;
        }
        throw new IOException("Path to file could not be created");
    }

    public void stop() {
        // Every exception from stop is swallowed, such as a stop before any audio was captured, so
        // release below always runs; once released, the recorder cannot be started again.
        try {
            this.recorder.setOnErrorListener(null);
            this.recorder.setOnInfoListener(null);
            this.recorder.setPreviewDisplay(null);
            this.recorder.stop();
        } catch (IllegalStateException e) {
        } catch (RuntimeException e2) {
        } catch (Exception e3) {
        }
        this.recorder.release();
    }

    public double getAmplitude() {
        if (this.recorder != null) {
            // MediaRecorder reports the peak amplitude since the previous call, so each reading
            // covers only the time since the last one.
            return (double) this.recorder.getMaxAmplitude();
        }
        return 0.0d;
    }
}
