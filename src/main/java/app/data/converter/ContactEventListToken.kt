/*
 * Gives Gson the full List of ContactEvent type for the event converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.ContactEvent

class ContactEventListToken : TypeToken<List<ContactEvent>>()
