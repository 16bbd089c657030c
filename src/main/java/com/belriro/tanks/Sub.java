/*
 * Holds a sub's hit points, starting at zero, its live and dead sprites, and a dead flag.
 */
package com.belriro.tanks;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class Sub {
	
	int hitpoints;
	AnimatedSprite sub_image;
	Sprite sub_dead;
	boolean isDead;
	
	Sub(){
		this.hitpoints = 0;
	}

}
