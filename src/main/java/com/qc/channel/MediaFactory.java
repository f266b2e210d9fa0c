package com.qc.channel;

import com.qc.qcsmallsdk.QcMediaApi;

/**
 * Finds the media (attribution) module by its class name, so the channel builds without it.
 */
public class MediaFactory {

    private static final String MEDIA_CLASS = "com.qc.media.MediaSdkApi";

    /**
     * A new instance on each call, or null when the module is not packaged or cannot be made.
     */
    public static QcMediaApi createMediaApi() {
        try {
            return (QcMediaApi) Class.forName(MEDIA_CLASS).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
