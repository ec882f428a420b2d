/*
 * Stores one survey answer: its identifier, its text, a correctness flag, an optional position, a
 * published flag and a file list, all read through the surveys Answer getters. Each public
 * accessor forwards to its realmGet$/realmSet$ partner, and only that partner touches the field. A
 * subclass that overrides the pair, such as a Realm proxy, therefore decides where the values
 * live. The image and the search test are not stored; they are computed by the Answer and
 * RecordWithFilter defaults, which receive this record.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.MediaPart;
import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.surveys.model.Answer;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_AnswerRecordRealmProxyInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * One answer of a survey question. The image comes from the file path through the Answer
 * default.
 */
public class AnswerRecord extends RealmObject implements Answer, RecordWithFilter, it_vda_turismo_vdaevents_model_AnswerRecordRealmProxyInterface {

    private long identifier;
    private String answer;
    private boolean correctResponse;
    /**
     * This field is boxed, unlike the other numbers here, so an answer can lack a position. A
     * fresh record returns null from getPosition, while getIdentifier returns 0 and both flags are
     * false.
     */
    private Long position;
    private boolean published;
    private String allFiles;

    public AnswerRecord() {
        // The context is injected only for a RealmObjectProxy. A record built with new stays
        // unmanaged and uses the fields above.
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
    public String getAnswer() {
        return realmGet$answer();
    }

    public void setAnswer(String answer) {
        realmSet$answer(answer);
    }

    @Override
    public boolean getCorrectResponse() {
        return realmGet$correctResponse();
    }

    public void setCorrectResponse(boolean correctResponse) {
        realmSet$correctResponse(correctResponse);
    }

    @Override
    public Long getPosition() {
        return realmGet$position();
    }

    public void setPosition(Long position) {
        realmSet$position(position);
    }

    @Override
    public boolean getPublished() {
        return realmGet$published();
    }

    public void setPublished(boolean published) {
        realmSet$published(published);
    }

    @Override
    public String getAllFiles() {
        return realmGet$allFiles();
    }

    public void setAllFiles(String allFiles) {
        realmSet$allFiles(allFiles);
    }

    @Override
    public MediaPart getImage() {
        // Nothing is cached here: each call asks the Answer default again, passing this record.
        return Answer.DefaultImpls.getImage(this);
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        // A null filter or column array throws at these checks, before the RecordWithFilter
        // default is reached.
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
    public String realmGet$answer() {
        return this.answer;
    }

    @Override
    public void realmSet$answer(String answer) {
        this.answer = answer;
    }

    @Override
    public boolean realmGet$correctResponse() {
        return this.correctResponse;
    }

    @Override
    public void realmSet$correctResponse(boolean correctResponse) {
        this.correctResponse = correctResponse;
    }

    @Override
    public Long realmGet$position() {
        // The stored Long is returned as it is, null included, so unboxing it into a long at a
        // caller would throw.
        return this.position;
    }

    @Override
    public void realmSet$position(Long position) {
        this.position = position;
    }

    @Override
    public boolean realmGet$published() {
        return this.published;
    }

    @Override
    public void realmSet$published(boolean published) {
        this.published = published;
    }

    @Override
    public String realmGet$allFiles() {
        return this.allFiles;
    }

    @Override
    public void realmSet$allFiles(String allFiles) {
        this.allFiles = allFiles;
    }
}
