/*
 * Folds a digit string, last digit first, through the two tables and accepts it when the running
 * value ends at 0.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

/**
 * The Verhoeff checksum, which the last digit of an Aadhaar number carries.
 */
public class Verhoeff {

    // multiplication table of the dihedral group D5
    static int[][] d = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8},
            {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};

    // permutation table applied by the position of each digit
    static int[][] p = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0},
            {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    /**
     * True when the digits, check digit last, give a checksum of 0. Anything but digits, or no
     * digits at all, is not valid.
     */
    public static boolean validateVerhoeff(String num) {
        // Rejects the empty string and any non-digit, so charAt minus '0' is always 0 to 9 below.
        if (!num.matches("[0-9]+")) {
            return false;
        }
        int c = 0;
        int length = num.length();
        for (int i = 0; i < length; i++) {
            // The permutation row repeats every 8 positions, because p has 8 rows. Trace for
            // "2363": c goes 0 to 3 to 1 to 4 to 0, so the string is valid.
            c = d[c][p[i % 8][num.charAt(length - i - 1) - '0']];
        }
        return c == 0;
    }
}
