/*
 * Data holder for a question to be posted: the text, the user id it is addressed to, and an
 * anonymity flag. The flag is a boolean read through isAnonym and written through setAnonym.
 */
package com.prinotra.alphanote.entity;

public class QuestionContent {
    private String answerUserId;
    private boolean isAnonym;
    private String question;

    public String getAnswerUserId() {
        return this.answerUserId;
    }

    public String getQuestion() {
        return this.question;
    }

    public boolean isAnonym() {
        return this.isAnonym;
    }

    public void setAnonym(boolean isAnonym) {
        this.isAnonym = isAnonym;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
