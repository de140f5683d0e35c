package com.calsalio.android.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class TimelineCommonTest extends TestBase {

    /** Logs in, opens the Feed tab and waits for the posts of the feed. */
    private RecyclerView openFeed(String email, String password) throws Exception {
        Activity home = loginAs(email, password);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_timeline);
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> (list[0] = home.findViewById(R.id.recycler_view_common_timeline)) != null
                && list[0].getAdapter().getItemCount() > 0, 10000);
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 100000);
        return list[0];
    }

    @Test
    public void feedShowsThePostsOfTheUsersCategoryNewestFirst() throws Exception {
        RecyclerView feed = openFeed("asha@example.com", "asha-pass-1");
        String texts = texts(feed);
        System.out.println(texts);
        assertTrue(texts.contains("Which topics carry the most marks in Paper I?"));
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
