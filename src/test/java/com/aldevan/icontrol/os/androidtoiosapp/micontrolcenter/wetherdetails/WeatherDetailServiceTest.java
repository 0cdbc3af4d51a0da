package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import localservices.LocalServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailServiceTest {
    private LocalServices services;

    @Before
    public void startServer() throws Exception {
        services = LocalServices.start();
    }

    @After
    public void stopServer() {
        services.stop();
    }

    private Response<WeatherDetailResponse> fetch(String city) throws Exception {
        return RetrofitClientInstance.getRetrofitInstance().create(WeatherDetailService.class)
                .getCurrentWeather(city, "YOUR_OPENWEATHERMAP_API_KEY", "metric").execute();
    }

    @Test
    public void knownCityGivesItsWeather() throws Exception {
        Response<WeatherDetailResponse> response = fetch("london");
        assertTrue(response.isSuccessful());
        WeatherDetailResponse weather = response.body();
        assertEquals("London", weather.name);
        assertEquals(14.2f, weather.main.temp, 0.001f);
        assertEquals(72, weather.main.humidity);
        assertEquals(4.6f, weather.wind.speed, 0.001f);
        assertEquals("broken clouds", weather.weather.get(0).description);
    }

    @Test
    public void unknownCityGivesTheServiceError() throws Exception {
        Response<WeatherDetailResponse> response = fetch("Atlantis");
        assertFalse(response.isSuccessful());
        assertEquals(404, response.code());
        assertNull(response.body());
        assertTrue(response.errorBody().string().contains("city not found"));
    }
}
