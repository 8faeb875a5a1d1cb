package com.veldaza.shop_online.manager;

/**
 * The video cache manager the players are set up with (CacheFactory.setCacheManager): the
 * players cache into the folder they are given (FileUtils.getAppCacheFile), so this class only
 * names the choice and adds nothing of its own.
 */
public class ExoCacheManager {
}
