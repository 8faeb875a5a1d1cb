/*
 * Lists the device's supported CPU ABIs and maps them to a small numeric code.
 */
package com.veldaza.shop_online.utils;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description: cpu
 */
public class CpuUtils {

    public static List<String> getAbis() {
        String[] abis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            // Before Lollipop only the primary and secondary ABI fields exist, so the list holds
            // exactly those two entries.
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        ArrayList<String> cpuAbiList = new ArrayList<>();
        for (String abi : abis)
            cpuAbiList.add(abi);
        return cpuAbiList;
    }

    /**
     * Checked in priority order: armeabi-v7a gives 1, x86 gives 2, armeabi gives 3, anything else
     * (e.g. only arm64-v8a) gives 4; a device listing both armeabi-v7a and x86 gets 1.
     */
    public static int getAbiFlag() {
        List<String> abis = getAbis();
        if (abis.contains("armeabi-v7a")) {
            return 1;
        } else if (abis.contains("x86")) {
            return 2;
        } else if (abis.contains("armeabi")) {
            return 3;
        } else {
            return 4;
        }
    }
}
