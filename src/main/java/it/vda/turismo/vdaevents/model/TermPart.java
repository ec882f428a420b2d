/*
 * Holds one taxonomy term as a Realm-stored record: its numeric identifier, name, weight, taxonomy
 * id, item count, path strings, icon media, and extra values such as a container taxonomy and a
 * selection flag. It meets the core library's TermPart, RecordWithFilter and ContentItem
 * contracts. Where those Kotlin interfaces supply shared logic (search matching, icon lookup), the
 * methods forward this object to the interfaces' DefaultImpls. Apart from those forwarders and
 * getTitlePartTitle, each accessor reads or writes a single field.
 */
package it.vda.turismo.vdaevents.model;

import androidx.annotation.NonNull;

import com.jalvivel.core.model.ContentItem;
import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class TermPart extends RealmObject implements com.jalvivel.core.model.TermPart, RecordWithFilter, ContentItem {

    private long identifier;
    private String name;
    private Long weight;
    private Long taxonomyId;
    private Long count;

    // Extra
    private String path;
    /**
     * Kept as a String, unlike the Long weight, and set independently of it; nothing in this class
     * derives one from the other.
     */
    private String fullWeight;
    private String fullPath;
    private String autoroutePartDisplayAlias = "";
    /**
     * Starts as an empty list so getIconMediaParts has a list to return before any setter call.
     */
    private RealmList<MediaPart> iconMediaParts = new RealmList<>();
    private String iconFirstMediaUrl;


    private String vitValue;
    private String coloreValue;
    private Boolean selectable;
    /**
     * Link to a Taxonomy object, stored apart from taxonomyId; this class does not keep the two in
     * step.
     */
    private Taxonomy container;

    /**
     * Primitive flag, so it defaults to false; only isSelected and setSelected touch it.
     */
    private boolean isSelected;

    /**
     * Extra NON nei default
     */
    @Override
    public String getAutoroutePartDisplayAlias() {
        return autoroutePartDisplayAlias;
    }

    public void setAutoroutePartDisplayAlias(@NonNull String autoroutePartDisplayAlias) {
        this.autoroutePartDisplayAlias = autoroutePartDisplayAlias;
    }

    @Override
    public String getTitlePartTitle() {
        // The term has no title field of its own, so the ContentItem title is the name, and
        // renaming the term also changes its title.
        return getName();
    }

    @Override
    public boolean recordContains(@NonNull String searchFilter, @NonNull String[] columns) {
        // A Java class does not inherit a Kotlin interface's default body, so the match logic is
        // called through DefaultImpls with this record passed as the receiver.
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    @Override
    public String getFullPath() {
        return fullPath;
    }

    @Override
    public Long getTaxonomyId() {
        return taxonomyId;
    }

    @Override
    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<MediaPart> getIconMediaParts() {
        return iconMediaParts;
    }

    @Override
    public List<?> getIconaMediaParts() {
        // Not the same as getIconMediaParts: this is the core interface's method, typed List<?>,
        // and returns whatever its default body derives from this object.
        return com.jalvivel.core.model.TermPart.DefaultImpls.getIconaMediaParts(this);
    }

    public void setIconMediaParts(@NonNull RealmList<MediaPart> iconMediaParts) {
        this.iconMediaParts = iconMediaParts;
    }

    @Override
    public com.jalvivel.core.model.MediaPart getIcon() {
        // The icon is chosen by the core TermPart default implementation, not read from a field of
        // this class.
        return com.jalvivel.core.model.TermPart.DefaultImpls.getIcon(this);
    }

    public String getFullWeight() {
        return fullWeight;
    }

    public void setFullWeight(String fullWeight) {
        this.fullWeight = fullWeight;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public void setTaxonomyId(Long taxonomyId) {
        this.taxonomyId = taxonomyId;
    }


    @Override
    public Long getWeight() {
        return weight;
    }

    public String getVitValue() {
        return vitValue;
    }

    public void setVitValue(String vitValue) {
        this.vitValue = vitValue;
    }

    public String getColoreValue() {
        return coloreValue;
    }

    public void setColoreValue(String coloreValue) {
        this.coloreValue = coloreValue;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public Taxonomy getContainer() {
        return container;
    }

    public void setContainer(Taxonomy container) {
        this.container = container;
    }

    public String getIconFirstMediaUrl() {
        return iconFirstMediaUrl;
    }

    public void setIconFirstMediaUrl(String iconFirstMediaUrl) {
        this.iconFirstMediaUrl = iconFirstMediaUrl;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
