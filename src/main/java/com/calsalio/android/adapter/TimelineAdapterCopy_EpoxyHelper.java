package com.calsalio.android.adapter;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.calsalio.android.model.HomeFilter_;
import com.calsalio.android.model.LoadingView_;
import com.calsalio.android.model.PostSuccess_;

/**
 * Recreates the controller's auto models before each build and checks that the controller neither
 * replaced them nor changed their ids between builds.
 */
public class TimelineAdapterCopy_EpoxyHelper extends ControllerHelper<TimelineAdapterCopy> {
    private final TimelineAdapterCopy controller;
    private EpoxyModel loadingView;
    private EpoxyModel homeFilter;
    private EpoxyModel postSuccess;

    public TimelineAdapterCopy_EpoxyHelper(TimelineAdapterCopy controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // Runs before new models are created, so it compares the references saved after the last
        // reset with those still on the controller. On the first run both sides are null and the
        // check passes.
        validateModelsHaveNotChanged();
        controller.loadingView = new LoadingView_();
        // These fixed negative ids must match the expected ids passed to validateSameModel below.
        controller.loadingView.id(-1L);
        controller.homeFilter = new HomeFilter_();
        controller.homeFilter.id(-2L);
        controller.postSuccess = new PostSuccess_();
        controller.postSuccess.id(-3L);
        // Saved after assignment so the next reset can detect any replacement made in between.
        saveModelsForNextValidation();
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(loadingView, controller.loadingView, "loadingView", -1);
        validateSameModel(homeFilter, controller.homeFilter, "homeFilter", -2);
        validateSameModel(postSuccess, controller.postSuccess, "postSuccess", -3);
        // Epoxy's own check that models already added have not changed their hash codes since.
        validateModelHashCodesHaveNotChanged(controller);
    }

    /**
     * We expect {@link #resetAutoModels()} to set the current auto model with the given id. We
     * verify that the saved model field matches the field on the controller (hasn't been
     * re-assigned) and that the id is what we expect
     */
    private void validateSameModel(EpoxyModel savedModel, EpoxyModel newModel, String fieldName,
                                   int expectedId) {
        if (savedModel != newModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }

        // On the first run the savedModel will be null; after that it should be non-null
        // and never changing
        if (newModel != null && newModel.id() != expectedId) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }

    /**
     * save a reference the models that should be set for the next call to
     * {@link #validateModelsHaveNotChanged()} to validate
     */
    private void saveModelsForNextValidation() {
        loadingView = controller.loadingView;
        homeFilter = controller.homeFilter;
        postSuccess = controller.postSuccess;
    }
}
