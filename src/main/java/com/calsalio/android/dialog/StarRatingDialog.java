/*
 * Shows a star rating bar with a submit button and reports the chosen rating to the host activity.
 * onAttach requires the attaching context to implement onSomeEventListenerStar and keeps it. The
 * submit click reads the bar and passes its value to that listener before dismissing.
 */
package com.calsalio.android.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import com.calsalio.android.R;

public class StarRatingDialog extends DialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Button buttonStarSubmit;
    private RatingBar ratingbar;

    onSomeEventListenerStar someEventListener;

    public interface onSomeEventListenerStar {
        public void someEvent(Float ratingbarValue);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Attaching to a context that is not a listener fails at once with a
            // ClassCastException naming that context, so the listener is set before the submit
            // button can be clicked.
            someEventListener = (onSomeEventListenerStar) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    public StarRatingDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_star_rating_dialog, container, false);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable
                (android.graphics.Color.TRANSPARENT));
        buttonStarSubmit = (Button) view.findViewById(R.id.button_star_rating);
        ratingbar = (RatingBar) view.findViewById(R.id.ratingBarPop);

        buttonStarSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The float from getRating is boxed to Float for the callback, and the dialog
                // closes right after the listener returns.
                someEventListener.someEvent(ratingbar.getRating());
                dismiss();
            }
        });
        return view;
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     *
     * @return A new instance of fragment StarRatingDialog.
     */
    public static StarRatingDialog newInstance() {
        StarRatingDialog fragment = new StarRatingDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

}
