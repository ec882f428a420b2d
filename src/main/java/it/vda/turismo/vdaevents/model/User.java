/*
 * Holds a user record as a Realm object: a numeric identifier, a content type, an email, an owned
 * folder name, a list of TermPart preferences and a list of policy answers. Every public getter
 * and setter goes through the matching realmGet$ or realmSet$ accessor instead of the field, and
 * those accessors here only read or write the field, so overriding the accessors changes all
 * property access at once. Both lists start empty rather than null. Text search is handed to
 * RecordWithFilter's default implementation.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.it_vda_turismo_vdaevents_model_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.Intrinsics;

public class User extends RealmObject implements RecordWithIdentifier, RecordWithFilter, it_vda_turismo_vdaevents_model_UserRealmProxyInterface {

    /**
     * Exposed through getIdentifier, which overrides the RecordWithIdentifier method.
     */
    private long identifier;
    private String contentType;
    private String userPartEmail;
    private String ownedFolderPartFolderName;
    private RealmList<TermPart> preferenzeTerms;
    private RealmList<UserPolicyAnswersRecord> userPolicyPartUserPolicyAnswers;

    public User() {
        // On a RealmObjectProxy the object context is injected first, so the two realmSet$ calls
        // that follow already run on a prepared proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fresh objects get empty lists, so both list getters return a non-null list even before
        // anything is assigned.
        realmSet$preferenzeTerms(new RealmList<TermPart>());
        realmSet$userPolicyPartUserPolicyAnswers(new RealmList<UserPolicyAnswersRecord>());
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    @Override
    public long getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(long identifier) {
        realmSet$identifier(identifier);
    }

    public String getUserPartEmail() {
        return realmGet$userPartEmail();
    }

    public void setUserPartEmail(String userPartEmail) {
        realmSet$userPartEmail(userPartEmail);
    }

    public String getOwnedFolderPartFolderName() {
        return realmGet$ownedFolderPartFolderName();
    }

    public void setOwnedFolderPartFolderName(String ownedFolderPartFolderName) {
        realmSet$ownedFolderPartFolderName(ownedFolderPartFolderName);
    }

    public RealmList<TermPart> getPreferenzeTerms() {
        return realmGet$preferenzeTerms();
    }
    public void setPreferenzeTerms(RealmList<TermPart> preferenzeTerms) {
        // Unlike the String setters, both list setters reject a null list, so the lists stay
        // non-null after construction.
        Intrinsics.checkNotNullParameter(preferenzeTerms, "<set-?>");
        realmSet$preferenzeTerms(preferenzeTerms);
    }

    public RealmList<UserPolicyAnswersRecord> getUserPolicyPartUserPolicyAnswers() {
        return realmGet$userPolicyPartUserPolicyAnswers();
    }

    public void setUserPolicyPartUserPolicyAnswers(RealmList<UserPolicyAnswersRecord> userPolicyPartUserPolicyAnswers) {
        Intrinsics.checkNotNullParameter(userPolicyPartUserPolicyAnswers, "<set-?>");
        realmSet$userPolicyPartUserPolicyAnswers(userPolicyPartUserPolicyAnswers);
    }

    @Override
    public boolean recordContains(String filter, String[] fields) {
        // A null filter or a null column array is rejected here; the actual matching is done by
        // RecordWithFilter.DefaultImpls with this record.
        Intrinsics.checkNotNullParameter(filter, "searchFilter");
        Intrinsics.checkNotNullParameter(fields, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, filter, fields);
    }

    @Override
    public String realmGet$contentType() {
        return this.contentType;
    }

    @Override
    public long realmGet$identifier() {
        return this.identifier;
    }

    @Override
    public String realmGet$ownedFolderPartFolderName() {
        return this.ownedFolderPartFolderName;
    }

    /**
     * Raw RealmList return type; callers of getPreferenzeTerms receive it typed as
     * RealmList<TermPart>.
     */
    @Override
    public RealmList realmGet$preferenzeTerms() {
        return this.preferenzeTerms;
    }

    @Override
    public String realmGet$userPartEmail() {
        return this.userPartEmail;
    }

    @Override
    public RealmList realmGet$userPolicyPartUserPolicyAnswers() {
        return this.userPolicyPartUserPolicyAnswers;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$identifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$ownedFolderPartFolderName(String ownedFolderPartFolderName) {
        this.ownedFolderPartFolderName = ownedFolderPartFolderName;
    }

    @Override
    public void realmSet$preferenzeTerms(RealmList preferenzeTerms) {
        this.preferenzeTerms = preferenzeTerms;
    }

    @Override
    public void realmSet$userPartEmail(String userPartEmail) {
        this.userPartEmail = userPartEmail;
    }

    @Override
    public void realmSet$userPolicyPartUserPolicyAnswers(RealmList userPolicyPartUserPolicyAnswers) {
        this.userPolicyPartUserPolicyAnswers = userPolicyPartUserPolicyAnswers;
    }
}
