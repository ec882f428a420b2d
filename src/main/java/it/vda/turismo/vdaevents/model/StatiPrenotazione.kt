/*
 * Stores a booking state in Realm and shows its name as text.
 */
package it.vda.turismo.vdaevents.model

import com.jalvivel.core.model.RecordWithFilter
import com.jalvivel.core.model.RecordWithStringIdentifier

import io.realm.RealmObject

open class StatiPrenotazione: RealmObject(), RecordWithStringIdentifier, RecordWithFilter {

    override var stringIdentifier: String = ""

    var nameValueList: NameValueList? = null

    override fun toString(): String {
        // Lowercases the name and capitalizes its first letter. It throws when nameValueList or
        // its name is null.
        return nameValueList?.name?.lowercase()!!.capitalize()
    }

}
