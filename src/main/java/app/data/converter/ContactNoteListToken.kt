/*
 * Gives Gson the full List of ContactNote type for the note converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.ContactNote

class ContactNoteListToken : TypeToken<List<ContactNote>>()
