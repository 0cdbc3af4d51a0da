/*
 * RecyclerView adapter that shows one row per weather reply in the list it was given. Each row
 * shows temperature, humidity, wind speed, the first condition description and a condition icon
 * loaded by Glide. Rows are inflated from item_rv_weather, and the holder caches each row's views
 * so binding only sets values.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.List;

public class WeatherDetailAdapter extends RecyclerView.Adapter<WeatherDetailAdapter.WeatherViewHolder> {

    private List<WeatherDetailResponse> weatherList;
    Context context;

    /**
     * The list is kept as given, so later changes to it appear only after the adapter is notified.
     * The context is used for Glide loads.
     */
    public WeatherDetailAdapter(Context applicationContext, List<WeatherDetailResponse> weatherList) {
        this.context = applicationContext;
        this.weatherList = weatherList;
    }

    @NonNull
    @Override
    public WeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_weather, parent, false);
        return new WeatherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherViewHolder holder, int position) {
        // Each item needs non-null main and wind and at least one weather entry, since those are
        // read without checks.
        WeatherDetailResponse weather = weatherList.get(position);
        holder.textViewTemperature.setText("Temperature: " + weather.main.temp + "°C");
        holder.textViewHumidity.setText("Humidity: " + weather.main.humidity + "%");
        holder.textViewWindSpeed.setText("Wind Speed: " + weather.wind.speed + " m/s");
        holder.textViewCondition.setText("Condition: " + weather.weather.get(0).description);
        // The icon address is built from the first entry's icon code plus an @2x.png suffix, and
        // Glide loads it asynchronously into the row's image view.
        String iconUrl = "https://openweathermap.org/img/wn/" + weather.weather.get(0).icon + "@2x.png";
        Glide.with(context).load(iconUrl).into(holder.imageViewIcon);
    }

    @Override
    public int getItemCount() {
        return weatherList.size();
    }

    public static class WeatherViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        TextView textViewTemperature;
        TextView textViewHumidity;
        TextView textViewWindSpeed;
        TextView textViewCondition;

        public WeatherViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            textViewTemperature = itemView.findViewById(R.id.textViewTemperature);
            textViewHumidity = itemView.findViewById(R.id.textViewHumidity);
            textViewWindSpeed = itemView.findViewById(R.id.textViewWindSpeed);
            textViewCondition = itemView.findViewById(R.id.textViewCondition);
        }
    }



}
