/*
 * Epoxy model subclass of PostAds that supplies the context and post data that bind needs, plus
 * optional bind and unbind callbacks, all through chainable setters that call onMutation() first.
 * addTo enables debug checks that fail if the model changes after being added or during binding.
 * Epoxy uses equality and hash to decide on rebinding; these compare context and sclPostCO by
 * equals but the callbacks only by presence. The layout defaults to
 * R.layout.timeline_advertisement_slider.
 */
package com.calsalio.android.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.calsalio.android.R;
import com.calsalio.android.co.SclPostCO;

public class PostAds_ extends PostAds
    implements GeneratedModel<PostAds.PostAdsHolder> {
  /**
   * Optional, with null skipping the callback. Only presence counts toward equality.
   */
  private OnModelBoundListener<PostAds_, PostAdsHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PostAds_, PostAdsHolder> onModelUnboundListener_epoxyGeneratedModel;

  public PostAds_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registering after the add lets handlePreBind compare against the state at add time.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PostAdsHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PostAdsHolder object, int position) {
    // Runs after PostAds.bind has configured the pager. The validation that follows catches edits
    // made during bind or by the callback.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PostAds_ onBind(
      OnModelBoundListener<PostAds_, PostAdsHolder> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(PostAdsHolder object) {
    // The callback fires after the base unbind completes.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public PostAds_ onUnbind(
      OnModelUnboundListener<PostAds_, PostAdsHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  public PostAds_ context(Context context) {
    // Must be set before bind, which passes it to Glide and to the slider adapter.
    onMutation();
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public PostAds_ sclPostCO(SclPostCO sclPostCO) {
    // Must be set before bind, which reads its slider list. It is compared by equals, so a fresh
    // but equal object avoids a rebind only if SclPostCO defines equals.
    onMutation();
    this.sclPostCO = sclPostCO;
    return this;
  }

  public SclPostCO sclPostCO() {
    return sclPostCO;
  }

  @Override
  public PostAds_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PostAds_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PostAds_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PostAds_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PostAds_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PostAds_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PostAds_ show() {
    super.show();
    return this;
  }

  @Override
  public PostAds_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PostAds_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PostAdsHolder createNewHolder() {
    return new PostAdsHolder();
  }

  @Override
  public PostAds_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    // Both data fields return to null, so bind must not run again before they are set.
    context = null;
    sclPostCO = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostAds_)) return false;
    if (!super.equals(o)) return false;
    PostAds_ that = (PostAds_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (sclPostCO != null ? !sclPostCO.equals(that.sclPostCO) : that.sclPostCO != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    // Covers the same fields as equals: each callback adds 1 or 0, and each data field adds its
    // own hash, or 0 when null.
    result = 31 * result + (sclPostCO != null ? sclPostCO.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callbacks are left out; only the data fields are printed before the base description.
    return "PostAds_{"
        + "context=" + context
        + ", sclPostCO=" + sclPostCO
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.timeline_advertisement_slider;
  }
}
