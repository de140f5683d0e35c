/*
 * Epoxy model for the loading row: it adds bind and unbind callbacks to LoadingView and inflates
 * R.layout.item_loading by default. It has no data fields, so two instances differ only in base
 * model state and in whether each callback is set. The setters call onMutation() first, and addTo
 * enables debug checks that run before and after binding.
 */
package com.calsalio.android.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.calsalio.android.R;

public class LoadingView_ extends LoadingView
    implements GeneratedModel<View> {
  /**
   * Null unless set through onBind or onUnbind; only their presence counts in equals and hashCode.
   */
  private OnModelBoundListener<LoadingView_, View> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LoadingView_, View> onModelUnboundListener_epoxyGeneratedModel;

  public LoadingView_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for debug validation after adding it, which enables the checks in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final View object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(View view, int position) {
    // The callback gets the bound view and position. The validation that follows also catches
    // changes made inside the callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public LoadingView_ onBind(
      OnModelBoundListener<LoadingView_, View> onModelBoundListener_epoxyGeneratedModel) {
    // Marks the change before storing it, so that mutating an already added model can be detected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(View view) {
    // The callback fires after the base unbind, on the same view.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
  }

  public LoadingView_ onUnbind(
      OnModelUnboundListener<LoadingView_, View> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public LoadingView_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingView_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingView_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LoadingView_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LoadingView_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LoadingView_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LoadingView_ show() {
    super.show();
    return this;
  }

  @Override
  public LoadingView_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingView_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadingView_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LoadingView_)) return false;
    // Beyond base state, equality depends only on whether each callback is set, not on which
    // callback it is.
    if (!super.equals(o)) return false;
    LoadingView_ that = (LoadingView_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback contributes 1 if set and 0 otherwise, matching equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The model has no fields of its own, so the braces are empty before the base description.
    return "LoadingView_{"
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_loading;
  }
}
