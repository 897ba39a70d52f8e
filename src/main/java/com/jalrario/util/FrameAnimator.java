/*
 * Loops a frame animation on an ImageView by swapping its background resource through a chain of
 * postDelayed callbacks. Each constructor except the empty one shows frame 0 at once and schedules
 * frame 1. Each callback sets its frame and schedules the next, wrapping from lastIndex back to 0,
 * so the loop keeps going while the view runs its posted messages.
 */
package com.jalrario.util;

import android.widget.ImageView;

public class FrameAnimator {
	private ImageView imageView;
	private int[] frames;
	private int[] durations;
	private int lastIndex;
	
	private int fixedDuration;
	private long lastFrameDuration;
	
	public FrameAnimator(ImageView imgView, int[] frameIds, int[] frameDurations){
		imageView = imgView;
		frames = frameIds;
		durations = frameDurations;
		// lastIndex is the frame after which the chain wraps back to index 0.
		lastIndex = frameIds.length - 1;
		imageView.setBackgroundResource(frames[0]);
		playWithDurations(1);
	}
	
	public FrameAnimator(ImageView imgView, int[] frameIds, int fixedDuration){
		imageView = imgView;
		frames = frameIds;
		this.fixedDuration = fixedDuration;
		lastIndex = frames.length - 1;
		imageView.setBackgroundResource(frames[0]);
		playWithFixedDelay(1);
	}
	
	public FrameAnimator(ImageView imgView, int[] frameIds, int fixedDuration, long lastFrameDuration){
		imageView = imgView;
		frames = frameIds;
		this.fixedDuration = fixedDuration;
		lastIndex = frames.length - 1;
		this.lastFrameDuration = lastFrameDuration;
		imageView.setBackgroundResource(frames[0]);
		playWithFixedDelay(1);
	}
	
	/**
	 * The delay before frame index appears is durations[index]; with {100, 200, 300}, frame 1
	 * shows after 200 ms, frame 2 after 300 ms more, then frame 0 after 100 ms.
	 */
	private void playWithDurations(final int index){
		imageView.postDelayed(new Runnable() {
			@Override
			public void run() {
				imageView.setBackgroundResource(frames[index]);
				if(index == lastIndex){
					playWithDurations(0);
				} else {
					playWithDurations(index + 1);
				}
			}
		}, durations[index]);
	}
	
	/**
	 * The delay before frame lastIndex appears is lastFrameDuration when that is positive, else
	 * fixedDuration; with 3 frames, 100 and 500, frame 1 shows after 100 ms, frame 2 after 500 ms,
	 * frame 0 after 100 ms.
	 */
	private void playWithFixedDelay(final int index){
		imageView.postDelayed(new Runnable() {
			@Override
			public void run() {
				imageView.setBackgroundResource(frames[index]);
				if(index == lastIndex){
					playWithFixedDelay(0);
				} else {
					playWithFixedDelay(index + 1);
				}
			}
		}, index == lastIndex && lastFrameDuration > 0 ? lastFrameDuration : fixedDuration);
	}
	
	/**
	 * Leaves imageView and frames unset and schedules nothing.
	 */
	public FrameAnimator(){
	}
	
}
