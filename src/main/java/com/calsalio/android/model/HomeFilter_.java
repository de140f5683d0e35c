/*
 * Epoxy model that extends HomeFilter with chainable setters for bind and unbind callbacks and for
 * the filter item click listener, and it renders R.layout.filter_design unless another layout is
 * set. Each setter calls onMutation() before writing. addTo registers the model for debug
 * validation, so handlePreBind and handlePostBind can detect changes made after the model joined a
 * controller or during binding. In equals and hashCode, which Epoxy uses to decide whether to
 * rebind, the click listener counts by value and the callbacks count only by whether they are set.
 */
package com.calsalio.android.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.calsalio.android.R;

public class HomeFilter_ extends HomeFilter
    implements GeneratedModel<HomeFilter.HomeFilterHolder> {
  /**
   * Optional callbacks, where null means nothing runs. Only whether each one is set feeds equals
   * and hashCode, so replacing one non-null callback with another does not count as a model
   * change.
   */
  private OnModelBoundListener<HomeFilter_, HomeFilterHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<HomeFilter_, HomeFilterHolder> onModelUnboundListener_epoxyGeneratedModel;

  public HomeFilter_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model, then records it for debug validation so later checks can compare against its
    // state at this point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HomeFilterHolder object,
      final int position) {
    // Checks, before binding, that nothing changed the model since it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeFilterHolder object, int position) {
    // The bound callback runs after the holder is bound. The check that follows also catches
    // changes made by the callback or by bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public HomeFilter_ onBind(
      OnModelBoundListener<HomeFilter_, HomeFilterHolder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation() comes before the write so that a change to a model already added to a
    // controller can be caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(HomeFilterHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public HomeFilter_ onUnbind(
      OnModelUnboundListener<HomeFilter_, HomeFilterHolder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  /**
   * Stored on the inherited field and compared with equals, so passing a fresh listener object on
   * each build makes the model unequal to the previous one unless the listener type overrides
   * equals.
   */
  public HomeFilter_ filterItemClickListener(
      HomeFilter.FilterItemClickListener filterItemClickListener) {
    onMutation();
    this.filterItemClickListener = filterItemClickListener;
    return this;
  }

  public HomeFilter.FilterItemClickListener filterItemClickListener() {
    return filterItemClickListener;
  }

  /**
   * The id, layout and visibility overrides only narrow the return type so calls can be chained;
   * the base class does the actual work.
   */
  @Override
  public HomeFilter_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeFilter_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeFilter_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeFilter_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeFilter_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeFilter_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HomeFilter_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeFilter_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeFilter_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected HomeFilterHolder createNewHolder() {
    return new HomeFilterHolder();
  }

  @Override
  public HomeFilter_ reset() {
    // Subclass state is cleared before the base reset, so the model ends up as if freshly
    // constructed.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    filterItemClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeFilter_)) return false;
    if (!super.equals(o)) return false;
    HomeFilter_ that = (HomeFilter_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (filterItemClickListener != null ? !filterItemClickListener.equals(that.filterItemClickListener) : that.filterItemClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals. For example, with both callbacks set and no click listener, the result is
    // ((s*31+1)*31+1)*31, where s is the base hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (filterItemClickListener != null ? filterItemClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeFilter_{"
        + "filterItemClickListener=" + filterItemClickListener
        + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout() was never called.
    return R.layout.filter_design;
  }
}
