// Stand-in for the cocos2d engine (no registry serves it): a sprite opens its image from the
// activity's assets only to take its size. It draws nothing.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private boolean flipX;

	public static CCSprite sprite(String filepath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(filepath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + filepath, e);
		}
		CCSprite sprite = new CCSprite();
		sprite.contentSize = CGSize.make(options.outWidth, options.outHeight);
		return sprite;
	}

	public void setFlipX(boolean flip) {
		flipX = flip;
	}

	public boolean getFlipX() {
		return flipX;
	}
}
