// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Declares a Realm getter and setter for each of nine fields of the MediaPart model. identifier is
 * a primitive long, so it never reads as null and defaults to zero. The other eight fields, such
 * as mediaUrl, fileName, folderPath and mimeType, are Strings that may be null.
 */
public interface it_vda_turismo_vdaevents_model_MediaPartRealmProxyInterface {
    public long realmGet$identifier();
    public void realmSet$identifier(long identifier);
    public String realmGet$title();
    public void realmSet$title(String title);
    public String realmGet$caption();
    public void realmSet$caption(String caption);
    public String realmGet$alternateText();
    public void realmSet$alternateText(String alternateText);
    public String realmGet$mediaUrl();
    public void realmSet$mediaUrl(String mediaUrl);
    public String realmGet$logicalType();
    public void realmSet$logicalType(String logicalType);
    public String realmGet$fileName();
    public void realmSet$fileName(String fileName);
    public String realmGet$folderPath();
    public void realmSet$folderPath(String folderPath);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String mimeType);
}
