package com.jalvivel.core.model

import java.util.Date

/**
 * When an event takes place.
 */
interface ActivityPart {
    var dateTimeStart: Date?
    var dateTimeEnd: Date?
}
