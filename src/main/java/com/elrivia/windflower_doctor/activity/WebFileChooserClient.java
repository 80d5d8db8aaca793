/*
 * WebChromeClient that answers a page's file-input request with a system chooser for any content
 * type. The callback is stored on the activity, and the chooser is started with request code 1.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

class WebFileChooserClient extends WebChromeClient {
    final WebActivity activity;

    WebFileChooserClient(WebActivity activity) {
        this.activity = activity;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // A new chooser opens only while filePathCallback is null; later requests are ignored
        // until it is cleared.
        if (activity.filePathCallback == null) {
            activity.filePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // acceptType is not used; every type is allowed.
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
        }
    }

    /**
     * capture is dropped and the call goes to the two-argument form.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }
}
