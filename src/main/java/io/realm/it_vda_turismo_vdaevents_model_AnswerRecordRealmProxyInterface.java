// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

/**
 * Each realmGet$/realmSet$ pair reads and writes one stored field, with the same type on both
 * sides.
 */
public interface it_vda_turismo_vdaevents_model_AnswerRecordRealmProxyInterface {
    public long realmGet$identifier();
    public void realmSet$identifier(long identifier);
    public String realmGet$answer();
    public void realmSet$answer(String answer);
    public boolean realmGet$correctResponse();
    public void realmSet$correctResponse(boolean correctResponse);
    /**
     * position is a boxed Long and may be null; identifier, correctResponse and published are
     * primitives and always hold a value.
     */
    public Long realmGet$position();
    public void realmSet$position(Long position);
    public boolean realmGet$published();
    public void realmSet$published(boolean published);
    public String realmGet$allFiles();
    public void realmSet$allFiles(String allFiles);
}
