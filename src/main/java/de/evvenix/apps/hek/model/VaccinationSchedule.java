/*
 * Holds six int values on top of the base model, first, repeat1 to repeat4 and knowledgeId, each
 * with a plain getter and setter. No field is checked here or tied to another. Each reads as 0
 * until it is set, so a value that was never set looks the same as one set to 0.
 */
package de.evvenix.apps.hek.model;

public class VaccinationSchedule extends BaseModel {
    private int first;
    private int repeat1;
    private int repeat2;
    private int repeat3;
    private int repeat4;
    private int knowledgeId;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getRepeat1() {
        return repeat1;
    }

    public void setRepeat1(int repeat1) {
        this.repeat1 = repeat1;
    }

    public int getRepeat2() {
        return repeat2;
    }

    public void setRepeat2(int repeat2) {
        this.repeat2 = repeat2;
    }

    public int getRepeat3() {
        return repeat3;
    }

    public void setRepeat3(int repeat3) {
        this.repeat3 = repeat3;
    }

    public int getRepeat4() {
        return repeat4;
    }

    public void setRepeat4(int repeat4) {
        this.repeat4 = repeat4;
    }

    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

}
