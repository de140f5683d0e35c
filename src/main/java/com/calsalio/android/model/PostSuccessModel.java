/*
 * Epoxy model that inflates the same post_posted_successfully layout as PostSuccess_, but its
 * holder binds no views and ignores clicks, so the row shows the layout with no behavior.
 */
package com.calsalio.android.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.calsalio.android.R;

public abstract class PostSuccessModel extends EpoxyModelWithHolder<PostSuccessModel.PostSuccessHolder> {
    @Override
    protected int getDefaultLayout() {
        return R.layout.post_posted_successfully;
    }

    @Override
    protected PostSuccessHolder createNewHolder() {
        return new PostSuccessHolder();
    }

    public class PostSuccessHolder extends EpoxyHolder implements View.OnClickListener{

        @Override
        protected void bindView(View itemView) {

        }

        @Override
        public void onClick(View view) {

        }
    }
}
