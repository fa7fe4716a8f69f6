package app.data.converter

import com.google.gson.reflect.TypeToken
import ta.PostalAddress

/**
 * Captures List<PostalAddress> so Gson deserializes elements as PostalAddress objects.
 */
class PostalAddressListToken : TypeToken<List<PostalAddress>>()
