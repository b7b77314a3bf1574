/*
 * Shows the end-of-game score screen over the start background and turns a tap on its single
 * button into a return to the main menu. The constructor builds the sprites and a label showing
 * Global.nScoreTotal. The touch handlers swap two sprites at one spot to show a pressed state. A
 * release inside the button calls onShowMenu, which sets up the next FishingLevel state, restarts
 * the looping menu music in main.g_bg and replaces the scene with the main menu.
 */
package com.caldario.fishparadise;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ShowScore extends CCLayer {

	/**
	 * Unpressed and pressed images of the same button; one is shown at a time, and bt_menu1 alone
	 * supplies the hit area for both touch handlers.
	 */
	CCSprite bt_menu1;
	CCSprite bt_menu2;
	CCLabel yourScore;

	MediaPlayer g_bt;
	
	public ShowScore() {

		// The banner is hidden while this screen is up; main.hideBanner posts the change to the UI
		// thread.
		Global.g_Activity.hideBanner();
		this.isTouchEnabled_ = true;

		CGSize s = CCDirector.sharedDirector().winSize();

		CCSprite bg_sprite = CCSprite.sprite("start_bg.png");
		bg_sprite.setPosition( s.width / 2, s.height / 2 );
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		addChild(bg_sprite);

		CCSprite showscore_sprite = CCSprite.sprite("input.png");
		showscore_sprite.setPosition( s.width / 2, s.height / 2 );
		showscore_sprite.setScaleX(Global.scaled_width);
		showscore_sprite.setScaleY(Global.scaled_height);
		addChild(showscore_sprite);

		bt_menu1 = CCSprite.sprite("button_main_menu0.png");
		// s.height/4 puts both buttons a quarter of the way up the window, for example at 80 on a
		// 320-high window.
		bt_menu1.setPosition(s.width/2, s.height/4);
		bt_menu1.setScaleX(Global.scaled_width);
		bt_menu1.setScaleY(Global.scaled_height);

		bt_menu2 = CCSprite.sprite("button_main_menu1.png");
		bt_menu2.setPosition(s.width/2, s.height/4);
		bt_menu2.setScaleX(Global.scaled_width);
		bt_menu2.setScaleY(Global.scaled_height);

		bt_menu1.setVisible(true);
		bt_menu2.setVisible(false);
		addChild(bt_menu1, 1);
		addChild(bt_menu2, 1);

		int fontSize = 20;
		yourScore = CCLabel.makeLabel("Your Score", "American Typewriter", fontSize);
		yourScore.setScaleX(Global.scaled_width);
		yourScore.setScaleY(Global.scaled_height);
		yourScore.setColor(new ccColor3B(0,0,255));
		
		int score = Global.nScoreTotal;
		String score_str = String.format("Your Score : %d" , score);
		
		yourScore.setString(score_str);
		// s.height / 8 * 7 is float arithmetic, so a 320-high window puts the label at 280, near
		// the top.
		yourScore.setPosition(s.width / 2, s.height / 8 * 7);
		addChild(yourScore);
		
		// Created once per layer, started on the release over the button and let go once its
		// click has played.
		g_bt = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.button);				
		g_bt.setOnCompletionListener(Global.releaseOnCompletion);
	}
	
	public void recordLevelInfo () {
		
	}

	public void onShowMenu() {

		g_bt.start();
		
		FishingLevel fishinglevel = new FishingLevel();
		int score = fishinglevel.scoreValue();
		// The comparison is strict, so a score exactly equal to target_value does not advance the
		// level and takes the else branch.
		if(score>FishingLevel.target_value)
		{
			recordLevelInfo();
			fishinglevel.setLevel();
			fishinglevel.initForNextLevel();
		}
		else
		{
			if(fishinglevel.getLevel()>1)
				fishinglevel.initForNextLevel();
			else
			{
				// At level 1 with the target missed, the level state is set back to its starting
				// values directly instead of calling initForNextLevel.
				fishinglevel.level_value = 1;
				fishinglevel.time_value = 320;
				fishinglevel.score_value = 0;
				fishinglevel.lives_value = 3;
			}
		}

		// The old player is released before the shared field is replaced, so one menu music player
		// is held at a time; main.onPause and onDestroy act on whatever this field holds.
		main.g_bg.release();
		main.g_bg = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.loadbg);				
		main.g_bg.start();
		main.g_bg.setLooping(true);	
		
		CCScene scene = CCScene.node();

		scene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint currentPos = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		// The hit box assumes the sprite is centered on its position and scales the content size
		// to match what is drawn: a 100-wide sprite at x 240 with scale 2 covers x 140 to 340.
		CGRect rectback = CGRect.make(bt_menu1.getPosition().x - bt_menu1.getContentSize().width / 2 * Global.scaled_width,
				bt_menu1.getPosition().y - bt_menu1.getContentSize().height / 2 * Global.scaled_height,
				bt_menu1.getContentSize().width * Global.scaled_width, bt_menu1.getContentSize().height * Global.scaled_height);
		if (CGRect.containsPoint(rectback, currentPos)) {
			bt_menu1.setVisible(false);
			bt_menu2.setVisible(true);
		}
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint currentPos = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		CGRect rectback = CGRect.make(bt_menu1.getPosition().x - bt_menu1.getContentSize().width / 2 * Global.scaled_width,
				bt_menu1.getPosition().y - bt_menu1.getContentSize().height / 2 * Global.scaled_height,
				bt_menu1.getContentSize().width * Global.scaled_width, bt_menu1.getContentSize().height * Global.scaled_height);
		// Only a release inside the button counts as a click, so sliding off before lifting
		// cancels it and restores the unpressed image.
		if (CGRect.containsPoint(rectback, currentPos)) {
			bt_menu1.setVisible(false);
			bt_menu2.setVisible(true);
			onShowMenu();
		}
		else {
			bt_menu1.setVisible(true);
			bt_menu2.setVisible(false);
		}
		return true;
	}
}
