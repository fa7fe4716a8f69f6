/*
 * Gives Gson the ContactPhoto type used by the photo converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.ContactPhoto

class ContactPhotoToken : TypeToken<ContactPhoto>()
