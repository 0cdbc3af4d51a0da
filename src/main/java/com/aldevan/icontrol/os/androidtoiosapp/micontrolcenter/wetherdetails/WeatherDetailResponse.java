/*
 * Holds a parsed current-weather reply: city name, temperature and humidity, wind speed, and
 * condition entries that each have a description and an icon code.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import java.util.List;

public class WeatherDetailResponse {
    public Main main;
    public Wind wind;
    public List<Weather> weather;
    public String name;

    public class Main {
        public float temp;
        public int humidity;
    }

    public class Wind {
        public float speed;
    }

    public class Weather {
        public String description;
       public String icon;
    }
}
