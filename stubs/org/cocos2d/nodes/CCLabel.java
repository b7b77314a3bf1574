// Stand-in for the cocos2d engine (no registry serves it): a label keeps its text. It draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	private String string;

	public static CCLabel makeLabel(String string, String fontname, float fontsize) {
		CCLabel label = new CCLabel();
		label.string = string;
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	/** Nothing is drawn, so the colour is not kept. */
	public void setColor(ccColor3B color) {
	}
}
