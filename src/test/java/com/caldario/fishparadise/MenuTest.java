/*
 * Checks the main menu through touches on the engine's view: the two swimming fish, each button's
 * pressed image, and what the new game, continue, high score and help buttons open. A tap lands on
 * a sprite's own position, so moving a button moves where the test presses.
 */
package com.caldario.fishparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** The main menu and what its buttons open. */
public class MenuTest extends GameTest {
	MainMenuLayer menu() {
		return (MainMenuLayer) layer();
	}

	@Test
	public void menuFishSwimAndTurnAndButtonsShowTheirPressedImage() {
		// The first launch's onResume stops the fish; a menu opened again has them swim.
		tap(menu().help_sprite1);
		tap(((Help) layer()).back1);
		// The menu's second and third children are taken as the two fish.
		CCNode fish1 = menu().getChildren().get(1), fish2 = menu().getChildren().get(2);
		// At 4 s both fish are at mid-screen, x 240, within 3 px.
		pass(4);
		assertEquals(240, fish1.getPosition().x, 3);
		assertEquals(240, fish2.getPosition().x, 3);
		pass(4.5);
		// Each crossed 1.4 widths in 8 s, turned, and swims half a second back.
		assertEquals(-96 + 42, fish1.getPosition().x, 3);
		assertEquals(576 - 42, fish2.getPosition().x, 3);
		assertFalse(((CCSprite) fish1).getFlipX());
		assertTrue(((CCSprite) fish2).getFlipX());

		CCSprite high = menu().high_sprite1;
		// A press hides the normal image and shows the pressed one; the release opens ShowScore.
		touch(MotionEvent.ACTION_DOWN, high.getPosition().x, high.getPosition().y);
		assertFalse(high.getVisible());
		assertTrue(menu().high_sprite2.getVisible());
		touch(MotionEvent.ACTION_UP, high.getPosition().x, high.getPosition().y);
		assertTrue(layer() instanceof ShowScore);
	}

	@Test
	public void newGameShowsTheTargetThenStartsLevelOne() {
		// Level 4 is set first to show that new game starts at level 1 whatever level was reached.
		Global.nLevel = 4;
		tap(menu().new_sprite1);
		CCLabel target = menu().target_lab;
		assertEquals("600", target.getString());
		// Within a second the target label slides left of the screen's centre.
		pass(1);
		assertTrue(target.getPosition().x < 240);
		// 3.1 s after the tap GameStart runs, the menu music has stopped and the banner is gone.
		pass(2.1);
		GameStart game = (GameStart) layer();
		assertEquals(1, game.fishinglevel.getLevel());
		assertFalse(main.g_bg.isPlaying());
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void continueStartsTheReachedLevelWithOneLife() {
		// With bPass true at level 3, continue starts level 3 with its target 1800 and a single
		// life.
		Global.nLevel = 3;
		Global.bPass = true;
		tap(menu().continue_sprite1);
		assertEquals("1800", menu().target_lab.getString());
		pass(3.1);
		GameStart game = (GameStart) layer();
		assertEquals(3, game.fishinglevel.getLevel());
		assertEquals(1, game.fishinglevel.livesValue());
		assertEquals("target :1800", game.fishinglevel.target_label.getString());
	}

	@Test
	public void continueAtLevelOneDoesNothingAndKeepsTheMenuTouchable() {
		MainMenuLayer menu = menu();
		CCSprite cont = menu.continue_sprite1;
		// At level 1 with bPass false the press shows no pressed image, and 3.1 s bring no new
		// scene.
		touch(MotionEvent.ACTION_DOWN, cont.getPosition().x, cont.getPosition().y);
		assertFalse(menu.continue_sprite2.getVisible());
		touch(MotionEvent.ACTION_UP, cont.getPosition().x, cont.getPosition().y);
		pass(3.1);
		assertSame(menu, layer());
		// The menu keeps its 11 children and still answers a new-game tap.
		assertEquals(11, menu.getChildren().size());
		tap(menu.new_sprite1);
		assertEquals("600", menu.target_lab.getString());
	}

	@Test
	public void highScoreShowsTheLastTotal() {
		// ShowScore reads its total from Global.nScoreTotal.
		Global.nScoreTotal = 1234;
		tap(menu().high_sprite1);
		assertEquals("Your Score : 1234", ((ShowScore) layer()).yourScore.getString());
		assertFalse(main.g_bg.isPlaying());
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void helpFlipsItsFishAndBobsTheHookAndGoesBack() {
		MainMenuLayer menu = menu();
		MediaPlayer menuMusic = main.g_bg;
		tap(menu.help_sprite1);
		Help help = (Help) layer();
		int lines = 0;
		// The help text is made of five CCLabel children.
		for (CCNode child : help.getChildren())
			if (child instanceof CCLabel)
				lines++;
		assertEquals(5, lines);
		// Child 7 is taken as the hook, which bobs up 32 px within 0.45 s.
		CCNode hook = help.getChildren().get(7);
		float hookY = hook.getPosition().y;
		pass(0.45);
		assertEquals(hookY + 32, hook.getPosition().y, 3);
		// By 1.9 s the first slot shows its second image and by 3.7 s its third; by 5.5 s the
		// third slot shows image 3 at x 384.
		pass(1.45);
		assertFalse(help.fish1Sprite.get(0).getVisible());
		assertTrue(help.fish1Sprite.get(1).getVisible());
		pass(1.8);
		assertTrue(help.fish1Sprite.get(2).getVisible());
		// The third slot has an image of its own at every index.
		pass(1.8);
		assertTrue(help.fish3Sprite.get(3).getVisible());
		assertEquals(384, help.fish3Sprite.get(3).getPosition().x, 0);

		tap(help.back1);
		// The click and the menu music play as soon as the menu returns.
		assertTrue(help.g_bt.isPlaying());
		assertTrue(main.g_bg.isPlaying());
		assertTrue(layer() instanceof MainMenuLayer);
		// Once their clicks have played, the two screens' players are let go, as is the old music.
		pass(1.1);
		assertTrue(released(menu.g_bt));
		assertTrue(released(help.g_bt));
		assertTrue(released(menuMusic));
	}
}
