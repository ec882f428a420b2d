/*
 * Marks a content item as an event that exposes its activity part.
 */
package com.jalvivel.events.model;

import com.jalvivel.core.model.ActivityPart;
import com.jalvivel.core.model.ContentItem;

public interface Event extends ContentItem {
    ActivityPart getActivityPart();
}
