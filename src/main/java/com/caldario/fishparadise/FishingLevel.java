/*
 * Tracks one run's level, target, remaining time, score and lives, and mirrors them in five
 * on-screen labels. Constructing an instance publishes it through the static fishingL, and the
 * target sits in a static field, so both are shared with any code that reads them. addLabel must
 * run before the methods that rewrite label text, because those write straight into the labels it
 * creates. The two init methods reset the clock to 320 and recompute the target from the current
 * level.
 */
package com.caldario.fishparadise;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class FishingLevel {	
	int level_value = 1;
	public static int target_value = 600;
	int time_value = 320;
	int score_value = 0;
	int lives_value = 3;
	int fish_count;
	public static FishingLevel fishingL;
	
	CCLabel target_label;
	CCLabel score_label;
	CCLabel level_label;
	CCLabel lives_label;
	CCLabel time_label;
	
	/**
	 * Replaces whatever instance fishingL held, so the most recently constructed level is the
	 * shared one.
	 */
	public FishingLevel()
	{      
		fishingL = this;
	}
	
	public void initForNextLevel()
	{
		time_value = 320;
		setTargetValue();
	}
	
	public void initForContinue()
	{
		time_value = 320;
		// Restores a saved run; play resumes one level past the stored level number, and the
		// target follows from that new level.
		score_value = SettingInfo.score_num;
		lives_value = SettingInfo.live_num;
		level_value = SettingInfo.level_num+1;		
		setTargetValue();
	}
	
	public void addLabel(CCNode parent)
	{
		CGSize s = CCDirector.sharedDirector().winSize();	
		// Font size follows the vertical screen scale, truncated to an int: 12 at a scale of 1.0,
		// 18 at 1.5.
		int fontSize = (int)(12.0f*Global.scaled_height);	
					
		// Each label's starting text is replaced by setString at once; the left column sits at an
		// eighth of the width, the right at seven eighths, with rows at 14, 13 and 12 fifteenths
		// of the height.
		target_label = CCLabel.makeLabel("tatget:", "American Typewriter", fontSize);
		target_label.setColor(new ccColor3B(255,155,0));
		String target_str = String.format("target :%d", target_value);			
		target_label.setString(target_str);
		target_label.setPosition(s.width/8, s.height/15*14);
		parent.addChild(target_label);
		
		score_label = CCLabel.makeLabel("score:", "American Typewriter", fontSize);
		score_label.setColor(new ccColor3B(255,155,0));	
		String score_str = String.format("score :%d", score_value);		
		score_label.setString(score_str);
		score_label.setPosition(s.width/8, s.height/15*13);
		parent.addChild(score_label);
				
		level_label = CCLabel.makeLabel("level:", "American Typewriter", fontSize);
		level_label.setColor(new ccColor3B(255,155,0));	
		String level_str = String.format("level :%d", level_value);		
		level_label.setString(level_str);
		level_label.setPosition(s.width/8*7, s.height/15*14);
		parent.addChild(level_label);
		
		lives_label = CCLabel.makeLabel("lives:", "American Typewriter", fontSize);
		lives_label.setColor(new ccColor3B(255,155,0));	
		String lives_str = String.format("lives :%d", lives_value);		
		lives_label.setString(lives_str);
		lives_label.setPosition(s.width/8*7, s.height/15*13);
		parent.addChild(lives_label);
		
		time_label = CCLabel.makeLabel("time:", "American Typewriter", fontSize);
		time_label.setColor(new ccColor3B(255,155,0));	
		String times_str = String.format("times :%d", time_value);		
		time_label.setString(times_str);
		time_label.setPosition(s.width/8*7, s.height/15*12);
		parent.addChild(time_label);
	}
	
	public int timeValue()
	{
		return time_value;
	}
	
	public void setTimeValue(int t)
	{
		time_value = t;
		String times_str = String.format("times :%d", t);		
		time_label.setString(times_str);
	}
	
	public void addTime()
	{
		time_value+=20;
		String times_str = String.format("times :%d", time_value);		
		time_label.setString(times_str);
	}
	
	public int scoreValue()
	{
		return score_value;
	}
	
	public void setScoreValue(int score)
	{
		// Adds to the running score rather than replacing it: 1500 plus 200 shows 1700.
		score_value += score;
		String score_str = String.format("score :%d", score_value);		
		score_label.setString(score_str);
	}
	
	public int livesValue()
	{
		return lives_value;
	}
	
	public void addLives()
	{
		lives_value +=1;
		String lives_str = String.format("lives :%d", lives_value);		
		lives_label.setString(lives_str);
	}
	
	public void removeLives()
	{
		lives_value -=1;
		String remove_str = String.format("lives :%d", lives_value);		
		lives_label.setString(remove_str);
	}

	public int getLevel() {
		return level_value;
	}

	public void setLevel() {
		level_value++;
	}
	
	public void setTargetValue()
	{
		// The target grows by 600 per level, e.g. level 3 needs 1800.
		target_value = level_value*600;
	}
}
