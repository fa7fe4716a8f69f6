/*
 * Room type converters that store a contact's detail lists, name and photo as JSON text through
 * Gson, using the TypeToken subclasses to keep element types. Each jsonToX reader pairs with an
 * xToJson writer for the same type. Readers turn a null or empty column into an empty list, or
 * into null for name and photo. Writers turn a null object into an empty string, so
 * photoToJson(null) gives "" and jsonToPhoto("") gives null back.
 */
package app.data.converter

import androidx.room.TypeConverter
import app.ui.theme.runOrNull
import com.google.gson.Gson
import model.Phone
import model.ContactEvent
import model.ContactName
import model.ContactNote
import model.ContactPhoto
import model.Email
import model.PostalAddress
import model.Website

class Converters {
    @TypeConverter
    fun jsonToEvents(value: String?): ArrayList<ContactEvent> {
        // The writers below store "" when serialisation yields nothing, so a stored "" must read
        // back as no events rather than reach Gson.
        if (value.isNullOrEmpty()) return arrayListOf()
        // A null result from runOrNull falls back to an empty list, so callers always receive a
        // non-null list.
        return runOrNull {
            val gson = Gson()
            // The token carries ContactEvent as the element type; a raw ArrayList type would leave
            // Gson building the elements as generic maps instead of ContactEvent objects.
            val listType = ContactEventListToken().type
            val list: ArrayList<ContactEvent> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToMails(value: String?): ArrayList<Email> {
        if (value.isNullOrEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = EmailListToken().type
            val list: ArrayList<Email> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToNotes(value: String?): ArrayList<ContactNote> {
        if (value.isNullOrEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = ContactNoteListToken().type
            val list: ArrayList<ContactNote> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToPhones(value: String?): ArrayList<Phone> {
        if (value.isNullOrEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            // ContactDetailListToken is the token whose element type is Phone.
            val listType = ContactDetailListToken().type
            val list: ArrayList<Phone> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToPhoto(value: String?): ContactPhoto? {
        // Unlike the list readers, a missing or unreadable photo stays null rather than becoming a
        // default object.
        if (value.isNullOrEmpty()) return null
        return runOrNull {
            val gson = Gson()
            val model: ContactPhoto = gson.fromJson(value, ContactPhotoToken().type)
            return@runOrNull model
        }
    }

    @TypeConverter
    fun jsonToName(value: String?): ContactName? {
        if (value.isNullOrEmpty()) return null
        return runOrNull {
            val gson = Gson()
            val model: ContactName = gson.fromJson(value, ContactNameToken().type)
            return@runOrNull model
        }
    }

    @TypeConverter
    fun jsonToPostals(value: String?): ArrayList<PostalAddress> {
        if (value.isNullOrEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = PostalAddressListToken().type
            val list: ArrayList<PostalAddress> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    @TypeConverter
    fun jsonToWebsites(value: String?): ArrayList<Website> {
        if (value.isNullOrEmpty()) return arrayListOf()
        return runOrNull {
            val gson = Gson()
            val listType = WebsiteListToken().type
            val list: ArrayList<Website> = gson.fromJson(value, listType)
            return@runOrNull list
        } ?: arrayListOf()
    }

    /**
     * An empty list serialises as "[]", which jsonToEvents reads back as an empty list; "" is only
     * the fallback when runOrNull yields null.
     */
    @TypeConverter
    fun eventsToJson(value: ArrayList<ContactEvent>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun mailsToJson(value: ArrayList<Email>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun notesToJson(value: ArrayList<ContactNote>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun phonesToJson(value: ArrayList<Phone>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun photoToJson(value: ContactPhoto?): String = if (value == null) "" else (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun nameToJson(value: ContactName?): String = if (value == null) "" else (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun postalsToJson(value: ArrayList<PostalAddress>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""

    @TypeConverter
    fun websitesToJson(value: ArrayList<Website>): String = (runOrNull {
        val gson = Gson()
        gson.toJson(value)
    }) ?: ""
}
