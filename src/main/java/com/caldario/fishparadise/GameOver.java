/*
 * Shows the end-of-level screen: plays a failure sound, judges pass or fail from the accumulated
 * score against the shared target, slides a banner and a fish image across the screen, then moves
 * to the score scene. The verdict is written to Global.bPass, and a pass also increments
 * Global.nLevel. Creating a FishingLevel here also makes this fresh instance
 * FishingLevel.fishingL.
 */
package com.caldario.fishparadise;

import android.media.MediaPlayer;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameOver extends CCLayer{

	FishingLevel fishinglevel;
	
	
	/**
	 * Built before the constructor body runs, so the director's activity must already exist;
	 * playback starts in the constructor, and the player is let go once the sound has played.
	 */
	MediaPlayer g_fail = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(),
            R.raw.fail);
	

	public GameOver()
	{	
		g_fail.setOnCompletionListener(Global.releaseOnCompletion);
		g_fail.start();
		CGSize s = CCDirector.sharedDirector().winSize();
		
		CCSprite bg_sprite = CCSprite.sprite("start_bg.png");
		bg_sprite.setPosition(s.width/2,s.height/2);
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		addChild(bg_sprite);
		
		// A fresh level starts at 1, so after the verdict below the level is 2 on a pass and stays
		// 1 otherwise.
		fishinglevel = new FishingLevel();	
		fishinglevel.score_value =  Global.nScoreTotal;
		
		CCSprite gameover_sprite;
		// The comparison is strict: a total equal to the target counts as a fail.
		if(fishinglevel.scoreValue()>FishingLevel.target_value)
		{
			gameover_sprite = CCSprite.sprite("level_complete.png");
			fishinglevel.level_value++;
			fishinglevel.lives_value = 1;
			Global.bPass = true;
			Global.nLevel ++;
			
		}	else
		{
			gameover_sprite = CCSprite.sprite("gameovertip.png");
			Global.bPass = false;
		}
	
		gameover_sprite.setPosition(0,s.height/2);
		gameover_sprite.setScaleX(Global.scaled_width);
		gameover_sprite.setScaleY(Global.scaled_height);
		addChild(gameover_sprite);
		
		int level_value = fishinglevel.getLevel();
				
		String fish_path;
		
		// A pass gives level 2, and 2 % 15 = 2 loads fish02_1.png; a fail gives level 1, which
		// takes the else branch and loads fish01_1.png.
		if((level_value % 15 > 1) && (level_value != 1) )
			fish_path = String.format("fish%02d_1.png",level_value % 15);
		else
			fish_path = String.format("fish%02d_1.png",level_value);
		
		CCSprite gameover_fish_sprite = CCSprite.sprite(fish_path);
		gameover_fish_sprite.setRotation(-35);
		CGPoint game_po = CGPoint.ccpSub(CGPoint.ccp(gameover_sprite.getPosition().x,gameover_sprite.getPosition().y), CGPoint.ccp(gameover_sprite.getContentSize().width/2*(Global.scaled_width)+gameover_fish_sprite.getContentSize().width/2 - 15*(Global.scaled_width), gameover_sprite.getContentSize().height/2*(Global.scaled_height) + 50*(Global.scaled_height)));
		gameover_fish_sprite.setPosition(game_po.x*(Global.scaled_width),game_po.y*(Global.scaled_height));
		gameover_fish_sprite.setScaleX(Global.scaled_width);
		gameover_fish_sprite.setScaleY(Global.scaled_height);
		
		// The fish finally sits at this point, offset from the banner by the banner's scaled
		// half-size and fixed scaled margins.
		CGPoint game_po1 = CGPoint.ccpSub(CGPoint.ccp(gameover_sprite.getPosition().x,gameover_sprite.getPosition().y), CGPoint.ccp(gameover_sprite.getContentSize().width/2*(Global.scaled_width) - 3*(Global.scaled_width)+gameover_fish_sprite.getContentSize().width/2*(Global.scaled_width)-gameover_sprite.getContentSize().width/2*gameover_sprite.getScaleX()-gameover_fish_sprite.getContentSize().width/2*gameover_fish_sprite.getScaleX() + 200*(Global.scaled_width), gameover_sprite.getContentSize().height/2*(Global.scaled_height) + 30*(Global.scaled_height) - gameover_sprite.getContentSize().height/2*gameover_sprite.getScaleY()-gameover_fish_sprite.getContentSize().height/2*gameover_fish_sprite.getScaleY() + 50 * (Global.scaled_height)));
		gameover_fish_sprite.setPosition(game_po1.x,game_po1.y);
		addChild(gameover_fish_sprite);

		// The banner starts at x = 0, so moving it by the screen width plus its scaled half-width
		// carries it past the right edge over 3.5 seconds.
		CCFiniteTimeAction action_target = CCMoveBy.action(3.5f, CGPoint.ccp(s.width+gameover_sprite.getContentSize().width/2*(Global.scaled_width),0));
		gameover_sprite.runAction(action_target);		
				
		CCFiniteTimeAction action_fish_target = CCMoveBy.action(3.5f, CGPoint.ccp(s.width+gameover_sprite.getContentSize().width/2*(Global.scaled_width),0));
		// Only the fish's sequence ends with the callback, so onGoMenu runs once, when both
		// 3.5-second moves finish; the method is looked up by name, so its name and public
		// no-argument form must match this string.
		CCFiniteTimeAction action1	= CCSequence.actions(action_fish_target,CCCallFunc.action(this, "onGoMenu"));
						
		gameover_fish_sprite.runAction(action1);
	}
	
	public void onGoMenu()
	{
				
		main.m_Val_Ad = 0;
		Global.g_Activity.showADS();		
		// Replacing the scene drops this layer; the next screen is a new scene holding only a
		// ShowScore layer.
		CCScene scene = CCScene.node();
		scene.addChild(new ShowScore());
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
}
