/*
 * Gson maps the JSON keys weather0 and city onto the two nested beans, and each nested bean holds
 * only strings.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** Today's weather of an area and its city. */
public class WeatherJsonBean extends TsouBean {
    private Weather weather0;
    private City city;

    public Weather getWeather0() {
        return weather0;
    }

    public City getCity() {
        return city;
    }

    public static class Weather extends TsouBean {
        /**
         * Lowest and highest arrive as text, so nothing here parses or checks them as numbers.
         */
        private String logo, lowest, highest;

        public String getLogo() {
            return logo;
        }

        public String getLowest() {
            return lowest;
        }

        public String getHighest() {
            return highest;
        }
    }

    public static class City extends TsouBean {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
