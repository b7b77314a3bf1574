/*
 * Holds process-wide static state shared across screens: screen scale factors, spawn counts,
 * timing tables, score and level progress, and a listener that frees sound players.
 */
package com.caldario.fishparadise;

import android.media.MediaPlayer;

public class Global
{
	public static main g_Activity;

	/**
	 * Both start at 0, so any size multiplied by them is zero until they are assigned.
	 */
	public static float scaled_width  = 0.0f;
	public static float scaled_height  = 0.0f;

	public static int nFishIndex = 2;
	public static int nFishNum = 6;

	public static int nOtherNum = 9;
	public static int nOtherIndex = 2;

	public static int nSpecialNum = 17;
	public static int nSpecialIndex = 2;

	/**
	 * Its 17 entries match nSpecialNum; the fish tables have nFishNum (6) entries, the other
	 * tables nOtherNum (9) and the die tables nDieNum (3).
	 */
	public static int[] nSpecial_time = new int[]{ 100, 200, 300, 400, 500, 420, 260, 360, 600, 200, 60, 80, 100, 240, 280, 310, 130};
	public static int[] nSpecial_interval = new int[]{50, 35, 40, 38, 23, 13, 20, 22};
	public static int[] nfish_interval = new int[]{8, 6, 9, 10, 12, 13};
	public static int[] nfish_time = new int[]{5, 18, 30, 45, 60, 75};
	public static int[] nother_interval = new int[]{9, 10, 14, 16, 21, 27, 9, 7, 12};
	public static int[] other_time = new int[]{60, 113, 49, 90, 87, 21, 167 ,31, 157};
	public static int[] die_time = new int[]{13, 37, 57};
	public static int[] ndie_interval = new int[]{20, 15, 25};
	public static int nDieNum = 3;
	
	public static int nWaitTime = 0;
	
	public static int nScoreTotal = 0;
	public static int nLevel = 1;
	
	public static int nTargetValue = 600;
	public static boolean bPass = false;
	
	public static int nScoreInit = 0;

	/**
	 * Lets a one-shot sound's player go once it has played.
	 */
	public static MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
		// A released player cannot be started again.
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
		
}
