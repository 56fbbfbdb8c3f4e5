/*
 * Callbacks for fullscreen entry and exit, pinch zoom, single tap and double tap on an image.
 */
package com.telleren.pyar.ui.profile.self.viewprofile.interfaces;

public interface FullScreenListener {

    void onFullscreenEntered();

    void onFullscreenExited();

    void pinchZoomEntered();

    void onClickedImage();

    void onClickedDoubleTap();

}
