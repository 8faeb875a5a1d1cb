/* Stand-in for the video cache's file-name generator interface: maps a media url to a cache file name. */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
