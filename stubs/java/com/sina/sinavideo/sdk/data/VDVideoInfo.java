// Stand-in for the Sina video SDK's VDVideoInfo: a plain stand-in, not the real library.
package com.sina.sinavideo.sdk.data;

/** One video of a play list. */
public class VDVideoInfo {
    public String mTitle;
    public String mPlayUrl;
}
