package com.studio.cookie.library.b;

public class StringArrayUtil {

    /**
     * Says whether value equals one of the strings in array.
     */
    public static boolean contains(String value, String[] array) {
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
