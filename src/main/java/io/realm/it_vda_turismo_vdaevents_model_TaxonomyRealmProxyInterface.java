// Realm's annotation processor would generate this interface; it is written by hand here.
package io.realm;

public interface it_vda_turismo_vdaevents_model_TaxonomyRealmProxyInterface {
    public long realmGet$identifier();
    public void realmSet$identifier(long identifier);
    public String realmGet$name();
    public void realmSet$name(String name);
}
