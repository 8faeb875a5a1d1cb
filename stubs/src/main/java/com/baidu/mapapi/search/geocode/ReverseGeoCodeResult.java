/* Stand-in for the Baidu map SDK's ReverseGeoCodeResult: here always "not found", with no address. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
    }

    private AddressComponent mAddressDetail;

    /** Null when nothing was found. */
    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }
}
