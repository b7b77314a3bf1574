/*
 * Builds a help screen layer with a background, instruction text, a hook that bobs up and down,
 * and three columns of five stacked sprites where one sprite per column shows at a time. The
 * constructor creates everything and then schedules flipFish every 1.8 seconds. Each tick advances
 * sprite_counter and shows the sprite at that index in all three lists. The back button uses two
 * overlapping sprites. Touching down inside its box shows the pressed image, and lifting inside it
 * plays a click, restarts the background music and switches to the main menu. The lists are filled
 * before the schedule starts, so flipFish always finds five entries per list.
 */
package com.caldario.fishparadise;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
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

public class Help extends CCLayer 
{
	
	CCLabel helpStr;
	
	CCSprite fish1_sprite;
	CCSprite fish2_sprite;
	CCSprite fish3_sprite;
	/**
	 * Each list holds five sprites drawn at the same spot, so setting visibility decides which one
	 * shows; the list index is the value compared against sprite_counter.
	 */
	ArrayList <CCSprite> fish1Sprite;
	ArrayList <CCSprite> fish2Sprite;
	ArrayList <CCSprite> fish3Sprite;
	/**
	 * back1 is the normal button image and back2 the pressed one at the same position; the touch
	 * handlers keep exactly one of them visible.
	 */
	CCSprite back1;
	CCSprite back2;
	
