package com.global.weather_block.ui.mapper

import android.content.Context
import androidx.annotation.DrawableRes
import com.global.weather_block.R

class WeatherImageMapper(private val context: Context) {

    // Falls back to the placeholder icon when no drawable matches the name
    @DrawableRes
    fun getWeatherImageRes(imageName: String) = context.resources.getIdentifier(
        "$DRAWABLE_RESOURCE_NAME${imageName.trim()}",
        "drawable",
        context.packageName
    ).takeIf {
        // getIdentifier returns 0 when nothing matches, and 0 is never a valid resource id. For
        // example, " sunny " is looked up as ic_weather_sunny.
        it != 0
    } ?: R.drawable.ic_weather_placeholder

    companion object {
        private const val DRAWABLE_RESOURCE_NAME = "ic_weather_"
    }
}
