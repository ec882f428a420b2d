package com.jalvivel.core.model

/**
 * A record reachable by its display alias.
 */
interface RecordWithAutoroute {
    val autoroutePartDisplayAlias: String
}
