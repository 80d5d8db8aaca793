// Stand-in for Tencent XG push's XGPushShowedResult: a plain stand-in, not the real library.
package com.tencent.android.tpush;

/** A notification that was shown. */
public class XGPushShowedResult {

    private final String title;
    private final String content;

    public XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
