/* Stand-in for the Baidu map SDK's PoiResult: here always "not found", as there is no map server. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {
}
