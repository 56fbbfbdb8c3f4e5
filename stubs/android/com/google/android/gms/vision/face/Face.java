// Stand-in for com.google.android.gms.vision.face.Face (play-services-vision): one face found by
// FaceDetector; the app only counts them.
package com.google.android.gms.vision.face;

public class Face {

    Face() {
    }
}
