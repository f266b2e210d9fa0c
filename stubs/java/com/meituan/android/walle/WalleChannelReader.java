// Stand-in for the library that reads a channel written into the APK's signing block: no channel
// is written into this build's package, so the default is always the answer.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
