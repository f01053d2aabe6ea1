/*
 * A static in-memory map from key to loaded ad object; entries live as long as the process, and a
 * missing key gives null.
 */
package com.games.gp.sdks.ad.channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded ad objects by key, kept in this process only.
 */
public class Redis {

    private static final Map<String, Object> map = new HashMap<>();

    public static void setKey(String key, Object value) {
        map.put(key, value);
    }

    public static Object getKey(String key) {
        return map.get(key);
    }
}
