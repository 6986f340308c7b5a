/*
 * Declares one callback interface, taking an int direction per swipe.
 */
package com.jalvoto.hdvideoplayer;

public class GestureDetection {

	public interface SimpleGestureListener {
		void onSwipe(int direction);
	}
}
