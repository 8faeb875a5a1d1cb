/*
 * Renders a string as a square QR-code Bitmap with ZXing, then crops away the white margin around
 * the symbol. Any failure returns null.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class CodeUtils {

    /**
     * 生成二维码时的填充色
     */
    private final static int BLACK = 0xff000000;

    /**
     * 二维码四周保留的白边大小
     */
    private final static int PADDING_SIZE_MIN = 0;

    /**
     * 创建二维码图片，不带logo并裁去四周白边
     *
     * @param content 二维码内容
     * @param size    二维码图片大小 px
     * @return
     */
    public static Bitmap createQRCode(String content, int size) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // UTF-8 allows non-ASCII content, and level H is the highest error correction, which
            // makes the symbol denser.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, size, size, hst);
            int bmpWidth = bitMatrix.getWidth();
            int bmpHeight = bitMatrix.getHeight();
            int bitWidth = 0;
            int bitHeight = 0;
            boolean isBit = true;
            // A new int array is all zeros, meaning fully transparent pixels, so only dark modules
            // are written and light ones stay transparent.
            int[] pixels = new int[bmpWidth * bmpHeight];
            for (int y = 0; y < bmpHeight; y++) {
                for (int x = 0; x < bmpWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // The first dark pixel in row-major order is the top-left corner of the
                        // top-left finder pattern, which gives the width and height of the margin.
                        if (isBit) {
                            isBit = false;
                            bitWidth = x;
                            bitHeight = y;

                        }

                        pixels[y * bmpWidth + x] = BLACK;
                    }
                }
            }

            Bitmap mBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight,
                    Bitmap.Config.ARGB_8888);

            mBitmap.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);

            // 以第一个黑点为准，对称裁掉四周白边
            if (bitWidth > 0) {
                int rectX = bitWidth - PADDING_SIZE_MIN;
                int rectY = bitHeight - PADDING_SIZE_MIN;

                if (rectX >= 0 && rectY >= 0) {
                    mBitmap = Bitmap.createBitmap(mBitmap, rectX,
                            rectY, bmpWidth - rectX * 2, bmpHeight - rectY * 2);
                }

            }

            // Any exception from encoding or bitmap creation ends in the empty catch and a null
            // return.
            return mBitmap;
        } catch (Exception e) {
        }
        return null;
    }
}
