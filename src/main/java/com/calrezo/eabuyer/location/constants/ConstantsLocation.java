/*
 * Holds request paths for place search and location address search, plus integer command codes
 * under the same names, as constants in nested classes.
 */
package com.calrezo.eabuyer.location.constants;

public class ConstantsLocation {
    public class PATH {
        public static final String PATH_PLACE_SEARCH = "/newbuyer/33/goods/placesearch.do";
        public static final String PATH_LOCATION_SEARCH_ADDR = "/newbuyer/33/goods/locationsearchaddr.do";
    }
    public class Command {
        public static final int PATH_PLACE_SEARCH = 10000;
        public static final int PATH_LOCATION_SEARCH_ADDR = 10001;
    }
    public class KEY {
    }
}
