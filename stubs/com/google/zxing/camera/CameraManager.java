/*
 * Stand-in for the zxing Android camera layer of the scan screen (com.google.zxing.camera, part
 * of the zxing Android sample, not of zxing core). There is no camera on the host: the "camera"
 * is an image file. A run or test names it with setFrameFile(path) or the system property
 * "zxing.camera.frame"; openDriver fails with IOException (as when no camera can be opened) while
 * none is named or the file is missing. Each takeFrame() reads the file again, so a test may
 * change the picture while the scanner runs.
 */
package com.google.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public final class CameraManager {

    public static final String FRAME_PROPERTY = "zxing.camera.frame";

    private static CameraManager cameraManager;
    private static volatile String frameFile;

    private volatile boolean open;

    private CameraManager() {
    }

    /** The stand-in needs no context; one manager serves the whole app. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Names the image file the stand-in camera shows (null: no camera). */
    public static void setFrameFile(String path) {
        frameFile = path;
    }

    private static File frameSource() {
        String path = frameFile != null ? frameFile : System.getProperty(FRAME_PROPERTY);
        return path == null || path.length() == 0 ? null : new File(path);
    }

    /** "Opens the camera" onto the preview surface: checks that a frame file is there. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // The holder is never used here; the sample's CameraManager opens the device camera at
        // this point and sets its preview onto this holder.
        File f = frameSource();
        if (f == null) {
            throw new IOException("No camera: no frame file set (" + FRAME_PROPERTY + ")");
        }
        if (!f.isFile() || !f.canRead()) {
            throw new IOException("No camera: cannot read frame file " + f);
        }
        open = true;
    }

    /**
     * Only marks the camera closed; the sample's closeDriver stops the preview and releases the
     * device camera.
     */
    public void closeDriver() {
        open = false;
    }

    /** The current picture of the camera, or null while it is closed or the file cannot be read. */
    public Bitmap takeFrame() {
        if (!open) {
            return null;
        }
        File f = frameSource();
        return f == null ? null : BitmapFactory.decodeFile(f.getAbsolutePath());
    }
}
