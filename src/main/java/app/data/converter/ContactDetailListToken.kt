package app.data.converter

import com.google.gson.reflect.TypeToken
import model.Phone

/**
 * Preserves the Phone element type that erasure would drop from List.
 */
class ContactDetailListToken : TypeToken<List<Phone>>()
