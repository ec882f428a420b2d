/*
 * Holds the options of one external field: cache and schedule values, flags, a data type, an HTTP
 * data type and a verb. Every public getter and setter forwards to a realmGet$/realmSet$ pair that
 * reads or assigns the plain field. On a managed object, Realm's proxy overrides that pair. The
 * constructor only injects the proxy context, so each field starts null. Search forwards to the
 * RecordWithFilter helper with this object.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.it_vda_turismo_vdaevents_model_FieldExternalSettingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FieldExternalSetting extends RealmObject implements RecordWithFilter,
        it_vda_turismo_vdaevents_model_FieldExternalSettingRealmProxyInterface {

    /**
     * Boxed Long with no default, so it is null until set. The class attaches no unit or range
     * check to it or to scheduledMinute.
     */
    private Long cacheMinute;
    /**
     * These Boolean flags are boxed and start null. A caller that unboxes one without a null check
     * gets a NullPointerException.
     */
    private Boolean cacheToFileSystem;
    private Boolean certificateRequired;
    /**
     * Free-form string. Nothing here checks it against a fixed set of values.
     */
    private String dataType;
    private Boolean generateL;
    /**
     * FieldExternal declares fields with these names too. Nothing in either class copies or
     * compares them, so each side keeps its own value.
     */
    private String httpDataType;
    private String httpVerb;
    private Boolean noFollow;
    private Boolean required;
    /**
     * Null until set. Nothing in the shown code schedules work from this value.
     */
    private Long scheduledMinute;

    /**
     * Injects the proxy context before anything else runs on a managed instance. No defaults
     * follow, so every field starts null.
     */
    public FieldExternalSetting() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getCacheMinute() {
        return realmGet$cacheMinute();
    }

    public void setCacheMinute(Long cacheMinute) {
        realmSet$cacheMinute(cacheMinute);
    }

    public Boolean getCacheToFileSystem() {
        return realmGet$cacheToFileSystem();
    }

    public void setCacheToFileSystem(Boolean cacheToFileSystem) {
        realmSet$cacheToFileSystem(cacheToFileSystem);
    }

    public Boolean getCertificateRequired() {
        return realmGet$certificateRequired();
    }

    public void setCertificateRequired(Boolean certificateRequired) {
        realmSet$certificateRequired(certificateRequired);
    }

    public String getDataType() {
        return realmGet$dataType();
    }

    public void setDataType(String dataType) {
        realmSet$dataType(dataType);
    }

    public Boolean getGenerateL() {
        return realmGet$generateL();
    }

    public void setGenerateL(Boolean generateL) {
        realmSet$generateL(generateL);
    }

    public String getHttpDataType() {
        return realmGet$httpDataType();
    }

    public void setHttpDataType(String httpDataType) {
        realmSet$httpDataType(httpDataType);
    }

    public String getHttpVerb() {
        return realmGet$httpVerb();
    }

    public void setHttpVerb(String httpVerb) {
        realmSet$httpVerb(httpVerb);
    }

    public Boolean getNoFollow() {
        return realmGet$noFollow();
    }

    public void setNoFollow(Boolean noFollow) {
        realmSet$noFollow(noFollow);
    }

    public Boolean getRequired() {
        return realmGet$required();
    }

    public void setRequired(Boolean required) {
        realmSet$required(required);
    }

    public Long getScheduledMinute() {
        return realmGet$scheduledMinute();
    }

    public void setScheduledMinute(Long scheduledMinute) {
        realmSet$scheduledMinute(scheduledMinute);
    }

    /**
     * Forwards searchFilter and columns unchanged to the shared RecordWithFilter helper.
     */
    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    /**
     * Plain field reads that the public getters route through, so a managed proxy can return
     * database values instead.
     */
    @Override
    public Long realmGet$cacheMinute() {
        return cacheMinute;
    }

    @Override
    public Boolean realmGet$cacheToFileSystem() {
        return cacheToFileSystem;
    }

    @Override
    public Boolean realmGet$certificateRequired() {
        return certificateRequired;
    }

    @Override
    public String realmGet$dataType() {
        return dataType;
    }

    @Override
    public Boolean realmGet$generateL() {
        return generateL;
    }

    @Override
    public String realmGet$httpDataType() {
        return httpDataType;
    }

    @Override
    public String realmGet$httpVerb() {
        return httpVerb;
    }

    @Override
    public Boolean realmGet$noFollow() {
        return noFollow;
    }

    @Override
    public Boolean realmGet$required() {
        return required;
    }

    @Override
    public Long realmGet$scheduledMinute() {
        return scheduledMinute;
    }

    /**
     * Plain assignments with no validation, and null is accepted for every field. On a managed
     * object these writes go through the proxy inside a Realm write transaction.
     */
    @Override
    public void realmSet$cacheMinute(Long cacheMinute) {
        this.cacheMinute = cacheMinute;
    }

    @Override
    public void realmSet$cacheToFileSystem(Boolean cacheToFileSystem) {
        this.cacheToFileSystem = cacheToFileSystem;
    }

    @Override
    public void realmSet$certificateRequired(Boolean certificateRequired) {
        this.certificateRequired = certificateRequired;
    }

    @Override
    public void realmSet$dataType(String dataType) {
        this.dataType = dataType;
    }

    @Override
    public void realmSet$generateL(Boolean generateL) {
        this.generateL = generateL;
    }

    @Override
    public void realmSet$httpDataType(String httpDataType) {
        this.httpDataType = httpDataType;
    }

    @Override
    public void realmSet$httpVerb(String httpVerb) {
        this.httpVerb = httpVerb;
    }

    @Override
    public void realmSet$noFollow(Boolean noFollow) {
        this.noFollow = noFollow;
    }

    @Override
    public void realmSet$required(Boolean required) {
        this.required = required;
    }

    /**
     * Last setter pair. Each of the ten fields has a matching realmGet$/realmSet$ pair and a
     * public accessor.
     */
    @Override
    public void realmSet$scheduledMinute(Long scheduledMinute) {
        this.scheduledMinute = scheduledMinute;
    }
}
