/*
 * A Realm-persisted message record holding plain fields for content type, identifier, routing
 * alias and flags, title, build number, message text and link, plus two EnumerationField values
 * for message type and platform. Text search is handed to the shared implementation in
 * RecordWithFilter, and isHighPriorityMessage derives a priority flag from the message type's
 * value.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithAutoroute;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import java.util.Objects;

import io.realm.RealmObject;

public class MessaggiAggiornamento extends RealmObject implements ContentItem, RecordWithAutoroute, RecordWithIdentifier, RecordWithFilter {
    private String contentType;
    public String getContentType() {
        return this.contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private long identifier;
    public long getIdentifier() {
        return this.identifier;
    }
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    /**
     * Starts as an empty string rather than null, so the getter returns a non-null value until a
     * setter passes null.
     */
    private String autoroutePartDisplayAlias = "";
    public String getAutoroutePartDisplayAlias() {
        return this.autoroutePartDisplayAlias;
    }
    public void setAutoroutePartDisplayAlias(String displayAlias) {
        this.autoroutePartDisplayAlias = displayAlias;
    }

    /**
     * Boxed Boolean, so null marks an unset flag distinct from false; callers that unbox it must
     * handle null.
     */
    private Boolean autoroutePartPromoteToHomePage;
    public Boolean getAutoroutePartPromoteToHomePage() {
        return this.autoroutePartPromoteToHomePage;
    }
    public void setAutoroutePartPromoteToHomePage(Boolean promoteToHomePage) {
        this.autoroutePartPromoteToHomePage = promoteToHomePage;
    }

    private Boolean autoroutePartUseCulturePattern;
    public Boolean getAutoroutePartUseCulturePattern() {
        return autoroutePartUseCulturePattern;
    }
    public void setAutoroutePartUseCulturePattern(Boolean useCulturePattern) {
        this.autoroutePartUseCulturePattern = useCulturePattern;
    }

    private String titlePartTitle;
    public String getTitlePartTitle() {
        return titlePartTitle;
    }
    public void setTitlePartTitle(String title) {
        this.titlePartTitle = title;
    }

    /**
     * Boxed Long, so an absent build number reads as null rather than 0.
     */
    private Long numeroBuildValue;
    public Long getNumeroBuildValue() {
        return numeroBuildValue;
    }
    public void setNumeroBuildValue(Long numeroBuildValue) {
        this.numeroBuildValue = numeroBuildValue;
    }

    private String messaggioValue;
    public String getMessaggioValue() {
        return messaggioValue;
    }
    public void setMessaggioValue(String messaggioValue) {
        this.messaggioValue = messaggioValue;
    }

    private String linkValue;
    public String getLinkValue() {
        return linkValue;
    }
    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    private EnumerationField tipoDiMessaggio;
    public EnumerationField getTipoDiMessaggio() { return tipoDiMessaggio; }
    public void setTipoDiMessaggio(EnumerationField tipoDiMessaggio) {
        this.tipoDiMessaggio = tipoDiMessaggio;
    }

    private EnumerationField piattaforma;
    public EnumerationField getPiattaforma() { return piattaforma; }
    public void setPiattaforma(EnumerationField piattaforma) {
        this.piattaforma = piattaforma;
    }

    /**
     * Delegates to RecordWithFilter.DefaultImpls with this record, so matching searchFilter
     * against the named columns follows that shared code.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * Any message whose type value is not exactly "Normal" counts as high priority, including a
     * missing type: a null tipo gives null, Objects.equals(null, "Normal") is false, so the result
     * is true. A value of "Normal" gives false, while "normal" gives true because the comparison
     * is case-sensitive.
     */
    public final boolean isHighPriorityMessage() {
        EnumerationField tipo = getTipoDiMessaggio();
        String normal = "Normal";
        return !Objects.equals(
                (tipo != null ? tipo.getValue() : null),
                normal
        );
    }
}
