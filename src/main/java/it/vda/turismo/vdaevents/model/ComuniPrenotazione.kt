/*
 * Realm-persisted record keyed by a string identifier, shown by its nv_comune_nome field and
 * searchable through RecordWithFilter's own default matching.
 */
package it.vda.turismo.vdaevents.model

import com.jalvivel.core.model.RecordWithFilter
import com.jalvivel.core.model.RecordWithStringIdentifier

import io.realm.RealmObject

open class ComuniPrenotazione : RealmObject(), RecordWithStringIdentifier, RecordWithFilter {
  override var stringIdentifier: String = ""
  var nv_id: String? = null
  var nv_comune_nome: String? = null
  var nv_comune_provincia: String? = null
  var nv_comune_regione: String? = null
  var nv_comune_cap: String? = null

  override fun toString(): String {
    // Needs nv_comune_nome set, or !! throws; for example "AOSTA" is lowercased to "aosta", then
    // capitalized to "Aosta".
    return nv_comune_nome?.lowercase()!!.capitalize()
  }

  override fun recordContains(searchFilter: String, columns: Array<String>): Boolean {
    return super<RecordWithFilter>.recordContains(searchFilter, columns)
  }
}
