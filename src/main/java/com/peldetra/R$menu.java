/*
 * Holds the app's single menu resource ID, entry zero of type 0x0e.
 */
package com.peldetra;

public final class R$menu {
    public static final int menu_all_images = 0x7f0e0000;
}
