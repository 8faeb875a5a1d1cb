/*
 * Reads a file and returns its bytes as Base64 text with no line breaks, or null if opening,
 * reading or encoding throws. The stream is closed in finally on both paths.
 */
package com.veldaza.shop_online.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class Base64Utils {

    public static String  filePathToBase64(String filePath){

        String base64 = null;
        InputStream inputStream = null;
        try {

            File file = new File(filePath);
            inputStream = new FileInputStream(file);
            // The whole file is read in one call into a buffer sized by available(). Only the len
            // bytes that read reports are encoded.
            byte[] buffer = new byte[inputStream.available()];
            int len = inputStream.read(buffer);
            base64 = Base64.encodeToString(buffer, 0, len, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
        return base64;
    }
}
