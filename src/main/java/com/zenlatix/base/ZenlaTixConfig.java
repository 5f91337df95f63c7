/*
 * Plain public fields; Gson fills each one from the JSON key of the same name.
 */
package com.zenlatix.base;

/**
 * Filled by Gson from assets/ZenlaTixConfig.json.
 */
public class ZenlaTixConfig {
    public String gameName;
    public boolean debug;
    public String adUrl;
    public String androidRychannel;
    public String adtag;
    public String androidAdjustAppkey;
}
