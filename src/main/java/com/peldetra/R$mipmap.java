/*
 * Holds the launcher icon's mipmap resource ID, entry zero of type 0x03.
 */
package com.peldetra;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f030000;
}
