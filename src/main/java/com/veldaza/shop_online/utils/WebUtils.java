package com.veldaza.shop_online.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebUtils {
    /**
     * The domains of the shop's own pages; only https pages on these or their subdomains are shown
     * in a WebView that offers the app's JavaScript bridge.
     */
    private static final String[] OWN_DOMAINS = {"shop.example", "albumshop.example", "app.example"};

    public static String getWebUrl(String url) {
        if (url != null && !url.startsWith("http")) {
            url = "https://app.example/" + url;
        }
        return url;
    }

    public static boolean isOwnPage(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!"https".equalsIgnoreCase(uri.getScheme()) || host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String domain : OWN_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands another site's page to the browser; a link that no app can open is ignored.
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
