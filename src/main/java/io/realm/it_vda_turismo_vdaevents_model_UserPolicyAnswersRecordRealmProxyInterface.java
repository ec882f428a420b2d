// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

import java.util.Date;

public interface it_vda_turismo_vdaevents_model_UserPolicyAnswersRecordRealmProxyInterface {
    public long realmGet$identifier();
    public void realmSet$identifier(long identifier);
    public Long realmGet$policyTextInfoPartRecord_Id();
    public void realmSet$policyTextInfoPartRecord_Id(Long policyTextInfoPartRecord_Id);
    public boolean realmGet$accepted();
    public void realmSet$accepted(boolean accepted);
    public Date realmGet$answerDate();
    public void realmSet$answerDate(Date answerDate);
}
