/* Stand-in for the Baidu map SDK's MapPoi: a map point of interest (none exist without the map server). */
package com.baidu.mapapi.map;

public class MapPoi {
}
