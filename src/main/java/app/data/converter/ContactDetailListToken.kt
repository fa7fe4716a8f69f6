package app.data.converter

import com.google.gson.reflect.TypeToken
import ta.ContactDetail

/**
 * Preserves the ContactDetail element type that erasure would drop from List.
 */
class ContactDetailListToken : TypeToken<List<ContactDetail>>()
