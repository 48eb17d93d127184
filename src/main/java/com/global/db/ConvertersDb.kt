package com.global.db

import androidx.room.TypeConverter
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.download.CategoryItem
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Room type converters of GlobalPlayerDb. Dates are epoch milliseconds, enums their ordinals
 * (unknown ordinals read back as the column's default meaning), categories a JSON array.
 */
class ConvertersDb {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun downloadStateToTnt(state: DownloadState): Int = state.ordinal

    @TypeConverter
    fun intToDownloadState(value: Int): DownloadState =
        DownloadState.values().getOrElse(value) { DownloadState.NONE }

    @TypeConverter
    fun showTypeToTnt(type: ShowType): Int = type.ordinal

    @TypeConverter
    fun intToShowType(value: Int): ShowType = ShowType.values().getOrElse(value) { ShowType.PODCAST }

    // NEXT_CONTENT_LINK_TYPE defaults to 5 in the schema, the ordinal of LinkType.EPISODE.
    @TypeConverter
    fun linkTypeToInt(type: LinkType): Int = type.ordinal

    @TypeConverter
    fun intToLinkType(value: Int): LinkType = LinkType.values().getOrElse(value) { LinkType.EPISODE }

    @TypeConverter
    fun fromListOfCategoryItems(items: List<CategoryItem>): String = gson.toJson(items)

    @TypeConverter
    fun toCategoryItemListFromString(value: String?): List<CategoryItem>? =
        value?.let { gson.fromJson(it, categoryListType) }

    private companion object {
        val gson = Gson()
        val categoryListType = object : TypeToken<List<CategoryItem>>() {}.type
    }
}
