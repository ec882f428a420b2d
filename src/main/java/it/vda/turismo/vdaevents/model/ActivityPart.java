/*
 * Holds the start and end Date of one time span and serves them through the core ActivityPart
 * getters. Every public getter and setter goes through the realmGet$/realmSet$ pair instead of
 * touching the fields. A subclass that overrides that pair, such as a Realm proxy, therefore
 * decides where the dates are kept. The search test is handed to the RecordWithFilter default.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_ActivityPartRealmProxyInterface;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * When an event takes place. It implements the core ActivityPart, so Event and CustomEventDetail
 * both return it.
 */
public class ActivityPart extends RealmObject implements com.jalvivel.core.model.ActivityPart, RecordWithFilter, it_vda_turismo_vdaevents_model_ActivityPartRealmProxyInterface {

    private Date dateTimeStart;
    private Date dateTimeEnd;

    public ActivityPart() {
        // Only a RealmObjectProxy instance gets its object context injected. A plain new
        // ActivityPart keeps its dates in the fields below, and both are null until set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Date getDateTimeStart() {
        return realmGet$dateTimeStart();
    }

    public void setDateTimeStart(Date dateTimeStart) {
        realmSet$dateTimeStart(dateTimeStart);
    }

    @Override
    public Date getDateTimeEnd() {
        return realmGet$dateTimeEnd();
    }

    public void setDateTimeEnd(Date dateTimeEnd) {
        realmSet$dateTimeEnd(dateTimeEnd);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // A null filter or column array throws here, before the shared default runs.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public Date realmGet$dateTimeStart() {
        return this.dateTimeStart;
    }

    @Override
    public void realmSet$dateTimeStart(Date dateTimeStart) {
        this.dateTimeStart = dateTimeStart;
    }

    @Override
    public Date realmGet$dateTimeEnd() {
        return this.dateTimeEnd;
    }

    @Override
    public void realmSet$dateTimeEnd(Date dateTimeEnd) {
        this.dateTimeEnd = dateTimeEnd;
    }
}
