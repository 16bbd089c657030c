/*
 * Holds a bunker's hit points, starting at zero, and its live and destroyed sprites.
 */
package com.belriro.tanks;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;

public class Bunker {
	int hitpoints;
	AnimatedSprite bunker_image;
	Sprite bunker_dead;
	
	Bunker(){
		this.hitpoints = 0;		
	}
}
