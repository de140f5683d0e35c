/*
 * Single-method contract for producing a new instance of T on demand.
 */
package com.calsalio.android.assymetric;

public interface PoolObjectFactory<T> {
    public T createObject();
}
