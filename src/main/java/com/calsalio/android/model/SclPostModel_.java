/*
 * Concrete Epoxy model for SclPostModel. It holds a post object, its position, a screen type,
 * three typefaces, a context and two click listeners from TimelineAdapterCopy, and each is set
 * through a chained setter that calls onMutation() first. The bind hooks check that none of these
 * values changed after the model was added to a controller, and optional bound and unbound
 * listeners run around binding. Epoxy uses equals and hashCode over these values to tell when a
 * row has changed. reset returns every value to its default so the model can be reused, and rows
 * inflate single_post_design_epoxy unless another layout is set.
 */
package com.calsalio.android.model;

import android.content.Context;
import android.graphics.Typeface;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.calsalio.android.adapter.TimelineAdapterCopy;
import com.calsalio.android.co.SclPostCO;

public class SclPostModel_ extends SclPostModel implements GeneratedModel<SclPostModel.SclpostHolder> {
  /**
   * Optional listener called after each bind with the holder and adapter position; only whether it
   * is set counts in equals and hashCode.
   */
  private OnModelBoundListener<SclPostModel_, SclPostModel.SclpostHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SclPostModel_, SclPostModel.SclpostHolder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SclPostModel.SclpostHolder dataBindingHolder, final int position) {
    // Fails with this message if any setter ran after the model was added to the controller, since
    // the state then differs from what was recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final SclPostModel.SclpostHolder object, int position) {
    // The listener runs before the post-bind check, so a listener that calls a setter makes that
    // check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SclPostModel_ onBind(
      OnModelBoundListener<SclPostModel_, SclPostModel.SclpostHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SclPostModel.SclpostHolder holder) {
    // Base unbind runs before the listener, so the listener sees the holder already unbound.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public SclPostModel_ onUnbind(
      OnModelUnboundListener<SclPostModel_, SclPostModel.SclpostHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SclPostModel_ typeface300(Typeface typeface300) {
    onMutation();
    this.typeface300 = typeface300;
    return this;
  }

  public Typeface typeface300() {
    return this.typeface300;
  }

  /**
   * Compared with the listener's own equals, so a different instance counts as a change unless its
   * class defines equality otherwise.
   */
  public SclPostModel_ rVItemClickListener(TimelineAdapterCopy.RVItemClickListener rVItemClickListener) {
    onMutation();
    this.rVItemClickListener = rVItemClickListener;
    return this;
  }

  public TimelineAdapterCopy.RVItemClickListener rVItemClickListener() {
    return this.rVItemClickListener;
  }

  /**
   * A plain int, so it has no null case: it is compared with != and added to hashCode as its own
   * value, and reset sets it back to 0.
   */
  public SclPostModel_ position(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  public int position() {
    return this.position;
  }

  public SclPostModel_ typeface700Bold(Typeface typeface700Bold) {
    onMutation();
    this.typeface700Bold = typeface700Bold;
    return this;
  }

  public Typeface typeface700Bold() {
    return this.typeface700Bold;
  }

  /**
   * Context takes part in equality like the other fields, so building the model with a different
   * context marks the row as changed.
   */
  public SclPostModel_ context(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public Context context() {
    return this.context;
  }

  public SclPostModel_ filterItemClickListener(TimelineAdapterCopy.FilterItemClickListener filterItemClickListener) {
    onMutation();
    this.filterItemClickListener = filterItemClickListener;
    return this;
  }

  public TimelineAdapterCopy.FilterItemClickListener filterItemClickListener() {
    return this.filterItemClickListener;
  }

  /**
   * The post object's own equals decides whether a rebuilt model holding the same post counts as
   * unchanged.
   */
  public SclPostModel_ sclPostCO(SclPostCO sclPostCO) {
    onMutation();
    this.sclPostCO = sclPostCO;
    return this;
  }

  public SclPostCO sclPostCO() {
    return this.sclPostCO;
  }

  /**
   * Compared with String.equals, so equal texts match even when they are different instances; null
   * matches only null.
   */
  public SclPostModel_ screenType(String screenType) {
    onMutation();
    this.screenType = screenType;
    return this;
  }

  public String screenType() {
    return this.screenType;
  }

  public SclPostModel_ typeface400Regular(Typeface typeface400Regular) {
    onMutation();
    this.typeface400Regular = typeface400Regular;
    return this;
  }

  public Typeface typeface400Regular() {
    return this.typeface400Regular;
  }

  @Override
  public SclPostModel_ id(long id) {
    // Each id overload passes to Epoxy's id handling and only returns this model type for
    // chaining.
    super.id(id);
    return this;
  }

  @Override
  public SclPostModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SclPostModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SclPostModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SclPostModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SclPostModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SclPostModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SclPostModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SclPostModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SclPostModel_ reset() {
    // Every field goes back to its default, null or 0 for position, before super.reset(), so
    // nothing from the previous use reaches the next one.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    typeface300 = null;
    rVItemClickListener = null;
    position = 0;
    typeface700Bold = null;
    context = null;
    filterItemClickListener = null;
    sclPostCO = null;
    screenType = null;
    typeface400Regular = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SclPostModel_)) return false;
    // The superclass comparison runs first; only if it passes are listener presence and fields
    // checked in order, returning false at the first mismatch.
    if (!super.equals(o)) return false;
    SclPostModel_ that = (SclPostModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (typeface300 != null ? !typeface300.equals(that.typeface300) : that.typeface300 != null) {
      return false;
    }
    if (rVItemClickListener != null ? !rVItemClickListener.equals(that.rVItemClickListener) : that.rVItemClickListener != null) {
      return false;
    }
    // Positions 2 and 3 make otherwise identical models unequal.
    if (position != that.position) {
      return false;
    }
    if (typeface700Bold != null ? !typeface700Bold.equals(that.typeface700Bold) : that.typeface700Bold != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (filterItemClickListener != null ? !filterItemClickListener.equals(that.filterItemClickListener) : that.filterItemClickListener != null) {
      return false;
    }
    if (sclPostCO != null ? !sclPostCO.equals(that.sclPostCO) : that.sclPostCO != null) {
      return false;
    }
    if (screenType != null ? !screenType.equals(that.screenType) : that.screenType != null) {
      return false;
    }
    if (typeface400Regular != null ? !typeface400Regular.equals(that.typeface400Regular) : that.typeface400Regular != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from super.hashCode() and folds in each value with the 31 multiplier; a null field
    // adds 0, so with h from super and no listeners the first two steps give 31*h and then
    // 31*31*h.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (typeface300 != null ? typeface300.hashCode() : 0);
    result = 31 * result + (rVItemClickListener != null ? rVItemClickListener.hashCode() : 0);
    // Position adds its value directly: with a running result r and position 5, this step gives
    // 31*r + 5.
    result = 31 * result + position;
    result = 31 * result + (typeface700Bold != null ? typeface700Bold.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (filterItemClickListener != null ? filterItemClickListener.hashCode() : 0);
    result = 31 * result + (sclPostCO != null ? sclPostCO.hashCode() : 0);
    result = 31 * result + (screenType != null ? screenType.hashCode() : 0);
    result = 31 * result + (typeface400Regular != null ? typeface400Regular.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every field except the two listeners, then appends the superclass string.
    return "SclPostModel_{" +
        "typeface300=" + typeface300 +
        ", rVItemClickListener=" + rVItemClickListener +
        ", position=" + position +
        ", typeface700Bold=" + typeface700Bold +
        ", context=" + context +
        ", filterItemClickListener=" + filterItemClickListener +
        ", sclPostCO=" + sclPostCO +
        ", screenType=" + screenType +
        ", typeface400Regular=" + typeface400Regular +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when none is set through layout(int).
    return com.calsalio.android.R.layout.single_post_design_epoxy;
  }
}