	/**
	 * Index of the visible sprite in each column, kept in 0..4 by flipFish; it starts at the int
	 * default 0, which matches the constructor leaving index 0 visible.
	 */
	int sprite_counter;
	MediaPlayer g_bt;
	public Help()
	{
		
		Global.g_Activity.hideBanner();
		
		CGSize s = CCDirector.sharedDirector().winSize();

		// Without this flag the layer gets no touch callbacks, so the back button would never
		// react.
		this.isTouchEnabled_=true;


		//start_bg.png
		CCSprite bg_sprite = CCSprite.sprite("start_bg.png");
		// Centred and stretched by the global scale factors; the same factors size the back
		// button's hit box in the touch handlers.
		bg_sprite.setPosition(s.width/2,s.height/2);
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		addChild(bg_sprite);
		
		
		//targetbg.png
		CCSprite help_sprite = CCSprite.sprite("targetbg.png");
		help_sprite.setPosition(s.width/2,s.height/2);
		help_sprite.setScaleX(Global.scaled_width);
		help_sprite.setScaleY(Global.scaled_height);
		addChild(help_sprite);
		
		
		//button_back.png
		back1 = CCSprite.sprite("button_back0.png");
		// Five sixths across and one fifth up, e.g. (400, 64) on a 480x320 screen; the hit box is
		// built from back1's position, so moving the button here also moves its tappable area.
		back1.setPosition(s.width/6*5,s.height/5);
		back1.setScaleX(Global.scaled_width);
		back1.setScaleY(Global.scaled_height);
		
		
		back2 = CCSprite.sprite("button_back1.png");
		back2.setPosition(s.width/6*5,s.height/5);
		back2.setScaleX(Global.scaled_width);
		back2.setScaleY(Global.scaled_height);
		
		back1.setVisible(true);
		back2.setVisible(false);
		
		// Z order 1 keeps both button images above the backgrounds, which were added at the
		// default order.
		addChild(back1,1);
		addChild(back2,1);
		
		// The cast truncates, e.g. a height factor of 1.25 gives 12.5 and so a size of 12.
		int fontSize = (int)(10*Global.scaled_height);
		CCLabel helpStr = CCLabel.makeLabel("Drop the hook and catch fish","American Typewriter" , fontSize);
		helpStr.setColor(new ccColor3B(0, 0, 0));
		// The five text lines step down by s.height/13 from ten thirteenths to six thirteenths of
		// the height, e.g. from about 246 to about 148 on a 320-high screen.
		helpStr.setPosition(s.width/2,s.height/13*10);
		addChild(helpStr);
		
		helpStr = CCLabel.makeLabel("just tap and it will drop. It will","American Typewriter" , fontSize);
		helpStr.setColor(new ccColor3B(0, 0, 0));
		helpStr.setPosition(s.width/2,s.height/13*9);
		addChild(helpStr);
		
		helpStr = CCLabel.makeLabel("return automatically.Tap ","American Typewriter" , fontSize);
		helpStr.setColor(new ccColor3B(0, 0, 0));
		helpStr.setPosition(s.width/2,s.height/13*8);
		addChild(helpStr);
		
		helpStr = CCLabel.makeLabel("to move boat.","American Typewriter" , fontSize);
		helpStr.setColor(new ccColor3B(0, 0, 0));
		helpStr.setPosition(s.width/2,s.height/13*7);
		addChild(helpStr);
		
		helpStr = CCLabel.makeLabel("Go Fish!","American Typewriter" , fontSize);
		helpStr.setColor(new ccColor3B(0, 0, 0));
		helpStr.setPosition(s.width/2,s.height/13*6);
		addChild(helpStr);
		//yugou.png
		CCSprite yuGou_sprite = CCSprite.sprite("yugou.png");
		// Seven fifteenths of the height, about 149 on a 320-high screen.
		yuGou_sprite.setPosition(s.width/2,s.height/15*7);
		yuGou_sprite.setScaleX(Global.scaled_width);
		yuGou_sprite.setScaleY(Global.scaled_height);
		addChild(yuGou_sprite);
		
		
		//Move animate
		CCFiniteTimeAction action_up = CCMoveBy.action(0.9f, CGPoint.ccp(0,s.height/5));
		
		// Up and down use the same distance and duration, so each pass of the sequence ends where
		// it began after 1.8 seconds and the hook does not drift.
		CCFiniteTimeAction action_down = CCMoveBy.action(0.9f, CGPoint.ccp(0,-s.height /5));
		CCFiniteTimeAction action_forever = CCRepeat.action(CCSequence.actions(action_up,action_down),-1);
	
		yuGou_sprite.runAction(action_forever);
		
        // Each pass of a loop matches exactly one branch, and add(i, ...) appends because the list
        // already holds i entries; only index 0 is left visible.
        int i;
        // Initialize the app fish sprite
        fish1Sprite = new ArrayList<CCSprite>(5);
        for(i = 0; i<5; i++)
        {
        	if(i==0)
    		{
    			fish1_sprite = CCSprite.sprite("fish01_1.png");
    			// The left column sits at one fifth of the width and five sixteenths of the
    			// height, e.g. (96, 100) on 480x320.
    			fish1_sprite.setPosition(s.width/5,s.height/16*5);
    			fish1_sprite.setScaleX(Global.scaled_width);
    			fish1_sprite.setScaleY(Global.scaled_height);
    			fish1Sprite.add(i,fish1_sprite);
    			addChild(fish1Sprite.get(i));
    		}
        	if(i==1)
    		{
    			
        		fish1_sprite= CCSprite.sprite("other03_1.png");
        		fish1_sprite.setPosition(s.width/5,s.height/16*5);
        		fish1_sprite.setScaleX(Global.scaled_width);
    			fish1_sprite.setScaleY(Global.scaled_height);
    			fish1Sprite.add(i,fish1_sprite);
        		addChild(fish1Sprite.get(i));
        		fish1Sprite.get(i).setVisible(false);
    		}
        	if(i==2)
    		{
    				
        		fish1_sprite= CCSprite.sprite("die1.png");
        		fish1_sprite.setPosition(s.width/5,s.height/16*5);
        		fish1_sprite.setScaleX(Global.scaled_width);
    			fish1_sprite.setScaleY(Global.scaled_height);
    			fish1Sprite.add(i,fish1_sprite);
        		addChild(fish1Sprite.get(i));
        		fish1Sprite.get(i).setVisible(false);
    		}
        	if(i==3)
    		{
        		fish1_sprite = CCSprite.sprite("special10_1.png");
        		fish1_sprite.setPosition(s.width/5,s.height/16*5);
        		fish1_sprite.setScaleX(Global.scaled_width);
    			fish1_sprite.setScaleY(Global.scaled_height);
    			fish1Sprite.add(i,fish1_sprite);
        		addChild(fish1Sprite.get(i));
        		fish1Sprite.get(i).setVisible(false);
    		}
        	if(i==4)
    		{
        		fish1_sprite = CCSprite.sprite("special11_1.png");
        		fish1_sprite.setPosition(s.width/5,s.height/16*5);
        		fish1_sprite.setScaleX(Global.scaled_width);
    			fish1_sprite.setScaleY(Global.scaled_height);
    			fish1Sprite.add(i,fish1_sprite);
        		addChild(fish1Sprite.get(i));
        		fish1Sprite.get(i).setVisible(false);
    		}
        }
        
     // Initialize the app fish sprite
        fish2Sprite = new ArrayList<CCSprite>(5);
        for(i = 0; i<5; i++)
        {
        	if(i==0)
    		{
    			fish2_sprite = CCSprite.sprite("fish11_1.png");
    			// The middle column uses the same height as the left column but sits at half the
    			// width.
    			fish2_sprite.setPosition(s.width/2,s.height/16*5);
    			fish2_sprite.setScaleX(Global.scaled_width);
    			fish2_sprite.setScaleY(Global.scaled_height);
    			fish2Sprite.add(i,fish2_sprite);
    			addChild(fish2Sprite.get(i));
    		}
        	if(i==1)
    		{
    			
        		fish2_sprite= CCSprite.sprite("other09_1.png");
        		fish2_sprite.setPosition(s.width/2,s.height/16*5);
        		fish2_sprite.setScaleX(Global.scaled_width);
    			fish2_sprite.setScaleY(Global.scaled_height);
    			fish2Sprite.add(i,fish2_sprite);
        		addChild(fish2Sprite.get(i));
        		fish2Sprite.get(i).setVisible(false);
    		}
        	if(i==2)
    		{
    				
        		fish2_sprite= CCSprite.sprite("die2.png");
        		fish2_sprite.setPosition(s.width/2,s.height/16*5);
        		fish2_sprite.setScaleX(Global.scaled_width);
    			fish2_sprite.setScaleY(Global.scaled_height);
    			fish2Sprite.add(i,fish2_sprite);
        		addChild(fish2Sprite.get(i));
        		fish2Sprite.get(i).setVisible(false);
    		}
        	if(i==3)
    		{
        		fish2_sprite = CCSprite.sprite("special15.png");
        		fish2_sprite.setPosition(s.width/2,s.height/16*5);
        		fish2_sprite.setScaleX(Global.scaled_width);
    			fish2_sprite.setScaleY(Global.scaled_height);
    			fish2Sprite.add(i,fish2_sprite);
        		addChild(fish2Sprite.get(i));
        		fish2Sprite.get(i).setVisible(false);
    		}
        	if(i==4)
    		{
        		fish2_sprite = CCSprite.sprite("special12_1.png");
        		fish2_sprite.setPosition(s.width/2,s.height/16*5);
        		fish2_sprite.setScaleX(Global.scaled_width);
    			fish2_sprite.setScaleY(Global.scaled_height);
    			fish2Sprite.add(i,fish2_sprite);
        		addChild(fish2Sprite.get(i));
        		fish2Sprite.get(i).setVisible(false);
    		}
        }
        
        // Initialize the app fish sprite
        fish3Sprite = new ArrayList<CCSprite>(5);
        for(i = 0; i<5; i++)
        {
        	if(i==0)
    		{
    			fish3_sprite = CCSprite.sprite("fish10_1.png");
    			// The right column sits at four fifths of the width, e.g. x 384 on a 480-wide
    			// screen.
    			fish3_sprite.setPosition(s.width/5*4,s.height/16*5);
    			fish3_sprite.setScaleX(Global.scaled_width);
    			fish3_sprite.setScaleY(Global.scaled_height);
    			fish3Sprite.add(i,fish3_sprite);
    			addChild(fish3Sprite.get(i));
    		}
        	if(i==1)
    		{
    			
        		fish3_sprite= CCSprite.sprite("other08_1.png");
        		fish3_sprite.setPosition(s.width/5*4,s.height/16*5);
        		fish3_sprite.setScaleX(Global.scaled_width);
    			fish3_sprite.setScaleY(Global.scaled_height);
    			fish3Sprite.add(i,fish3_sprite);
        		addChild(fish3Sprite.get(i));
        		fish3Sprite.get(i).setVisible(false);
    		}
        	if(i==2)
    		{
    				
        		fish3_sprite= CCSprite.sprite("die3.png");
        		fish3_sprite.setPosition(s.width/5*4,s.height/16*5);
        		fish3_sprite.setScaleX(Global.scaled_width);
    			fish3_sprite.setScaleY(Global.scaled_height);
    			fish3Sprite.add(i,fish3_sprite);
        		addChild(fish3Sprite.get(i));
        		fish3Sprite.get(i).setVisible(false);
    		}
        	if(i==3)
    		{
        		fish3_sprite = CCSprite.sprite("special14.png");
        		fish3_sprite.setPosition(s.width/5*4,s.height/16*5);
        		fish3_sprite.setScaleX(Global.scaled_width);
    			fish3_sprite.setScaleY(Global.scaled_height);
    			fish3Sprite.add(i,fish3_sprite);
        		addChild(fish3Sprite.get(i));
        		fish3Sprite.get(i).setVisible(false);
    		}
        	if(i==4)
    		{
        		fish3_sprite = CCSprite.sprite("special13_1.png");
        		fish3_sprite.setPosition(s.width/5*4,s.height/16*5);
        		fish3_sprite.setScaleX(Global.scaled_width);
    			fish3_sprite.setScaleY(Global.scaled_height);
    			fish3Sprite.add(i,fish3_sprite);
        		addChild(fish3Sprite.get(i));
        		fish3Sprite.get(i).setVisible(false);
    		}
        }
        
        // Created once here, started on the back tap and let go once its click has played.
        g_bt = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.button);
        g_bt.setOnCompletionListener(Global.releaseOnCompletion);
		// The method is found by its name string, so renaming flipFish or changing its float
		// parameter breaks the schedule; the 1.8 second period equals one full hook cycle.
		this.schedule("flipFish", 1.8f);
		
		
	}
	
	public void flipFish(float dt)
	{
		// The counter is bumped before use, so the first tick shows index 1; after 4 it wraps to
		// 0, giving the cycle 0, 1, 2, 3, 4 over five ticks or 9 seconds.
		sprite_counter ++;
		if(sprite_counter == 5)
		{
			sprite_counter = 0;
		}
		boolean visible_flag;
		// All three columns use the same index, so they change together; each list needs at least
		// five entries or get throws.
		for(int i = 0;i < 5;i ++)
		{
			visible_flag = false;
			
			if(i == sprite_counter)
			{
				visible_flag = true;
			}
			else
			{
				visible_flag = false;
			}
			
			fish1Sprite.get(i).setVisible(visible_flag);
			fish2Sprite.get(i).setVisible(visible_flag);
			fish3Sprite.get(i).setVisible(visible_flag);
		}
	}
	
	/**
	 * Plays the tap sound, lets the old music go and starts new looping background music in
	 * main.g_bg, then replaces this scene with the main menu.
	 */
	public void onMenuLayer()
	{
		g_bt.start();
		// main.g_bg must be non-null here; start comes before setLooping, and both act on the
		// newly created player, not the released one.
		main.g_bg.release();
		main.g_bg = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.loadbg);
		main.g_bg.start();
		main.g_bg.setLooping(true);
		CCScene scene = CCScene.node();
		// replaceScene swaps out the whole scene holding this layer, so the help screen is gone
		// once this returns.
		MainMenuLayer layer = new MainMenuLayer();
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		// convertToGL turns the top-left origin of the Android touch into the bottom-left
		// coordinates that sprite positions use.
		CGPoint convertedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		// The box is centred on back1 and sized by its content size times the scale, e.g. 100x40
		// content at scale 1.5 placed at (400, 64) gives origin (325, 34) and size 150x60.
		CGRect rectback = CGRect.make(back1.getPosition().x-back1.getContentSize().width/2*Global.scaled_width, back1.getPosition().y-back1.getContentSize().height/2* Global.scaled_height, back1.getContentSize().width*Global.scaled_width, back1.getContentSize().height*Global.scaled_height);
		if(CGRect.containsPoint(rectback, convertedLocation))
		{
			back1.setVisible(false);
			back2.setVisible(true);
			
		}
		// The handler returns true for every touch, whether or not it hit the button.
		return true;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) 
	{
		CGPoint convertedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		// The same box is checked again on release, so the menu is only opened when the finger
		// lifts over the button; lifted elsewhere, the button shows its normal image again.
		CGRect rectback = CGRect.make(back1.getPosition().x-back1.getContentSize().width/2*Global.scaled_width, back1.getPosition().y-back1.getContentSize().height/2* Global.scaled_height, back1.getContentSize().width*Global.scaled_width, back1.getContentSize().height*Global.scaled_height);
		// A touch that began elsewhere but ends inside the box still opens the menu, because this
		// check does not look at where the touch began.
		if(CGRect.containsPoint(rectback, convertedLocation))
		{
			back1.setVisible(false);
			back2.setVisible(true);
			onMenuLayer();
		}
		else
		{
			// Restores the normal image after a press that slid off the button.
			back1.setVisible(true);
			back2.setVisible(false);
		}
		return true;
	}
}
