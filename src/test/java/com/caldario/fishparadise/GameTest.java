package com.caldario.fishparadise;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches main as a phone would, on a 480x320 screen, and drives it as a player does: touches on
 * the engine's view and game time passing on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp")
public abstract class GameTest {
	ActivityController<main> controller;
	main activity;

	@Before
	public void launch() {
		// The host's part: Robolectric's MediaPlayer is told what the media is, and Log goes to
		// the console.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowLog.stream = System.out;
		setUpGame();
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
	}

	/** Global keeps its values across launches; a test may set them before the launch. */
	void setUpGame() {
		Global.scaled_width = Global.scaled_height = 0;
		Global.nLevel = 1;
		Global.nScoreTotal = 0;
		Global.nScoreInit = 0;
		Global.nTargetValue = 600;
		Global.bPass = false;
		FishingLevel.target_value = 600;
		new SettingInfo(0, 0, 0);
	}

	void pass(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A touch at a point of the game, whose y counts up from the bottom. */
	void touch(int action, float x, float y) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, 320 - y, 0);
		content.getChildAt(0).dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(CCNode button) {
		touch(MotionEvent.ACTION_DOWN, button.getPosition().x, button.getPosition().y);
		touch(MotionEvent.ACTION_UP, button.getPosition().x, button.getPosition().y);
	}

	GameStart startLevel() {
		tap(((MainMenuLayer) layer()).new_sprite1);
		pass(3.1);
		return (GameStart) layer();
	}

	boolean released(MediaPlayer player) {
		return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
	}

	boolean interstitialShown() {
		return ShadowLog.getLogsForTag("InterstitialAd").size() > 0;
	}
}
