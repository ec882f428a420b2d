/*
 * Records one answer of the user to a policy: its own identifier, the policy it refers to, whether
 * it was accepted and when. Every public accessor forwards to its realmGet$/realmSet$ partner, and
 * only that partner reads or writes the field. A subclass that overrides the pair, such as a Realm
 * proxy, therefore decides where the values live. The link to the policy is kept as a bare number
 * rather than an object reference, so nothing here checks that a policy with that identifier
 * exists.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.core.model.RecordWithIdentifier;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_UserPolicyAnswersRecordRealmProxyInterface;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * The user's answer to one policy.
 */
public class UserPolicyAnswersRecord extends RealmObject implements RecordWithIdentifier, RecordWithFilter, it_vda_turismo_vdaevents_model_UserPolicyAnswersRecordRealmProxyInterface {

    private long identifier;
    /**
     * Identifier of the PolicyText answered.
     */
    private Long policyTextInfoPartRecord_Id;
    /**
     * This flag defaults to false, so a record whose answer was never set reads as not accepted.
     */
    private boolean accepted;
    /**
     * This date stays null until setAnswerDate is called; nothing here fills it in when accepted
     * changes.
     */
    private Date answerDate;

    public UserPolicyAnswersRecord() {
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

    public Long getPolicyTextInfoPartRecord_Id() {
        // This getter may return null, since the field is boxed, and unboxing the result into a
        // long at a caller would then throw.
        return realmGet$policyTextInfoPartRecord_Id();
    }

    public void setPolicyTextInfoPartRecord_Id(Long policyTextInfoPartRecord_Id) {
        realmSet$policyTextInfoPartRecord_Id(policyTextInfoPartRecord_Id);
    }

    public boolean getAccepted() {
        return realmGet$accepted();
    }

    public void setAccepted(boolean accepted) {
        realmSet$accepted(accepted);
    }

    public Date getAnswerDate() {
        return realmGet$answerDate();
    }

    public void setAnswerDate(Date answerDate) {
        realmSet$answerDate(answerDate);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // Null arguments throw here, before the RecordWithFilter default is called.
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
    public Long realmGet$policyTextInfoPartRecord_Id() {
        return this.policyTextInfoPartRecord_Id;
    }

    @Override
    public void realmSet$policyTextInfoPartRecord_Id(Long policyTextInfoPartRecord_Id) {
        this.policyTextInfoPartRecord_Id = policyTextInfoPartRecord_Id;
    }

    @Override
    public boolean realmGet$accepted() {
        return this.accepted;
    }

    @Override
    public void realmSet$accepted(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public Date realmGet$answerDate() {
        return this.answerDate;
    }

    @Override
    public void realmSet$answerDate(Date answerDate) {
        this.answerDate = answerDate;
    }
}
