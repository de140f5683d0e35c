/*
 * Concrete Epoxy model for PostSuccess. Chained setters fill the adapter, context and post list,
 * and each calls onMutation() first so Epoxy can reject changes made after the model is added to a
 * controller. addTo and the pre- and post-bind hooks check that the state has not changed since
 * the model was added, and optional bound and unbound listeners run around binding. equals and
 * hashCode cover the three fields and whether each listener is set; Epoxy's diffing compares these
 * to decide whether a row needs rebinding.
 */
package com.calsalio.android.model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.calsalio.android.R;
import com.calsalio.android.adapter.TimelineAdapterCopy;
import com.calsalio.android.co.SclPostCO;

import java.util.List;

public class PostSuccess_ extends PostSuccess implements GeneratedModel<PostSuccess.PostSuccessHolder> {
  /**
   * Only whether these listeners are set counts in equals and hashCode, so swapping one listener
   * for another does not make the model look changed.
   */
  private OnModelBoundListener<PostSuccess_, PostSuccess.PostSuccessHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PostSuccess_, PostSuccess.PostSuccessHolder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PostSuccess.PostSuccessHolder dataBindingHolder, final int position) {
    // Fails with this message if any setter ran between adding the model to the controller and
    // this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PostSuccess.PostSuccessHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so it too must leave the model's fields
      // unchanged.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PostSuccess_ onBind(
      OnModelBoundListener<PostSuccess_, PostSuccess.PostSuccessHolder> listener) {
    // As in every setter here, onMutation() comes before the assignment, so an illegal change is
    // caught before the field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PostSuccess.PostSuccessHolder holder) {
    // super.unbind runs first and the unbound listener after it, so the listener sees a holder
    // that is already unbound.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  public PostSuccess_ onUnbind(
      OnModelUnboundListener<PostSuccess_, PostSuccess.PostSuccessHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public PostSuccess_ timelineAdapterCopy(TimelineAdapterCopy timelineAdapterCopy) {
    onMutation();
    this.timelineAdapterCopy = timelineAdapterCopy;
    return this;
  }

  public TimelineAdapterCopy timelineAdapterCopy() {
    return this.timelineAdapterCopy;
  }

  /**
   * PostSuccess later casts this context to Activity and AbstractActivity on the share paths.
   */
  public PostSuccess_ context(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public Context context() {
    return this.context;
  }

  public PostSuccess_ sclPostCOList(List<SclPostCO> sclPostCOList) {
    onMutation();
    this.sclPostCOList = sclPostCOList;
    return this;
  }

  public List<SclPostCO> sclPostCOList() {
    return this.sclPostCOList;
  }

  @Override
  public PostSuccess_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PostSuccess_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PostSuccess_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PostSuccess_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PostSuccess_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PostSuccess_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PostSuccess_ show() {
    super.show();
    return this;
  }

  @Override
  public PostSuccess_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PostSuccess_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PostSuccess.PostSuccessHolder createNewHolder() {
    // Created inside this model, so the inner holder's enclosing instance is this model.
    return new PostSuccess.PostSuccessHolder();
  }

  @Override
  public PostSuccess_ reset() {
    // Clears both listeners and all three fields before super.reset(), so no state from earlier
    // use carries over.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    timelineAdapterCopy = null;
    context = null;
    sclPostCOList = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostSuccess_)) return false;
    if (!super.equals(o)) return false;
    PostSuccess_ that = (PostSuccess_) o;
    // Listeners compare by presence only: both set or both null counts as a match.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (timelineAdapterCopy != null ? !timelineAdapterCopy.equals(that.timelineAdapterCopy) : that.timelineAdapterCopy != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (sclPostCOList != null ? !sclPostCOList.equals(that.sclPostCOList) : that.sclPostCOList != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 otherwise; with super.hashCode() = h and only the bound
    // listener set, these two steps give 31*h + 1 and then 31*(31*h + 1).
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (timelineAdapterCopy != null ? timelineAdapterCopy.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (sclPostCOList != null ? sclPostCOList.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the superclass string is appended after the closing
    // brace.
    return "PostSuccess_{" +
        "timelineAdapterCopy=" + timelineAdapterCopy +
        ", context=" + context +
        ", sclPostCOList=" + sclPostCOList +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when none is set through layout(int).
    return R.layout.post_posted_successfully;
  }
}
