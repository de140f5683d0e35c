/*
 * Plain holder for one FAQ question and its answer within a module.
 */
package com.calsalio.android.co;

public class CmnFaqQuestionsCO {
    public String id;
    public String moduleId;
    public String questionFor;
    public String question;
    public String answer;
}
