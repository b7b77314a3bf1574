/*
 * Exercises FishingLevel and GameOver by direct calls. Neither is in the running scene, so no
 * frames reach them and each call's effect can be read at once.
 */
package com.caldario.fishparadise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.layers.CCScene;
import org.junit.Test;

/** The rules the levels rest on: FishingLevel's values and GameOver's pass mark. */
public class LevelRulesTest extends GameTest {
	@Test
	public void fishingLevelAddsScoresAndSetsTargetsByLevel() {
		FishingLevel level = new FishingLevel();
		// The scene given to addLabel lets the score label exist before setScoreValue updates it.
		level.addLabel(CCScene.node());
		// setScoreValue adds to the score: 600 then 150 reads 750.
		level.setScoreValue(600);
		level.setScoreValue(150);
		assertEquals("score :750", level.score_label.getString());

		// Two setLevel calls take level 1 to 3, and initForNextLevel gives level 3 the target
		// 1800, the same target MenuTest expects when continuing at level 3.
		level.setLevel();
		level.setLevel();
		level.initForNextLevel();
		assertEquals(1800, FishingLevel.target_value);

		new SettingInfo(2, 1, 900);
		level.initForContinue();
		assertEquals(3, level.getLevel());
		assertEquals(900, level.scoreValue());
		assertEquals(1, level.livesValue());
		assertEquals(1800, FishingLevel.target_value);
	}

	@Test
	public void gameOverPassesOnlyAScoreAboveTheTarget() {
		// Construction alone decides the pass: a total of 600 against the target 600 fails and
		// keeps level 1, and 601 passes and raises the level to 2.
		Global.nScoreTotal = 600;
		new GameOver();
		assertFalse(Global.bPass);
		assertEquals(1, Global.nLevel);

		Global.nScoreTotal = 601;
		new GameOver();
		assertTrue(Global.bPass);
		assertEquals(2, Global.nLevel);
	}
}
