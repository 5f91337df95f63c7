package com.zenlatix.base.log;

import java.util.Map;

/**
 * The client of the log service that ZenlaTixUploadService hands events to.
 */
public interface ZenlaTixUploader {
    void upload(String key, Map<String, String> map);
}
