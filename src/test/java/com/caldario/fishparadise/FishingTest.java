/*
 * Drives a level of fishing through GameTest's helpers: startLevel taps the menu's new-game button
 * and lets 3.1 s pass, then touches and pass() move the hook and boat while the director's 16 ms
 * frames run scheduled methods and actions. Two tests follow a level through to its end screens.
 * The others build a GameStart outside the running scene, call drawPlay or reduceTime by hand, and
 * read FishingLevel's values and Global's fields. Global and FishingLevel.target_value are static,
 * so each test relies on GameTest.setUpGame resetting them before the launch.
 */
package com.caldario.fishparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** A level of fishing and its end, and the rules of a cast and of the level's end. */
public class FishingTest extends GameTest {
	@Test
	public void theHookCatchesAFishAndTheBoatMoves() {
		// Level one opens with target 600 from setUpGame, level 1 and three lives on its labels.
		GameStart game = startLevel();
		FishingLevel level = game.fishinglevel;
		assertEquals("target :600", level.target_label.getString());
		assertEquals("level :1", level.level_label.getString());
		assertEquals("lives :3", level.lives_label.getString());
		// The first fish swims at the hook's depth, above where anything else swims, and the
		// hook goes down just far enough to meet it on the way up.
		game.rHigh[0] = 200;
		game.rWidth[0] = 336;
		// top is the hook's resting y: a held press lowers it, and one second after release it is
		// back at the same y with the fish's 5 points banked.
		float top = game.hooknoseSprite.getPosition().y;
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// 0.15 s is about nine 16 ms frames, enough for the held touch to have lowered the hook.
		pass(0.15);
		assertTrue(game.hooknoseSprite.getPosition().y < top);
		touch(MotionEvent.ACTION_UP, 100, 100);
		pass(1);
		assertEquals(top, game.hooknoseSprite.getPosition().y, 0.01);
		assertEquals("score :5", level.score_label.getString());

		// A drag of 50 px to the right, from x 100 to 150, is expected to leave the boat at x 290
		// within 0.1 s.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 150, 100);
		touch(MotionEvent.ACTION_UP, 150, 100);
		pass(0.1);
		assertEquals(290, game.boatSprite.getPosition().x, 0.01);

		// A further second later die1 is visible and still moving, and the time label is checked
		// not to read 320.
		pass(1);
		assertTrue(game.die1.getVisible());
		float x = game.die1.getPosition().x;
		pass(0.5);
		assertNotEquals(x, game.die1.getPosition().x);
		assertNotEquals("times :320", level.time_label.getString());
	}

	@Test
	public void atTimeZeroTheLevelFailsAndTheScoreScreenFollows() {
		GameStart game = startLevel();
		MediaPlayer water = GameStart.g_water;
		// Score 100 is below the target of 600, and with one second left, one second of frames
		// brings time to zero and fails the level.
		game.fishinglevel.score_value = 100;
		game.fishinglevel.time_value = 1;
		pass(1);
		GameOver over = (GameOver) layer();
		assertTrue(over.g_fail.isPlaying());
		assertTrue(released(water));
		assertFalse(Global.bPass);
		assertEquals(1, Global.nLevel);
		// The second child of GameOver is taken as the banner that slides in; after a second its x
		// is past 100.
		CCNode banner = over.getChildren().get(1);
		pass(1);
		assertTrue(banner.getPosition().x > 100);
		// Clearing the log first means the interstitial check counts only a showing after this
		// point.
		ShadowLog.clear();
		pass(3);
		assertEquals("Your Score : 100", ((ShowScore) layer()).yourScore.getString());
		assertTrue(interstitialShown());
	}

	/** A GameStart, not yet running, whose cast began and whose hook is one tick below the top. */
	GameStart cast() {
		// This game is never added to a scene, so the director's frames never reach it; only the
		// test's own drawPlay calls advance it.
		GameStart game = new GameStart();
		game.bt = true;
		game.rHookStep = -31;
		return game;
	}

	@Test
	public void aCastBanksWhatTheHookBroughtUp() {
		GameStart game = cast();
		game.bfishget[0] = true;
		// One fish banks 5 and leaves com_sprite hidden.
		game.drawPlay(0.1f);
		assertEquals(5, game.fishinglevel.scoreValue());
		assertFalse(game.com_sprite.getVisible());

		game = cast();
		game.bfishget[0] = true;
		// A fish together with the other catch banks 20 and shows com_sprite.
		game.botherget[0] = true;
		game.drawPlay(0.1f);
		assertEquals(20, game.fishinglevel.scoreValue());
		assertTrue(game.com_sprite.getVisible());

		game = cast();
		// Specials 9 and 14 bank no score; the level is expected to hold 4 lives and time 340
		// afterwards.
		game.bspecialget[9] = true;
		game.bspecialget[14] = true;
		game.drawPlay(0.1f);
		assertEquals(0, game.fishinglevel.scoreValue());
		assertEquals(4, game.fishinglevel.livesValue());
		assertEquals(340, game.fishinglevel.timeValue());

		// A death item takes its life only once its pop-up has risen and gone.
		game = cast();
		game.bdieget[0] = true;
		// Five ticks of 0.1 s leave lives at 3; the sixth takes one.
		for (int tick = 0; tick < 5; tick++)
			game.drawPlay(0.1f);
		assertEquals(3, game.fishinglevel.livesValue());
		game.drawPlay(0.1f);
		assertEquals(2, game.fishinglevel.livesValue());
	}

	@Test
	public void theLevelEndsAtTimeZeroOrNoLivesAndHandsItsValuesToGlobal() {
		GameStart game = startLevel();
		// While time is left, reduceTime keeps GameStart as the running layer.
		game.reduceTime(0.1f);
		assertSame(game, layer());

		// At time 0 the level hands its score, level and target to Global, and GameOver replaces
		// it.
		game.fishinglevel.level_value = 2;
		game.fishinglevel.score_value = 300;
		FishingLevel.target_value = 1200;
		game.fishinglevel.time_value = 0;
		game.reduceTime(0.1f);
		assertTrue(layer() instanceof GameOver);
		assertEquals(300, Global.nScoreTotal);
		assertEquals(2, Global.nLevel);
		assertEquals(1200, Global.nTargetValue);

		// With no lives left, a GameStart outside the scene still reports score 50 and level 3 to
		// Global, though its time is not zero.
		game = new GameStart();
		game.fishinglevel.lives_value = 0;
		game.fishinglevel.score_value = 50;
		game.fishinglevel.level_value = 3;
		game.reduceTime(0.1f);
		assertNotEquals(0, game.fishinglevel.timeValue());
		assertEquals(50, Global.nScoreTotal);
		assertEquals(3, Global.nLevel);
	}
}
