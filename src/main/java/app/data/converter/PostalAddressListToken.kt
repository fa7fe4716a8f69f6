/*
 * Gives Gson the full List of PostalAddress type for the address converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.PostalAddress

class PostalAddressListToken : TypeToken<List<PostalAddress>>()
