package com.jalvivel.contentcreation

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The fragment of a content-creation tab: it reads its data from the content's JSON, checks it
 * and writes it into the JSON that is sent.
 */
interface ViewToJson {

    /** The tab's data, read from [savedData] (the content's JSON); the fragment shows and edits it. */
    fun deserializeData(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, gson: Gson, savedData: String): Any

    /** Whether [data] may be sent. */
    fun validateData(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, data: Any): Boolean

    /** Writes [data] into [parameters]; false stops the sending. */
    fun fillParameters(activity: ContentCreationActivity, creationInfo: ContentCreationInfo.CreationInfo, data: Any, parameters: JsonObject): Boolean
}
