/*
 * Holds one policy, served through the core PolicyText getters: its identifier, its title, its
 * HTML body and the flag telling whether acceptance is required. Every accessor forwards to its
 * realmGet$/realmSet$ partner, and only that partner reads or writes the field. A subclass that
 * overrides the pair, such as a Realm proxy, therefore decides where the values live. The
 * identifier is the number a UserPolicyAnswersRecord keeps to point back at a policy.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_PolicyTextRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * A privacy policy shown for acceptance. The class shares its simple name with the core interface
 * it implements, so that interface is written fully qualified.
 */
public class PolicyText extends RealmObject implements com.jalvivel.core.model.PolicyText, RecordWithFilter, it_vda_turismo_vdaevents_model_PolicyTextRealmProxyInterface {

    /**
     * This field is primitive, so an unset policy reports 0, not null.
     */
    private long identifier;
    private String titlePartTitle;
    /**
     * HTML text of the policy.
     */
    private String bodyPartText;
    /**
     * True when the user cannot go on without accepting it.
     */
    private boolean policyTextInfoPartUserHaveToAccept;

    public PolicyText() {
        // Only a RealmObjectProxy gets the context. A policy built with new starts with a null
        // title and body and a false acceptance flag.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    @Override
    public String getTitlePartTitle() {
        return realmGet$titlePartTitle();
    }

    public void setTitlePartTitle(String titlePartTitle) {
        realmSet$titlePartTitle(titlePartTitle);
    }

    @Override
    public String getBodyPartText() {
        return realmGet$bodyPartText();
    }

    public void setBodyPartText(String bodyPartText) {
        realmSet$bodyPartText(bodyPartText);
    }

    @Override
    public boolean getPolicyTextInfoPartUserHaveToAccept() {
        // A fresh, unmanaged policy answers false here, so acceptance is not required until the
        // flag is set.
        return realmGet$policyTextInfoPartUserHaveToAccept();
    }

    public void setPolicyTextInfoPartUserHaveToAccept(boolean policyTextInfoPartUserHaveToAccept) {
        realmSet$policyTextInfoPartUserHaveToAccept(policyTextInfoPartUserHaveToAccept);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // A null argument throws at these checks. Otherwise the RecordWithFilter default does the
        // matching on this policy.
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public long realmGet$identifier() {
        return this.identifier;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public String realmGet$titlePartTitle() {
        return this.titlePartTitle;
    }

    @Override
    public void realmSet$titlePartTitle(String titlePartTitle) {
        this.titlePartTitle = titlePartTitle;
    }

    @Override
    public String realmGet$bodyPartText() {
        // The text is returned as stored; nothing in this class parses or escapes the HTML.
        return this.bodyPartText;
    }

    @Override
    public void realmSet$bodyPartText(String bodyPartText) {
        this.bodyPartText = bodyPartText;
    }

    @Override
    public boolean realmGet$policyTextInfoPartUserHaveToAccept() {
        return this.policyTextInfoPartUserHaveToAccept;
    }

    @Override
    public void realmSet$policyTextInfoPartUserHaveToAccept(boolean policyTextInfoPartUserHaveToAccept) {
        this.policyTextInfoPartUserHaveToAccept = policyTextInfoPartUserHaveToAccept;
    }
}
