// Stand-in for Tencent XG push's XGPushTextMessage: a plain stand-in, not the real library.
package com.tencent.android.tpush;

/** A pass-through (text) push message. */
public class XGPushTextMessage {

    private final String title;
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
