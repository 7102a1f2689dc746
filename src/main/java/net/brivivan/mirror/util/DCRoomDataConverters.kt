package net.brivivan.mirror.util

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

/**
 * カンマ区切り文字列とリストを相互変換するRoom用コンバーター
 */
@ProvidedTypeConverter
class DCRoomDataConverters {
    @TypeConverter
    fun commaToListString(commaString: String): List<String> {
        // An empty string is an empty list (listStringToComma writes one so).
        return if (commaString.isEmpty()) emptyList() else commaString.split(",").map { item -> item.trim() }
    }

    @TypeConverter
    fun listStringToComma(list: List<String>): String {
        return list.joinToString(",")
    }

    @TypeConverter
    fun commaToListInt(commaString: String): List<Int> {
        // An empty string is an empty list (listIntToComma writes one so); an empty item or one
        // that is not a number throws NumberFormatException.
        return if (commaString.isEmpty()) emptyList() else commaString.split(",").map { item -> item.trim().toInt()}

    }

    @TypeConverter
    fun listIntToComma(list: List<Int>): String {
        return list.joinToString(",")
    }
}
