/*
 * Names video cache files by the URL's host followed by its path, so scheme, query and fragment
 * are ignored and URLs differing only there share one file.
 */
package com.veldaza.shop_online.utils;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        return uri.getHost()+uri.getPath();
    }
}
