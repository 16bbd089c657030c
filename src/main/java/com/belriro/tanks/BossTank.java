/*
 * Holds one boss tank's state: owning player, sprite, and its shot, armour, AI and movement flags.
 * The constructor fills these from its arguments, starts hit points at zero and isDEAD false, and
 * leaves alreadyShot and canMove false.
 */
package com.belriro.tanks;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class BossTank {
	String player;
	AnimatedSprite TankBody;
	boolean isDoubleShot;
	int Armour;
	int HitPoints;
	boolean isArmoured;
	boolean isPrimary;
	boolean alreadyShot;
	boolean isAI;
	boolean canMove;
	boolean isDEAD;
	
	// constructor for a tank
	BossTank(String player, 
			 AnimatedSprite TankBody, 
			 boolean isDoubleShot, 
			 boolean isArmoured, 
			 boolean isPrimary, 
			 boolean isAI){
		this.player = player;		
		this.TankBody = TankBody;		
		this.isDoubleShot = isDoubleShot;
		this.isArmoured = isArmoured;
		this.isPrimary = isPrimary;
		
		// Armoured tanks start with 2 armour; others get 0.
		if (this.isArmoured) {
			Armour = 2;
		} else {
			Armour = 0;
		}
		
		this.HitPoints = 0;		
		
		this.isAI = isAI;
		this.isDEAD = false;
	}	
	
}
