package com.jalvivel.core.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.RealmList
import io.realm.RealmModel
import java.util.Date

/**
 * The stored result of one request. The implementing model holds one RealmList per model class,
 * read by a getter named after the class (`getEvento()` for `Evento`); the defaults below put each
 * item in the list of its class.
 */
interface RequestCache {
    var cacheName: String
    var dateExecuted: Date
    var _extras: String
    var _sort: String

    /**
     * Extra values of the request, kept as JSON in _extras.
     */
    var extras: HashMap<String, String>
        get() = if (_extras.isEmpty()) HashMap() else Gson().fromJson(_extras, object : TypeToken<HashMap<String, String>>() {}.type)
        set(value) {
            _extras = Gson().toJson(value)
        }

    fun add(item: RealmModel) {
        listFor(item.javaClass).add(item)
    }

    fun addAll(elements: Collection<RealmModel>) {
        elements.forEach { add(it) }
    }

    fun remove(item: RealmModel) {
        listFor(item.javaClass).remove(item)
    }

    fun removeAll(elements: Collection<RealmModel>) {
        elements.forEach { remove(it) }
    }

    fun clearAllLists() {
        allLists().forEach { it.clear() }
    }

    /**
     * The items of the given model class, or all items when it is null.
     */
    fun elements(modelClass: Class<out RealmModel>?): List<RealmModel> =
        if (modelClass == null) allLists().flatMap { list -> list.filterIsInstance<RealmModel>() }
        else listFor(modelClass).filterIsInstance<RealmModel>()

    /**
     * The list of a model class. A managed object's class is a Realm proxy subclass, so the class
     * chain is walked up to the model.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listFor(modelClass: Class<*>): RealmList<Any?> =
        generateSequence(modelClass) { it.superclass }
            .firstNotNullOfOrNull { modelGetter(javaClass, "get" + it.simpleName) }
            ?.takeIf { RealmList::class.java.isAssignableFrom(it.returnType) }
            ?.invoke(this) as RealmList<Any?>?
            ?: throw IllegalArgumentException("No list for ${modelClass.name} in ${javaClass.name}")

    @Suppress("UNCHECKED_CAST")
    private fun allLists(): List<RealmList<Any?>> =
        modelGetters(javaClass)
            .filter { it.name.startsWith("get") && RealmList::class.java.isAssignableFrom(it.returnType) }
            .sortedBy { it.name }
            .mapNotNull { it.invoke(this) as RealmList<Any?>? }
            .toList()
}
