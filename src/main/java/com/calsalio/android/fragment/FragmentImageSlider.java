/*
 * Shows the attachments in a ViewPager inside a full-screen dialog without a title bar, with a
 * close button and a "page of count" label. The adapter builds each page on demand. A PDF
 * attachment shows its title or name as text, clickable only when isPdfShow is "yes"; any other
 * attachment loads its url through Glide. The label is set once for the start page and again on
 * each page change.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.common.AppUtilities;

import java.util.ArrayList;

/**
 * The attachments of a post, full screen, one page each, the dialog twin of FullScreenImageSlider.
 * Arguments: "images" (SclPostAttachmentsCO list), "position" (the page to open at), "isPdfShow"
 * ("yes" lets a PDF page open the PDF), "type" and "postType" (where it was opened from).
 */
public class FragmentImageSlider extends DialogFragment {

    /**
     * Filled from the arguments in onCreateView. A null list becomes an empty one, so the adapter
     * and the label still work with zero pages.
     */
    private ArrayList<SclPostAttachmentsCO> images;
    private TextView tvCount;

    public static FragmentImageSlider newInstance() {
        return new FragmentImageSlider();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the full-screen theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        images = getArguments().getParcelableArrayList("images");
        if (images == null) {
            images = new ArrayList<>();
        }
        // The comparison ignores case. A missing argument gives false, so PDF pages are then not
        // clickable.
        final boolean isPdfShow = "yes".equalsIgnoreCase(getArguments().getString("isPdfShow"));
        tvCount = view.findViewById(R.id.image_slider_count);
        ViewPager viewPager = view.findViewById(R.id.image_slider_pager);
        view.findViewById(R.id.image_slider_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is its own key object, because instantiateItem returns the page
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final SclPostAttachmentsCO attachment = images.get(position);
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image_slider_page, container, false);
                ImageView imageView = page.findViewById(R.id.image_slider_page_image);
                TextView tvPdf = page.findViewById(R.id.image_slider_page_pdf);
                // Any type containing "pdf" in any case counts as a PDF, for example
                // "application/PDF".
                if (attachment.type != null && attachment.type.toLowerCase().contains("pdf")) {
                    imageView.setVisibility(View.GONE);
                    tvPdf.setVisibility(View.VISIBLE);
                    // The title is preferred; the name is used only when the title is null, so an
                    // empty title still shows as empty.
                    tvPdf.setText(attachment.title != null ? attachment.title : attachment.name);
                    if (isPdfShow) {
                        tvPdf.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtilities.showPdfFromUrl(getActivity(), attachment.url);
                            }
                        });
                    }
                } else {
                    // The load is tied to this fragment, so Glide stops it when the fragment ends.
                    Glide.with(FragmentImageSlider.this).load(attachment.url).into(imageView);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the page view that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // The start page is clamped to the last page: position 7 with 3 images gives min(7, 2) =
        // 2, and with no images max(-1, 0) gives 0.
        int position = Math.min(getArguments().getInt("position", 0), Math.max(images.size() - 1, 0));
        viewPager.setCurrentItem(position, false);
        showCount(position);
        return view;
    }

    private void showCount(int position) {
        // The label counts from 1: position 0 of 3 images passes 1 and 3 to the format string.
        tvCount.setText(getString(R.string.scr_image_slider_count, position + 1, images.size()));
    }
}
