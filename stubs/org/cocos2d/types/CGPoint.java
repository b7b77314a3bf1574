// Stand-in for the cocos2d engine (no registry serves it): a point. It draws nothing.
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint make(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint zero() {
		return new CGPoint(0, 0);
	}

	public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
		return new CGPoint(a.x + b.x, a.y + b.y);
	}

	public static CGPoint ccpSub(CGPoint a, CGPoint b) {
		return new CGPoint(a.x - b.x, a.y - b.y);
	}
}
