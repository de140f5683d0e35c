/*
 * Plain holder of three strings with getters and setters. It is not Parcelable, so it cannot be
 * put in a Bundle or Intent as is.
 */
package com.calsalio.android.co;

public class ESHitBodyCO {

    public String highlight;
    public String source;
    public String fields;

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }
}
