/*
 * Plain holder for one product image's ten string fields.
 */
package com.calsalio.android.co;

public class ProductImagesCO{
    public String id,productId,fileName,libraryTitle,displayOrder,isDefault,createdBy,createdDate,modifiedBy,modifiedDate;
}
