/*
 * Gives Gson the full List of Website type for the website converters.
 */
package app.data.converter

import com.google.gson.reflect.TypeToken
import model.Website

class WebsiteListToken : TypeToken<List<Website>>()
