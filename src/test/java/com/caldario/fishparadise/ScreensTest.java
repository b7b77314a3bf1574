/*
 * Checks the screens around the game: ShowScore's menu button, the back key's exit dialog, pausing
 * and destroying the activity, the banner and interstitial, and the StartLayer splash. A player
 * counts as let go when Robolectric's shadow reports state END, and an ad as shown by its log tag;
 * both are read through GameTest helpers.
 */
package com.caldario.fishparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The score screen, the back key, the activity's life, the ads and the splash. */
public class ScreensTest extends GameTest {
	@Test
	public void scoreScreenGoesBackToTheMenuWithItsMusic() {
		tap(((MainMenuLayer) layer()).high_sprite1);
		ShowScore score = (ShowScore) layer();
		// The old music is kept because the release puts a new looping player in main.g_bg; 1.1 s
		// later the old one and the click are checked as released.
		MediaPlayer oldMusic = main.g_bg;
		touch(MotionEvent.ACTION_DOWN, score.bt_menu1.getPosition().x, score.bt_menu1.getPosition().y);
		assertTrue(score.bt_menu2.getVisible());
		touch(MotionEvent.ACTION_UP, score.bt_menu1.getPosition().x, score.bt_menu1.getPosition().y);
		assertTrue(score.g_bt.isPlaying());
		assertNotSame(oldMusic, main.g_bg);
		assertTrue(main.g_bg.isPlaying());
		assertTrue(main.g_bg.isLooping());
		assertTrue(layer() instanceof MainMenuLayer);
		pass(1.1);
		assertTrue(released(score.g_bt));
		assertTrue(released(oldMusic));
	}

	AlertDialog pressBack() {
		// Sends the back key straight to the activity and returns the dialog that it opened.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksBeforeEndingTheGame() {
		CCNode menu = layer();
		AlertDialog dialog = pressBack();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle());
		// The negative button keeps the game and its menu running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		pass(0.1);
		assertFalse(activity.isFinishing());
		assertSame(menu, layer());

		// The positive button finishes the activity and leaves the director with no running scene.
		pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(0.1);
		assertTrue(activity.isFinishing());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void pauseStopsGameTimeAndActionsAndDestroyStopsTheSound() {
		MainMenuLayer menu = (MainMenuLayer) layer();
		tap(menu.new_sprite1);
		// Paused just after the new-game tap: the music stops, and for 4 s no interstitial shows
		// and the menu stays the running layer.
		controller.pause();
		assertFalse(main.g_bg.isPlaying());
		float x = menu.target_lab.getPosition().x;
		ShadowLog.clear();
		activity.showADS();
		pass(4);
		assertFalse(interstitialShown());
		assertSame(menu, layer());
		// After resume, 3.1 s more reach GameStart, and the target label's x still equals the
		// value read at pause.
		controller.resume();
		assertTrue(main.g_bg.isPlaying());
		pass(3.1);
		assertTrue(layer() instanceof GameStart);
		assertEquals(x, menu.target_lab.getPosition().x, 0);

		// As the help and score screens do, the menu music starts again while the water plays.
		main.g_bg = MediaPlayer.create(activity, R.raw.loadbg);
		main.g_bg.start();
		MediaPlayer music = main.g_bg, water = GameStart.g_water;
		// Pausing stops the water and resuming restarts it; destroying releases both the music and
		// the water.
		controller.pause();
		assertFalse(water.isPlaying());
		controller.resume();
		assertTrue(water.isPlaying());
		controller.pause().stop().destroy();
		assertTrue(released(music));
		assertTrue(released(water));
	}

	@Test
	public void theBannerShowsOnlyOnTheMenuAndALoadedInterstitialShows() {
		MainMenuLayer menu = (MainMenuLayer) layer();
		// The banner is visible on the menu and gone on the help and score screens.
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		tap(menu.help_sprite1);
		assertEquals(View.GONE, activity.adView.getVisibility());
		tap(((Help) layer()).back1);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		tap(((MainMenuLayer) layer()).high_sprite1);
		assertEquals(View.GONE, activity.adView.getVisibility());

		ShadowLog.clear();
		// Clearing the log first means only this showADS call can make the check pass.
		activity.showADS();
		pass(0.1);
		assertTrue(interstitialShown());
	}

	@Test
	public void theSplashOpensTheMenuAfterSevenSeconds() {
		// StartLayer is put in a new scene by hand: at 6.9 s it still runs, and by 7.1 s the menu
		// has replaced it.
		CCScene scene = CCScene.node();
		scene.addChild(new StartLayer());
		CCDirector.sharedDirector().replaceScene(scene);
		pass(6.9);
		assertTrue(layer() instanceof StartLayer);
		pass(0.2);
		assertTrue(layer() instanceof MainMenuLayer);
	}
}
