/*
 * Android activity that hosts the cocos2d GL view, owns the looping menu music and shows an
 * interstitial ad and a bottom banner. onCreate builds the ad objects, the GL view and the music
 * player. onStart computes the scale factors that layers read from Global, starts the music and
 * runs the main menu scene. onPause and onResume pause and restart only the sounds that were
 * playing, and onDestroy releases them. Back opens an exit dialog, and newScene builds a
 * transition by reflection from GameConfig.transitions.
 */
package com.caldario.fishparadise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Constructor;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCTransitionScene;

public class main extends Activity {

	/**
	 * Shared with other layers: ShowScore releases and replaces this player, so the methods here
	 * read the field each time instead of holding their own reference.
	 */
	public static MediaPlayer g_bg;
	
	public static float camera_width = 0.0f;
	public static float camera_height = 0.0f;
	public static main m_main = null;
	private static final String ADMOB_PUBLISH_ID = "ca-app-pub-0000000000000000/0000000000";
	public AdView adView;
	/**
	 * While 0, a freshly loaded interstitial may show; onPause and onDestroy set it to 1, so an ad
	 * that finishes loading after the user leaves is not shown.
	 */
	public static int m_Val_Ad = 0;
	

    private CCGLSurfaceView mGLSurfaceView;

	public static int nSceneIdx = 0;

	private CCScene scene;

	private InterstitialAd interstitial;

