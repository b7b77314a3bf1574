/*
 * Launches main through GameTest and, after three seconds of frames, checks the window flags, the
 * views, the ads, the music and the first layer.
 */
package com.caldario.fishparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.cocos2d.opengl.CCGLSurfaceView;
import org.junit.Test;

/** The game's start: main launched as a phone would, its menu running a few seconds. */
public class LaunchTest extends GameTest {
	@Test
	public void launchShowsTheMainMenu() {
		pass(3);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine's view is the content's first child, which is also where GameTest.touch sends
		// its events.
		assertTrue(content.getChildAt(0) instanceof CCGLSurfaceView);
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		// An interstitial counts as shown when it has logged under the InterstitialAd tag.
		assertTrue(interstitialShown());
		assertTrue(main.g_bg.isPlaying());
		assertTrue(main.g_bg.isLooping());
		// setUpGame zeroes both scale factors, so 1.0 here shows that the launch computed them for
		// the 480x320 screen.
		assertEquals(1.0f, Global.scaled_width, 0);
		assertEquals(1.0f, Global.scaled_height, 0);
		assertTrue(layer() instanceof MainMenuLayer);
	}
}
