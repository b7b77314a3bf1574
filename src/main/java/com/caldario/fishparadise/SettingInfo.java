/*
 * Holds level, lives and score in static fields; each construction overwrites these program-wide
 * values.
 */
package com.caldario.fishparadise;

public class SettingInfo {
	
	public static int score_num;
	public static int level_num;
	public static int live_num;
		
	public SettingInfo(int level_num,int live_num,int score_num) {
	
		SettingInfo.level_num = level_num;
		SettingInfo.live_num = live_num;
		SettingInfo.score_num = score_num;
	}

}
