/*
 * Stand-in for the zxing Android sample's CaptureActivityHandler (com.google.zxing.decoding):
 * runs the scan of CaptureActivity. A decode thread takes frames from the stand-in CameraManager
 * (an image file), decodes them with zxing core's MultiFormatReader (the formats and character
 * set given, or all formats), and tries again every 300 ms until a code is found; the Result and
 * the frame are then handed to CaptureActivity.handleDecode on the main thread.
 */
package com.google.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.jalrario.CaptureActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private static final int DECODE_SUCCEEDED = 1;
    private static final long RETRY_MS = 300;

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private volatile boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(
                DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // No camera preview is started here; at this point the sample's handler starts the preview
        // and asks for the first frame and for auto-focus.
        activity.drawViewfinder();
        decodeThread = new DecodeThread(hints);
        decodeThread.start();
    }

    @Override
    public void handleMessage(Message message) {
        // Only a successful decode is handled here; the sample's handler also handles messages for
        // auto-focus, failed decodes, restarting the preview and returning or looking up the
        // result.
        if (message.what == DECODE_SUCCEEDED && running) {
            running = false;
            Object[] found = (Object[]) message.obj;
            activity.handleDecode((Result) found[0], (Bitmap) found[1]);
        }
    }

    /** Stops decoding and waits (at most half a second) for the decode thread to end. */
    public void quitSynchronously() {
        running = false;
        decodeThread.interrupt();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
    }

    private final class DecodeThread extends Thread {

        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeThread(Map<DecodeHintType, Object> hints) {
            super("DecodeThread");
            setDaemon(true);
            reader.setHints(hints);
        }

        @Override
        public void run() {
            while (running) {
                CameraManager camera = CameraManager.get();
                Bitmap frame = camera == null ? null : camera.takeFrame();
                if (frame != null) {
                    Result result = decode(frame);
                    if (result != null && running) {
                        obtainMessage(DECODE_SUCCEEDED, new Object[] {result, frame})
                                .sendToTarget();
                        return;
                    }
                }
                try {
                    Thread.sleep(RETRY_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private Result decode(Bitmap frame) {
            int w = frame.getWidth();
            int h = frame.getHeight();
            int[] pixels = new int[w * h];
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)));
            try {
                return reader.decodeWithState(bitmap);
            } catch (ReaderException e) {
                return null;
            } finally {
                reader.reset();
            }
        }
    }
}
