/*
 * Lets callers read an activity part and four other values, with no setters.
 */
package it.vda.turismo.vdaevents.model;

public interface CustomEventDetail {
    ActivityPart getActivityPart();
    Long getVitValue();
    String getSottotitoloValue();
    Boolean getShowDatesValue();
    int getFindMoreButtonText();
}
