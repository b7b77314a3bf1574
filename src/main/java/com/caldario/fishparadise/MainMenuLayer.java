/*
 * Builds and runs the main menu scene: a scaled background, two fish that swim back and forth
 * across the screen without end, and four two-image buttons (continue, new game, help, high score)
 * stacked on the right. Touches are hit-tested against each button's scaled rectangle. A press
 * swaps in the pressed image, and a release restores all images and runs the handler for the
 * button under the finger. New game, and continue past level 1, draw a level intro with the target
 * score and target fish, then schedule onGameStart to switch scenes; help and high score switch at
 * once. The btouch flag, shared by both touch callbacks, blocks further presses once a handler has
 * run.
 */
package com.caldario.fishparadise;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Touch callbacks only reach this layer because the constructor sets isTouchEnabled_.
 */
public class MainMenuLayer extends CCLayer {
    /**
     * Each button is a pair drawn at the same spot. The *1 sprite is the normal image and also
     * supplies the hit rectangle; the *2 sprite is the pressed image, hidden until a touch begins
     * on it.
     */
    CCSprite continue_sprite1,continue_sprite2,new_sprite1,new_sprite2,help_sprite1,help_sprite2,high_sprite1,high_sprite2;
    int fishnum;
    /**
     * True while the menu accepts presses. ccTouchesEnded clears it when a handler runs, so
     * another release cannot start a second transition; it is set back to true only for a continue
     * press on level 1, where nothing happens.
     */
    boolean btouch;
    /**
     * Target-score label, replaced by a new label each time an intro method runs.
     */
    CCLabel target_lab;
    /**
     * Click sound created in loadSound and started after a button is released.
     */
    MediaPlayer g_bt;
    
