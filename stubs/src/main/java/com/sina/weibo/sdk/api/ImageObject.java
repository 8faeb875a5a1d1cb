/* Stand-in for the Weibo SDK's image share object: the path of a local image. */
package com.sina.weibo.sdk.api;

public class ImageObject {

    public String imagePath;
}
