package com.caldario.fishparadise;

import org.cocos2d.transitions.CCTransitionScene;

/**
 * Transition scene classes that main.newScene picks from by nSceneIdx.
 */
public class GameConfig {
	public static Class[] transitions = new Class[]{ CCTransitionScene.class };
}
