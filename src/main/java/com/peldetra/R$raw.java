/*
 * Holds the ID of the raw resource named beep, entry zero of type 0x06.
 */
package com.peldetra;

public final class R$raw {
    public static final int beep = 0x7f060000;
}
