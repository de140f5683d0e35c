/*
 * Plain holder for four slider strings, with no methods.
 */
package com.calsalio.android.co;

/**
 "id": "3",
 "categoryId" : "40"
 */
public class ProductAdvertisementSliderCO{
    public String id,url,categoryId,redirectUrl;
}
