package com.jalvivel.core

private const val REALM_PROXY_SUFFIX = "RealmProxy"

/**
 * The content key of a model class's simple name: the name itself, or for a Realm proxy class
 * (e.g. `it_vda_turismo_vdaevents_model_EventoRealmProxy`) the name of its model (`Evento`).
 */
fun String.toContentKey(): String =
    if (endsWith(REALM_PROXY_SUFFIX)) removeSuffix(REALM_PROXY_SUFFIX).substringAfterLast('_') else this