    /**
     * Loads the sound before building the sprites, so g_bt exists before any touch can reach the
     * handlers.
     */
    public MainMenuLayer() {
    	Global.g_Activity.showBanner();
    	loadSound();
    		
        isTouchEnabled_ = true;
        
        btouch = true;       
        // Window size in points; every position below is a fraction of it, and sprite scales come
        // from Global.scaled_width and scaled_height.
        CGSize s = CCDirector.sharedDirector().winSize();

        // Background image, scaled to the screen.
		CCSprite bg_sprite = CCSprite.sprite("menu_bg.png");
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		bg_sprite.setPosition(s.width/2,s.height/2);
		addChild(bg_sprite);
		
		// initialize fish sprite.
		CCSprite fish_sprite1 = CCSprite.sprite("fish04_1.png");
		CCSprite fish_sprite2 = CCSprite.sprite("fish12_1.png");
		// Both fish start just off screen, fish 1 at 1.2 × width and fish 2 at −0.2 × width, so a
		// 1.4 × width move carries each across to the other side (e.g. width 800: from 960 to
		// −160).
		fish_sprite1.setPosition(s.width*1.2f,s.height*0.7f);
		fish_sprite2.setPosition(-s.width*0.2f,s.height*0.3f);
		// Fish 1 starts mirrored relative to fish 2 because its first move runs the other way.
		fish_sprite1.setFlipX(true);
		
		fish_sprite1.setScaleX(Global.scaled_width);
		fish_sprite1.setScaleY(Global.scaled_height);
		fish_sprite2.setScaleX(Global.scaled_width);
		fish_sprite2.setScaleY(Global.scaled_height);
		this.addChild(fish_sprite1);
		this.addChild(fish_sprite2);

		
		// CCCallFuncN calls changeFlip by name with the running sprite as sender, so that method
		// must keep its name and its Object parameter.
		CCFiniteTimeAction flip_action = CCCallFuncN.action(this, "changeFlip");
		// action_left moves by +1.4 × width (rightwards) over 8 s, and action_right by −1.4 ×
		// width (leftwards).
		CCFiniteTimeAction action_left = CCMoveBy.action(8,CGPoint.ccp(s.width*1.4f, 0));
		CCFiniteTimeAction action_right = CCMoveBy.action(8,CGPoint.ccp(-s.width*1.4f, 0));

		// action1 sweeps right, mirrors, sweeps back left and mirrors again: a 16 s round trip
		// that ends at the start position with the starting flip.
		CCFiniteTimeAction action1 = CCSequence.actions(action_left,flip_action, action_right,flip_action); 
		// Reversing the moves gives the same round trip starting leftwards, for the fish that
		// begins on the right.
		CCFiniteTimeAction action2 = CCSequence.actions(action_left.reverse(),flip_action,action_right.reverse(),flip_action); 

		CCFiniteTimeAction action1_forever = CCRepeat.action(action1, -1);				
		CCFiniteTimeAction action2_forever = CCRepeat.action(action2, -1); 
		
		// Fish 1, on the right, runs the leftward-first loop and fish 2, on the left, the
		// rightward-first one, so the two cross in opposite directions.
		fish_sprite1.runAction(action2_forever);				// realize action repeat forever
		fish_sprite2.runAction(action1_forever);

		// Main Menu entry.
		if(Global.nLevel == 1) {
			// Continue shows a disabled image on level 1; ccTouchesBegan and onContinueGame test
			// the same Global.nLevel == 1 condition.
			continue_sprite1 = CCSprite.sprite("button_continue_disable.png");
		}else{
			continue_sprite1 = CCSprite.sprite("button_continue.png");
		}
		continue_sprite1.setScaleX(Global.scaled_width);
		continue_sprite1.setScaleY(Global.scaled_height);
		// All buttons share x = width/2 + width/5 = 0.7 × width and sit at 5/7, 4/7, 3/7 and 2/7
		// of the height, top to bottom (e.g. height 480: y ≈ 343, 274, 206, 137).
		continue_sprite1.setPosition(s.width/2+s.width/5, (s.height/7)*5);
		continue_sprite1.setVisible(true);
		addChild(continue_sprite1);
		
		// The pressed image lies exactly over the normal one and starts hidden; the touch handlers
		// switch which one of the pair is visible.
		continue_sprite2 = CCSprite.sprite("button_continue_click.png");
		continue_sprite2.setScaleX(Global.scaled_width);
		continue_sprite2.setScaleY(Global.scaled_height);
		continue_sprite2.setPosition(s.width/2+s.width/5, (s.height/7)*5);
		continue_sprite2.setVisible(false);
		addChild(continue_sprite2);
		
		new_sprite1 = CCSprite.sprite("button_new.png");
		new_sprite1.setScaleX(Global.scaled_width);
		new_sprite1.setScaleY(Global.scaled_height);
		new_sprite1.setPosition(s.width/2+s.width/5, (s.height/7)*4);
		new_sprite1.setVisible(true);
		addChild(new_sprite1);
		
		new_sprite2 = CCSprite.sprite("button_new_click.png");
		new_sprite2.setScaleX(Global.scaled_width);
		new_sprite2.setScaleY(Global.scaled_height);
		new_sprite2.setPosition(s.width/2+s.width/5, (s.height/7)*4);
		new_sprite2.setVisible(false);
		addChild(new_sprite2);
		
		help_sprite1 = CCSprite.sprite("button_help.png");
		help_sprite1.setScaleX(Global.scaled_width);
		help_sprite1.setScaleY(Global.scaled_height);
		help_sprite1.setPosition(s.width/2+s.width/5, (s.height/7)*3);
		help_sprite1.setVisible(true);
		addChild(help_sprite1);
		
		help_sprite2 = CCSprite.sprite("button_help_click.png");
		help_sprite2.setScaleX(Global.scaled_width);
		help_sprite2.setScaleY(Global.scaled_height);
		help_sprite2.setPosition(s.width/2+s.width/5, (s.height/7)*3);
		help_sprite2.setVisible(false);
		addChild(help_sprite2);

		high_sprite1 = CCSprite.sprite("button_highscore.png");
		high_sprite1.setScaleX(Global.scaled_width);
		high_sprite1.setScaleY(Global.scaled_height);
		high_sprite1.setPosition(s.width/2+s.width/5, (s.height/7)*2);
		high_sprite1.setVisible(true);
		addChild(high_sprite1);
    
		high_sprite2 = CCSprite.sprite("button_highscore_click.png");
		high_sprite2.setScaleX(Global.scaled_width);
		high_sprite2.setScaleY(Global.scaled_height);
		high_sprite2.setPosition(s.width/2+s.width/5, (s.height/7)*2);
		high_sprite2.setVisible(false);
		addChild(high_sprite2);
    }
    
