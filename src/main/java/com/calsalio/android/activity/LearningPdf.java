/*
 * Shows a PDF that the server delivers in chunks. The attachment id goes to the chunk-list API,
 * and onApiCallSuccess starts an AsyncTaskRunner on the first chunk's URL. Each runner downloads a
 * Base64 text chunk, writes the decoded bytes to a numbered file, renders every page to a bitmap
 * at screen width and chains the runner for the next chunk, while its onPostExecute appends the
 * pages to the list the RecyclerView adapter shows. listCounter, the chunk list and pdfCOList are
 * shared by these steps and cleared by reset() before next/previous loads another attachment, and
 * a Handler loop reports reading time every two minutes once a document's first chunk is shown.
 */
package com.calsalio.android.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.PdfViewAdapter;
import com.calsalio.android.co.CmsLibraryAttachmentsChunksCO;
import com.calsalio.android.co.CmsUnitSpentTimeCO;
import com.calsalio.android.co.PdfCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.study_fragments.DialogFragmentWindow;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LearningPdf extends AbstractActivity {

    private PdfViewAdapter pAdapter;
    /**
     * Passed to pAdapter in onCreate; every change to it below is followed by a notify call on the
     * adapter.
     */
    private List<PdfCO> pdfCOList = new ArrayList<>();
    private RecyclerView recyclerView;
    private FloatingActionButton floatingActionButton, fabZoomIn, fabZoomOut;
    private RelativeLayout rlPrevious, rlNext, rlNotes;
    /**
     * Index of the chunk to fetch next; it also names the file each chunk is written to (0.pdf,
     * 1.pdf, ...) and equals the chunk count once every chunk has been rendered.
     */
    private int listCounter;
    /**
     * Current zoom factor applied to the screen width; the runner sets it back to 1 on each page
     * it renders, so loading content resets the zoom.
     */
    private double multplicationFactor;
    /**
     * The task for the chunk in flight; each task replaces this with the next one, so a cancel
     * through this field reaches only the latest task.
     */
    private AsyncTaskRunner runner;
    private List<CmsLibraryAttachmentsChunksCO> cmsLibraryAttachmentsChunksCOList = new ArrayList<>();
    /**
     * Ordered attachment ids that next/previous search to find the neighbours of
     * currentAttachmentId.
     */
    private List<String> pdfIdList = new ArrayList<>();
    private boolean checkNowLastItem = false;
    private String currentAttachmentId, cdnBaseUrl, courseId;
    private int currentVisiblePageNo = 1, totalListSize;
    private ProgressDialog progressDialog;

    /**
     * Created with the activity, so the read-time task runs on the main thread.
     */
    Handler mHandler = new Handler();
    Runnable mHandlerTask;
    /**
     * isOnceCalled is false after each stop so the first tick after a start schedules without
     * reporting; isRunnableInitialized is set when a document's first chunk is shown, and reset()
     * clears it so the next document builds and starts the loop again.
     */
    private boolean isOnceCalled = false, isRunnableInitialized = false;
    /**
     * 120000 ms; callSendTimeSpentApi reports the matching fixed value "2" on each tick.
     */
    private static final int INTERVAL = 1000 * 60 * 2; //2 minutes

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_pdf);

        // Extras from the caller: the attachment to open, the ordered ids to step through, and the
        // course passed to the notes dialog.
        currentAttachmentId = getIntent().getStringExtra("currentAttachmentId");
        pdfIdList = getIntent().getStringArrayListExtra("pdfIdList");
        courseId = getIntent().getStringExtra("courseId");

        recyclerView = findViewById(R.id.recycler_view_pdf);

        pAdapter = new PdfViewAdapter(pdfCOList, getApplicationContext());
        LinearLayoutManager verticalLayout = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(verticalLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(pAdapter);

        floatingActionButton = findViewById(R.id.fab_back);
        fabZoomIn = findViewById(R.id.fab_zoom_in);
        fabZoomOut = findViewById(R.id.fab_zoom_out);
        rlPrevious = findViewById(R.id.rl_previous);
        rlNext = findViewById(R.id.rl_next);
        rlNotes = findViewById(R.id.rl_notes);
        floatingActionButton.setOnClickListener(this);
        rlPrevious.setOnClickListener(this);
        rlNext.setOnClickListener(this);
        rlNotes.setOnClickListener(this);
        fabZoomIn.setOnClickListener(this);
        fabZoomOut.setOnClickListener(this);

        // The first load; all further loads are chained from the API response and the runner
        // tasks.
        getCmsLibraryAttachmentsChunks();
    }

    /**
     * Builds the repeating task: each run reports time, except the first run after a start, and
     * re-posts itself two minutes later. Trace: a start at 0 min sends nothing, 2 min sends, 4 min
     * sends, and so on until stopSendingPdfReadTime removes the pending post.
     */
    private void sendPdfReadTime() {
        mHandlerTask = new Runnable() {
            @Override
            public void run() {
                if (isOnceCalled) {
                    callSendTimeSpentApi();
                }
                isOnceCalled = true;
                mHandler.postDelayed(this, INTERVAL);
            }
        };

        if (mHandler == null) {
            mHandler = new Handler();
            mHandler.post(mHandlerTask);
        }
    }

    /**
     * Sends one fixed two-minute increment for the current attachment and the unit id kept in
     * preferences, as a background API call.
     */
    private void callSendTimeSpentApi() {
        CmsUnitSpentTimeCO sentTimeCO = new CmsUnitSpentTimeCO();
        sentTimeCO.libraryAttachmentId = currentAttachmentId;
        sentTimeCO.unitId = AppUtilities.readFromPref("unit_id");
        sentTimeCO.timeSpent = "2";
        CallApi callApi = new CallApi(API.cms_saveUserViewedPdfs);
        callApi.addReqParams("cmsUnitSpentTimeCO", AppController.gson.toJson(sentTimeCO));
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    /**
     * Runs the task once on the calling thread, which schedules the later ticks; does nothing
     * until sendPdfReadTime has built the task.
     */
    void startSendingPdfReadTime() {
        if (mHandlerTask != null) mHandlerTask.run();
    }

    /**
     * Clearing isOnceCalled makes the next start skip its immediate report, so a report only ever
     * follows a full interval.
     */
    void stopSendingPdfReadTime() {
        isOnceCalled = false;
        if (mHandlerTask != null) mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSendingPdfReadTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSendingPdfReadTime();
        // Cancelling the runner and dismissing the dialog keep them from acting on the finished
        // activity and avoid leaking the dialog's window.
        if (runner != null) runner.cancel(true);
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        startSendingPdfReadTime();
    }

    /**
     * Shows a non-cancellable spinner, dismissing any earlier one, then asks for the chunk list of
     * currentAttachmentId; the spinner is closed by the first chunk task's onPostExecute.
     */
    private void getCmsLibraryAttachmentsChunks() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.show();
        CallApi callApi = new CallApi(API.getCmsLibraryAttachmentsChunks);
        callApi.addReqParams("attachmentId", currentAttachmentId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.fab_back:
                finish();
                break;
            case R.id.rl_next:
                // Finds the current id and moves to the one after it; the break leaves the loop at
                // once, since otherwise the next index would match the new id and advance again.
                // If the id is last a toast is shown, and if it is not in the list nothing
                // happens.
                for (int i = 0; i < pdfIdList.size(); i++) {
                    if (currentAttachmentId.equals(pdfIdList.get(i))) {
                        if (i + 1 != pdfIdList.size()) {
                            reset();
                            currentAttachmentId = pdfIdList.get(i + 1);
                            getCmsLibraryAttachmentsChunks();
                            break;
                        } else {
                            Toast.makeText(getApplicationContext(), "This is the Last PDF", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.rl_previous:
                // Moves to the id before the current one; the loop goes on after the switch, but
                // the new id sits at an earlier index, so with distinct ids it cannot match again.
                for (int i = 0; i < pdfIdList.size(); i++) {
                    if (currentAttachmentId.equals(pdfIdList.get(i))) {
                        if (i - 1 >= 0) {
                            reset();
                            currentAttachmentId = pdfIdList.get(i - 1);
                            getCmsLibraryAttachmentsChunks();
                        } else {
                            Toast.makeText(getApplicationContext(), "This is the First PDF", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.fab_zoom_in:
                zoomIn1();
                break;
            case R.id.fab_zoom_out:
                zoomOut1();
                break;
            case R.id.rl_notes:
                // Opens the notes dialog for this course; is_notes is passed as the string "1".
                DialogFragmentWindow dialogFragmentWindow = new DialogFragmentWindow();
                Bundle args1 = new Bundle();
                args1.putString("courseId", courseId);
                args1.putString("is_notes", "1");
                dialogFragmentWindow.setArguments(args1);
                dialogFragmentWindow.show(getSupportFragmentManager(), "Alex");
                break;
        }
    }

    /**
     * Clears per-document state before another attachment loads: the timer stops, the zoom buttons
     * hide until the new document has loaded, the task in flight is cancelled so its pages are not
     * appended (AsyncTask calls onCancelled instead of onPostExecute for a cancelled task), and
     * listCounter returns to 0 so the new chunks are written over 0.pdf, 1.pdf and so on.
     */
    private void reset() {
        stopSendingPdfReadTime();
        fabZoomIn.hide();
        fabZoomOut.hide();
        isRunnableInitialized = false;
        runner.cancel(true);
        listCounter = 0;
        totalListSize = 0;
        pdfCOList.clear();
        checkNowLastItem = false;
        cmsLibraryAttachmentsChunksCOList.clear();
        pAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onApiCallSuccess(Object resp, CallApi callApi) {

        // Each map becomes a chunk object through a JSON round trip with the shared Gson; the list
        // and CDN base are kept, and a chunk URL is the base, folder name and file name joined
        // with no separator.
        if (API.getCmsLibraryAttachmentsChunks.method.equals(callApi.networkActivity.method)) {
            Map data = (Map) resp;
            List<Map> attachmentList = (List<Map>) data.get("cmsLibraryAttachmentsChunksCOList");
            for (Map map : attachmentList) {
                String gsonStr = AppController.gson.toJson(map);
                CmsLibraryAttachmentsChunksCO attachmentsChunksCO = AppController.gson.fromJson(gsonStr, CmsLibraryAttachmentsChunksCO.class);
                cmsLibraryAttachmentsChunksCOList.add(attachmentsChunksCO);
            }

            totalListSize = cmsLibraryAttachmentsChunksCOList.size();
            cdnBaseUrl = (String) data.get("cdnBaseUrl");
            runner = new AsyncTaskRunner();
            runner.execute(cdnBaseUrl + cmsLibraryAttachmentsChunksCOList.get(0).folderName + cmsLibraryAttachmentsChunksCOList.get(0).chunkFileName);
        }
    }

    /**
     * Loads and renders one chunk in the background into its own pages list, which only
     * onPostExecute, on the main thread, copies into pdfCOList.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        /**
         * Never assigned, so the catch path returns null, which onPostExecute reports with a
         * toast.
         */
        String resp;
        List<PdfCO> pages = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Sleeping..."); // Calls onProgressUpdate()

            try {
                String urls = params[0];
                URL url = new URL(urls);
                // The chunk is read as text and its lines are joined with no separators, so line
                // breaks inside the Base64 are dropped before decoding.
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                StringBuffer response = new StringBuffer();
                String line;
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                String pdfBase64 = response.toString();

                // Each chunk gets its own file in app-private storage, named by listCounter,
                // because PdfRenderer needs a seekable file descriptor rather than a stream.
                File files = new File(getApplicationContext().getFilesDir(), "calsalioPdf");
                if (!files.exists()) files.mkdir();
                File file = new File(files, listCounter + ".pdf");
                // A decode or write failure is rethrown to the outer catch, so the task ends with
                // a null result.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(android.util.Base64.decode(pdfBase64, Base64.NO_WRAP));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }

                PdfRenderer renderer = null;
                // Once created, the renderer owns the descriptor and closes it with itself; the
                // finally block closes the descriptor directly only when the renderer could not be
                // built.
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                renderer = new PdfRenderer(parcelFileDescriptor);


                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                final int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    multplicationFactor = 1;
                    int width = metrics.widthPixels;
                    // The page's own aspect ratio sets its height at screen width.
                    float scale = (float) width / page.getWidth();
                    // For example, a 540 × 810 page on a 1080 px wide screen gives scale 2.0
                    // and a page height of 1620.
                    int height1 = (int) (page.getHeight() * scale);
                    // ARGB_4444 stores two bytes per pixel, so a 1080 × 1620 page takes 3,499,200
                    // bytes, half of ARGB_8888. The bitmap is passed twice to PdfCO, and zoomIn1
                    // and zoomOut1 later read originalBitmap and replace bitmap, so every zoom
                    // resizes from this first render.
                    final Bitmap backgroundImageScaledCopy = Bitmap.createBitmap(width, height1, Bitmap.Config.ARGB_4444);
                    page.render(backgroundImageScaledCopy, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // Pages rendered after a cancel are dropped.
                    if (!isCancelled()) {
                        pages.add(new PdfCO(backgroundImageScaledCopy, height1, width, backgroundImageScaledCopy));
                    }
                    page.close();
                }
                } finally {
                    if (renderer != null) renderer.close();
                    else parcelFileDescriptor.close();
                }
                // A cancelled task neither advances the counter nor starts the next chunk.
                if (isCancelled()) return pdfBase64;
                // Advanced only after all pages of this chunk are rendered.
                listCounter++;
                // Fetch the next chunk, if one is left
                if (listCounter < cmsLibraryAttachmentsChunksCOList.size()) {
                    // The next chunk's task is started from within this one, so the chunks load in
                    // a chain, each task appending its pages when it finishes.
                    runner = new AsyncTaskRunner();
                    runner.execute(cdnBaseUrl + cmsLibraryAttachmentsChunksCOList.get(listCounter).folderName + cmsLibraryAttachmentsChunksCOList.get(listCounter).chunkFileName);
                }

                return pdfBase64;
            } catch (Exception e) {
                e.printStackTrace();
                return resp;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means the load failed; any pages collected before the failure are
            // still appended below.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Could not load the PDF", Toast.LENGTH_SHORT).show();
            }
            // Inserting only the new range keeps the earlier pages in place while later chunks
            // arrive.
            int start = pdfCOList.size();
            pdfCOList.addAll(pages);
            pAdapter.notifyItemRangeInserted(start, pages.size());
            // Dismissed after the first chunk, so reading can start while later chunks still load.
            progressDialog.dismiss();
            // The read-time loop is built and started once per document, when its first chunk
            // appears.
            if (!isRunnableInitialized) {
                isRunnableInitialized = true;
                sendPdfReadTime();
                startSendingPdfReadTime();
            }
            // The zoom buttons appear only once listCounter has reached the number of chunks, that
            // is after the last chunk's rendering step has run.
            if (listCounter == cmsLibraryAttachmentsChunksCOList.size()) {
                fabZoomIn.show();
                fabZoomOut.show();
            }
        }
    }

    /**
     * Steps the zoom up by 0.15 and resizes every page from its original render; the check lets
     * the factor climb while it is at most 1.5, so from 1.0 it goes 1.15, 1.30, 1.45, 1.60. Every
     * page gets the same size: the scaled screen width and the screen width divided by 0.707,
     * scaled. Example: a 1080 px screen at 1.15 gives 1242 × 1756 (1080 / 0.707 ≈ 1527.6, × 1.15 ≈
     * 1756.7, truncated).
     */
    private void zoomIn1() {
        if (multplicationFactor <= 1.5) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width1 = metrics.widthPixels;
            multplicationFactor = multplicationFactor + 0.15;
            double height1 = width1 / 0.707;
            width1 = (int) (width1 * multplicationFactor);
            height1 = height1 * multplicationFactor;
            for (int i = 0; i < pdfCOList.size(); i++) {
                pdfCOList.get(i).height = (int) height1;
                pdfCOList.get(i).width = width1;
                Bitmap backgroundImageScaledCopy = pdfCOList.get(i).originalBitmap;
                pdfCOList.get(i).bitmap = BITMAP_RESIZER(backgroundImageScaledCopy, width1, (int) height1);
            }
            pAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirrors zoomIn1 with a step of −0.15, applied only while the factor is above 1.0, and again
     * resizes from the original renders so repeated zooming does not compound resampling loss.
     */
    private void zoomOut1() {
        if (multplicationFactor > 1.0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width1 = metrics.widthPixels;
            multplicationFactor = multplicationFactor - 0.15;
            double height1 = width1 / 0.707;
            width1 = (int) (width1 * multplicationFactor);
            height1 = height1 * multplicationFactor;
            for (int i = 0; i < pdfCOList.size(); i++) {
                pdfCOList.get(i).height = (int) height1;
                pdfCOList.get(i).width = width1;
                Bitmap backgroundImageScaledCopy = pdfCOList.get(i).originalBitmap;
                pdfCOList.get(i).bitmap = BITMAP_RESIZER(backgroundImageScaledCopy, width1, (int) height1);
            }
            pAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces all of pdfCOList with pages re-rendered from the chunk file named by listCounter,
     * sized by the same width-to-height rule of 0.707.
     */
    private void zoomIn() {
        pdfCOList.clear();
        File files = new File(getApplicationContext().getFilesDir(), "calsalioPdf");
        File file = new File(files, listCounter + ".pdf");
        PdfRenderer renderer = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(parcelFileDescriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        final int pageCount = renderer.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            multplicationFactor = multplicationFactor + 0.25;
            double height1 = width / 0.707;
            int width1 = (int) (width * multplicationFactor);
            height1 = height1 * multplicationFactor;
            Bitmap backgroundImageScaledCopy = Bitmap.createBitmap(width1, (int) height1, Bitmap.Config.ARGB_4444);
            page.render(backgroundImageScaledCopy, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfCOList.add(new PdfCO(backgroundImageScaledCopy, (int) height1, width1, backgroundImageScaledCopy));
            page.close();
        }
        pAdapter.notifyDataSetChanged();
        renderer.close();
    }

    /**
     * Same as zoomIn, with the factor lowered instead of raised.
     */
    private void zoomOut() {
        pdfCOList.clear();
        File files = new File(getApplicationContext().getFilesDir(), "calsalioPdf");
        File file = new File(files, listCounter + ".pdf");
        PdfRenderer renderer = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(parcelFileDescriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        final int pageCount = renderer.getPageCount();
        for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            multplicationFactor = multplicationFactor - 0.25;
            double height1 = width / 0.707;
            int width1 = (int) (width * multplicationFactor);
            height1 = height1 * multplicationFactor;
            Bitmap backgroundImageScaledCopy = Bitmap.createBitmap(width1, (int) height1, Bitmap.Config.ARGB_4444);
            page.render(backgroundImageScaledCopy, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfCOList.add(new PdfCO(backgroundImageScaledCopy, (int) height1, width1, backgroundImageScaledCopy));
            page.close();
        }
        pAdapter.notifyDataSetChanged();
        renderer.close();
    }

    /**
     * Stretches the bitmap to exactly newWidth × newHeight, so the aspect ratio can change. The
     * source is drawn centred and the matrix scales about the centre: a 1080 × 1620 source resized
     * to 1242 × 1756 is drawn at (81, 68), and its left edge maps to 621 + (81 − 621) × 1.15 = 0.
     * The result is ARGB_8888 with bitmap filtering for smoother scaling.
     */
    public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }
}
