/*
 * Linear search of a string array with equals. The array and its elements must not be null.
 */
package com.ixnofen.sdk.utils;

public class Arrays {

    /**
     * 数组中是否有该值
     */
    public static boolean contain(String[] array, String value) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
