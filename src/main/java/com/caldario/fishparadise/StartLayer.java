/*
 * Splash layer that shows a full-screen background and, after 7 seconds, replaces the running
 * scene with the main menu.
 */
package com.caldario.fishparadise;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class StartLayer extends CCLayer {

	private int fish_count = 0;

	public StartLayer() {

		CGSize s = CCDirector.sharedDirector().winSize();

		CCSprite bg_sprite = CCSprite.sprite("mybg.png");
		bg_sprite.setPosition(s.width/2, s.height/2);
		bg_sprite.setScaleX(Global.scaled_width);
		bg_sprite.setScaleY(Global.scaled_height);
		addChild(bg_sprite);

		// The callback is found by name, so onFinish must keep this name and its single float
		// parameter.
		schedule("onFinish", 7.0f);
	}
	
	public void onFinish(float dt) {
		CCScene scene = CCScene.node();
		scene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
