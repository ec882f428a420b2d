// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

import java.util.Date;

public interface it_vda_turismo_vdaevents_model_ActivityPartRealmProxyInterface {
    public Date realmGet$dateTimeStart();
    public void realmSet$dateTimeStart(Date dateTimeStart);
    public Date realmGet$dateTimeEnd();
    public void realmSet$dateTimeEnd(Date dateTimeEnd);
}
