/*
 * Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision), which no registry here
 * serves. Written from the app's callers: processImage recognizes the text on a background thread
 * with Tesseract, through tess4j's binding of the system libtesseract and Debian's English data
 * (tesseract-ocr, tesseract-ocr-eng), and completes the returned Task with its blocks, lines and
 * words, or fails it.
 */
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class FirebaseVisionTextRecognizer {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "text-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    public Task<FirebaseVisionText> processImage(final FirebaseVisionImage image) {
        return Tasks.call(EXECUTOR, new Callable<FirebaseVisionText>() {
            @Override
            public FirebaseVisionText call() throws Exception {
                return recognize(image.getData());
            }
        });
    }

    private static FirebaseVisionText recognize(byte[] data) throws IOException {
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(data));
        if (decoded == null) {
            throw new IOException("Image format not readable");
        }
        BufferedImage gray = new BufferedImage(decoded.getWidth(), decoded.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        gray.getGraphics().drawImage(decoded, 0, 0, null);
        byte[] pixels = ((DataBufferByte) gray.getRaster().getDataBuffer()).getData();
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length);
        buffer.put(pixels).flip();

        if (System.getProperty("jna.library.path") == null) {
            // Debian keeps libtesseract in the multiarch folder of the machine, x86 or Arm.
            String arch = System.getProperty("os.arch").equals("amd64") ? "x86_64" : System.getProperty("os.arch");
            System.setProperty("jna.library.path", "/usr/lib/" + arch + "-linux-gnu");
        }
        TessAPI api = TessAPI.INSTANCE;
        ITessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
        try {
            if (api.TessBaseAPIInit3(handle, tessdata(), "eng") != 0) {
                throw new IOException("Tesseract could not load its English data");
            }
            api.TessBaseAPISetImage(handle, buffer, gray.getWidth(), gray.getHeight(), 1, gray.getWidth());
            if (api.TessBaseAPIRecognize(handle, null) != 0) {
                throw new IOException("Tesseract could not recognize the image");
            }
            FirebaseVisionText result = new FirebaseVisionText();
            ITessAPI.TessResultIterator words = api.TessBaseAPIGetIterator(handle);
            if (words == null) {
                return result;
            }
            ITessAPI.TessPageIterator position = api.TessResultIteratorGetPageIterator(words);
            FirebaseVisionText.TextBlock block = null;
            FirebaseVisionText.Line line = null;
            do {
                Pointer text = api.TessResultIteratorGetUTF8Text(words, ITessAPI.TessPageIteratorLevel.RIL_WORD);
                if (text == null) {
                    continue;
                }
                String word = text.getString(0, "UTF-8");
                api.TessDeleteText(text);
                if (block == null || api.TessPageIteratorIsAtBeginningOf(position, ITessAPI.TessPageIteratorLevel.RIL_BLOCK) != 0) {
                    block = new FirebaseVisionText.TextBlock();
                    result.getTextBlocks().add(block);
                    line = null;
                }
                if (line == null || api.TessPageIteratorIsAtBeginningOf(position, ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE) != 0) {
                    line = new FirebaseVisionText.Line();
                    block.getLines().add(line);
                }
                line.getElements().add(new FirebaseVisionText.Element(word));
            } while (api.TessResultIteratorNext(words, ITessAPI.TessPageIteratorLevel.RIL_WORD) != 0);
            api.TessResultIteratorDelete(words);
            return result;
        } finally {
            api.TessBaseAPIEnd(handle);
            api.TessBaseAPIDelete(handle);
        }
    }

    /** TESSDATA_PREFIX when set, else Debian's tessdata folder (/usr/share/tesseract-ocr/N/tessdata). */
    private static String tessdata() {
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null) {
            return prefix;
        }
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            for (File version : versions) {
                File data = new File(version, "tessdata");
                if (new File(data, "eng.traineddata").isFile()) {
                    return data.getPath();
                }
            }
        }
        return "/usr/share/tesseract-ocr/tessdata";
    }
}
