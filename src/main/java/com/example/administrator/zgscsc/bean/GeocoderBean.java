/*
 * Holds a geocoder reply: a status string plus result.location with lng and lat as doubles. The
 * class comment of ParamsConfig says its coordinates come from the geocoder; they are text there,
 * so these doubles must be converted.
 */
package com.example.administrator.zgscsc.bean;

public class GeocoderBean {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {
            /**
             * lng comes before lat here, but MapNaviUtils takes latitude first.
             */
            private double lng;
            private double lat;

            public double getLng() {
                return lng;
            }

            public double getLat() {
                return lat;
            }
        }
    }
}
