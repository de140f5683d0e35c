/*
 * The listener, and optionally the remove option, must be set before the fragment is added;
 * onCreate then shows a chooser. Camera starts ACTION_IMAGE_CAPTURE, gallery starts
 * ACTION_GET_CONTENT for images, and remove calls onImageRemove. onActivityResult turns a camera
 * bitmap into a temp file, or copies the gallery uri into a local file, and passes both on.
 * Cancelling, removing and each returned result all end in close, which removes the fragment.
 */
package com.calsalio.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calsalio.android.R;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.Utilities;

import java.io.File;
import java.io.IOException;

/**
 * Head-less picker: once added it asks for the camera or the gallery (and, when enabled, removing
 * the current image), hands the chosen image to its listener as a Uri and a local File, and then
 * removes itself.
 */
public class FetchImage extends Fragment {

    /**
     * Both requests are started by this fragment itself, so their results come back to its own
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 31;
    private static final int REQUEST_GALLERY = 32;

    private ImageSelectionListener listener;
    /**
     * Only when true is a third item shown, and index 2 then means remove.
     */
    private boolean showRemoveImageOption = false;

    public interface ImageSelectionListener {
        void onFileSelected(Uri fileUri, File file);

        void onImageRemove();
    }

    public void setListener(ImageSelectionListener listener) {
        this.listener = listener;
    }

    public void setShowRemoveImageOption(boolean showRemoveImageOption) {
        this.showRemoveImageOption = showRemoveImageOption;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null || listener == null) {
            // Recreated without its listener: nobody is waiting for a result.
            close();
            return;
        }
        String[] options = showRemoveImageOption
                ? new String[]{getString(R.string.scr_fetch_image_camera), getString(R.string.scr_fetch_image_gallery), getString(R.string.scr_fetch_image_remove)}
                : new String[]{getString(R.string.scr_fetch_image_camera), getString(R.string.scr_fetch_image_gallery)};
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.scr_fetch_image_title)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow the options array: 0 is camera, 1 is gallery, and any
                        // other index is remove, which exists only with the remove option.
                        if (which == 0) {
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                        } else if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_GALLERY);
                        } else {
                            listener.onImageRemove();
                            close();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        close();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result skips straight to close without calling the listener.
        if (resultCode == Activity.RESULT_OK && data != null) {
            File file = null;
            Uri uri = null;
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // Without an output uri the camera returns its picture as a bitmap.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    // The bitmap is written to a temp image named through
                    // getTempImageName("camera"), and the uri is a file uri for that file.
                    file = new File(AppUtilities.writeImageToTemp(Utilities.getTempImageName("camera"), bitmap));
                    uri = Uri.fromFile(file);
                }
            } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                uri = data.getData();
                try {
                    // The content uri is copied to a local file. On IOException the error is
                    // reported and file stays null, so the listener is not called.
                    file = FileUtils.from(requireContext(), uri);
                } catch (IOException e) {
                    AppUtilities.processException(e, "onActivityResult", null, uri.toString());
                }
            }
            // The listener is called only once a file exists. A camera result with no "data"
            // bitmap, for example, leaves file null.
            if (file != null) {
                listener.onFileSelected(uri, file);
            }
        }
        close();
    }

    private void close() {
        if (isAdded()) {
            // isAdded keeps a later close from removing the fragment twice.
            // commitAllowingStateLoss lets close run from onActivityResult even after the host's
            // state was saved, where a plain commit would throw.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
