/*
 * A Realm-persisted media entry that exposes its url and a few string attributes through the
 * MediaPart interface. The MediaPart getters for title, file name, folder path and logical type
 * return null, and the MIME type is fixed.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.MediaPart;
import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;

public class Multimedia extends RealmObject implements RecordWithFilter, MediaPart {
    /**
     * Delegates to MediaPart.DefaultImpls, passing this object.
     */
    @Override
    public int getMediaType() {
        return MediaPart.DefaultImpls.getMediaType(this);
    }

    /**
     * Reads through getUrl, so the media URL is the value given to setUrl, and null until it is
     * set.
     */
    @Override
    public String getMediaUrl() {
        return getUrl();
    }

    private String fkTipo;

    public String getFkTipo() {
        return this.fkTipo;
    }

    public void setFkTipo(String fkTipo) {
        this.fkTipo = fkTipo;
    }

    private String preferenza;

    public String getPreferenza() {
        return this.preferenza;
    }

    public void setPreferenza(String preferenza) {
        this.preferenza = preferenza;
    }

    private String fkVideoStreaming;

    public String getFkVideoStreaming() {
        return this.fkVideoStreaming;
    }

    public void setFkVideoStreaming(String fkVideoStreaming) {
        this.fkVideoStreaming = fkVideoStreaming;
    }

    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() { return null; }

    @Override
    public String getFileName() { return null; }

    @Override
    public String getFolderPath() { return null; }

    @Override
    public String getLogicalType() { return null; }

    /**
     * Returns "image" for every entry, whatever fkTipo or fkVideoStreaming hold.
     */
    @Override
    public String getMimeType() { return "image"; }

    /**
     * Search matching is delegated to RecordWithFilter.DefaultImpls.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }
}
