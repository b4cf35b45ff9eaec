/*
 * Holds one on-boarding answer and turns it into ContentValues for the OnBoarding table, with the
 * question index as its key and the answer kept as a string.
 */
package com.philips.cdp.ohc.utility.datamodel.model.onboarding;

import android.content.ContentValues;

/**
 * OnBoarding : answer given to an on-boarding question
 */
public class OnBoarding {

    // Primary key & system managed. Auto Increment.
    private long _id;
    /**
     * -1 marks a question index that was never set, and getContentValues writes it as it is.
     */
    private int questionIndex = -1;
    /**
     * The table declares AnswerIndex NOT NULL, so it must be set before the answer is stored.
     */
    private String answerIndex = null;

    //getters
    public String getAnswerIndex() {
        return answerIndex;
    }

    /**
     * Puts only QuestionIndex and AnswerIndex, leaving _id out of the values, so the same values
     * serve for both insert and update.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("QuestionIndex", questionIndex);
        contentValues.put("AnswerIndex", answerIndex);
        return contentValues;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public long get_id() {
        return _id;
    }

    //Setters
    public void setAnswerIndex(String answerIndex) {
        this.answerIndex = answerIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
