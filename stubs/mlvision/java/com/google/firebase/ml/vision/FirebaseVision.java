/*
 * Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision), which no registry here
 * serves. Written from the app's callers: the entry point that hands out the on-device text
 * recognizer, whose work is done by Tesseract (tess4j).
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {

    private static final FirebaseVision INSTANCE = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return new FirebaseVisionTextRecognizer();
    }
}
