package com.zenlatix.base.log;

import java.util.Map;

public class ZenlaTixUploadService {

    private static volatile ZenlaTixUploader uploader = null;

    public static void setUploader(ZenlaTixUploader uploader) {
        ZenlaTixUploadService.uploader = uploader;
    }

    /**
     * Hands the event to the uploader and to the third-party loggers; returns false while no
     * uploader is set.
     */
    public static boolean log(String key, Map<String, String> map) {
        ZenlaTixUploader current = uploader;
        if (current != null) {
            current.upload(key, map);
        }
        ThirdUploadLoggerService.logCustom(key, map);
        return current != null;
    }
}
