package com.jalvivel.core.model

import io.realm.RealmObject
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * The public no-argument methods a model class and its superclasses below RealmObject declare.
 * The lookup stays below RealmObject because its public methods name RxJava types, which Realm
 * leaves optional, so reflecting over them fails without RxJava.
 */
internal fun modelGetters(modelClass: Class<*>): Sequence<Method> =
    generateSequence(modelClass) { it.superclass }
        .takeWhile { it != RealmObject::class.java && it != Any::class.java }
        .flatMap { it.declaredMethods.asSequence() }
        .filter { it.parameterCount == 0 && Modifier.isPublic(it.modifiers) }

internal fun modelGetter(modelClass: Class<*>, name: String): Method? =
    modelGetters(modelClass).firstOrNull { it.name == name }
