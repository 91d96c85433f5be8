/*
 * Keeps one process-wide flag, false until some screen sets it.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.utility;

public class GlobalVariables {
    /** When set, screens that need the web service skip their connectivity check. */
    public static boolean isOffline = false;
}
