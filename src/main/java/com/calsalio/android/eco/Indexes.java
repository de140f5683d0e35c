package com.calsalio.android.eco;

/**
 * The indexes aggregation of a response. Nothing reads its content yet.
 */
public class Indexes {
}
