package com.zenlatix.base.other;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feature instances registered by name, so modules can find each other.
 */
public class FeatureInstanceMap {

    private static Map<String, Object> instances = new ConcurrentHashMap<>();

    public static void setInstance(String name, Object instance) {
        instances.put(name, instance);
    }
}
