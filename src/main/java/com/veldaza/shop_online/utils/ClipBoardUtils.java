/*
 * Copies the "clipboard" text from a JSON string into the system clipboard; existing content is
 * overwritten only when "isClear" is true, otherwise only an empty clipboard is filled.
 */
package com.veldaza.shop_online.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class ClipBoardUtils {

    public static void clipBoard(Context context, String param) {
        try {
            // Malformed JSON throws and is caught below, leaving the clipboard unchanged; a
            // missing key yields "" or false.
            JSONObject jsonObject = new JSONObject(param);
            String text = jsonObject.optString("clipboard");
            boolean isClear = jsonObject.optBoolean("isClear");
            if (!TextUtils.isEmpty(text)) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (isClear || TextUtils.isEmpty(cm.getText())) {
                    cm.setText(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
