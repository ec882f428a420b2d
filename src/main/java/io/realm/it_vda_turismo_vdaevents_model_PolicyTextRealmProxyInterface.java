// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_PolicyTextRealmProxyInterface {
    public long realmGet$identifier();
    public void realmSet$identifier(long identifier);
    public String realmGet$titlePartTitle();
    public void realmSet$titlePartTitle(String titlePartTitle);
    public String realmGet$bodyPartText();
    public void realmSet$bodyPartText(String bodyPartText);
    public boolean realmGet$policyTextInfoPartUserHaveToAccept();
    public void realmSet$policyTextInfoPartUserHaveToAccept(boolean policyTextInfoPartUserHaveToAccept);
}
