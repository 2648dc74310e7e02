/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): only the members the app calls. */
package com.google.mlkit.vision.face;

/** One face found in a picture. */
public class Face {
    Face() {
    }
}
