package com.jalvivel.core.data

import io.realm.RealmModel

/** The items a request gave, and whether they are a valid (finished) result. */
class DataModel(val items: List<RealmModel>, val isValid: Boolean)
