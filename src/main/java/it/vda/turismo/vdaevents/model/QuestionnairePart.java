/*
 * Holds the list of questions of one questionnaire and serves it through the surveys
 * QuestionnairePart getter. Every access goes through the realmGet$/realmSet$ pair, so an
 * overriding subclass, such as a Realm proxy, decides where the list lives.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_QuestionnairePartRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * The questions of a questionnaire. The class shares its simple name with the surveys interface it
 * implements, so that interface is written fully qualified.
 */
public class QuestionnairePart extends RealmObject implements com.jalvivel.surveys.model.QuestionnairePart, RecordWithFilter, it_vda_turismo_vdaevents_model_QuestionnairePartRealmProxyInterface {

    private RealmList<QuestionRecord> questions;

    public QuestionnairePart() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each instance starts with an empty list rather than null, assigned after the injection
        // step and through the setter pair. As a result, getQuestions on a fresh questionnaire
        // gives an empty list, and only setQuestions(null) brings null back.
        realmSet$questions(new RealmList<QuestionRecord>());
    }

    @Override
    public RealmList<QuestionRecord> getQuestions() {
        return realmGet$questions();
    }

    public void setQuestions(RealmList<QuestionRecord> questions) {
        realmSet$questions(questions);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        Intrinsics.checkNotNullParameter(searchFilter, "searchFilter");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    @Override
    public RealmList realmGet$questions() {
        return this.questions;
    }

    @Override
    public void realmSet$questions(RealmList questions) {
        this.questions = questions;
    }
}
