/*
 * Turns text into a QR code bitmap. zxing's QRCodeWriter builds a bit matrix from the text with a
 * UTF-8 hint. Each set cell is copied into a pixel array as black and each clear cell as white,
 * and that array then fills an ARGB_8888 bitmap.
 */
package com.peldetra.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes QR code images with zxing.
 */
public class EncodingHandler {

    /**
     * A square QR code of the text (UTF-8), size pixels wide, black on white.
     */
    public static Bitmap createQRCode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // Makes zxing encode the text as UTF-8 bytes, so non-ASCII text comes out as written.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // Sizes are read from the matrix itself, so the pixel array always matches what zxing
        // returned.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: with width 200, cell (5, 2) goes to 2 * 200 + 5 =
                // 405.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
