/*
 * Gives Gson the ContactName type used by the name converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.ContactName

class ContactNameToken : TypeToken<ContactName>()
