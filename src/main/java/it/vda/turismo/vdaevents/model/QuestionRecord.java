/*
 * Stores one survey question as a Realm model, with its answers kept as a RealmList of
 * AnswerRecord objects. The stored fields come back through getters that forward to
 * realmGet$/realmSet$ accessors, so a Realm proxy can override them. The Question methods that
 * have no field of their own (answer typology, condition behaviour, image, published answers,
 * section) pass this object to Question.DefaultImpls and derive their results from it. The
 * constructor sets answers to an empty list and questionType to the empty string, so neither is
 * null on a fresh object.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;
import com.jalvivel.surveys.model.Answer;
import com.jalvivel.surveys.model.Question;

import io.realm.internal.RealmObjectProxy;
import io.realm.it_vda_turismo_vdaevents_model_QuestionRecordRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class QuestionRecord extends RealmObject implements Question, RecordWithFilter, it_vda_turismo_vdaevents_model_QuestionRecordRealmProxyInterface {
    private String allFiles;

    private String answerType;

    /**
     * The constructor starts it as an empty list, and setAnswers rejects null.
     */
    private RealmList<AnswerRecord> answers;

    private String condition;

    private String conditionType;

    /**
     * Primitive long, so it reads 0 until set and can never be null.
     */
    private long identifier;

    /**
     * Boxed, so three states are possible: true, false and null when never set.
     */
    private Boolean isRequired;

    /**
     * Stored as a primitive long, yet getPosition returns it boxed.
     */
    private long position;

    private boolean published;

    private String question;

    private String questionType;

    private Long questionnairePartRecord_Id;

    public QuestionRecord() {
        super();
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A RealmList built with no Realm is an unmanaged in-memory list; getAnswers on a fresh
        // object gives this empty list rather than null.
        this.realmSet$answers(new RealmList());
        // Without this default, getQuestionType would return null before the type is assigned. Its
        // setter is also null-checked, like setAnswers.
        this.realmSet$questionType("");
    }

    @Override
    public String getAllFiles() {
        return this.realmGet$allFiles();
    }

    @Override
    public String getAnswerType() {
        return this.realmGet$answerType();
    }

    /**
     * Computed on each call by Question.DefaultImpls from this record; nothing is cached here.
     */
    @Override
    public Question.AnswerType getAnswerTypology() {
        return Question.DefaultImpls.getAnswerTypology(this);
    }

    @Override
    public RealmList<AnswerRecord> getAnswers() {
        return this.realmGet$answers();
    }

    @Override
    public String getCondition() {
        return this.realmGet$condition();
    }

    @Override
    public Question.ConditionBehaviour getConditionBehaviour() {
        return Question.DefaultImpls.getConditionBehaviour(this);
    }

    @Override
    public String getConditionType() {
        return this.realmGet$conditionType();
    }

    @Override
    public long getIdentifier() {
        return this.realmGet$identifier();
    }

    @Override
    public com.jalvivel.core.model.MediaPart getImage() {
        return Question.DefaultImpls.getImage(this);
    }

    /**
     * Boxes the primitive position, so it is never null: an unset position returns 0.
     */
    @Override
    public Long getPosition() {
        return this.realmGet$position();
    }

    @Override
    public boolean getPublished() {
        return this.realmGet$published();
    }

    /**
     * Built by Question.DefaultImpls from this question, unlike getAnswers, which returns the
     * stored RealmList itself.
     */
    @Override
    public List<Answer> getPublishedAnswers() {
        return Question.DefaultImpls.getPublishedAnswers(this);
    }

    @Override
    public String getQuestion() {
        return this.realmGet$question();
    }

    @Override
    public String getQuestionType() {
        return this.realmGet$questionType();
    }

    public Long getQuestionnairePartRecord_Id() {
        return this.realmGet$questionnairePartRecord_Id();
    }

    @Override
    public String getSection() {
        return Question.DefaultImpls.getSection(this);
    }

    /**
     * Getter named isRequired with setter setRequired, both over the isRequired field; it returns
     * null when never set.
     */
    public Boolean isRequired() {
        return this.realmGet$isRequired();
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }

    public void setAllFiles(String value) {
        this.realmSet$allFiles(value);
    }

    public void setAnswerType(String value) {
        this.realmSet$answerType(value);
    }

    /**
     * Replaces the whole list reference; a null argument throws before realmSet$answers runs.
     */
    public void setAnswers(RealmList<AnswerRecord> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$answers(value);
    }

    public void setCondition(String value) {
        this.realmSet$condition(value);
    }

    public void setConditionType(String value) {
        this.realmSet$conditionType(value);
    }

    public void setIdentifier(long value) {
        this.realmSet$identifier(value);
    }

    /**
     * Primitive parameter, so a position can be changed but not cleared to null.
     */
    public void setPosition(long value) {
        this.realmSet$position(value);
    }

    public void setPublished(boolean value) {
        this.realmSet$published(value);
    }

    public void setQuestion(String value) {
        this.realmSet$question(value);
    }

    public void setQuestionType(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.realmSet$questionType(value);
    }

    public void setQuestionnairePartRecord_Id(Long value) {
        this.realmSet$questionnairePartRecord_Id(value);
    }

    public void setRequired(Boolean value) {
        this.realmSet$isRequired(value);
    }

    @Override
    public String realmGet$allFiles() {
        return this.allFiles;
    }

    @Override
    public String realmGet$answerType() {
        return this.answerType;
    }

    /**
     * Uses the raw RealmList type, while getAnswers returns RealmList<AnswerRecord>.
     */
    @Override
    public RealmList realmGet$answers() {
        return this.answers;
    }

    @Override
    public String realmGet$condition() {
        return this.condition;
    }

    @Override
    public String realmGet$conditionType() {
        return this.conditionType;
    }

    @Override
    public long realmGet$identifier() {
        return this.identifier;
    }

    @Override
    public Boolean realmGet$isRequired() {
        return this.isRequired;
    }

    @Override
    public long realmGet$position() {
        return this.position;
    }

    @Override
    public boolean realmGet$published() {
        return this.published;
    }

    @Override
    public String realmGet$question() {
        return this.question;
    }

    @Override
    public String realmGet$questionType() {
        return this.questionType;
    }

    @Override
    public Long realmGet$questionnairePartRecord_Id() {
        return this.questionnairePartRecord_Id;
    }

    @Override
    public void realmSet$allFiles(String value) {
        this.allFiles = value;
    }

    @Override
    public void realmSet$answerType(String value) {
        this.answerType = value;
    }

    /**
     * Unlike setAnswers, this assignment has no null check.
     */
    @Override
    public void realmSet$answers(RealmList value) {
        this.answers = value;
    }

    @Override
    public void realmSet$condition(String value) {
        this.condition = value;
    }

    @Override
    public void realmSet$conditionType(String value) {
        this.conditionType = value;
    }

    @Override
    public void realmSet$identifier(long value) {
        this.identifier = value;
    }

    @Override
    public void realmSet$isRequired(Boolean value) {
        this.isRequired = value;
    }

    @Override
    public void realmSet$position(long value) {
        this.position = value;
    }

    @Override
    public void realmSet$published(boolean value) {
        this.published = value;
    }

    @Override
    public void realmSet$question(String value) {
        this.question = value;
    }

    /**
     * Calling this directly bypasses the null check in setQuestionType.
     */
    @Override
    public void realmSet$questionType(String value) {
        this.questionType = value;
    }

    @Override
    public void realmSet$questionnairePartRecord_Id(Long value) {
        this.questionnairePartRecord_Id = value;
    }
}
