package com.veldaza.shop_online.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

/**
 * Turns the uri that a camera or picker was given back into a file.
 */
public class UriUtils {

    /**
     * Handles file uris, uris of this app's FileProvider (the roots named in xml/file_paths) and
     * media store uris. Gives null when the uri points at no readable file.
     */
    public static File getFileWithUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if ("content".equals(uri.getScheme())) {
            if ((context.getPackageName() + ".fileprovider").equals(uri.getAuthority())) {
                path = getProviderPath(uri, context);
            } else {
                path = queryDataColumn(uri, context);
            }
        }
        return path == null ? null : new File(path);
    }

    /**
     * Uris of the app's FileProvider look like content://authority/root-name/relative/path.
     */
    private static String getProviderPath(Uri uri, Context context) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        File root;
        switch (segments.get(0)) {
            case "external":
                root = Environment.getExternalStorageDirectory();
                break;
            case "files":
                root = context.getFilesDir();
                break;
            case "cache":
                root = context.getCacheDir();
                break;
            default:
                return null;
        }
        String relative = uri.getPath().substring(segments.get(0).length() + 2);
        return new File(root, relative).getAbsolutePath();
    }

    private static String queryDataColumn(Uri uri, Context context) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
