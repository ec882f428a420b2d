/*
 * Describes one media item as a Realm object: a numeric identifier plus text fields for the title,
 * caption, alternate text, URL, logical type, file name, folder path and MIME type. Because it
 * implements the library MediaPart interface, InfoPage can hand its RealmList of these items to
 * the gallery defaults as library media parts. Getters and setters go through the
 * realmGet$/realmSet$ pairs, which a Realm proxy overrides on managed objects. The media type is
 * not stored; each call asks the library default to work it out from this object.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.it_vda_turismo_vdaevents_model_MediaPartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import kotlin.jvm.internal.Intrinsics;

public class MediaPart extends RealmObject implements com.jalvivel.core.model.MediaPart, RecordWithIdentifier, RecordWithFilter, it_vda_turismo_vdaevents_model_MediaPartRealmProxyInterface {

    /**
     * This is a primitive long, so it reads 0 until it is set, while every String field reads
     * null.
     */
    private long identifier;
    private String title;
    private String caption;
    private String alternateText;
    private String mediaUrl;
    private String logicalType;
    private String fileName;
    private String folderPath;
    /**
     * The MIME type is kept as the given text, with no change of case or format, so any matching
     * elsewhere sees the raw value.
     */
    private String mimeType;

    public MediaPart(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /*
    RecordWithIdentifier
     */
    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    /*
    RecordWithFilter
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Both arguments are null-checked before matching is forwarded to the shared
        // RecordWithFilter default.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    public void setCaption(String caption) {
        realmSet$caption(caption);
    }

    public String getCaption() {
        return realmGet$caption();
    }

    public void setAlternateText(String alternateText) {
        realmSet$alternateText(alternateText);
    }

    public String getAlternateText() {
        return realmGet$alternateText();
    }

    public void setMediaUrl(String mediaUrl) {
        realmSet$mediaUrl(mediaUrl);
    }

    @Override
    public String getMediaUrl() {
        return realmGet$mediaUrl();
    }

    public void setMimeType(String mimeType) {
        realmSet$mimeType(mimeType);
    }

    @Override
    public String getMimeType() {
        return realmGet$mimeType();
    }

    /**
     * No field here holds this result, so each call goes to the library default, which gets this
     * object.
     */
    @Override
    public int getMediaType() {
        return com.jalvivel.core.model.MediaPart.DefaultImpls.getMediaType(this);
    }

    public void setLogicalType(String logicalType) {
        realmSet$logicalType(logicalType);
    }

    @Override
    public String getLogicalType() {
        return realmGet$logicalType();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    @Override
    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFolderPath(String folderPath) {
        realmSet$folderPath(folderPath);
    }

    @Override
    public String getFolderPath() {
        return realmGet$folderPath();
    }

    /**
     * On an unmanaged item these pairs read and write the fields directly; on a managed item a
     * Realm proxy overrides them to use the stored record.
     */
    @Override
    public long realmGet$identifier() {
        return identifier;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$caption() {
        return caption;
    }

    @Override
    public void realmSet$caption(String caption) {
        this.caption = caption;
    }

    @Override
    public String realmGet$alternateText() {
        return alternateText;
    }

    @Override
    public void realmSet$alternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    @Override
    public String realmGet$mediaUrl() {
        return mediaUrl;
    }

    @Override
    public void realmSet$mediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public String realmGet$logicalType() {
        return logicalType;
    }

    @Override
    public void realmSet$logicalType(String logicalType) {
        this.logicalType = logicalType;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String realmGet$folderPath() {
        return folderPath;
    }

    @Override
    public void realmSet$folderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * This is the last pair. The public setMimeType and getMimeType reach the field only through
     * these two methods.
     */
    @Override
    public String realmGet$mimeType() {
        return mimeType;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
