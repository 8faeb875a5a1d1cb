/*
 * Compresses an image file with Luban and reports the compressed file through a one-method
 * callback.
 */
package com.veldaza.shop_online.utils;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 *
 * Description: 压缩图片
 */
public class CompressUtils {

    public interface OnCompress {
        void onSuccess(File file);
    }

    /**
     * The start and error callbacks are empty, so on failure the caller hears nothing; success is
     * forwarded only when both the callback and the result file are non-null.
     */
    public static void compressFile(File file, final OnCompress onCompress) {
        Luban.with(UIUtils.getContext())
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (onCompress != null && file != null) {
                            onCompress.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }


}
