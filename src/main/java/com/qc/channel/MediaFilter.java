package com.qc.channel;

/**
 * Decides which purchases are reported to the media module.
 */
public class MediaFilter {

    /**
     * Only a positive amount is reported; 0 (for example an unparsable repaired order) is not.
     */
    public static boolean isReport(int money) {
        return money > 0;
    }
}
