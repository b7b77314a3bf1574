/*
 * Runs one level of a fishing game on a cocos2d layer. The player drags to slide a boat and holds
 * a touch to lower a hook, and items the hook meets on the way back up are carried to the boat and
 * scored. The constructor builds every sprite up front, hidden, and schedules three timers:
 * drawhook places boat, hook and line; drawPlay moves the hook, tallies a finished haul, shows its
 * popup, then calls moveFish, moveOther, moveDie and moveSpecial; reduceTime runs the clock,
 * spawns timed specials and ends the level. Each item kind keeps parallel per-slot arrays for
 * active, side, height, distance, caught and points, shared by these methods.
 */
package com.caldario.fishparadise;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * One instance lives for one level. reduceTime replaces it with a GameOver scene when the clock
 * reaches zero or lives run out, after copying score, level and target back into Global for the
 * next level.
 */
public class GameStart extends CCLayer {
	/**
	 * Builds every sprite, list and array that the scheduled methods dereference on each tick. The
	 * schedules are set up only after that state exists. Array lengths are fixed here from the
	 * Global counts and cannot change during the level.
	 */
	public GameStart() {
		Global.g_Activity.hideBanner();
		main.m_Val_Ad = 1;
		isTouchEnabled_ = true;
		CGSize s = CCDirector.sharedDirector().winSize();
		prevPos = 0;
		bGetNext = false;
		bMove = false;
		rSpriteY = 0;
		appear_count = 0;
		rHookStep = 0;
		rAccler = 0;
		nTime = 0;
		nTimeOther = 0;
		nTimeS = 0;
		nTimeDie = 0;
		bdie = false;
		b1 = false;
		b2 = false;
		b1Other = false;
		b2Other = false;
		b1S = false;
		b2S = false;
		bDie = false;
		bheartsprite = false;
		btimesprite = false;
		bSprite = false;
		bt = false;
		bS = false;
		total_score = 0;
		// Slot i of a kind uses index i in every array of that kind (Move, left, High, Width, get,
		// Score). All of them must be sized from the same Global count so that the move methods
		// and drawPlay index them in step.
		bFishMove = new boolean[Global.nFishNum];
		bOtherMove = new boolean[Global.nOtherNum];
		bSpecialMove = new boolean[Global.nSpecialNum];
		bDieMove = new boolean[Global.nDieNum];
		
		bleft = new boolean[Global.nFishNum];
		bleftOther = new boolean[Global.nOtherNum];
		bleftS = new boolean[Global.nSpecialNum];
		bleftDie = new boolean[Global.nDieNum];
		rHigh = new float[Global.nFishNum];
		rHighOther = new float[Global.nOtherNum];
		rHighS = new float[Global.nSpecialNum];
		rHighDie = new float[Global.nDieNum];
		rWidth = new float[Global.nFishNum];
		rWidthOther = new float[Global.nOtherNum];
		rWidthS = new float[Global.nSpecialNum];
		rWidthDie = new float[Global.nDieNum];
		bComeBack = new boolean[Global.nFishNum];
		bfishget = new boolean[Global.nFishNum];
		bdieget = new boolean[Global.nDieNum];
		bspecialget = new boolean[Global.nSpecialNum];
		botherget = new boolean[Global.nOtherNum];
		nFishScore = new int[Global.nFishNum];
		nOtherScore = new int[Global.nOtherNum];
		nSpecialScore = new int[Global.nSpecialNum];	
		
		Random ran = new Random();
		// Unlike the other kinds, every fish slot starts already swimming, at a random height
		// below 160 scaled units and a random distance up to 399 along its path. Even slots enter
		// from the left. With scaled_width 1 and a draw of 250, a left slot's first x is -100 +
		// 250 = 150.
		for (int i = 0; i < Global.nFishNum; i++) {
			bFishMove[i] = true;
			rHigh[i] = ran.nextInt(160) * Global.scaled_height;
			rWidth[i] = ran.nextInt(400) * Global.scaled_width;
			if(i%2 == 0)
				bleft[i] = true;
			else
				bleft[i] = false;
			bComeBack[i] = false;
			bfishget[i] = false;
			nFishScore[i] = 0;
		}
		// Other, special and die slots start idle. They show up only after their spawn timer in
		// the move methods or reduceTime activates them.
		for (int i = 0; i < Global.nOtherNum; i++) {
			bOtherMove[i] = false;
			rHighOther[i] = 0;
			rWidthOther[i] = 0;
			bleftOther[i] = false;
			botherget[i] = false;
			nOtherScore[i] = 0;
		}
		for (int i = 0; i < Global.nSpecialNum; i++) {
			bSpecialMove[i] = false;
			rHighS[i] = 0;
			rWidthS[i] = 0;
			bleftS[i] = false;
			bspecialget[i] = false;
			nSpecialScore[i] = 0;
		}
		for (int i = 0; i < Global.nDieNum; i++) {
			bDieMove[i] = false;
			rHighDie[i] = 0;
			rWidthDie[i] = 0;
			bleftDie[i] = false;
			bdieget[i] = false;
		}
		
		// One display counter for each of specials 0 to 8. These specials stand still and are
		// hidden after 20 ticks.
		nSpecialWait = new int[9];
		for(int i = 0; i < 9; i++)
		{
			nSpecialWait[i] = 0;
		}
		
		touchOldPoint = CGPoint.zero();
		
		// The background is centred and stretched by the same scale factors that every other
		// sprite uses, so positions written in unscaled units line up on any screen size.
		CCSprite bg_sprite = CCSprite.sprite("mybg.png");
		bg_sprite.setPosition(s.width / 2f, s.height / 2f);
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		addChild(bg_sprite);

		boatSprite = CCSprite.sprite("myboat.png");
		// This is only the starting spot. drawhook moves the boat every 0.01 s to the screen
		// centre plus touchX, at seven eighths of the height.
		boatSprite.setPosition(s.width / 2f, s.height * 7f / 8f);
		touchX = 0.0f;
		boatSprite.setScaleX(Global.scaled_width);
		boatSprite.setScaleY(Global.scaled_height);
		addChild(boatSprite);

		hooknoseSprite = CCSprite.sprite("yugou.png");
		// Hangs the hook half its scaled width left of the boat centre and 35 scaled units below
		// it. drawhook recomputes this every tick with an extra 4-unit nudge and the hook's
		// vertical offset.
		hooknoseSprite.setPosition(
				boatSprite.getPosition().x
						- (hooknoseSprite.getContentSize().width / 2f * Global.scaled_width),
				boatSprite.getPosition().y - 35f * Global.scaled_height);
		hooknoseSprite.setScaleX(Global.scaled_width);
		hooknoseSprite.setScaleY(Global.scaled_height);
		addChild(hooknoseSprite);

		fishlineSprite = CCSprite.sprite("fishline.png");
		fishlineSprite.setScaleX(Global.scaled_width);
		fishlineSprite.setScaleY(Global.scaled_height);
		addChild(fishlineSprite);

		origin_len = s.height / 9.f;

		hooknose_direction = 1;
		setIsTouchEnabled(true);
		fishinglevel = new FishingLevel();
		// Level number, target and running score come from Global. reduceTime writes them back at
		// the end of the level, so the score carries from one level to the next.
		fishinglevel.level_value = Global.nLevel;
		FishingLevel.target_value = Global.nTargetValue;
		fishinglevel.score_value = Global.nScoreTotal;
		// nScoreInit keeps the score this level started with.
		Global.nScoreInit = fishinglevel.score_value;
		// From the second level on the player gets a single life. Level 1 keeps whatever lives
		// FishingLevel starts with.
		if (Global.nLevel != 1)
			fishinglevel.lives_value = 1;
		fishinglevel.addLabel(this);

		this.schedule("reduceTime", 0.2f);
		
		// Each fish list holds two animation frames: frame 1 at index 0 and frame 2 at index 1.
		// The loop adds only for indices 0 and 1 and then calls get(i), and moveFish reads both,
		// so Global.nFishIndex must be exactly 2. All six lists load the current level's images;
		// for example, level 3 gives fish03_1.png and fish03_2.png.
		fish1 = new ArrayList<CCSprite>(Global.nFishIndex);
		for(int i = 0; i < Global.nFishIndex; i++){
			if(i == 0)
				fish1.add(i,CCSprite.sprite(String.format("fish%02d_1.png", fishinglevel.level_value)));
			if(i == 1)
				fish1.add(i,CCSprite.sprite(String.format("fish%02d_2.png", fishinglevel.level_value)));
				fish1.get(i).setScaleX(Global.scaled_width);
				fish1.get(i).setScaleY(Global.scaled_height);
				fish1.get(i).setVisible(false);
				this.addChild(fish1.get(i));
			}
		// This list loads the same images as the one above but needs its own sprite objects,
		// because a node has a single position and each fish slot moves on its own.
		fish2 = new ArrayList<CCSprite>(Global.nFishIndex);
		for(int i = 0; i < Global.nFishIndex; i++){
			if(i == 0)
				fish2.add(i,CCSprite.sprite(String.format("fish%02d_1.png", fishinglevel.level_value)));
			if(i == 1)
				fish2.add(i,CCSprite.sprite(String.format("fish%02d_2.png", fishinglevel.level_value)));
				fish2.get(i).setScaleX(Global.scaled_width);
				fish2.get(i).setScaleY(Global.scaled_height);
				fish2.get(i).setVisible(false);
				this.addChild(fish2.get(i));
		}
		fish3 = new ArrayList<CCSprite>(Global.nFishIndex);
		for(int i = 0; i < Global.nFishIndex; i++){
			if(i == 0)
				fish3.add(i,CCSprite.sprite(String.format("fish%02d_1.png", fishinglevel.level_value)));
			if(i == 1)
				fish3.add(i,CCSprite.sprite(String.format("fish%02d_2.png", fishinglevel.level_value)));
				fish3.get(i).setScaleX(Global.scaled_width);
				fish3.get(i).setScaleY(Global.scaled_height);
				fish3.get(i).setVisible(false);
				this.addChild(fish3.get(i));
		}
		fish4 = new ArrayList<CCSprite>(Global.nFishIndex);
		for(int i = 0; i < Global.nFishIndex; i++){
			if(i == 0)
				fish4.add(i,CCSprite.sprite(String.format("fish%02d_1.png", fishinglevel.level_value)));
			if(i == 1)
				fish4.add(i,CCSprite.sprite(String.format("fish%02d_2.png", fishinglevel.level_value)));
				fish4.get(i).setScaleX(Global.scaled_width);
				fish4.get(i).setScaleY(Global.scaled_height);
				fish4.get(i).setVisible(false);
				this.addChild(fish4.get(i));
		}
		fish5 = new ArrayList<CCSprite>(Global.nFishIndex);
		for(int i = 0; i < Global.nFishIndex; i++){
			if(i == 0)
				fish5.add(i,CCSprite.sprite(String.format("fish%02d_1.png", fishinglevel.level_value)));
			if(i == 1)
				fish5.add(i,CCSprite.sprite(String.format("fish%02d_2.png", fishinglevel.level_value)));
				fish5.get(i).setScaleX(Global.scaled_width);
				fish5.get(i).setScaleY(Global.scaled_height);
				fish5.get(i).setVisible(false);
				this.addChild(fish5.get(i));
		}
		fish6 = new ArrayList<CCSprite>(Global.nFishIndex);
		for(int i = 0; i < Global.nFishIndex; i++){
			if(i == 0)
				fish6.add(i,CCSprite.sprite(String.format("fish%02d_1.png", fishinglevel.level_value)));
			if(i == 1)
				fish6.add(i,CCSprite.sprite(String.format("fish%02d_2.png", fishinglevel.level_value)));
				fish6.get(i).setScaleX(Global.scaled_width);
				fish6.get(i).setScaleY(Global.scaled_height);
				fish6.get(i).setVisible(false);
				this.addChild(fish6.get(i));
		}
		
		// Other items use fixed images, other02 to other10, on every level. Each slot again gets
		// two frames, so Global.nOtherIndex must be 2 as well.
		other1 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other1.add(i,CCSprite.sprite("other02_1.png"));
			if(i == 1)
				other1.add(i,CCSprite.sprite("other02_2.png"));
				other1.get(i).setScaleX(Global.scaled_width);
				other1.get(i).setScaleY(Global.scaled_height);
				other1.get(i).setVisible(false);
				this.addChild(other1.get(i));
		}
		other2 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other2.add(i,CCSprite.sprite("other03_1.png"));
			if(i == 1)
				other2.add(i,CCSprite.sprite("other03_2.png"));
				other2.get(i).setScaleX(Global.scaled_width);
				other2.get(i).setScaleY(Global.scaled_height);
				other2.get(i).setVisible(false);
				this.addChild(other2.get(i));
		}
		other3 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other3.add(i,CCSprite.sprite("other04_1.png"));
			if(i == 1)
				other3.add(i,CCSprite.sprite("other04_2.png"));
				other3.get(i).setScaleX(Global.scaled_width);
				other3.get(i).setScaleY(Global.scaled_height);
				other3.get(i).setVisible(false);
				this.addChild(other3.get(i));
		}
		other4 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other4.add(i,CCSprite.sprite("other05_1.png"));
			if(i == 1)
				other4.add(i,CCSprite.sprite("other05_2.png"));
				other4.get(i).setScaleX(Global.scaled_width);
				other4.get(i).setScaleY(Global.scaled_height);
				other4.get(i).setVisible(false);
				this.addChild(other4.get(i));
		}
		other5 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other5.add(i,CCSprite.sprite("other06_1.png"));
			if(i == 1)
				other5.add(i,CCSprite.sprite("other06_2.png"));
				other5.get(i).setScaleX(Global.scaled_width);
				other5.get(i).setScaleY(Global.scaled_height);
				other5.get(i).setVisible(false);
				this.addChild(other5.get(i));
		}
		other6 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other6.add(i,CCSprite.sprite("other07_1.png"));
			if(i == 1)
				other6.add(i,CCSprite.sprite("other07_2.png"));
				other6.get(i).setScaleX(Global.scaled_width);
				other6.get(i).setScaleY(Global.scaled_height);
				other6.get(i).setVisible(false);
				this.addChild(other6.get(i));
		}
		other7 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other7.add(i,CCSprite.sprite("other08_1.png"));
			if(i == 1)
				other7.add(i,CCSprite.sprite("other08_2.png"));
				other7.get(i).setScaleX(Global.scaled_width);
				other7.get(i).setScaleY(Global.scaled_height);
				other7.get(i).setVisible(false);
				this.addChild(other7.get(i));
		}
		other8 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other8.add(i,CCSprite.sprite("other09_1.png"));
			if(i == 1)
				other8.add(i,CCSprite.sprite("other09_2.png"));
				other8.get(i).setScaleX(Global.scaled_width);
				other8.get(i).setScaleY(Global.scaled_height);
				other8.get(i).setVisible(false);
				this.addChild(other8.get(i));
		}
		other9 = new ArrayList<CCSprite>(Global.nOtherIndex);
		for(int i = 0; i < Global.nOtherIndex; i++){
			if(i == 0)
				other9.add(i,CCSprite.sprite("other10_1.png"));
			if(i == 1)
				other9.add(i,CCSprite.sprite("other10_2.png"));
				other9.get(i).setScaleX(Global.scaled_width);
				other9.get(i).setScaleY(Global.scaled_height);
				other9.get(i).setVisible(false);
				this.addChild(other9.get(i));
		}
		
		// There are seventeen special lists, one per special index 0 to 16, each with two frames.
		// moveSpecial reads get(0) and get(1) for every active index, so Global.nSpecialIndex must
		// be 2.
		special1 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special1.add(i,CCSprite.sprite("special01_1.png"));
			if(i == 1)
				special1.add(i,CCSprite.sprite("special01_2.png"));
				special1.get(i).setScaleX(Global.scaled_width);
				special1.get(i).setScaleY(Global.scaled_height);
				special1.get(i).setVisible(false);
				this.addChild(special1.get(i));
		}
		special2 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special2.add(i,CCSprite.sprite("special02_1.png"));
			if(i == 1)
				special2.add(i,CCSprite.sprite("special02_2.png"));
				special2.get(i).setScaleX(Global.scaled_width);
				special2.get(i).setScaleY(Global.scaled_height);
				special2.get(i).setVisible(false);
				this.addChild(special2.get(i));
		}
		special3 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special3.add(i,CCSprite.sprite("special03_1.png"));
			if(i == 1)
				special3.add(i,CCSprite.sprite("special03_2.png"));
				special3.get(i).setScaleX(Global.scaled_width);
				special3.get(i).setScaleY(Global.scaled_height);
				special3.get(i).setVisible(false);
				this.addChild(special3.get(i));
		}
		special4 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special4.add(i,CCSprite.sprite("special04_1.png"));
			if(i == 1)
				special4.add(i,CCSprite.sprite("special04_2.png"));
				special4.get(i).setScaleX(Global.scaled_width);
				special4.get(i).setScaleY(Global.scaled_height);
				special4.get(i).setVisible(false);
				this.addChild(special4.get(i));
		}
		special5 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special5.add(i,CCSprite.sprite("special05_1.png"));
			if(i == 1)
				special5.add(i,CCSprite.sprite("special05_2.png"));
				special5.get(i).setScaleX(Global.scaled_width);
				special5.get(i).setScaleY(Global.scaled_height);
				special5.get(i).setVisible(false);
				this.addChild(special5.get(i));
		}
		special6 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special6.add(i,CCSprite.sprite("special06_1.png"));
			if(i == 1)
				special6.add(i,CCSprite.sprite("special06_2.png"));
				special6.get(i).setScaleX(Global.scaled_width);
				special6.get(i).setScaleY(Global.scaled_height);
				special6.get(i).setVisible(false);
				this.addChild(special6.get(i));
		}
		special7 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special7.add(i,CCSprite.sprite("special07_1.png"));
			if(i == 1)
				special7.add(i,CCSprite.sprite("special07_2.png"));
				special7.get(i).setScaleX(Global.scaled_width);
				special7.get(i).setScaleY(Global.scaled_height);
				special7.get(i).setVisible(false);
				this.addChild(special7.get(i));
		}
		special8 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special8.add(i,CCSprite.sprite("special08_1.png"));
			if(i == 1)
				special8.add(i,CCSprite.sprite("special08_2.png"));
				special8.get(i).setScaleX(Global.scaled_width);
				special8.get(i).setScaleY(Global.scaled_height);
				special8.get(i).setVisible(false);
				this.addChild(special8.get(i));
		}
		special9 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special9.add(i,CCSprite.sprite("special09_1.png"));
			if(i == 1)
				special9.add(i,CCSprite.sprite("special09_2.png"));
				special9.get(i).setScaleX(Global.scaled_width);
				special9.get(i).setScaleY(Global.scaled_height);
				special9.get(i).setVisible(false);
				this.addChild(special9.get(i));
		}
		special10 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special10.add(i,CCSprite.sprite("special10_1.png"));
			if(i == 1)
				special10.add(i,CCSprite.sprite("special10_2.png"));
				special10.get(i).setScaleX(Global.scaled_width);
				special10.get(i).setScaleY(Global.scaled_height);
				special10.get(i).setVisible(false);
				this.addChild(special10.get(i));
		}
		special11 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special11.add(i,CCSprite.sprite("special11_1.png"));
			if(i == 1)
				special11.add(i,CCSprite.sprite("special11_2.png"));
				special11.get(i).setScaleX(Global.scaled_width);
				special11.get(i).setScaleY(Global.scaled_height);
				special11.get(i).setVisible(false);
				this.addChild(special11.get(i));
		}
		special12 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special12.add(i,CCSprite.sprite("special12_1.png"));
			if(i == 1)
				special12.add(i,CCSprite.sprite("special12_2.png"));
				special12.get(i).setScaleX(Global.scaled_width);
				special12.get(i).setScaleY(Global.scaled_height);
				special12.get(i).setVisible(false);
				this.addChild(special12.get(i));
		}
		special13 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special13.add(i,CCSprite.sprite("special13_1.png"));
			if(i == 1)
				special13.add(i,CCSprite.sprite("special13_2.png"));
				special13.get(i).setScaleX(Global.scaled_width);
				special13.get(i).setScaleY(Global.scaled_height);
				special13.get(i).setVisible(false);
				this.addChild(special13.get(i));
		}
		special14 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		// Both frames load the same image, so this item does not appear to flap when moveSpecial
		// alternates them. The same is true for the three lists below.
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special14.add(i,CCSprite.sprite("special14.png"));
			if(i == 1)
				special14.add(i,CCSprite.sprite("special14.png"));
				special14.get(i).setScaleX(Global.scaled_width);
				special14.get(i).setScaleY(Global.scaled_height);
				special14.get(i).setVisible(false);
				this.addChild(special14.get(i));
		}
		special15 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special15.add(i,CCSprite.sprite("special15.png"));
			if(i == 1)
				special15.add(i,CCSprite.sprite("special15.png"));
				special15.get(i).setScaleX(Global.scaled_width);
				special15.get(i).setScaleY(Global.scaled_height);
				special15.get(i).setVisible(false);
				this.addChild(special15.get(i));
		}
		special16 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special16.add(i,CCSprite.sprite("special16.png"));
			if(i == 1)
				special16.add(i,CCSprite.sprite("special16.png"));
				special16.get(i).setScaleX(Global.scaled_width);
				special16.get(i).setScaleY(Global.scaled_height);
				special16.get(i).setVisible(false);
				this.addChild(special16.get(i));
		}
		special17 = new ArrayList<CCSprite>(Global.nSpecialIndex);
		for(int i = 0; i < Global.nSpecialIndex; i++){
			if(i == 0)
				special17.add(i,CCSprite.sprite("special17.png"));
			if(i == 1)
				special17.add(i,CCSprite.sprite("special17.png"));
				special17.get(i).setScaleX(Global.scaled_width);
				special17.get(i).setScaleY(Global.scaled_height);
				special17.get(i).setVisible(false);
				this.addChild(special17.get(i));
		}
		
		// Die items have one sprite each and no second frame, so moveDie shows them without
		// alternating. This also means Global.nDieNum can be at most three.
		die1 = CCSprite.sprite("die1.png");
		die1.setScaleX(Global.scaled_width);
		die1.setScaleY(Global.scaled_height);
		die1.setVisible(false);
		this.addChild(die1);
		
		die2 = CCSprite.sprite("die2.png");
		die2.setScaleX(Global.scaled_width);
		die2.setScaleY(Global.scaled_height);
		die2.setVisible(false);
		this.addChild(die2);
		
		die3 = CCSprite.sprite("die3.png");
		die3.setScaleX(Global.scaled_width);
		die3.setScaleY(Global.scaled_height);
		die3.setVisible(false);
		this.addChild(die3);
		
		// The nested loop matches only when i equals j, so it copies Global.nfish_time one element
		// at a time. Each value is the tick interval that moveFish uses as a modulus for spawn
		// checks, so none may be zero.
		nFishTime = new int[Global.nFishNum];
		for (int i = 0; i < Global.nFishNum; i++) {
			for (int j = 0; j < Global.nFishNum; j++) {
				if (i == j) {
					nFishTime[i] = Global.nfish_time[j];
				}
			}
		}
		// Same element copy for other items; moveOther uses these values as spawn moduli, so they
		// must be non-zero too.
		nOtherTime = new int[Global.nOtherNum];
		for (int i = 0; i < Global.nOtherNum; i++) {
			for (int j = 0; j < Global.nOtherNum; j++) {
				if (i == j) {
					nOtherTime[i] = Global.other_time[j];
				}
			}
		}
		// Same copy for specials. The spawn check in moveSpecial uses these values as a modulus.
		nSpecialTime = new int[Global.nSpecialNum];
		for (int i = 0; i < Global.nSpecialNum; i++) {
			for (int j = 0; j < Global.nSpecialNum; j++) {
				if (i == j) {
					nSpecialTime[i] = Global.nSpecial_time[j];
				}
			}
		}
		// Same copy for die items; moveDie uses these values as spawn moduli, so they must be
		// non-zero.
		nDieTime = new int[Global.nDieNum];
		for (int i = 0; i < Global.nDieNum; i++) {
			for (int j = 0; j < Global.nDieNum; j++) {
				if (i == j) {
					nDieTime[i] = Global.die_time[j];
				}
			}
		}
		
		// The label starts in the corner showing total_score, which is 0. During a haul popup,
		// drawPlay moves it above the hook and writes the haul's points into it.
		scorelabel = CCLabel.makeLabel("score:", "American Typewriter", 20);
		scorelabel.setScaleX(Global.scaled_width);
		scorelabel.setScaleY(Global.scaled_height);
		scorelabel.setColor(new ccColor3B(255, 0, 0));
		String score_str = String.format("%d", total_score);
		scorelabel.setString(score_str);
		scorelabel.setPosition(0, 0);
		this.addChild(scorelabel);
		// Per-haul tallies. drawPlay fills them when the hook returns and clears them when the
		// popup ends.
		nScore = 0;
		nScoreFishNum = 0;
		nScoreSpecialNum = 0;
		nScoreOtherNum = 0;
		
		// Combo images: com_sprite is shown when a haul holds exactly two items, and com1_sprite
		// when it holds three or more.
		com_sprite = CCSprite.sprite("combo2.png");
		com_sprite.setScaleX(Global.scaled_width);
		com_sprite.setScaleY(Global.scaled_height);
		com_sprite.setVisible(false);
		addChild(com_sprite);
		
		com1_sprite = CCSprite.sprite("combo3.png");
		com1_sprite.setScaleX(Global.scaled_width);
		com1_sprite.setScaleY(Global.scaled_height);
		com1_sprite.setVisible(false);
		addChild(com1_sprite);
		
		// The heart and time popups rise with the hook after catching special 9 (heart) or
		// specials 14 and 15 (time).
		heart_sprite = CCSprite.sprite("heart.png");
		heart_sprite.setScaleX(Global.scaled_width);
		heart_sprite.setScaleY(Global.scaled_height);
		heart_sprite.setVisible(false);
		addChild(heart_sprite);
		
		time_sprite = CCSprite.sprite("time.png");
		time_sprite.setScaleX(Global.scaled_width);
		time_sprite.setScaleY(Global.scaled_height);
		time_sprite.setVisible(false);
		addChild(time_sprite);
		
		bScore = false;
		bScore1 = false;
		bscoreview = false;
		btimeview = false;
		bheartview = false;
		bdieview = false;
		
		// Popup shown when a haul contains a die item. The life is taken only when the popup ends.
		die_sprite = CCSprite.sprite("subheart.png");
		die_sprite.setScaleX(Global.scaled_width);
		die_sprite.setScaleY(Global.scaled_height);
		die_sprite.setVisible(false);
		addChild(die_sprite);
		
		// drawhook runs about ten times per drawPlay tick, so the boat follows a drag smoothly
		// while the hook itself moves in steps of 31 scaled units.
		schedule("drawPlay", 0.1f);
		schedule("drawhook", 0.01f);
		schedule("reduceTime", 0.1f);
		
		// The water sound loops for the whole level and is stopped on game over. The other players
		// are started once per event. All five are let go when the level ends.
		g_water = MediaPlayer.create(CCDirector.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.water);
		// The water loop is the only sound started here. reduceTime stops it when the clock hits
		// zero.
		g_water.start();
		g_water.setLooping(true);

		// Created now but started only by drawPlay, on the first tick of a haul popup.
		g_catch = MediaPlayer.create(CCDirector.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.catchfish);
		
		g_combo = MediaPlayer.create(CCDirector.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.combo);
		
		g_lifeover = MediaPlayer.create(CCDirector.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.lifeover);
		
		g_shijian = MediaPlayer.create(CCDirector.sharedDirector()
				.getActivity().getApplicationContext(), R.raw.shijian);
	}

	/**
	 * Places boat, hook and fishing line from touchX and rHookStep. It changes no game state, so
	 * it can run at any rate; the hook's height is set entirely by rHookStep, which drawPlay keeps
	 * at 0 or below.
	 */
	public void drawhook(float dt) {
		CGSize s = CCDirector.sharedDirector().winSize();
		boatSprite.setPosition(s.width / 2f+touchX, s.height * 7f / 8f);
		boatSprite.setScaleX(Global.scaled_width);
		boatSprite.setScaleY(Global.scaled_height);

		// At rest, when rHookStep is 0, the hook hangs 35 scaled units below the boat. A negative
		// rHookStep lowers it by that amount.
		hooknoseSprite.setPosition(
				boatSprite.getPosition().x
						- (hooknoseSprite.getContentSize().width / 2
								* Global.scaled_width)
						+ 4f * Global.scaled_width, boatSprite.getPosition().y
						- 35f * Global.scaled_height + rHookStep);
		// The line is centred halfway between height 315 (scaled) and the hook. For example, with
		// scale 1 and the hook at y 100, the centre is (315 - 100) / 2 + 100 = 207.5.
		fishlineSprite.setPosition(
				boatSprite.getPosition().x - 3f * Global.scaled_width,
				(315f * Global.scaled_height - hooknoseSprite.getPosition().y) / 2
						+ hooknoseSprite.getPosition().y);
		// Stretching the line replaces the vertical scale the constructor set. With scale 1 and
		// the hook at y 100, the factor is (300 - 100) / 320 = 0.625, so the line grows as the
		// hook drops.
		fishlineSprite.setScaleY((300f * Global.scaled_height
				- hooknoseSprite.getPosition().y) / 320.f);
	}

	/**
	 * One game tick, every 0.1 s. It first moves the hook down while touching or up otherwise.
	 * When the hook gets back to the boat after a cast, it tallies the catch. It then runs the
	 * popup and moves every item. The move methods depend on the hook position and the touching
	 * flag set here.
	 */
	public void drawPlay(float dt) {
		// While the finger is down the hook sinks 15.5 * 2 = 31 scaled units per tick. With scale
		// 1 and screen height 480, the resting hook y is 420 - 35 = 385.
		if (touching) {
			rAccler = 2.0f;
			rHookStep -= 15.5f * rAccler * Global.scaled_height;
			// This compares the hook position drawhook last set. Once the hook passes 15 scaled
			// units from the bottom, touching is cleared and the hook starts rising even if the
			// finger stays down.
			if (hooknoseSprite.getPosition().y < 15f * Global.scaled_height) {
				touching = false;
				rAccler = 0;
			}
			// Catch flags are wiped on every descending tick. Together with the !touching test in
			// each hit check, only items met on the way up are kept.
			for (int i = 0; i < Global.nFishNum; i++) {
				nFishScore[i] = 0;
				bfishget[i] = false;
			}
			for (int i = 0; i < Global.nSpecialNum; i++) {
				nSpecialScore[i] = 0;
				bspecialget[i] = false;
			}
			for (int i = 0; i < Global.nOtherNum; i++) {
				nOtherScore[i] = 0;
				botherget[i] = false;
			}
			for (int i = 0; i < Global.nDieNum; i++) {
				bdieget[i] = false;
			}
		} else {
			// Rising mirrors the descent at 31 scaled units per tick. When the hook is already
			// home, the added step is clamped back to 0 further down.
			rAccler = 2.0f;
			rHookStep += 15.5f * rAccler * Global.scaled_height;

			// Caught fish are worth 5 points and caught other items 15. The values are only staged
			// here; nScore adds them once the hook reaches the boat.
			for (int i = 0; i < Global.nFishNum; i++) {
				if (bfishget[i]) {
					nFishScore[i] = 5;
					bscoreview = true;
				}
			}
			for (int i = 0; i < Global.nOtherNum; i++) {
				if (botherget[i]) {
					nOtherScore[i] = 15;
					bscoreview = true;
				}
			}
			for (int i = 0; i < Global.nSpecialNum; i++) {
				// Index 9 is the heart, and 14 and 15 add time. These grant lives or time instead
				// of points and are excluded from the points and count sums below. Special 3
				// scores 0 but still counts toward the combo total, and index 16 costs 2.
				if(i != 9 && i != 14 && i!= 15 && i != 16)
				{
					if (bspecialget[i]) {
	
						if (i == 0)
							nSpecialScore[i] = 100;
						else if (i == 1)
							nSpecialScore[i] = 30;
						else if (i == 2)
							nSpecialScore[i] = 200;
						else if (i == 3)
							nSpecialScore[i] = 0;
						else if (i == 4)
							nSpecialScore[i] = 50;
						else if (i == 5)
							nSpecialScore[i] = 2;
						else if (i == 6)
							nSpecialScore[i] = 50;
						else if (i == 7)
							nSpecialScore[i] = 80;
						else if (i == 8)
							nSpecialScore[i] = 100;
						else if (i == 10 || i == 11 || i == 12) {
							nSpecialScore[i] = 100;
						} else if (i == 13) {
							// Catching special 13 scores nothing but resets waitTime. For the next
							// 30 ticks, fish entering from the left do not turn back at the line.
							waitTime = 0;
						}
						bscoreview = true;
					}
				}
				else if(i == 9 || i == 14 || i == 15){
					// Heart and time specials set two flags each. One flag shows the rising popup;
					// the other makes the tally call addLives or addTime once.
					if (bspecialget[i]) {
						if(i == 9)
						{
							bheartsprite = true;
							bheartview = true;
						}
						else if(i == 14){
							btimesprite = true;
							btimeview = true;
						}
						else if(i == 15){
							btimesprite = true;
							btimeview = true;
						}
					}
				}
				else if(i==16)
				{
					if(bspecialget[i]){
						nSpecialScore[i] = -2;
						bscoreview = true;
					}
				}
			}
			
			// Any caught die item marks the haul. The lifeover sound plays on the first popup
			// tick, and one life is removed when the popup ends, no matter how many die items were
			// caught.
			for(int i = 0 ; i < Global.nDieNum ; i++ )
			{
				if(bdieget[i])
				{
					bdieview = true;
					bdie = true;
				}
			}

			// The haul is tallied only once the hook is back (rHookStep not negative after this
			// step) and a cast was started (bt). Clearing bt below makes this run once per cast.
			if (rHookStep >= 0 && bt == true) {
				bSprite = true;
				for (int i = 0; i < Global.nFishNum; i++) {
					if (bfishget[i]) {
						nScoreFishNum++;
						bscoreview = true;
						nScore += nFishScore[i];
					}
				}

				// Special 13 is counted here with 0 points, so it still raises the item count used
				// for combos.
				for (int i = 0; i < Global.nSpecialNum; i++) {
					if (i!=9 && i!=14 && i!= 15)
					{
						if (bspecialget[i]) {
							nScoreSpecialNum++;
							bscoreview = true;
							nScore += nSpecialScore[i];
						}
					}
				}

				for (int i = 0; i < Global.nOtherNum; i++) {
					if (botherget[i]) {
						nScoreOtherNum++;
						nScore += nOtherScore[i];
						bscoreview = true;
					}
				}

				// nS is the haul's item count. For example, one fish plus one other item gives nS
				// 2 and nScore 5 + 15 = 20, which shows com_sprite and plays the combo sound.
				nS = nScoreFishNum + nScoreOtherNum + nScoreSpecialNum;
				if(nS == 2)
					bScore = true;
				else if(nS >= 3)
					bScore1 = true;
				

				
				// The pending HUD changes are applied once per haul. setScoreValue receives this
				// haul's points, not a running total.
				if (bscoreview) {
					fishinglevel.setScoreValue(nScore);
					bscoreview = false;
				}
				if(btimeview){
					fishinglevel.addTime();
					btimeview = false;
				}
				if(bheartview){
					fishinglevel.addLives();
					bheartview = false;
				}
				bt = false;
			}

			// Keeps rHookStep at exactly 0 at rest. movingSpecial's equality tests against 0, and
			// the >= 0 release checks in the other moving methods, depend on this clamp running
			// before the move calls at the end of this method.
			if (rHookStep > 0) {
				rHookStep = 0;
				rAccler = 0;
			}
		}

		// Popup phase. rSpriteY climbs 10 per tick (10, 20, ... 60), and the popup ends on the
		// tick it passes 50, so it lasts six ticks, about 0.6 s.
		if (bSprite) {
			rSpriteY += (2 + 8);
			
			// Sounds start only on the first popup tick. rSpriteY counts from 0 in steps of 10, so
			// the float comparison with 10 is exact.
			if(rSpriteY == 10)
			{
				// A single item plays the catch sound and two or more play the combo sound. A haul
				// with nothing in it plays the remaining sound.
				if(nS == 1)
				{
					g_catch.start();
				}
				else if(nS >= 2)
				{
					g_combo.start();
					
				}
				else{
					g_shijian.start();
				}
				
				if(bdie)
				{
					g_lifeover.start();
					bdie = false;
				}
			}
			// Clearing bGetNext lets reduceTime spawn timed specials again. Any new hit in the
			// move methods sets it back.
			bGetNext = false;
			// The label appears only for a nonzero haul. It starts 5 scaled units below the hook
			// (rSpriteY 10 minus 15) and rises with each tick.
			if (nScore != 0) {
				scorelabel.setVisible(true);
				String score_str = String.format("%d", nScore);
				scorelabel.setString(score_str);
				scorelabel.setPosition(
						hooknoseSprite.getPosition().x,
						hooknoseSprite.getPosition().y + (rSpriteY - 15)
								* Global.scaled_height);
			}
			if(bdieview){
				die_sprite.setVisible(true);
				die_sprite.setPosition(hooknoseSprite.getPosition().x-50f*Global.scaled_width,
						hooknoseSprite.getPosition().y + (rSpriteY) * Global.scaled_height);
			}
			// Whichever combo flag is set, its sprite follows the hook. The else branches park the
			// sprites at the origin so they do not linger.
			if(bScore)
			{
				com_sprite.setVisible(true);
				com_sprite.setPosition(hooknoseSprite.getPosition().x-100f*Global.scaled_width,
						hooknoseSprite.getPosition().y + (rSpriteY) * Global.scaled_height);
				
			}else if(!bScore)
			{
				com_sprite.setVisible(false);
				com_sprite.setPosition(0f,0f);
			}
			if(bScore1)
			{
				com1_sprite.setVisible(true);
				com1_sprite.setPosition(hooknoseSprite.getPosition().x-100f*Global.scaled_width,
						hooknoseSprite.getPosition().y + (rSpriteY) * Global.scaled_height);
				
			}else if(!bScore1)
			{
				com1_sprite.setVisible(false);
				com1_sprite.setPosition(0f,0f);
			}
			if(bheartsprite)
			{
				heart_sprite.setVisible(true);
				heart_sprite.setPosition(hooknoseSprite.getPosition().x-50f*Global.scaled_width,
						hooknoseSprite.getPosition().y + (rSpriteY) * Global.scaled_height);
			}
			else{
				heart_sprite.setVisible(false);
				heart_sprite.setPosition(0f, 0f);
			}
			if(btimesprite)
			{
				time_sprite.setVisible(true);
				time_sprite.setPosition(hooknoseSprite.getPosition().x-100f*Global.scaled_width,
						hooknoseSprite.getPosition().y + (rSpriteY) * Global.scaled_height);
			}
			else{
				time_sprite.setVisible(false);
				time_sprite.setPosition(0f, 0f);
			}

			// End of popup: every popup sprite and per-haul flag is reset, and rSpriteY goes back
			// to 0. That re-enables casting, because ccTouchesBegan only starts a cast while
			// rSpriteY is 0.
			if (rSpriteY > 50) {
				scorelabel.setVisible(false);
				scorelabel.setPosition(0, 0);
				bScore = false;
				bScore1 = false;
				bheartsprite = false;
				btimesprite = false;
				com_sprite.setVisible(false);
				com_sprite.setPosition(0f,0f);
				com1_sprite.setVisible(false);
				com1_sprite.setPosition(0f,0f);
				time_sprite.setPosition(0f,0f);
				heart_sprite.setPosition(0f,0f);
				rSpriteY = 0;
				bSprite = false;
				
				// The life is taken here, after the popup, rather than at the catch. reduceTime
				// sees the new lives value on its next run.
				if(bdieview){
					fishinglevel.removeLives();
					bdieview = false;
				}
				
				// Clearing the caught flags also frees items still stuck to the hook; the moving
				// methods then see bget false.
				for (int i = 0; i < Global.nFishNum; i++) {
					nFishScore[i] = 0;
					bfishget[i] = false;
				}
				for (int i = 0; i < Global.nSpecialNum; i++) {
					nSpecialScore[i] = 0;
					bspecialget[i] = false;
				}
				for (int i = 0; i < Global.nOtherNum; i++) {
					nOtherScore[i] = 0;
					botherget[i] = false;
				}
				for (int i = 0; i < Global.nDieNum; i++) {
					bdieget[i] = false;
				}
				die_sprite.setVisible(false);
				die_sprite.setPosition(0.0f,  0.0f);
				
				nScore = 0;
				nScoreFishNum = 0;
				nScoreOtherNum = 0;
				nScoreSpecialNum = 0;
				nS = 0;
				bheartview = false;

			}
		}
		
		// waitTime counts drawPlay ticks since the level started or since special 13 was last
		// caught.
		waitTime++;
		
		// Items move after the hook so that each hit test compares against this tick's hook state
		// and touching flag.
		moveFish();
		moveOther();
		moveDie();
		moveSpecial();
	}
	
	
	/**
	 * Last touch x in GL coordinates, used to turn each move event into a horizontal delta.
	 */
	float prevPos;
	boolean bGetNext;
	boolean bMove;

	/**
	 * Height of the haul popup in steps of 10. Zero means no popup is running.
	 */
	float rSpriteY;
	int appear_count;

	/**
	 * Starts a cast only when no popup is running. bt is left set only when no haul is being
	 * shown, so a touch during a popup cannot trigger a second tally.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint currentPos = CGPoint.make(event.getX(), event.getY());
		currentPos = CCDirector.sharedDirector().convertToGL(currentPos);

		prevPos = currentPos.x;
		if (rSpriteY == 0) {
			touching = true;
		}
		bt = true;
		if (bSprite) bt = false;
		return true;
	}

	/**
	 * Each move adds the finger's horizontal travel to touchX. For example, going from x 300 to
	 * 340 shifts the boat 40 units right on drawhook's next run.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
       
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
        touchX  += touchPoint.x - prevPos;
        prevPos = touchPoint.x;
        bMove = true;
		return true;
	}

	/**
	 * Lifting the finger clears touching, so the next drawPlay tick starts the hook rising and the
	 * hit tests become active.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		touching = false;
		bMove = false;
		return true;
	}

	/**
	 * Vertical offset of the hook below its rest spot. drawPlay keeps it at 0 or below: it drops
	 * 31 scaled units per tick while touching and is clamped to 0 on return.
	 */
	float rHookStep;
	/**
	 * Always set to 2 when the hook moves, which makes each hook step 15.5 * 2 = 31 scaled units.
	 */
	float rAccler;

	CCSprite boatSprite;
	CGPoint touchOldPoint;
	/**
	 * Accumulated drag offset of the boat from the screen centre, read by drawhook.
	 */
	float touchX;
	CCSprite hooknoseSprite;
	CCSprite fishlineSprite;
	float origin_len;
	float old_len;
	boolean hooknose_moving;
	boolean flip_flag;
	int hooknose_direction;
	/**
	 * True from a touch until release or until the hook reaches the bottom. Hit tests ignore items
	 * while it is set.
	 */
	boolean touching;
	int specialfish_index;
	
	//fish type...
	
	ArrayList<CCSprite> fish1; //fish type1
	ArrayList<CCSprite> fish2; //fish type2
	ArrayList<CCSprite> fish3; //fish type3
	ArrayList<CCSprite> fish4; //fish type4
	ArrayList<CCSprite> fish5; //fish type5
	ArrayList<CCSprite> fish6; //fish type6
	
	ArrayList<CCSprite> other1; //other type 
	ArrayList<CCSprite> other2;
	ArrayList<CCSprite> other3;
	ArrayList<CCSprite> other4;
	ArrayList<CCSprite> other5;
	ArrayList<CCSprite> other6;
	ArrayList<CCSprite> other7;
	ArrayList<CCSprite> other8;
	ArrayList<CCSprite> other9;
	
	ArrayList<CCSprite> special1;//special type1
	ArrayList<CCSprite> special2;//special type2
	ArrayList<CCSprite> special3;
	ArrayList<CCSprite> special4;
	ArrayList<CCSprite> special5;
	ArrayList<CCSprite> special6;
	ArrayList<CCSprite> special7;
	ArrayList<CCSprite> special8;
	ArrayList<CCSprite> special9;
	ArrayList<CCSprite> special10;
	ArrayList<CCSprite> special11;
	ArrayList<CCSprite> special12;
	ArrayList<CCSprite> special13;
	ArrayList<CCSprite> special14;
	ArrayList<CCSprite> special15;
	ArrayList<CCSprite> special16;
	ArrayList<CCSprite> special17;
	
	CCSprite die1; //die type 1.
	CCSprite die2; //die type 2.
	CCSprite die3; //die type3.
	
	/**
	 * Item count of the last tallied haul. It picks the combo image and the sound, and is cleared
	 * when the popup ends.
	 */
	int nS = 0;
	
	
	int[] nFishTime;
	int[] nOtherTime;
	int[] nSpecialTime;
	int[] nDieTime;
	
	/**
	 * Left-entering fish may turn back at the line only when this exceeds 30.
	 */
	int waitTime = 0;
	
	/**
	 * Tick counters, one per kind, each advanced once per drawPlay by its move method. Parity
	 * picks the animation frame, and the modulus against each slot's interval triggers spawn
	 * checks. nTime also paces the clock in reduceTime.
	 */
	int nTime;
	int nTimeOther;
	int nTimeS;
	int nTimeDie;
	boolean bdie;
	/**
	 * Frame selectors from nTime's parity: b1 shows frame index 0 on even ticks, b2 shows index 1
	 * on odd ticks.
	 */
	boolean b1;
	boolean b2;
	boolean b1Other;
	boolean b2Other;
	boolean b1S;
	boolean b2S;
	boolean bDie;
	boolean bheartsprite;//血
	boolean btimesprite; //时间
	/**
	 * True while a haul popup is running. It is set when the tally runs and cleared when rSpriteY
	 * passes 50.
	 */
	boolean bSprite;
	/**
	 * Marks a cast in progress, so the hook's return to the boat triggers exactly one tally.
	 */
	boolean bt;
	/**
	 * Set by specialTrue and cleared each time the clock drops. It keeps reduceTime's fixed-value
	 * spawns from firing again while the clock still shows the same value.
	 */
	boolean bS;
	
	/**
	 * Ticks each standing special (0 to 8) has been shown. Reaching 20 hides it.
	 */
	int[] nSpecialWait;
	
	/**
	 * Whether each slot is currently active on screen. Spawn checks only revive slots that are
	 * false.
	 */
	boolean[] bFishMove; //fish type flag.
	boolean[] bOtherMove;
	boolean[] bSpecialMove;
	boolean[] bDieMove;
	
	/**
	 * True when the slot enters from the left edge and travels right; false mirrors it from the
	 * right edge.
	 */
	boolean[] bleft;
	boolean[] bleftOther;
	boolean[] bleftS;
	boolean[] bleftDie;
	/**
	 * Y position of each slot, drawn as a random value from 0 to 159 times scaled_height.
	 */
	float[] rHigh; //fish type y.
	float[] rHighOther;
	float[] rHighS;
	float[] rHighDie;
	/**
	 * Distance travelled from the entry edge, not an x coordinate; the moving methods turn it into
	 * x. Only for specials 0 to 8 is it used directly as x.
	 */
	float[] rWidth; //fish type x.
	float[] rWidthOther;
	float[] rWidthS;
	float[] rWidthDie;
	/**
	 * True once a fish has turned at the line and is swimming back the way it came.
	 */
	boolean[] bComeBack; 
	/**
	 * Set when the rising hook touches the slot. drawPlay clears the flags while the hook descends
	 * and at the end of each popup.
	 */
	boolean[] bfishget;	//get fish.
	boolean[] bdieget;
	boolean[] bspecialget;
	boolean[] botherget;
	
	//if you get the fish, you have some score...
	int[] nFishScore;
	/**
	 * Staged points per slot, filled while the hook rises and summed into nScore when it reaches
	 * the boat.
	 */
	int[] nOtherScore;
	int[] nSpecialScore;
	
	///score
	CCLabel scorelabel;
	/**
	 * Points and item counts of the current haul. They are tallied when the hook returns and
	 * zeroed when the popup ends.
	 */
	int nScore;
	int nScoreFishNum;
	int nScoreSpecialNum;
	int nScoreOtherNum;
	
	CCSprite com_sprite;
	CCSprite com1_sprite;
	CCSprite heart_sprite; //加心
	CCSprite time_sprite; //加时间
	/**
	 * bScore selects the two-item combo image and bScore1 the three-or-more image.
	 */
	boolean bScore;
	boolean bScore1;
	
	/**
	 * Pending HUD updates and popups. They are set while the catch is carried and consumed at the
	 * tally or at the end of the popup.
	 */
	boolean bscoreview;
	boolean btimeview;
	boolean bheartview;
	boolean bdieview;
	
	CCSprite die_sprite;
	
	/**
	 * Holds and displays the level's score, clock, lives, level number and target.
	 */
	FishingLevel fishinglevel;
	
	/**
	 * Only used to give the score label its first text.
	 */
	int total_score;
	
	/**
	 * Static so other classes can reach the water loop. reduceTime releases it and sets it to null
	 * when the level ends.
	 */
	public static MediaPlayer g_water;
	MediaPlayer g_catch;
	MediaPlayer g_combo;
	MediaPlayer g_lifeover;
	MediaPlayer g_shijian;
	public static boolean g_foolish_flag = false;
	
	/**
	 * Activates special nI at a random height, with a random side and zero distance, and sets bS
	 * so reduceTime does not repeat the spawn at the same clock value. Calling it on an active
	 * special restarts that special's path.
	 */
	public void specialTrue(int nI)
	{
		Random rand = new Random();
		rHighS[nI] = rand.nextInt(160) * Global.scaled_height;
		rWidthS[nI] = 0;
		for(int j=0; j<9; j++)
		{
			if(nI>=0 && nI<9)
			{
				// For the standing specials 0 to 8, rWidthS is the x position itself. It is drawn
				// from 0 to 399 and raised to at least 100; a draw of 37 becomes 100 *
				// scaled_width.
				int nR = rand.nextInt(400);
				if(nR < 100)
					nR = 100;
				rWidthS[nI] = nR* Global.scaled_width;
			}
		}
		bSpecialMove[nI] = true;
		if (rand.nextInt(160) % 2 == 0)
			bleftS[nI] = true;
		else
			bleftS[nI] = false;
		bS = true;
	}
	
	/**
	 * Spawns die items on their tick interval, shows them, checks them against the hook and
	 * advances them across the screen. They are drawn without frame alternation.
	 */
	public void moveDie()
	{
		nTimeDie ++;

		for (int i = 0; i < Global.nDieNum; i++) {
			// A slot respawns only once it is inactive and nTimeDie is a multiple of its interval.
			// An active slot skips the check, so it finishes its crossing first.
			if(nTimeDie % (nDieTime[i]) == 0 && bDieMove[i] == false)
			{
				Random rand = new Random();
				rHighDie[i] = rand.nextInt(160) * Global.scaled_height;
				rWidthDie[i] = 0;
				bDieMove[i] = true;
				if (rand.nextInt(160) % 2 == 0)
					bleftDie[i] = true;
				else
					bleftDie[i] = false;
			}
		}
		
		for (int i = 0; i < Global.nDieNum; i++) {
			// Only slots 0 to 2 have a sprite. Any higher index leaves die_sp null, which the hit
			// test below would dereference.
			CCSprite die_sp = null;
			if(bDieMove[i])
			{
				if( i == 0){
					{
						die1.setVisible(true);
						die_sp = die1; 
					}
				}
				if( i == 1){
					{
						die2.setVisible(true);
						die_sp = die2; 
					}
				}
				if( i == 2){
					{
						die3.setVisible(true);
						die_sp = die3; 
					}
				}

				// The hook's anchor point must lie inside the item's scaled bounding box, and the
				// hook must be rising. For example, with content width 60, scale 1 and the item at
				// x 200, the hook x must be strictly between 170 and 230.
				if (hooknoseSprite.getPosition().x > (die_sp.getPosition().x - (die_sp
						.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().x < (die_sp.getPosition().x + (die_sp
								.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().y > (die_sp.getPosition().y - (die_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& hooknoseSprite.getPosition().y < (die_sp.getPosition().y + (die_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& !touching) {
					bdieget[i] = true;
				}
				// Moves or attaches the item. Its distance grows only while it is not caught, so a
				// caught item stops advancing and rides the hook instead.
				movingDie(die_sp, rHighDie[i], i, rWidthDie[i], bleftDie[i], bdieget[i]);
				for (int j = 0; j < Global.nDieNum; j++) {
					// 间隔控制移动距离
					if (i == j && bdieget[i] == false) {
						// Each tick adds the slot's Global.ndie_interval, scaled, to its distance;
						// a larger interval value means a faster item.
						rWidthDie[i] = rWidthDie[i] + Global.ndie_interval[j]* Global.scaled_width;
						
					}
				}
			}
		}
		
	}
	
	/**
	 * Same flow as moveDie, with two-frame animation. Specials 0 to 8 are placed by specialTrue
	 * and stand still. The others cross the screen from a chosen edge, and most are spawned by
	 * reduceTime.
	 */
	public void moveSpecial()
	{
		nTimeS ++;

		// nTimeS parity alternates the two frames, as in the other move methods.
		if (nTimeS % 2 == 0) {
			b1S = true;
			b2S = false;
		} else if (nTimeS % 2 == 1) {
			b1S = false;
			b2S = true;
		}
		
		int nTrueNum = 0;
		for (int i = 0; i < Global.nSpecialNum; i++) {
			if(nTimeS % (nSpecialTime[i]) == 0 && bSpecialMove[i] == false && i>=9 && i < 12 && i == 16)
			{
			    nTrueNum++;
				specialTrue(i);	
			}
		}
		
		// Each branch below shows one frame of special i and hides the other. So that a sprite is
		// always chosen, special i uses list special(i + 1), and Global.nSpecialNum must not
		// exceed 17.
		for (int i = 0; i < Global.nSpecialNum; i++) {
			CCSprite special_sp = null;
			if (bSpecialMove[i]) {
				if (i == 0) {
					if (b1S == true) {
						special1.get(0).setVisible(true);
						special1.get(1).setVisible(false);
						special_sp = special1.get(0);
					}
					if (b2S == true) {
						special1.get(0).setVisible(false);
						special1.get(1).setVisible(true);
						special_sp = special1.get(1);
					}
				}
				if (i == 1) {
					if (b1S == true) {
						special2.get(0).setVisible(true);
						special2.get(1).setVisible(false);
						special_sp = special2.get(0);
					}
					if (b2S == true) {
						special2.get(0).setVisible(false);
						special2.get(1).setVisible(true);
						special_sp = special2.get(1);
					}
				}
				if (i == 2) {
					if (b1S == true) {
						special3.get(0).setVisible(true);
						special3.get(1).setVisible(false);
						special_sp = special3.get(0);
					}
					if (b2S == true) {
						special3.get(0).setVisible(false);
						special3.get(1).setVisible(true);
						special_sp = special3.get(1);
					}
				}
				if (i == 3) {
					if (b1S == true) {
						special4.get(0).setVisible(true);
						special4.get(1).setVisible(false);
						special_sp = special4.get(0);
					}
					if (b2S == true) {
						special4.get(0).setVisible(false);
						special4.get(1).setVisible(true);
						special_sp = special4.get(1);
					}
				}
				if (i == 4) {
					if (b1S == true) {
						special5.get(0).setVisible(true);
						special5.get(1).setVisible(false);
						special_sp = special5.get(0);
					}
					if (b2S == true) {
						special5.get(0).setVisible(false);
						special5.get(1).setVisible(true);
						special_sp = special5.get(1);
					}
				}
				if (i == 5) {
					if (b1S == true) {
						special6.get(0).setVisible(true);
						special6.get(1).setVisible(false);
						special_sp = special6.get(0);
					}
					if (b2S == true) {
						special6.get(0).setVisible(false);
						special6.get(1).setVisible(true);
						special_sp = special6.get(1);
					}
				}
				if (i == 6) {
					if (b1S == true) {
						special7.get(0).setVisible(true);
						special7.get(1).setVisible(false);
						special_sp = special7.get(0);
					}
					if (b2S == true) {
						special7.get(0).setVisible(false);
						special7.get(1).setVisible(true);
						special_sp = special7.get(1);
					}
				}
				if (i == 7) {
					if (b1S == true) {
						special8.get(0).setVisible(true);
						special8.get(1).setVisible(false);
						special_sp = special8.get(0);
					}
					if (b2S == true) {
						special8.get(0).setVisible(false);
						special8.get(1).setVisible(true);
						special_sp = special8.get(1);
					}
				}
				if (i == 8) {
					if (b1S == true) {
						special9.get(0).setVisible(true);
						special9.get(1).setVisible(false);
						special_sp = special9.get(0);
					}
					if (b2S == true) {
						special9.get(0).setVisible(false);
						special9.get(1).setVisible(true);
						special_sp = special9.get(1);
					}
				}
				if (i == 9) {
					if (b1S == true) {
						special10.get(0).setVisible(true);
						special10.get(1).setVisible(false);
						special_sp = special10.get(0);
					}
					if (b2S == true) {
						special10.get(0).setVisible(false);
						special10.get(1).setVisible(true);
						special_sp = special10.get(1);
					}
				}
				if (i == 10) {
					if (b1S == true) {
						special11.get(0).setVisible(true);
						special11.get(1).setVisible(false);
						special_sp = special11.get(0);
					}
					if (b2S == true) {
						special11.get(0).setVisible(false);
						special11.get(1).setVisible(true);
						special_sp = special11.get(1);
					}
				}
				if (i == 11) {
					if (b1S == true) {
						special12.get(0).setVisible(true);
						special12.get(1).setVisible(false);
						special_sp = special12.get(0);
					}
					if (b2S == true) {
						special12.get(0).setVisible(false);
						special12.get(1).setVisible(true);
						special_sp = special12.get(1);
					}
				}
				if (i == 12) {
					if (b1S == true) {
						special13.get(0).setVisible(true);
						special13.get(1).setVisible(false);
						special_sp = special13.get(0);
					}
					if (b2S == true) {
						special13.get(0).setVisible(false);
						special13.get(1).setVisible(true);
						special_sp = special13.get(1);
					}
				}
				if (i == 13) {
					if (b1S == true) {
						special14.get(0).setVisible(true);
						special14.get(1).setVisible(false);
						special_sp = special14.get(0);
					}
					if (b2S == true) {
						special14.get(0).setVisible(false);
						special14.get(1).setVisible(true);
						special_sp = special14.get(1);
					}
				}
				if (i == 14) {
					if (b1S == true) {
						special15.get(0).setVisible(true);
						special15.get(1).setVisible(false);
						special_sp = special15.get(0);
					}
					if (b2S == true) {
						special15.get(0).setVisible(false);
						special15.get(1).setVisible(true);
						special_sp = special15.get(1);
					}
				}
				if (i == 15) {
					if (b1S == true) {
						special16.get(0).setVisible(true);
						special16.get(1).setVisible(false);
						special_sp = special16.get(0);
					}
					if (b2S == true) {
						special16.get(0).setVisible(false);
						special16.get(1).setVisible(true);
						special_sp = special16.get(1);
					}
				}
				if (i == 16) {
					if (b1S == true) {
						special17.get(0).setVisible(true);
						special17.get(1).setVisible(false);
						special_sp = special17.get(0);
					}
					if (b2S == true) {
						special17.get(0).setVisible(false);
						special17.get(1).setVisible(true);
						special_sp = special17.get(1);
					}
				}
	
				// The rectangle test is the same as for the other kinds. A hit also sets bGetNext,
				// which holds off reduceTime's timed spawns until the popup clears it.
				if (hooknoseSprite.getPosition().x > (special_sp.getPosition().x - (special_sp
						.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().x < (special_sp.getPosition().x + (special_sp
								.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().y > (special_sp.getPosition().y - (special_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& hooknoseSprite.getPosition().y < (special_sp.getPosition().y + (special_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& !touching) {
					bspecialget[i] = true;
					bGetNext = true;
				}
				
				movingSpecial(special_sp, rHighS[i], i, rWidthS[i], bleftS[i], bspecialget[i]);
				for (int j = 0; j < Global.nSpecialNum; j++) {
					// 间隔控制移动距离
					if (i == j && i>=9 && bspecialget[i] == false) {
						// Global.nSpecial_interval is indexed from special 9, so special 12 reads
						// entry 3. Specials 0 to 8 never advance.
						rWidthS[i] = rWidthS[i]+Global.nSpecial_interval[j-9]* Global.scaled_width;
						
					}
				}
			}
		}
	}
	
	/**
	 * Spawns, animates, hit-tests and advances the other items, in the same order as moveFish but
	 * without turning back.
	 */
	public void moveOther()
	{
		nTimeOther ++;

		if (nTimeOther % 2 == 0) {
			b1Other = true;
			b2Other = false;
		} else if (nTimeOther % 2 == 1) {
			b1Other = false;
			b2Other = true;
		}

		// A slot respawns only when inactive and nTimeOther is a multiple of its interval. It
		// picks a new height and a random side.
		for (int i = 0; i < Global.nOtherNum; i++) {
			if(nTimeOther % (nOtherTime[i]) == 0 && bOtherMove[i] == false)
			{
				Random rand = new Random();
				rHighOther[i] = rand.nextInt(160) * Global.scaled_height;
				rWidthOther[i] = 0;
				bOtherMove[i] = true;
				if (rand.nextInt(160) % 2 == 0)
					bleftOther[i] = true;
				else
					bleftOther[i] = false;
			}
		}
		
		// Other slot i draws from list other(i + 1). Since only nine lists exist, Global.nOtherNum
		// must not exceed 9.
		for (int i = 0; i < Global.nOtherNum; i++) {
			CCSprite other_sp = null;
			if(bOtherMove[i])
			{
				if(i == 0){
					if(b1Other == true){
						other1.get(0).setVisible(true);
						other1.get(1).setVisible(false);
						other_sp = other1.get(0);
					}
					if(b2Other == true){
						other1.get(0).setVisible(false);
						other1.get(1).setVisible(true);
						other_sp =other1.get(1);
					}
				}
				if( i == 1){
					if(b1Other == true){
						other2.get(0).setVisible(true);
						other2.get(1).setVisible(false);
						other_sp = other2.get(0);
					}
					if(b2Other == true){
						other2.get(0).setVisible(false);
						other2.get(1).setVisible(true);
						other_sp = other2.get(1);
					}
				}
				if( i== 2){
					if(b1Other == true){
						other3.get(0).setVisible(true);
						other3.get(1).setVisible(false);
						other_sp = other3.get(0);
					}
					if(b2Other == true){
						other3.get(0).setVisible(false);
						other3.get(1).setVisible(true);
						other_sp = other3.get(1);
					}
				}
				if( i == 3){
					if(b1Other == true){
						other4.get(0).setVisible(true);
						other4.get(1).setVisible(false);
						other_sp = other4.get(0);
					}
					if(b2Other == true){
						other4.get(0).setVisible(false);
						other4.get(1).setVisible(true);
						other_sp = other4.get(1);
					}
				}
				if(i == 4){
					if(b1Other == true){
						other5.get(0).setVisible(true);
						other5.get(1).setVisible(false);
						other_sp = other5.get(0);
					}
					if(b2Other == true){
						other5.get(0).setVisible(false);
						other5.get(1).setVisible(true);
						other_sp = other5.get(1);
					}
				}
				if(i==5){
					if(b1Other == true){
						other6.get(0).setVisible(true);
						other6.get(1).setVisible(false);
						other_sp = other6.get(0);
					}
					if(b2Other == true){
						other6.get(0).setVisible(false);
						other6.get(1).setVisible(true);
						other_sp = other6.get(1);
					}
				}
				if(i == 6){
					if(b1Other == true){
						other7.get(0).setVisible(true);
						other7.get(1).setVisible(false);
						other_sp = other7.get(0);
					}
					if(b2Other == true){
						other7.get(0).setVisible(false);
						other7.get(1).setVisible(true);
						other_sp = other7.get(1);
					}
				}
				if(i == 7){
					if(b1Other == true){
						other8.get(0).setVisible(true);
						other8.get(1).setVisible(false);
						other_sp = other8.get(0);
					}
					if(b2Other == true){
						other8.get(0).setVisible(false);
						other8.get(1).setVisible(true);
						other_sp = other8.get(1);
					}
				}
				if(i == 8){
					if(b1Other == true){
						other9.get(0).setVisible(true);
						other9.get(1).setVisible(false);
						other_sp = other9.get(0);
					}
					if(b2Other == true){
						other9.get(0).setVisible(false);
						other9.get(1).setVisible(true);
						other_sp = other9.get(1);
					}
				}

				// Slot 5 is left out of the hit test, so it can swim through the hook without ever
				// being caught.
				if (hooknoseSprite.getPosition().x > (other_sp.getPosition().x - (other_sp
						.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().x < (other_sp.getPosition().x + (other_sp
								.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().y > (other_sp.getPosition().y - (other_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& hooknoseSprite.getPosition().y < (other_sp.getPosition().y + (other_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& !touching && (i!=5)) {
					botherget[i] = true;
					bGetNext = true;
				}
				
				// Caught items are attached to the hook and stop advancing. Uncaught ones gain
				// their slot's Global.nother_interval each tick.
				movingOther(other_sp, rHighOther[i], i, rWidthOther[i], bleftOther[i], botherget[i]);
				for (int j = 0; j < Global.nOtherNum; j++) {
					// 间隔控制移动距离
					if (i == j && botherget[i] == false) {
						rWidthOther[i] = rWidthOther[i]+Global.nother_interval[j]* Global.scaled_width;
						
					}
				}
			}
		}
	}
	
	/**
	 * Animates and moves the fish. It also decides whether a fish near the line turns back, and
	 * hangs caught fish vertically from the hook.
	 */
	public void moveFish()
	{
		nTime ++;

		if (nTime % 2 == 0) {
			b1 = true;
			b2 = false;
		} else if (nTime % 2 == 1) {
			b1 = false;
			b2 = true;
		}

		for (int i = 0; i < Global.nFishNum; i++) {
			// After its first crossing, a fish slot comes back only on ticks where nTime is a
			// multiple of its interval. It gets a new random height and side.
			if (nTime % (nFishTime[i]) == 0 && bFishMove[i] == false) {
				Random rand = new Random();
				Random randL = new Random();
				rHigh[i] = rand.nextInt(160) * Global.scaled_height;
				rWidth[i] = 0;
				bFishMove[i] = true;
				if (randL.nextInt(160) % 2 == 0)
					bleft[i] = true;
				else
					bleft[i] = false;
			}
		}
		
		// Fish slot i uses list fish(i + 1), so Global.nFishNum must not exceed 6.
		for (int i = 0; i < Global.nFishNum; i++) {
			CCSprite fish_sp = null;
			if (bFishMove[i]) {
				if (i == 0) {
					if (b1 == true) {
						fish1.get(0).setVisible(true);
						fish1.get(1).setVisible(false);
						fish_sp = fish1.get(0);
					}
					if (b2 == true) {
						fish1.get(0).setVisible(false);
						fish1.get(1).setVisible(true);
						fish_sp = fish1.get(1);
					}
				}
				if (i == 1) {
					if (b1 == true) {
						fish2.get(0).setVisible(true);
						fish2.get(1).setVisible(false);
						fish_sp = fish2.get(0);
					}
					if (b2 == true) {
						fish2.get(0).setVisible(false);
						fish2.get(1).setVisible(true);
						fish_sp = fish2.get(1);
					}
				}
				if (i == 2) {
					if (b1 == true) {
						fish3.get(0).setVisible(true);
						fish3.get(1).setVisible(false);
						fish_sp = fish3.get(0);
					}
					if (b2 == true) {
						fish3.get(0).setVisible(false);
						fish3.get(1).setVisible(true);
						fish_sp = fish3.get(1);
					}
				}
				if (i == 3) {
					if (b1 == true) {
						fish4.get(0).setVisible(true);
						fish4.get(1).setVisible(false);
						fish_sp = fish4.get(0);
					}
					if (b2 == true) {
						fish4.get(0).setVisible(false);
						fish4.get(1).setVisible(true);
						fish_sp = fish4.get(1);
					}
				}
				if (i == 4) {
					if (b1 == true) {
						fish5.get(0).setVisible(true);
						fish5.get(1).setVisible(false);
						fish_sp = fish5.get(0);
					}
					if (b2 == true) {
						fish5.get(0).setVisible(false);
						fish5.get(1).setVisible(true);
						fish_sp = fish5.get(1);
					}
				}
				if (i == 5) {
					if (b1 == true) {
						fish6.get(0).setVisible(true);
						fish6.get(1).setVisible(false);
						fish_sp = fish6.get(0);
					}
					if (b2 == true) {
						fish6.get(0).setVisible(false);
						fish6.get(1).setVisible(true);
						fish_sp = fish6.get(1);
					}
				}
				
				// The hook's anchor must be inside the fish's scaled box while the hook is rising.
				// The hit sets bGetNext so reduceTime holds back timed specials.
				if (hooknoseSprite.getPosition().x > (fish_sp.getPosition().x - (fish_sp
						.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().x < (fish_sp.getPosition().x + (fish_sp
								.getContentSize().width / 2 * Global.scaled_width))
						&& hooknoseSprite.getPosition().y > (fish_sp.getPosition().y - (fish_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& hooknoseSprite.getPosition().y < (fish_sp.getPosition().y + (fish_sp
								.getContentSize().height / 2 * Global.scaled_height))
						&& !touching) {
					bfishget[i] = true;
					bGetNext = true;
				}
				// movingFish runs before the flips below. Its reset of rotation to 0 is therefore
				// replaced, on the same tick, by the plus or minus 90 given to a caught fish.
				movingFish(fish_sp, rHigh[i], i, rWidth[i], bleft[i], bfishget[i]);
				
				// Only the iteration where j equals i does anything, so this loop just selects
				// slot i's interval.
				for(int j = 0; j < Global.nFishNum; j++)
				{
					if(i == j)
					{
						if(bfishget[i] == false){
							// A returning fish's distance shrinks, so it swims back toward its
							// entry edge. Its flip is inverted so it faces the way it now moves.
							if(bComeBack[i]){
								rWidth[i] -=  Global.nfish_interval[j]* Global.scaled_width;
								if(bleft[i])
									fish_sp.setFlipX(true);
								else
									fish_sp.setFlipX(false);
							}else{
								// A fish on its way out gains its slot's Global.nfish_interval per
								// tick. A left-entry fish is unflipped and a right-entry fish is
								// flipped to face its direction of travel.
								rWidth[i] +=  Global.nfish_interval[j]* Global.scaled_width;
								if(bleft[i])
									fish_sp.setFlipX(false);
								else
									fish_sp.setFlipX(true);
							}
						}
						else 
						{
							if(bfishget[i])
							{
								if(bComeBack[i])
								{
									// A caught fish is turned 90 degrees one way or the other,
									// depending on its side and whether it was returning, so it
									// hangs head up or down from the hook.
									if(bleft[i]){
										fish_sp.setFlipX(true);
										fish_sp.setRotation(90);//If you have a fish, you need to rotate the fish 90 degrees.
									}
									else{
										fish_sp.setFlipX(false);
										fish_sp.setRotation(-90);
									}
								}
								else{
									if(bleft[i]){
										fish_sp.setFlipX(false);
										fish_sp.setRotation(-90);
									}
									else{
										fish_sp.setFlipX(true);
										fish_sp.setRotation(90);
								    }
								}
							}
						}
					}
					
				}
				
			}
		}

	}
	
	/**
	 * Converts a fish slot's distance into a screen position, or pins a caught fish to the hook.
	 * It frees the slot when the fish leaves the screen or the hook gets home. Only moveFish calls
	 * it, and only for active slots.
	 */
	public void movingFish(CCSprite fish_sprite, float rH,int nInd, float rW, boolean bFromLeft, boolean bget)
	{
		CGSize s = CCDirector.sharedDirector().winSize();
		
		if(bget)
		{
			fish_sprite.setRotation(0);
			fish_sprite.setPosition(hooknoseSprite.getPosition().x,
				hooknoseSprite.getPosition().y );
			// A caught fish is released only once drawPlay has brought the hook back (rHookStep
			// not negative). The slot is then idle until its next spawn tick.
			if(rHookStep >= 0)
			{
				bFishMove[nInd] = false;
				rWidth[nInd] = 0;
				bleft[nInd] = false;
				fish_sprite.setPosition(0f, 0f);
				fish_sprite.setVisible(false);
				bComeBack[nInd] = false;
				fish_sprite.setRotation(0);
			}
		}
		else if (!bget)
		{
			fish_sprite.setRotation(0);
			if (bFromLeft)
			{
				// A left fish turns back when it comes within 100 scaled units of the line while
				// the hook hangs at or below 200 scaled units, but only after waitTime passes 30.
				// The test uses last tick's position, because the new one is set just below.
				if (fish_sprite.getPosition().x > (fishlineSprite.getPosition().x - Global.scaled_width*100f)
						&& !bComeBack[nInd] && hooknoseSprite.getPosition().y <= 200f*Global.scaled_height && waitTime > 30) {
					bComeBack[nInd] = true;

				}
				// x = -100 * scale + distance. With scale 1 and distance 250, the fish is drawn at
				// x 150.
				fish_sprite.setPosition( -100f*Global.scaled_width + rW, rH);
				fish_sprite.setVisible(true);
				// With screen width 800 and scale 1, an outgoing left fish is freed once x passes
				// 860 (distance above 960). A returning one is freed once x drops below -100
				// (distance below 0).
				if ((fish_sprite.getPosition().x > (s.width + 60f*Global.scaled_width) && bFishMove[nInd] && !bComeBack[nInd])
						|| (fish_sprite.getPosition().x < -100f*Global.scaled_width&& bFishMove[nInd] && bComeBack[nInd])) {
					bFishMove[nInd] = false;
					rWidth[nInd] = 0;
					bleft[nInd] = false;
					fish_sprite.setPosition(0f, 0f);
					fish_sprite.setVisible(false);
					bComeBack[nInd] = false;
				}
	
			}else if (!bFromLeft)
			{
				// Right fish turn back under the same distance and hook-depth rule but without the
				// waitTime condition, so special 13's reset only holds back left-entry fish.
				if (fish_sprite.getPosition().x < (fishlineSprite.getPosition().x + 100f*Global.scaled_width)
						&& !bComeBack[nInd] && hooknoseSprite.getPosition().y <= 200f*Global.scaled_height ) {
					bComeBack[nInd] = true;
				}
				// Mirrors the left case. With width 800, scale 1 and distance 250, x is 800 + 100
				// - 250 = 650.
				fish_sprite.setPosition(s.width + 100f*Global.scaled_width - rW, rH);
				fish_sprite.setVisible(true);
	
				// An outgoing right fish is freed below x -100. A returning one is freed past the
				// right edge plus 100 scaled units.
				if ((fish_sprite.getPosition().x < -100f*Global.scaled_width && bFishMove[nInd] && !bComeBack[nInd])
						|| (fish_sprite.getPosition().x > (s.width + 100f*Global.scaled_width)&& bFishMove[nInd] && bComeBack[nInd]) ) {
					bFishMove[nInd] = false;
					rWidth[nInd] = 0;
					fish_sprite.setPosition(0f, 0f);
					fish_sprite.setVisible(false);
					bComeBack[nInd] = false;
					fish_sprite.setRotation(0);
				}
			}
		}
	}
	
	/**
	 * The same edge-to-edge movement as movingFish without turning back. A caught item is carried
	 * 15 scaled units above the hook.
	 */
	public void movingOther(CCSprite other_sprite, float rH,int nInd, float rW, boolean bFromLeft, boolean bget)
	{
		CGSize s = CCDirector.sharedDirector().winSize();
		
		if(bget)
		{
			
			// The item rides the hook on every tick. It is freed once the hook is home.
			other_sprite.setPosition(hooknoseSprite.getPosition().x,hooknoseSprite.getPosition().y+15f*Global.scaled_height);
			if(rHookStep >= 0)
			{
				bOtherMove[nInd] = false;
				rWidthOther[nInd] = 0;
				bleftOther[nInd] = false;
				other_sprite.setPosition(0f, 0f);
				other_sprite.setVisible(false);
			}
		}
		else if ( !bget)
		{
			// Left-entry items face right, unflipped. Right-entry items are drawn flipped.
			if (bFromLeft)
			{
				other_sprite.setPosition( -100f*Global.scaled_width + rW, rH);
				other_sprite.setFlipX(false);
				other_sprite.setVisible(true);
				// A left-entry item is freed once it passes the right edge plus 100 scaled units.
				if (other_sprite.getPosition().x > (s.width + 100f*Global.scaled_width) && bOtherMove[nInd])
				{
					bOtherMove[nInd] = false;
					rWidthOther[nInd] = 0;
					bleftOther[nInd] = false;
					other_sprite.setPosition(0f, 0f);
					other_sprite.setVisible(false);
				}
	
			}else if (!bFromLeft)
			{
				// x = width + 100 * scale - distance, so a right-entry item starts just off the
				// right edge.
				other_sprite.setPosition(s.width + 100f*Global.scaled_width - rW, rH);
				other_sprite.setFlipX(true);
				other_sprite.setVisible(true);
				// A right-entry item is freed once it passes 100 scaled units beyond the left
				// edge.
				if ( other_sprite.getPosition().x < -100f*Global.scaled_width && bOtherMove[nInd])
				{
					bOtherMove[nInd] = false;
					rWidthOther[nInd] = 0;
					other_sprite.setPosition(0f, 0f);
					other_sprite.setVisible(false);
				}
			}
		}
	}
	
	/**
	 * Same as movingOther, except a caught die item sits exactly on the hook point.
	 */
	public void movingDie(CCSprite die_sprite, float rH,int nInd, float rW, boolean bFromLeft, boolean bget)
	{
		CGSize s = CCDirector.sharedDirector().winSize();
		
		if(bget)
		{
			// The item follows the hook until the hook is home (rHookStep not negative), then its
			// slot is freed.
			die_sprite.setPosition(hooknoseSprite.getPosition().x,hooknoseSprite.getPosition().y);
			if(rHookStep >= 0)
			{
				bDieMove[nInd] = false;
				rWidthDie[nInd] = 0;
				bleftDie[nInd] = false;
				die_sprite.setPosition(0f, 0f);
				die_sprite.setVisible(false);
			}
		}
		else if ( !bget)
		{
			if (bFromLeft)
			{
				// A left-entry die item starts 100 scaled units off the left edge and is freed
				// past the right edge.
				die_sprite.setPosition(-100f*Global.scaled_width + rW, rH);
				die_sprite.setFlipX(false);
				die_sprite.setVisible(true);
				if (die_sprite.getPosition().x > (s.width + 100f*Global.scaled_width) && bDieMove[nInd])
				{
					bDieMove[nInd] = false;
					rWidthDie[nInd] = 0;
					bleftDie[nInd] = false;
					die_sprite.setPosition(0f, 0f);
					die_sprite.setVisible(false);
				}
	
			}else if (!bFromLeft)
			{
				// A right-entry die item is drawn flipped and is freed once it passes 100 scaled
				// units beyond the left edge.
				die_sprite.setPosition(s.width + 100f*Global.scaled_width - rW, rH);
				die_sprite.setFlipX(true);
				die_sprite.setVisible(true);
				if (die_sprite.getPosition().x < -100f*Global.scaled_width && bDieMove[nInd])
				{
					bDieMove[nInd] = false;
					rWidthDie[nInd] = 0;
					die_sprite.setPosition(0f, 0f);
					die_sprite.setVisible(false);
				}
			}
		}
	}
	
	/**
	 * Places specials. Standing specials (0 to 8) sit at their rW and expire after 20 ticks. The
	 * others cross from an edge. Caught ones ride 15 scaled units above the hook until it is home.
	 */
	public void movingSpecial(CCSprite special_sprite, float rH,int nInd, float rW, boolean bFromLeft, boolean bget)
	{
		CGSize s = CCDirector.sharedDirector().winSize();
		
		if(bget)
		{
			special_sprite.setRotation(0);
			special_sprite.setPosition(hooknoseSprite.getPosition().x,hooknoseSprite.getPosition().y+15f*Global.scaled_height);
			// Standing specials are freed as soon as rHookStep is not negative, and their display
			// counter restarts.
			if(nInd >=0 && nInd < 9)
			{
				if(rHookStep >= 0)
				{
					bSpecialMove[nInd] = false;
					rWidthS[nInd] = 0;
					bleftS[nInd] = false;
					special_sprite.setPosition(0f, 0f);
					special_sprite.setVisible(false);
					nSpecialWait[nInd] = 0;
				}
			}
			else if(nInd ==10 || nInd ==11|| nInd ==12)
			{
				// Specials 10 to 12 are turned on their side while carried, in a direction set by
				// their entry side.
				if(bFromLeft)
				{
					special_sprite.setRotation(-90);
				}
				else if(!bFromLeft)
				{
					special_sprite.setRotation(90);
				}
				
				// drawPlay clamps rHookStep to exactly 0 before the move calls, so this equality
				// holds once the hook is home.
				if(rHookStep==0)
				{
					bSpecialMove[nInd] = false;
					rWidthS[nInd] = 0;
					bleftS[nInd] = false;
					special_sprite.setPosition(0f, 0f);
					special_sprite.setVisible(false);
					special_sprite.setRotation(0);
				}
			}
			else
			{
				// Specials 9 and 13 to 16 ride upright and are freed under the same rest test.
				special_sprite.setRotation(0);
				if(rHookStep==0)
				{
					bSpecialMove[nInd] = false;
					rWidthS[nInd] = 0;
					bleftS[nInd] = false;
					special_sprite.setPosition(0f, 0f);
					special_sprite.setVisible(false);
				}
			}

		}
		else if ( !bget)
		{
			// The rotation reset undoes the sideways turn given to 10 to 12 while they were
			// carried.
			special_sprite.setRotation(0);
			if (bFromLeft)
			{
				// A standing special ignores its side and is drawn at (rW, rH). With drawPlay
				// every 0.1 s, 20 ticks keep it on screen for about two seconds.
				if(nInd >=0 && nInd < 9)
				{
					nSpecialWait[nInd]++;
					special_sprite.setPosition(rW, rH);
					special_sprite.setFlipX(false);
					special_sprite.setVisible(true);
					// The counter reaching 20 hides the special and frees the slot. Because the
					// counter resets to 0, a later spawn gets the full 20 ticks again.
					if(nSpecialWait[nInd]==20)
					{
						bSpecialMove[nInd] = false;
						rWidthS[nInd] = 0;
						bleftS[nInd] = false;
						special_sprite.setPosition(0f, 0f);
						special_sprite.setVisible(false);
						nSpecialWait[nInd] = 0;
					}
				}
				else{
					// Crossing specials use the same left-edge formula and exit test as
					// movingOther.
					special_sprite.setPosition( -100f*Global.scaled_width + rW, rH);
					special_sprite.setFlipX(false);
					special_sprite.setVisible(true);
					if (special_sprite.getPosition().x > (s.width + 100f*Global.scaled_width) && bSpecialMove[nInd])
					{
						bSpecialMove[nInd] = false;
						rWidthS[nInd] = 0;
						bleftS[nInd] = false;
						special_sprite.setPosition(0f, 0f);
						special_sprite.setVisible(false);
					}
				}
	
			}else if (!bFromLeft)
			{
				// A standing special is drawn unflipped even when its side is right, since the
				// side is not used for it.
				if(nInd >=0 && nInd < 9)
				{
					nSpecialWait[nInd]++;
					special_sprite.setPosition(rW, rH);
					special_sprite.setFlipX(false);
					special_sprite.setVisible(true);
					if(nSpecialWait[nInd]==20)
					{
						bSpecialMove[nInd] = false;
						rWidthS[nInd] = 0;
						bleftS[nInd] = false;
						special_sprite.setPosition(0f, 0f);
						special_sprite.setVisible(false);
						nSpecialWait[nInd] = 0;
					}
				}
				else
				{
					// Right-entry crossing specials are flipped. They are freed 100 scaled units
					// past the left edge.
					special_sprite.setPosition(s.width + 100f*Global.scaled_width - rW, rH);
					special_sprite.setFlipX(true);
					special_sprite.setVisible(true);
					if ( special_sprite.getPosition().x < -100f*Global.scaled_width && bSpecialMove[nInd])
					{
						bSpecialMove[nInd] = false;
						rWidthS[nInd] = 0;
						special_sprite.setPosition(0f, 0f);
						special_sprite.setVisible(false);
					}
				}

			}
		}
	}
	
	
	/**
	 * Counts the clock down, ends the level at zero time or zero lives, and spawns specials when
	 * the clock shows set values. It reads nTime, which only moveFish advances, so the clock's
	 * pace follows drawPlay.
	 */
	public void reduceTime(float dt){

		// The clock drops by one whenever nTime is a multiple of 3. Clearing bS here lets the
		// fixed-value spawns fire at the new value.
		if (nTime %3 == 0){
			fishinglevel.time_value  = fishinglevel.time_value - 1;
			bS = false;
		}
		// The clock is clamped at 0 and the water loop stops when time runs out.
		if (fishinglevel.time_value <= 0){
			fishinglevel.time_value = 0;
			if(g_water.isLooping())
				g_water.stop();
		}
		// Pushes the clamped value to the HUD on every call, even when it did not change.
		fishinglevel.setTimeValue(fishinglevel.time_value);
		

		// When the level ends, score, level and target are copied to Global first, so the next
		// level or the GameOver screen can read them, and then the players are released.
		if((fishinglevel.time_value == 0) || (fishinglevel.lives_value <= 0)){
			Global.nScoreTotal = fishinglevel.score_value;
			Global.nLevel = fishinglevel.level_value;
			Global.nTargetValue = FishingLevel.target_value;
			if(g_water.isLooping())
				g_water.stop();
			// The level's players are let go with it.
			g_water.release();
			g_water = null;
			g_catch.release();
			g_combo.release();
			g_lifeover.release();
			g_shijian.release();
			// Replacing the scene ends this level; a fresh GameOver layer takes over the director.
			CCScene scene = CCScene.node();
			scene.addChild(new GameOver());
			CCDirector.sharedDirector().replaceScene(scene);
		}
		
		// Timed spawns are held back while anything is hooked (bGetNext), so new specials do not
		// appear in the middle of a haul.
		for(int i = 0; i <Global.nSpecialNum; i++){
			// Specials 0 to 8 and 13 to 15 appear at fixed clock values, such as special 0 at 260
			// and special 8 at 90. The bS check stops a repeat spawn while the clock still shows
			// that value.
			if(bGetNext == false)
			{
				// 放到特殊
				if(i == 0 && (fishinglevel.timeValue() == 260) && (bS == false) ){	
					specialTrue(i);
				}
				if(i == 1 && (fishinglevel.timeValue() == 300) && (bS == false) ){
					specialTrue(i);
				}
				if(i == 2 && (fishinglevel.timeValue() == 270) && (bS == false) ){	
					specialTrue(i);
				}
				if(i == 3 && (fishinglevel.timeValue() == 240) && (bS == false) ){
					specialTrue(i);
				}
				if(i == 4 && (fishinglevel.timeValue() == 210) && (bS == false) ){
					specialTrue(i);
				}
				if(i == 5 && (fishinglevel.timeValue() == 180) && (bS == false) ){	
					specialTrue(i);
				}
				if(i == 6 && (fishinglevel.timeValue() == 150) && (bS == false) ){
					specialTrue(i);
				}
				if(i == 7 && (fishinglevel.timeValue() == 120) && (bS == false) ){	
					specialTrue(i);
				}
				if(i == 8 && (fishinglevel.timeValue() == 90) && (bS == false) ){
					specialTrue(i);
				}							
				if(i == 13 && (fishinglevel.timeValue() == 100) && (bS == false) ){
					specialTrue(i);
				}
				if(i == 14 && (fishinglevel.timeValue() == 20) && (bS == false) ){
					specialTrue(i);
				}
				if(i == 15 && (fishinglevel.timeValue() == 50) && (bS == false) ){
					specialTrue(i);
				}
				// The heart special is due three times a level, at clock values 70, 170 and 240.
				if(i == 9 && (fishinglevel.timeValue() == 70 || fishinglevel.timeValue() == 170|| fishinglevel.timeValue() == 240) && (bS == false) ){
					specialTrue(i);
				}
				
				
				// Specials 10, 11, 12 and 16 recur whenever the clock is a multiple of 40, 110, 70
				// or 210. They skip the bS check, so each call made while the clock holds such a
				// value restarts the special's path.
				if(i == 10 && (fishinglevel.timeValue() %40 == 0) ){
					specialTrue(i);
				}
				
				if(i == 11 && (fishinglevel.timeValue() %110 == 0) ){
					specialTrue(i);
				}
				
				if(i == 12 && (fishinglevel.timeValue() %70 == 0) ){
					specialTrue(i);
				} 
				
				if(i == 16 && (fishinglevel.timeValue() %210 == 0) ){
					specialTrue(i);
				} 
			}
		}
	}	
}
