package com.belriro.tanks;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class Tank {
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
	Tank(String player, 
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
		
		// Armour is fixed from isArmoured here: 2 if armoured, else 0; later changes to isArmoured
		// do not update it.
		if (this.isArmoured) {
			Armour = 2;
		} else {
			Armour = 0;
		}
		
		this.HitPoints = 0;		
		
		this.isAI = isAI;
		this.isDEAD = false;
	}
	
	// method for tracking if already shot or not
 	public void setShot(){		
		alreadyShot = true;	
	}
	
	public void unsetShot(){		
		alreadyShot = false;	
	}
	
	// method for tracking if tank can move
	public boolean canMove(){  		
		
		return canMove;	
	}
	
	public void setMove(){		
		canMove = true;	
	}
	
	public void unsetMove(){	
		canMove = false;	
	}
	
	// methods to set tank with player or AI
	public void setAI(){		
		isAI = true;	
	}
	
	public void unsetAI(){		
		isAI = false;	
	}
	
}
