/*
 * Plain holder of four string fields, with no methods and no parceling.
 */
package com.calsalio.android.co;

public class CatGradeAssociationsCO {
    public String id, gradeId, typeId, type;
}
