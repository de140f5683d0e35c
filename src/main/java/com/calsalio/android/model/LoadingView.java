/*
 * Abstract Epoxy model bound directly to a plain View, adding no state.
 */
package com.calsalio.android.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public abstract class LoadingView extends EpoxyModel<View> {

}
