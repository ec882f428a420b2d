/*
 * A Realm-persisted record holding two numbered pairs of text fields, dalle1/alle1 and
 * dalle2/alle2, plus a notes string. Search is delegated to the shared implementation in
 * RecordWithFilter.
 */
package it.vda.turismo.vdaevents.model;

import com.jalvivel.core.model.RecordWithFilter;

import io.realm.RealmObject;

public class Orari extends RealmObject implements RecordWithFilter {
    /**
     * Values are kept as raw strings and each field is set on its own, so nothing here checks
     * their format or that a pair is complete.
     */
    private String dalle1;

    public String getDalle1() {
        return this.dalle1;
    }

    public void setDalle1(String dalle1) {
        this.dalle1 = dalle1;
    }

    private String alle1;

    public String getAlle1() {
        return this.alle1;
    }

    public void setAlle1(String alle1) {
        this.alle1 = alle1;
    }

    private String dalle2;

    public String getDalle2() {
        return this.dalle2;
    }

    public void setDalle2(String dalle2) {
        this.dalle2 = dalle2;
    }

    private String alle2;

    public String getAlle2() {
        return this.alle2;
    }

    public void setAlle2(String alle2) {
        this.alle2 = alle2;
    }

    private String noteOrari;

    public String getNoteOrari() {
        return this.noteOrari;
    }

    public void setNoteOrari(String noteOrari) {
        this.noteOrari = noteOrari;
    }

    @Override
    public boolean recordContains(String searchFilter, String[] columns) {
        return RecordWithFilter.DefaultImpls.recordContains(this, searchFilter, columns);
    }
}
