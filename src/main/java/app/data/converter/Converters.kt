package app.data.converter

import androidx.room.TypeConverter
import app.ui.theme.runOrNull
import com.google.gson.Gson
import ta.ContactDetail
import ta.ContactEvent
import ta.ContactName
import ta.ContactNote
import ta.ContactPhoto
import ta.Email
import ta.PostalAddress
import ta.Website

/**
 * Room column converters. Each value is stored as JSON text; an empty string means an empty list
 * or a null object.
 */
class Converters {
    @TypeConverter
    fun jsonToEventList(value: String): ArrayList<ContactEvent> {
        // An empty column skips Gson. A null from runOrNull also becomes an empty list, so list
        // readers never return null.
        if (value.isEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            // The token declares List, but Gson builds an ArrayList for a List type, which this
            // typed assignment relies on.
            val listType = ContactEventListToken().type
            val list: ArrayList<ContactEvent> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToEmailList(value: String): ArrayList<Email> {
        // Same parse path as events; only the element type and token differ.
        if (value.isEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = EmailListToken().type
            val list: ArrayList<Email> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToNoteList(value: String): ArrayList<ContactNote> {
        if (value.isEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = ContactNoteListToken().type
            val list: ArrayList<ContactNote> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToDetailList(value: String): ArrayList<ContactDetail> {
        if (value.isEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = ContactDetailListToken().type
            val list: ArrayList<ContactDetail> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToPhoto(value: String): ContactPhoto? {
        // Unlike the list readers, an empty column gives null rather than a default photo.
        if (value.isEmpty()) return null
        return runOrNull {
            val gson = Gson()
            val model: ContactPhoto = gson.fromJson(value, ContactPhotoToken().type)
            return@runOrNull model
        }
    }

    @TypeConverter
    fun jsonToName(value: String): ContactName? {
        if (value.isEmpty()) return null
        return runOrNull {
            val gson = Gson()
            val model: ContactName = gson.fromJson(value, ContactNameToken().type)
            return@runOrNull model
        }
    }

    @TypeConverter
    fun jsonToAddressList(value: String): ArrayList<PostalAddress> {
        if (value.isEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = PostalAddressListToken().type
            val list: ArrayList<PostalAddress> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToWebsiteList(value: String): ArrayList<Website> {
        if (value.isEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = WebsiteListToken().type
            val list: ArrayList<Website> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun eventListToJson(value: ArrayList<ContactEvent>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun emailListToJson(value: ArrayList<Email>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun noteListToJson(value: ArrayList<ContactNote>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun detailListToJson(value: ArrayList<ContactDetail>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun photoToJson(value: ContactPhoto): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun nameToJson(value: ContactName): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun addressListToJson(value: ArrayList<PostalAddress>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun websiteListToJson(value: ArrayList<Website>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""
}
