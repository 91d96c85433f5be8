package org.kobjects.base64;

/**
 * Stand-in for the kobjects Base64 class, which no registry serves: the one member the app calls,
 * handed on to java.util.Base64.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
