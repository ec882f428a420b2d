package com.jalvivel.core.data

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.jalvivel.core.AuthError
import io.realm.RealmModel
import io.realm.annotations.Ignore
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a page of the content server (`{"Items": [...], "Page": n, "Complete": bool}`) into
 * model objects, unmanaged. Each item becomes the model its "ContentType" names (through
 * [modelClass]) when that fits the requested data class, else the data class; an item with
 * neither is left out. Item keys are the models' field names; dates are `#MM/dd/yyyy HH:mm:ss#`.
 */
class ContentParser(private val modelClass: (String) -> Class<*>?) {

    class Page(val items: List<RealmModel>, val page: Int, val complete: Boolean)

    @Throws(AuthError::class)
    fun page(body: String?, dataClass: Class<*>?): Page {
        val envelope = try {
            JsonParser.parseString(body ?: "") as? JsonObject
        } catch (e: JsonParseException) {
            null
        } ?: throw AuthError(AuthError.UNREADABLE, "Not a content page")
        val items = ArrayList<RealmModel>()
        envelope.get("Items")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { element ->
            val item = element as? JsonObject ?: return@forEach
            val type = classOf(item, dataClass) ?: return@forEach
            val model = try {
                GSON.fromJson(item, type)
            } catch (e: RuntimeException) {
                throw AuthError(AuthError.UNREADABLE, "Not a ${type.simpleName}: ${e.message}")
            }
            if (model is RealmModel) items.add(model)
        }
        val page = envelope.get("Page")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
        val complete = envelope.get("Complete")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
        return Page(items, page, complete)
    }

    private fun classOf(item: JsonObject, dataClass: Class<*>?): Class<*>? {
        val named = item.get("ContentType")?.takeIf { it.isJsonPrimitive }?.asString?.let(modelClass)
        return if (named != null && (dataClass == null || dataClass.isAssignableFrom(named))) named else dataClass
    }

    /** Dates as the server writes them; an unreadable one reads as null. */
    private class DateAdapter : TypeAdapter<Date>() {
        override fun write(out: JsonWriter, value: Date?) {
            if (value == null) out.nullValue() else out.value(format().format(value))
        }

        override fun read(input: JsonReader): Date? {
            if (input.peek() == JsonToken.NULL) {
                input.nextNull()
                return null
            }
            return try {
                format().parse(input.nextString())
            } catch (e: ParseException) {
                null
            }
        }

        private fun format() = SimpleDateFormat("'#'MM/dd/yyyy HH:mm:ss'#'", Locale.US)
    }

    companion object {
        /** Reads and writes models; fields Realm ignores (@Ignore) are not part of the content. */
        @JvmField
        val GSON: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(Ignore::class.java) != null
                override fun shouldSkipClass(clazz: Class<*>) = false
            })
            .create()
    }
}