	// Whether onPause paused the looping music or water, so that onResume starts it again.
	private boolean bBgPaused;
	private boolean bWaterPaused;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    m_Val_Ad = 0;
		try{
			interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		    interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				    // The ad is shown as soon as loading ends, but only while m_Val_Ad is still 0.
				    if (interstitial.isLoaded() && m_Val_Ad == 0) {
				    	interstitial.show();
				      }
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
		    });
		}catch(Exception e){}

		// Android requires requestWindowFeature to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		showADS();
        mGLSurfaceView = new CCGLSurfaceView(this);

        setContentView(mGLSurfaceView);

        // Set before the runnable below, because runOnUiThread runs it at once when called on the
        // UI thread, as onCreate is, and the runnable reads Global.g_Activity.
        Global.g_Activity = this;
		runOnUiThread(new Runnable() {

		    public void run() {

		    	adView = new AdView(Global.g_Activity);
		    	adView.setAdUnitId(ADMOB_PUBLISH_ID);
		    	adView.setAdSize(AdSize.BANNER);
		    	// Anchors the banner to the bottom-left corner; addContentView layers it over the
		    	// GL view instead of replacing it.
		    	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
		    	
		    	AdRequest adRequest = new AdRequest.Builder().build();
		    	
		    	adView.loadAd(adRequest);
		    	CCDirector.sharedDirector().getActivity().addContentView(adView, layoutParams);
		    	
		    	adView.setVisibility(View.VISIBLE);
		    }
		});
		
		// Created here but started in onStart, so the music begins each time the activity becomes
		// visible.
		g_bg = MediaPlayer.create(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.loadbg);	
	}
	
	public void showADS()
	{
		runOnUiThread(new Runnable() {
			
			public void run() {
			    AdRequest adRequest = new AdRequest.Builder().build();
			    interstitial.loadAd(adRequest);
	     }
	 });
	 
	}
	
	@Override
	public void onStart() {
		super.onStart();

		// Computed before any layer is built, because the layer constructors read
		// Global.scaled_width and scaled_height.
		getScaledCoordinate();

		g_bg.start();
		g_bg.setLooping(true);
		
		m_main = this;
        CCDirector.sharedDirector().attachInView(mGLSurfaceView);

	    // Resets the index that newScene uses to pick a class from GameConfig.transitions.
	    nSceneIdx = 0;
        scene = CCScene.node();
        scene.addChild(new MainMenuLayer());
        CCDirector.sharedDirector().runWithScene(scene);
	}

	@Override
	public void onPause() {
		super.onPause();

		m_Val_Ad = 1;
        CCDirector.sharedDirector().pause();

        // Running actions are dropped on pause and again on resume, so animations that were in
        // progress do not carry on after returning.
        CCActionManager.sharedManager().removeAllActions();

        bBgPaused = g_bg.isPlaying();
        if(bBgPaused)
        	g_bg.pause();
        // g_water is null when no level has created it, hence the check before isPlaying.
        bWaterPaused = GameStart.g_water!=null && GameStart.g_water.isPlaying();
        if(bWaterPaused)
        	GameStart.g_water.pause();
	}

	@Override
	public void onResume() {
		super.onResume();

        CCDirector.sharedDirector().resume();

        CCActionManager.sharedManager().removeAllActions();

        if(bBgPaused)
        	g_bg.start();
        if(bWaterPaused)
        	GameStart.g_water.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		m_Val_Ad = 1;
        CCActionManager.sharedManager().removeAllActions();
        if(g_bg.isPlaying())
        	g_bg.stop();
        g_bg.release();
        // g_water is checked for null because it may never have been created, or was let go
        // when its level ended.
        if(GameStart.g_water!=null)
        {
	        if(GameStart.g_water.isPlaying())
	        	GameStart.g_water.stop();
	        GameStart.g_water.release();
	        GameStart.g_water = null;
        }
        adView.destroy();
	}
	
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
            boolean bKeyCode; 
            // Back is not passed to super, so the default back handling does not close the
            // activity and the dialog decides instead; other keys get the default behaviour.
            if (keyCode == KeyEvent.KEYCODE_BACK) { 
            	exitGameDialog(); 
            	bKeyCode = false;
            }   
            else 
            bKeyCode = super.onKeyDown(keyCode, event);
    
            return bKeyCode; 
    }

    public void exitGameDialog() { 

            AlertDialog.Builder  adb  =  new  AlertDialog.Builder( this ); 
            
            adb.setIcon( R.drawable.icon); 
            
            adb.setTitle( "Exit the Game?" ); 
            
            adb.setMessage( "Are you sure?" ); 
            
            adb.setNegativeButton( "No" , new  DialogInterface.OnClickListener() {
            
                    @Override 
                    public  void  onClick(DialogInterface dialog, int  whichButton) { 
                    } 
            });
            
            // Yes stops all actions and ends the director before finish, so the GL loop stops
            // along with the activity; No only lets the dialog close.
            adb.setPositiveButton( "Yes" , new  DialogInterface.OnClickListener() {
                    @Override 
                    public  void  onClick(DialogInterface dialog, int  whichButton) {
	                    	CCActionManager.sharedManager().removeAllActions();
	                		CCDirector.sharedDirector().end();
	                		finish();
                    }
            });
            
            adb.show();
    }

	/**
	 * Returns a transition scene of the class at nSceneIdx, built through its constructor taking a
	 * float and a scene, with t as the first argument and s as the second.
	 */
	static CCTransitionScene newScene(float t, CCScene s) {

		CCTransitionScene tscene = null;

		try {
			Class c = GameConfig.transitions[nSceneIdx];
			Class[] partypes = new Class[2];
			partypes[0] = Float.TYPE;
			// The second parameter type is the runtime class of s, so only a constructor declared
			// with exactly that class matches; any failure in lookup or construction leaves tscene
			// null.
			partypes[1] = s.getClass();
			Constructor ct = c.getConstructor(partypes);
			Object arglist[] = new Object[2];
			arglist[0] = new Float(t);
			arglist[1] = s;
			tscene = (CCTransitionScene) ct.newInstance(arglist);
		} catch (Exception e) {
		}

		return tscene;
	}

	private void getScaledCoordinate() {

		DisplayMetrics m_DispMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m_DispMetrics);
		camera_width = m_DispMetrics.widthPixels;
		camera_height = m_DispMetrics.heightPixels;

		// The factors map a 480x320 design onto the real screen; for example, a 1280x800 display
		// gives 2.667 and 2.5.
		Global.scaled_width = camera_width / 480;
		Global.scaled_height = camera_height / 320;
	}

	public void showBanner() {
		
		// Visibility is changed on the UI thread, and the null check covers calls made before
		// onCreate has built the banner.
		Global.g_Activity.runOnUiThread(new Runnable() {
            public void run() {
                 if (Global.g_Activity.adView != null){
                	 Global.g_Activity.adView.setVisibility(View.VISIBLE);
                	}
            }
		});
        }

	public void hideBanner() {
		
		Global.g_Activity.runOnUiThread(new Runnable() {

            public void run() {
                 if (Global.g_Activity.adView != null)
                	 Global.g_Activity.adView.setVisibility(View.GONE);
            
            }
        });
    }
}
