package com.conviva.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers for metadata maps. Every helper accepts null input without throwing.
 */
public final class MapUtils {

    /**
     * This returns string value for a given key
     */
    public static String getString(Map<String, Object> source, String key) {
        // do/while(false) lets each guard break to the single return. A null map, a missing key or
        // a null value all give null. Other values go through toString, e.g. 7200 becomes "7200".
        String res = null;
        do {
            if (source == null) {
                break;
            }

            if (source.isEmpty()) {
                break;
            }

            if (source.containsKey(key) == false) {
                break;
            }

            Object v = source.get(key);
            if (v == null) {
                break;
            }

            res = v.toString();
        } while (false);
        return res;
    }

    /**
     * This toMap function takes object argument to account for metadata are passed in key-value format
     * @param pairs key-value as string and object. E.g, toMap("asset", "Game of Thrones", "duration", 7200)
     */
    public static Map<String, Object> toMap(Object... pairs) {
        // Fewer than two arguments gives null, not an empty map. A trailing odd key is dropped:
        // toMap("a", 1, "b") gives {a=1}. Pairs with a null key or value are skipped, and for a
        // repeated key the later value wins.
        final int length = pairs.length;
        if (length < 2) {
            return null;
        }

        HashMap<String, Object> result = new HashMap<>(length / 2);
        for (int i = 0; i < length - 1; i += 2) {
            Object key = pairs[i];
            Object value = pairs[i + 1];
            if (key == null || value == null) {
                continue;
            }

            result.put(key.toString(), value);
        }
        return result;
    }

    /**
     * merge two hashmaps into one
     */
    public static Map<String, Object> merge(Map<String, Object> dict1, Map<String, Object> dict2) {
        final boolean isSource1Null = (dict1 == null);
        final boolean isSource2Null = (dict2 == null);

        if (isSource1Null && isSource2Null) {
            return null;
        }

        // Always a new map. On a key collision the value from dict2 overwrites the one from dict1.
        HashMap<String, Object> res = new HashMap<>();

        if (!isSource1Null) {
            res.putAll(dict1);
        }

        if (!isSource2Null) {
            res.putAll(dict2);
        }
        return res;
    }
}
