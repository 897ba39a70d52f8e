/*
 * Plays an array of drawable resources on an ImageView by chaining postDelayed runnables, each
 * showing one frame and scheduling the next delayMs later. Pausing takes effect at scheduling
 * time: the next index is parked in pausedFrameIndex instead of being posted, and setPaused(false)
 * resumes from there. Listeners hear start each time frame 0 is shown and end each time the last
 * frame is shown.
 */
package com.jalrario.util;

import android.widget.ImageView;

public class FrameAnimator2 {

    private ImageView imageView;
    private int[] frames;
    private int delayMs = 50;
    private int lastFrameIndex;
    private boolean paused;
    private int pausedFrameIndex = -1;
    private boolean loop = true;
    private FrameListener listener;

    public FrameAnimator2(ImageView imageView, int[] resArray, int delayMs, boolean loop, FrameListener listener) {
        this.imageView = imageView;
        this.frames = resArray;
        // frames needs at least one entry; with a single frame, index 0 is both first and last, so
        // start and end fire together.
        this.lastFrameIndex = frames.length - 1;
        this.delayMs = delayMs;
        this.paused = false;
        this.loop = loop;
        this.listener = listener;
        this.showFrame(0);
    }

    private void showFrame(final int index) {
        if (!paused) {
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(frames[index]);
                    if (index == 0 && listener != null) {
                        listener.onAnimationStart();
                    }
                    if (index == lastFrameIndex && listener != null) {
                        listener.onAnimationEnd();
                    }

                    if (loop) {
                        if (index == lastFrameIndex) {
                            showFrame(0);
                        } else {
                            showFrame(index + 1);
                        }
                    } else {
                        // Without loop the chain stops after the last frame is shown, leaving
                        // nothing posted.
                        if (index != lastFrameIndex) {
                            showFrame(index + 1);
                        }
                    }
                }
            }, delayMs);
        } else {
            // -1 means nothing is parked; a runnable posted before pausing still shows its frame
            // and then parks the following index here.
            pausedFrameIndex = index;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused && pausedFrameIndex >= 0) {
            showFrame(pausedFrameIndex);
            pausedFrameIndex = -1;
        }
    }

    public static interface FrameListener {
        public void onAnimationStart();

        public void onAnimationEnd();
    }
}
