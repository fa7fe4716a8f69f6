/*
 * Gives Gson the full List of Email type for the email converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.Email

class EmailListToken : TypeToken<List<Email>>()