	/**
	 * Loads R.raw.button into g_bt, which the release handlers start after a press.
	 */
	public void loadSound() {
		// create media player, let go once its click has played.
		g_bt = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.button);
		g_bt.setOnCompletionListener(Global.releaseOnCompletion);
	}

    /**
     * Runs at each end of a sweep. Toggling the current flip, rather than setting a value, keeps
     * both fish facing their direction of travel whatever their starting flip.
     */
    public void changeFlip(Object sender) {
    	CCSprite fish = (CCSprite) sender;
    	fish.setFlipX(!fish.getFlipX());
    }

    /**
     * Does nothing on level 1. Otherwise it plays the click, prepares a FishingLevel for
     * continuing, shows the intro with the target score and the level's fish, and schedules the
     * scene switch.
     */
    public void onContinueGame() {
		if(Global.nLevel != 1) {
			g_bt.start();
	    	FishingLevel fishinglevel = new FishingLevel();
	    	fishinglevel.initForContinue();
		
			CGSize s = CCDirector.sharedDirector().winSize();

			// Background image, scaled to the screen.
			CCSprite bg_sprite = CCSprite.sprite("start_bg.png");
			bg_sprite.setPosition(s.width/2,s.height/2);
			bg_sprite.setScaleX(Global.scaled_width);
			bg_sprite.setScaleY(Global.scaled_height);
			addChild(bg_sprite);
			
			CCSprite target_sprite_Tip = CCSprite.sprite("targettip.png");
			// The tip starts centred on the right edge (x = width) and slides in leftwards from
			// there.
			target_sprite_Tip.setPosition(s.width,s.height/2);
	        // Font size follows the vertical scale, e.g. scaled_height 1.5 gives 45.
	        int fontSize = (int)(30.0f * Global.scaled_height);
	        target_sprite_Tip.setScaleX(Global.scaled_width);
	        target_sprite_Tip.setScaleY(Global.scaled_height);
			addChild(target_sprite_Tip);
			
			// The starting text is replaced by setString once the target value has been computed.
			target_lab = CCLabel.makeLabel("600", "American Typewriter", fontSize);
			target_lab.setColor(new ccColor3B(0,0,255));
			
			fishinglevel.setTargetValue();
			
			// After a passed level, the stored level is kept but wraps to 1 above 15. After a
			// failed one, the level is kept and the running score is reset to 0 on level 1, or to
			// Global.nScoreInit otherwise.
			if(Global.bPass){
				fishinglevel.level_value = Global.nLevel;
				if(fishinglevel.level_value >15){
					fishinglevel.level_value = 1;
					}
				Global.nLevel = fishinglevel.level_value;
			}else if(!Global.bPass) {
					fishinglevel.level_value = Global.nLevel;
					Global.nLevel = fishinglevel.level_value;
					if(fishinglevel.level_value ==1) {
						Global.nScoreTotal = 0;
					}else {
						Global.nScoreTotal = Global.nScoreInit;
					}
										
					}
			// The target grows linearly with the level, e.g. level 3 with a
			// FishingLevel.target_value of 600 gives 1800.
			Global.nTargetValue = fishinglevel.level_value *FishingLevel.target_value;
			
			String target_str = String.format("%d", Global.nTargetValue);
			target_lab.setString(target_str);
			// The label sits on the tip's starting point so it slides along with it.
			target_lab.setPosition(s.width,s.height/2);
			target_lab.setScaleX(Global.scaled_width);
			target_lab.setScaleY(Global.scaled_height);
			addChild(target_lab);
			
			// create the target fish for the current level.
			
			String fish_path;
			int level_value = fishinglevel.getLevel();
			// When level % 15 is above 1, the remainder picks the image; otherwise the level
			// itself does, zero-padded to two digits. For example, level 17 gives fish02_1.png,
			// level 5 gives fish05_1.png, and level 15 (remainder 0) gives fish15_1.png.
			if(level_value % 15 >1&&level_value!=1){
				fish_path = String.format("fish%02d_1.png", level_value%15);
			}else{
					fish_path = String.format("fish%02d_1.png", level_value);
				}
			
			CCSprite target_fish_sprite = CCSprite.sprite(fish_path);
			target_fish_sprite.setRotation(35);
			target_fish_sprite.setScaleX(Global.scaled_width);
			target_fish_sprite.setScaleY(Global.scaled_height);
			target_fish_sprite.setFlipX(true);

			// position the target fish beside the target tip
			CGPoint target_fish_pos = CGPoint.ccpAdd(target_sprite_Tip.getPosition(),CGPoint.ccp( target_sprite_Tip.getContentSize().width /2*Global.scaled_width + target_fish_sprite.getContentSize().width/2*Global.scaled_width ,
					-target_sprite_Tip.getContentSize().height / 2*Global.scaled_height -90*Global.scaled_height+target_sprite_Tip.getContentSize().height/2*target_sprite_Tip.getScaleY() + target_fish_sprite.getContentSize().height/2*target_fish_sprite.getScaleY() ));
			// In the offset above, the fish's left edge sits on the tip's right edge. Vertically
			// the two tip terms cancel because the tip's Y scale equals scaled_height, which
			// leaves the fish's bottom edge 90 × scaled_height below the tip's centre.
			target_fish_sprite.setPosition(target_fish_pos.x,target_fish_pos.y);	
			addChild(target_fish_sprite);
			
					// Move the target tip from right to left when the level starts.
			CCFiniteTimeAction action_target_tip = CCMoveBy.action(4.5f,CGPoint.ccp(-s.width-target_sprite_Tip.getContentSize().width/2*Global.scaled_width,0));
			// The slide distance is width plus half the tip's scaled width. Starting from x =
			// width, the tip ends centred at minus half its width, with its right edge on the
			// screen's left edge.
			target_sprite_Tip.runAction(action_target_tip);
		
					// move the target fish along with the tip.
			CCFiniteTimeAction action_fish_target = CCMoveBy.action(4.5f,CGPoint.ccp(-s.width-target_sprite_Tip.getContentSize().width/2*Global.scaled_width,0));
			// Fish and label get their own identical moves over the same 4.5 s, so their offsets
			// to the tip stay fixed during the slide.
			target_fish_sprite.runAction(action_fish_target);
			
					//move the target_lab from right to left
			CCFiniteTimeAction action_target = CCMoveBy.action(4.5f,CGPoint.ccp(-s.width-target_sprite_Tip.getContentSize().width/2*Global.scaled_width,0));
			target_lab.runAction(action_target);
			
					// after 3 seconds, the game will start the main process of the game with game start.
			
			schedule("onGameStart",3.0f);
		}
	}

    /**
     * Starts over at level 1, resetting target, score and level in Global before building the
     * intro. Unlike continue it has no level guard, and its click is played by ccTouchesEnded
     * after it returns.
     */
    public void onNewGame() {

		CGSize s = CCDirector.sharedDirector().winSize();

		// Background image, scaled to the screen.
		CCSprite bg_sprite = CCSprite.sprite("start_bg.png");
		bg_sprite.setPosition(s.width/2,s.height/2);
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		addChild(bg_sprite);

		CCSprite target_sprite_Tip = CCSprite.sprite("targettip.png");
		// The tip starts at the screen centre here rather than the right edge, so after the same
		// slide it ends half a screen further left than in onContinueGame.
		target_sprite_Tip.setPosition(s.width/2,s.height/2);
		target_sprite_Tip.setScaleX(Global.scaled_width);
        target_sprite_Tip.setScaleY(Global.scaled_height);
        int fontSize = (int)(30.0f * Global.scaled_height);
		addChild(target_sprite_Tip);
		
		FishingLevel fishinglevel = new FishingLevel();
		
		// The label text comes from FishingLevel.target_value after setTargetValue, not from the
		// 600 stored here.
		Global.nTargetValue = 600;
		Global.nScoreTotal = 0;
		Global.nLevel = 1;
		target_lab = CCLabel.makeLabel("600", "American Typewriter", fontSize);
		target_lab.setColor(new ccColor3B(0,0,255));
		
		fishinglevel.setTargetValue();
		
		String target_str = String.format("%d", FishingLevel.target_value);
		target_lab.setString(target_str);
		target_lab.setPosition(s.width/2,s.height/2);
		addChild(target_lab);
    	
		// create the target fish of the first level.
		String fish_path = "fish01_1.png";
		// Level 1 uses fish01_1.png, the same image onContinueGame's rule picks for level 1.
		CCSprite target_fish_sprite = CCSprite.sprite(fish_path);
		target_fish_sprite.setRotation(35);
		target_fish_sprite.setScaleX(Global.scaled_width);
        target_fish_sprite.setScaleY(Global.scaled_height);
		target_fish_sprite.setFlipX(true);

		// position the target fish beside the target tip
		CGPoint target_fish_pos = CGPoint.ccpAdd(target_sprite_Tip.getPosition(),CGPoint.ccp( target_sprite_Tip.getContentSize().width /2*Global.scaled_width + target_fish_sprite.getContentSize().width/2*Global.scaled_width ,
				-target_sprite_Tip.getContentSize().height / 2*Global.scaled_height -90*Global.scaled_height+target_sprite_Tip.getContentSize().height/2*target_sprite_Tip.getScaleY() + target_fish_sprite.getContentSize().height/2*target_fish_sprite.getScaleY() ));
		target_fish_sprite.setPosition(target_fish_pos.x,target_fish_pos.y);	
		addChild(target_fish_sprite);
		
				// Move the target tip from right to left when the level starts.
		CCFiniteTimeAction action_target_tip = CCMoveBy.action(4.5f,CGPoint.ccp(-s.width-target_sprite_Tip.getContentSize().width/2*Global.scaled_width,0));
		target_sprite_Tip.runAction(action_target_tip);
	
				// move the target fish along with the tip.
		CCFiniteTimeAction action_fish_target = CCMoveBy.action(4.5f,CGPoint.ccp(-s.width-target_sprite_Tip.getContentSize().width/2*Global.scaled_width,0));
		target_fish_sprite.runAction(action_fish_target);
		
				//move the target_lab from right to left
		CCFiniteTimeAction action_target = CCMoveBy.action(4.5f,CGPoint.ccp(-s.width-target_sprite_Tip.getContentSize().width/2*Global.scaled_width,0));
		target_lab.runAction(action_target);
		
				// after 3 seconds, the game will start the main process of the game with game start.
		
		schedule("onGameStart",3.0f);
    	
    }
    
    /**
     * Both intro methods schedule this by name with a 3 s interval, so it must keep its name and
     * float parameter. It fires before the 4.5 s slides finish. It stops the menu music if
     * playing, then replaces the running scene with one holding a GameStart layer.
     */
    public void onGameStart(float dt) {
    	if(main.g_bg.isPlaying()){
					main.g_bg.stop();
			}
		CCScene scene = CCScene.node(); 
        scene.addChild(new GameStart()); // add the game start layer. 
        CCDirector.sharedDirector().replaceScene(scene);
    }
    /**
     * Follows the same stop-music-then-replace steps with a Help layer, but runs at once on
     * release.
     */
    public void onHelpGame(){
		if(main.g_bg.isPlaying()){
			main.g_bg.stop();
		}
	CCScene scene = CCScene.node(); 
    scene.addChild(new Help()); // add the help layer. 
    CCDirector.sharedDirector().replaceScene(scene);
}
    /**
     * Same as onHelpGame, with a ShowScore layer.
     */
    public void onHighScoreGame(){
	if(main.g_bg.isPlaying()){
		main.g_bg.stop();
	}

	CCScene scene = CCScene.node(); 
    scene.addChild(new ShowScore()); // add the high score layer. 
    CCDirector.sharedDirector().replaceScene(scene);
}	
    /**
     * Gives only pressed feedback; no handler runs until the touch ends.
     */
    @Override
	public boolean ccTouchesBegan(MotionEvent event) {
	// Converts the view point (y down) to OpenGL coordinates (y up) so it can be compared with
	// sprite positions.
	CGPoint currentPos = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
	if(btouch){
	// The hit rectangle is the normal sprite's content size scaled by the global factors and
	// centred on its position. For example, 200×80 content at scale 1.5 centred at (560, 343)
	// gives origin (410, 283) and size 300×120.
	CGRect rectContinueMenu = CGRect.make(continue_sprite1.getPosition().x - continue_sprite1.getContentSize().width / 2*Global.scaled_width, 
			continue_sprite1.getPosition().y - continue_sprite1.getContentSize().height / 2*Global.scaled_height, 
				continue_sprite1.getContentSize().width*Global.scaled_width, continue_sprite1.getContentSize().height*Global.scaled_height);
	// Continue is highlighted only past level 1, matching its disabled image.
	if (CGRect.containsPoint(rectContinueMenu, currentPos) && Global.nLevel != 1)
	{	
		continue_sprite1.setVisible(false);
		continue_sprite2.setVisible(true);
		}
	
	CGRect rectNewMenu = CGRect.make(new_sprite1.getPosition().x - new_sprite1.getContentSize().width / 2*Global.scaled_width, 
			new_sprite1.getPosition().y - new_sprite1.getContentSize().height / 2*Global.scaled_height, 
				new_sprite1.getContentSize().width*Global.scaled_width, new_sprite1.getContentSize().height*Global.scaled_height);
	if (CGRect.containsPoint(rectNewMenu, currentPos))
		{	
			new_sprite1.setVisible(false);
			new_sprite2.setVisible(true);
			}
	CGRect rectHelpMenu = CGRect.make(help_sprite1.getPosition().x - help_sprite1.getContentSize().width / 2*Global.scaled_width, 
			help_sprite1.getPosition().y - help_sprite1.getContentSize().height / 2*Global.scaled_height, 
				help_sprite1.getContentSize().width*Global.scaled_width, help_sprite1.getContentSize().height*Global.scaled_height);
	if (CGRect.containsPoint(rectHelpMenu, currentPos))
		{	
		help_sprite1.setVisible(false);
		help_sprite2.setVisible(true);
		}
	CGRect rectHighMenu = CGRect.make(high_sprite1.getPosition().x - high_sprite1.getContentSize().width / 2*Global.scaled_width, 
			high_sprite1.getPosition().y - high_sprite1.getContentSize().height / 2*Global.scaled_height, 
				high_sprite1.getContentSize().width*Global.scaled_width, high_sprite1.getContentSize().height*Global.scaled_height);
	if (CGRect.containsPoint(rectHighMenu, currentPos))
		{	
		high_sprite1.setVisible(false);
		high_sprite2.setVisible(true);
		}
	}
	// Returns true whether or not a button was hit.
	return true ;
	}
    @Override
    public boolean ccTouchesEnded(MotionEvent event){
    	
    	CGPoint currentPos = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
    	
    	// Ignored once a handler has run and cleared btouch.
    	if(btouch){
    	// A release anywhere shows the normal images again; the one under the finger runs below.
    	continue_sprite1.setVisible(true);
    	continue_sprite2.setVisible(false);
    	new_sprite1.setVisible(true);
    	new_sprite2.setVisible(false);
    	help_sprite1.setVisible(true);
    	help_sprite2.setVisible(false);
    	high_sprite1.setVisible(true);
    	high_sprite2.setVisible(false);
    		
    	CGRect rectContinueMenu = CGRect.make(continue_sprite1.getPosition().x - continue_sprite1.getContentSize().width / 2*Global.scaled_width, 
    			continue_sprite1.getPosition().y - continue_sprite1.getContentSize().height / 2*Global.scaled_height, 
    				continue_sprite1.getContentSize().width*Global.scaled_width, continue_sprite1.getContentSize().height*Global.scaled_height);
    	// This check has no level test. On level 1 it clears btouch and calls onContinueGame,
    	// which returns without effect, so the following check sets btouch back to true.
    	if (CGRect.containsPoint(rectContinueMenu, currentPos))
    	{	
    		
    		continue_sprite1.setVisible(true);
    		continue_sprite2.setVisible(false);
    		btouch = false;
    		onContinueGame();
    	}
    	// continue is disabled on level 1, so keep the menu touchable
    	if(CGRect.containsPoint(rectContinueMenu, currentPos) && Global.nLevel ==1) {
    			btouch = true;
    	}
    	
    	CGRect rectNewMenu = CGRect.make(new_sprite1.getPosition().x - new_sprite1.getContentSize().width / 2*Global.scaled_width, 
    			new_sprite1.getPosition().y - new_sprite1.getContentSize().height / 2*Global.scaled_height, 
    				new_sprite1.getContentSize().width*Global.scaled_width, new_sprite1.getContentSize().height*Global.scaled_height);
    	// Each hit clears btouch before calling its handler, so the menu stops responding during
    	// the intro or scene change.
    	if (CGRect.containsPoint(rectNewMenu, currentPos))
    		{	
    			new_sprite1.setVisible(true);
    			new_sprite2.setVisible(false);
    			btouch = false;
    			onNewGame();
    			// The click starts after onNewGame has built the intro; continue plays its click
    			// inside onContinueGame instead.
    			g_bt.start();
    			}
    	CGRect rectHelpMenu = CGRect.make(help_sprite1.getPosition().x - help_sprite1.getContentSize().width / 2*Global.scaled_width, 
    			help_sprite1.getPosition().y - help_sprite1.getContentSize().height / 2*Global.scaled_height, 
    				help_sprite1.getContentSize().width*Global.scaled_width, help_sprite1.getContentSize().height*Global.scaled_height);
    	if (CGRect.containsPoint(rectHelpMenu, currentPos))
    		{	
    		help_sprite1.setVisible(true);
    		help_sprite2.setVisible(false);
    		btouch = false;
    		onHelpGame();
    		// The click starts only after the scene has been replaced.
    		g_bt.start();
    		}
    	CGRect rectHighMenu = CGRect.make(high_sprite1.getPosition().x - high_sprite1.getContentSize().width / 2*Global.scaled_width, 
    			high_sprite1.getPosition().y - high_sprite1.getContentSize().height / 2*Global.scaled_height, 
    				high_sprite1.getContentSize().width*Global.scaled_width, high_sprite1.getContentSize().height*Global.scaled_height);
    	if (CGRect.containsPoint(rectHighMenu, currentPos))
    		{	
    		high_sprite1.setVisible(true);
    		high_sprite2.setVisible(false);
    		btouch = false;
    		onHighScoreGame();
    		g_bt.start();
    		}
    	}
    	return true ;
    	}
}
