package com.belriro.tanks;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import java.util.ArrayList;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

    /* ************************************************************************
	 *                        VARIABLES:								      *
	 **************************************************************************/

	////////// WORLD VARS:
	Scene gameScene;
    HUD gameHUD;
    Font font;
	PhysicsWorld mPhysicsWorld;
	SmoothCamera camera;


    ////////// GFX DECLARE:
    TextureRegion tex_aimhelper, tex_skirt;
	TextureRegion tex_background_factory, tex_ground_factory, tex_support_factory, tex_support2_factory;
    TiledTextureRegion tile_nazi_gun, tile_nazi_tank, tile_usa_tank;
    AnimatedSprite rocket_button,skirt_button, nuke_button, bomber_button;
    Sprite  aim, power_shot, power_bar,skirt, cancel, cancel2;
    PixelPerfectSprite ball, bomb, nuke, rocket; 
    TextureRegion tex_aim, tex_bar_ball, tex_bar,tex_wheel, tex_moveLeft,tex_moveRight, tex_button_cancel;
    TiledTextureRegion tile_button_rocket, tile_button_shield, tile_button_nuke, tile_button_airstrike;
    ChangeableText select_target, Reloading;
    ArrayList<Sprite> Aimers = new ArrayList<>();
	
    ////////// TANKS:
    Tank tank1, tank2, tank3, tank4;

    
  //////////// BODY DECLARE: 
    Body bomb_body, nuke_body, rocket_body;
    Body ball_body, wheel1_body,wheel2_body,wheel3_body,wheel4_body,wheel5_body,wheel6_body,wheel7_body;
    Body tank1_body,tank2_body;
    
    // AI specific bodies:
    Body ball_body2, 	ball_body3, 	ball_body4;
    PixelPerfectSprite ball2, 	ball3, 	ball4;

	
	
	////////////// SCENARIO SPRITES DECLARE 
	Line AimLine;
	
	
	/**
	 * Density 1, elasticity 0.2 and friction 0.5 are shared by the tanks, wheels, ground and
	 * supports.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	////////////////   GAME RELATED VARS:
	float CAMERA_WIDTH  = 800;
	float CAMERA_HEIGHT = 480;

	
	////////////////   JOINTS DECLARE:
	RevoluteJoint  motor1,  motor2,  motor3, motor4,  motor5,  motor6,  motor7;
    Sprite  moveLeft, moveRight; 

	
	//// Game Variables:
	boolean canShoot = true;
	boolean isAimSpanning=false;
	/**
	 * The Allowed flags mark tools still unused on this map. The mode flags mark a target
	 * selection in progress.
	 */
	boolean SkirtAllowed=true, RocketAllowed=true,canShootRocket=false, NukeAllowed=true,isNukeMode=false, BomberAllowed=true, isBomberMode=false;


////////////GOO Shots//////
    TextureRegion tex_goodrop;

/////////
// COLLISION HELPERS:

boolean ballCanCollide=true, rocketCanCollide=true, bombCanCollide=true, nukeCanCollide=true;
boolean ball2CanCollide=true, ball3CanCollide=true, ball4CanCollide=true;
boolean tank1CanCollidewithRock1=true, tank1CanCollidewithRock2=true;

boolean player1washit=false;
boolean player2washit=false;
boolean player2washitbyrocket=false;

boolean player3washit=false;
boolean player3washitbyrocket=false;

boolean player4washit=false;
boolean player4washitbyrocket=false;

///////////////////   aiming
float px, py, vx, vy;
float power=0;



// vars for Allowing change after X seconds:
Handler mHandler;


/**
 * This runs on mHandler's thread, then hands enemy2Fire to the engine's update thread, where the
 * physics and scene are changed.
 */
Runnable shoot2=new Runnable(){
	public void run() {
		mEngine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				enemy2Fire();
				
			}
		});
	}
};
Runnable shoot3=new Runnable(){
	public void run() {
		mEngine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				enemy3Fire();
				
			}
		});
	}
};


public void Map6(){

	//            MAP 6 ---------------------------------------
	
	
	////////////// BACKGROUND
			final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
			// The background is bottom-aligned at y = 480 minus the texture height. Its parallax
			// factor of 0 keeps it from ever scrolling.
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background_factory.getHeight(), this.tex_background_factory)));
			this.gameScene.setBackground(autoParallaxBackground);
			
	
			
		select_target=new ChangeableText(300, 100, this.font, "Select Target Area :");
		select_target.setColor(1.0F,0.0F, 0.0F);
		this.gameHUD.attachChild(select_target);  
		select_target.setVisible(false);
			
		// cancel2 and cancel sit at the same spot, 680,90. cancel2 leaves bomber mode and cancel
		// leaves nuke mode. Both start hidden and are not registered as touch areas here.
		cancel2=new Sprite(680,90,this.tex_button_cancel) {
				
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pAreaTouchEvent.getAction()) {
					
						case TouchEvent.ACTION_DOWN:
							isBomberMode=false;
							select_target.setVisible(false);
							EnableForBomber();						
							break;							
						
						}	        
		        // Returning true consumes every touch on the button, not just ACTION_DOWN.
		        return true;        
		        }
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
	
		 /////  CANCEL NUKE ///// 
			cancel=new Sprite(680,90,this.tex_button_cancel.deepCopy()) {
					
					public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						switch(pAreaTouchEvent.getAction()) {
						
							case TouchEvent.ACTION_DOWN:
								SoundAlarmStop();
					            isNukeMode=false;
					            select_target.setVisible(false);
					            EnableForNuke();
								break;							
							
							}	        
			        return true;        
			        }
			};
			this.gameHUD.attachChild(cancel);
			cancel.setVisible(false);
		 	
		 	
		 	
		 	
		 	
    	// A single skirt sprite exists per map. It is attached when armour is bought and kept on
    	// the tank by tank1's physics connector.
    	skirt=new Sprite(0, 0, this.tex_skirt);
		
		///////////////////////// TOOLS ////
		skirt_button=new AnimatedSprite(380,15,this.tile_button_shield.deepCopy()) {

			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
				
					case TouchEvent.ACTION_DOWN:
						// Armour is single use here: the flag is cleared and the button switches
						// to tile 1.
						if (SkirtAllowed) {
							tank1.isArmoured=true;
							gameScene.attachChild(skirt);
							SkirtAllowed=false;
							skirt_button.setCurrentTileIndex(1);
							SoundPutArmour();
						}
						break;
					
					
				}	        
	        return true;        
	        }
	    };		
		 // The starting tile mirrors the flag, so a tool that is already spent shows as spent.
		 if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		 else skirt_button.setCurrentTileIndex(1);
	     this.gameHUD.attachChild(skirt_button);
	     this.gameHUD.registerTouchArea(skirt_button);
	     

	    /////  ROCKET ///// 
		rocket_button=new AnimatedSprite(480,15,this.tile_button_rocket) {
				
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pAreaTouchEvent.getAction()) {
					
						case TouchEvent.ACTION_DOWN:
							// Pressing the rocket button only arms canShootRocket; the next shot
							// from the tank is the one that reads it.
							if (RocketAllowed) {
								canShootRocket=true;
								RocketAllowed=false;
								rocket_button.setCurrentTileIndex(1);
							}
							break;							
						
						}	        
		        return true;        
		        }
		};		
		 if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
		 else rocket_button.setCurrentTileIndex(1);
		 this.gameHUD.attachChild(rocket_button);
	     this.gameHUD.registerTouchArea(rocket_button);	
		
	     /////  NUCLEAR GOO ///// 
	     
	     nuke_button=new AnimatedSprite(680,15,this.tile_button_nuke) {
	    	 
	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
				
					case TouchEvent.ACTION_DOWN:
						// The alarm is stopped before it starts, so repeated presses do not layer
						// the sound.
						if (NukeAllowed) {				
							AddTargetSelector();
							SoundAlarmStop();
							SoundAlarm();
						}
						break;	
				
					
				}	        
	        return true;        
	        }
	    };
		
	 if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
	 else nuke_button.setCurrentTileIndex(1);
     this.gameHUD.attachChild(nuke_button);
     this.gameHUD.registerTouchArea(nuke_button);

	// Bomber
     bomber_button=new AnimatedSprite(580,15,this.tile_button_airstrike) {
    	 
 	        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
 				switch(pAreaTouchEvent.getAction()) {
 				
 					case TouchEvent.ACTION_DOWN:
 						if (BomberAllowed) AddTargetSelectorBomber();
 						break;	
 				}	        
 	        return true;        
 	        }
 	    };
 	
 	if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
 	else bomber_button.setCurrentTileIndex(1);
 	this.gameHUD.attachChild(bomber_button);
 	this.gameHUD.registerTouchArea(bomber_button);

 	
 	
 	/////// BAR WITH POWER SHOT ///////
 	this.power_bar=new Sprite(20,10,this.tex_bar);
 	this.gameHUD.attachChild(power_bar);
 	
 	this.power_shot=new Sprite(25,13,this.tex_bar_ball);
 	this.gameHUD.attachChild(power_shot);
 	///////////////////////////////////
 	
 	/////////////  MOVE CONTROLS  //////////

 	// LEFT ARROW
 	moveLeft=new Sprite(20,410,this.tex_moveLeft) {
		
 		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch(pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// APPLY CONSTANT MOTOR SPEED
					if (!tank1.isDEAD) {
					// All seven wheel joints get the same speed so the wheels turn together. The
					// sign gives the direction: 7 here and -7 on the right arrow. The joint's
					// maxMotorTorque of 30 caps how hard each wheel can push.
					motor1.setMotorSpeed(7);
					motor2.setMotorSpeed(7);
					motor3.setMotorSpeed(7);
					motor4.setMotorSpeed(7);
					motor5.setMotorSpeed(7);
					motor6.setMotorSpeed(7);
					motor7.setMotorSpeed(7);
					}
				
				break;
				case TouchEvent.ACTION_UP:
				// ACTION_UP stops the motors even when the tank is dead, so a dead tank never
				// keeps rolling from an earlier press.
				motor1.setMotorSpeed(0);
				motor2.setMotorSpeed(0);
				motor3.setMotorSpeed(0);
				motor4.setMotorSpeed(0);
				motor5.setMotorSpeed(0);
				motor6.setMotorSpeed(0);
				motor7.setMotorSpeed(0);
				
				break;
				}	        
        return true;        
        }
};
this.gameHUD.attachChild(moveLeft);
this.gameHUD.registerTouchArea(moveLeft);

 	
 	// RIGHT ARROW
 	moveRight=new Sprite(690,410,this.tex_moveRight) {
		
 		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch(pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// APPLY CONSTANT MOTOR SPEED
					if (!tank1.isDEAD) {
					motor1.setMotorSpeed(-7);
					motor2.setMotorSpeed(-7);
					motor3.setMotorSpeed(-7);
					motor4.setMotorSpeed(-7);
					motor5.setMotorSpeed(-7);
					motor6.setMotorSpeed(-7);
					motor7.setMotorSpeed(-7);
					}
				
				break;
				case TouchEvent.ACTION_UP:
				motor1.setMotorSpeed(0);
				motor2.setMotorSpeed(0);
				motor3.setMotorSpeed(0);
				motor4.setMotorSpeed(0);
				motor5.setMotorSpeed(0);
				motor6.setMotorSpeed(0);
				motor7.setMotorSpeed(0);
				
				break;
				}	        
        return true;        
        }
};
this.gameHUD.attachChild(moveRight);
this.gameHUD.registerTouchArea(moveRight);

 	
 	////////// RELOAD text:
 	  this.Reloading=new ChangeableText(50,60, this.font, "Reloading...");
 	  this.gameHUD.attachChild(Reloading);  
	  Reloading.setVisible(false);
 	
 	
 	
 	/////// TANKS
	///////////// HERO TANK GFX:
	tank1=new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()) {

		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

			
			if(pSceneTouchEvent.isActionDown()) {
				
				// The launch point sits 30 px right of and 30 px above the first touch. Both
				// velocity and power are measured from this point, not from the touch itself.
				px = pSceneTouchEvent.getX()+30;
				py = (pSceneTouchEvent.getY()-30);
				
				isAimSpanning=true;
				
				if (isAimSpanning) {
					//################ Aim Line #############################
					AimLine=new Line(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 
							(tank1.TankBody.getX()+tank1.TankBody.getWidth()), 
							(tank1.TankBody.getY()+tank1.TankBody.getHeight()/6));	
							AimLine.setColor(1, 0, 0);
							gameScene.attachChild(AimLine);
							
					aim=new Sprite(
							(tank1.TankBody.getX()+tank1.TankBody.getWidth())-5, 
							(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4),tex_aim);
							
							gameScene.attachChild(aim);
									
							// The move arrows are switched off while aiming, so a drag that
							// crosses them cannot start the motors. They are registered again on
							// release.
							gameHUD.unregisterTouchArea(moveLeft);
							gameHUD.unregisterTouchArea(moveRight);
							
				}
				
			} 
			else if(pSceneTouchEvent.isActionMove()) {
				// The power ball's x is the straight-line distance from the aim point to the
				// finger. A finger 30 px left and 40 px below (px,py) puts it at x=50, which
				// replaces its starting x of 25 outright.
				power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX()))*((px-pSceneTouchEvent.getX()))+((py-pSceneTouchEvent.getY()))*((py-pSceneTouchEvent.getY()))), power_shot.getY());
				if (isAimSpanning) {
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 
							(tank1.TankBody.getX()+tank1.TankBody.getWidth()), 
							(tank1.TankBody.getY()+tank1.TankBody.getHeight()/7));	
							
					aim.setPosition((tank1.TankBody.getX()+tank1.TankBody.getWidth())-5, 
							(tank1.TankBody.getY()-tank1.TankBody.getHeight()/4));;
  					
  							// The preview divides the drag by 1.775, while the shot on release
  							// divides it by 10. A 100 px pull therefore gives 56.3 here and 10 on
  							// release, about 5.6 times smaller.
  							vx=(px - pSceneTouchEvent.getX())/1.775f;
  							vy=(py - pSceneTouchEvent.getY())/1.775f;
				
  							DrawTraject(px,py,vx,vy);
				}
				
			} 
			else if(pSceneTouchEvent.isActionUp()) {
				
				// The shot fires only when vx>0 and vy<0. That means the finger is released left
				// of and below (px,py), since screen y grows downward. Dragging from (130,170) to
				// (30,270) gives vx=10 and vy=-10 and fires up and to the right. Any other release
				// only clears the aim.
				vx=(px - pSceneTouchEvent.getX())/10;
				vy=(py - pSceneTouchEvent.getY())/10;
				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);
				if (vx>0 && vy<0) {
					if (canShoot) {
						// The rocket sound is picked only from canShootRocket, which the rocket
						// button sets.
						if (canShootRocket) SoundRocket(); else SoundShoot();
						addBall(px, py, vx,vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						canShoot=false;
						Reloading.setVisible(true);
						// Once it has fired, the tank stops accepting aim touches and canShoot
						// stays false until allow2shoot runs.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
				} 
				
				if (AimLine!=null ) {
					// The line and aim sprite are removed on the update thread. The null checks
					// cover a release that arrives with no prior ACTION_DOWN on the tank.
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
						AimLine.detachSelf();
					}
				});
				}
				
				if (aim!=null ) {
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
						aim.detachSelf();
					}
				});
				}
				
				// The power ball returns to its starting spot and the power value restarts at 0
				// for the next aim.
				power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				power=0;
				
				// This is posted on every release, including a drag that did not fire.
				mHandler.postDelayed(allow2shoot, 5000);
				isAimSpanning=false;
				
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
			}		
			return true;
		}}
		, false, false, true,false);		
	tank1.TankBody.setCurrentTileIndex(0);	
	gameScene.attachChild(tank1.TankBody);

	//first one piece of Enemies' gfx
	tank2=new Tank("Player2",
			new AnimatedSprite(640, 300, tile_nazi_gun.deepCopy()),false, false,false, true);	
				// Enemies start on tile 1, which places them in the enemy column of their sheet.
				tank2.TankBody.setCurrentTileIndex(1);	
				gameScene.attachChild(tank2.TankBody);
			
	tank3=new Tank("Player3",
					new AnimatedSprite(690, 139, tile_nazi_gun.deepCopy()),false, false,false, true);	
						tank3.TankBody.setCurrentTileIndex(1);	
						gameScene.attachChild(tank3.TankBody);
	
	tank4=new Tank("Player4",
			new AnimatedSprite(400, 110, tile_nazi_gun.deepCopy()),false, false,false, true);	
				tank4.TankBody.setCurrentTileIndex(1);	
				gameScene.attachChild(tank4.TankBody);
			
	//// pieces of wheels
	Sprite wheel1= new Sprite(10, 330, tex_wheel.deepCopy());
	Sprite wheel2= new Sprite(25, 330, tex_wheel.deepCopy());
	Sprite wheel3= new Sprite(40, 330, tex_wheel.deepCopy());
	Sprite wheel4= new Sprite(55, 330, tex_wheel.deepCopy());
	Sprite wheel5= new Sprite(70, 330, tex_wheel.deepCopy());
	Sprite wheel6= new Sprite(85, 330, tex_wheel.deepCopy());
	Sprite wheel7= new Sprite(100, 330, tex_wheel.deepCopy());
	
	
	// // ROCKS
	GooDropSprite rock1 = new GooDropSprite(90, -900,tex_goodrop);
	gameScene.attachChild(rock1);
	
	GooDropSprite rock2 = new GooDropSprite(250, -200,tex_goodrop);
	gameScene.attachChild(rock2);
	
	
	Sprite ground=new Sprite(-1300, 380, tex_ground_factory);
	gameScene.attachChild(ground);
	
	Sprite support=new Sprite(620, 180, tex_support_factory);
	gameScene.attachChild(support);
	
	Sprite support2=new Sprite(620, 350, tex_support_factory);
	gameScene.attachChild(support2);
			
	Sprite support_mid=new Sprite(400, 150, tex_support2_factory);
	gameScene.attachChild(support_mid);

	
	/// PIECES OF WHEELS
	gameScene.attachChild(wheel1);
	gameScene.attachChild(wheel2);
	gameScene.attachChild(wheel3);
	gameScene.attachChild(wheel4);
	gameScene.attachChild(wheel5);
	gameScene.attachChild(wheel6);
	gameScene.attachChild(wheel7);
	
	   // earth gravity
	   mPhysicsWorld = new PhysicsWorld(new Vector2(0,9.80665f), true);
	
	   
	 // Walls BOUNDS OF GAMESCREEN - left and right:


	  
	final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);   
	// The walls are 2 px wide at both screen edges and start at y 360, keeping the tank from
	// rolling off sideways.
	left.setColor(0.0f,0.0f,0.0f);  
	final Shape right = new Rectangle(CAMERA_WIDTH-2, 360, 2 ,CAMERA_HEIGHT);  
	right.setColor(0.0f,0.0f,0.0f);

	
	final FixtureDef FIXTURE_DEF_BORDER = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f); 
	
	
	// Density 0 with StaticBody means the borders never move; elasticity 0.1 and friction 0.5
	// apply on contact.
	PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, FIXTURE_DEF_BORDER);
	
	
	PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, FIXTURE_DEF_BORDER);

	gameScene.attachChild(left);
	gameScene.attachChild(right);
	
	// The physics world is registered as a scene update handler before the collision handler
	// below, so it steps each frame ahead of the hit checks.
	this.gameScene.registerUpdateHandler(this.mPhysicsWorld);




	//############## World physics parts
	tank1_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {

		public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		
		// The skirt follows the tank only while armour is active. After a hit it is detached and
		// stops moving.
		if (tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
		}
	});
	// The string tags this body so other code can recognise the player's tank.
	tank1_body.setUserData("tank1");
	
	
	tank2_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody,
			BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    // Only tank1 and tank2 get physics bodies. tank3 and tank4 are sprites only and are hit
    // through sprite overlap tests alone.
    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
    
    
    // Wheels are circle bodies so they roll on the ground instead of sliding as boxes.
    wheel1_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
    
	wheel2_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
	
	wheel3_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
	
	wheel4_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
	
	wheel5_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
	
	wheel6_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
	
	wheel7_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7	,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
	
	 
	 // JOINTS config & creation
	 
	 ///// WHEELS
	 	
	 
	 // CONFIG           
	 RevoluteJointDef MotorConfig1  =   new RevoluteJointDef(); 
	     
	 ///// WHEEL 1 = body1, body2, wheel_body1.getWorldCenter(   ) ------
	     MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	     // The anchor is at the wheel's own world center, so each wheel spins about its axle while
	     // staying pinned to the hull. The motor starts at speed 0, so the tank stands still until
	     // an arrow is pressed.
	     MotorConfig1.enableMotor=true;  /// enables motor rotation
	     MotorConfig1.motorSpeed =  0.0f;  // speed of motor rotation
	     MotorConfig1.maxMotorTorque=30.0f;
	 
	 // CONFIG           
	 RevoluteJointDef MotorConfig2  =   new RevoluteJointDef(); 
	 ///// WHEEL 4 = 1 -------
	     MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	     MotorConfig2.enableMotor=true;
	     MotorConfig2.motorSpeed =  0.0f;
	     MotorConfig2.maxMotorTorque=30.0f;

// CONFIG           
	 RevoluteJointDef MotorConfig3  =   new RevoluteJointDef(); 
	 ///// WHEEL 2 = 1 -------
	     MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	     MotorConfig3.enableMotor=true;
	     MotorConfig3.motorSpeed =  0.0f;
	     MotorConfig3.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig4  =   new RevoluteJointDef(); 
	 ///// WHEEL 3 = 1 -------
	     MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	     MotorConfig4.enableMotor=true;
	     MotorConfig4.motorSpeed =  0.0f;
	     MotorConfig4.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig5  =   new RevoluteJointDef(); 
	 ///// WHEEL 5 = 1 -------
	     MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
	     MotorConfig5.enableMotor=true;
	     MotorConfig5.motorSpeed =  0.0f;
	     MotorConfig5.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig6  =   new RevoluteJointDef(); 
	 ///// WHEEL 6 = 1 -------
	     MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
	     MotorConfig6.enableMotor=true;
	     MotorConfig6.motorSpeed =  0.0f;
	     MotorConfig6.maxMotorTorque=30.0f;
	 // CONFIG           
	 RevoluteJointDef MotorConfig7  =   new RevoluteJointDef(); 
	 ///// WHEEL 7 = 1 -------
	     MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
	     MotorConfig7.enableMotor=true;
	     MotorConfig7.motorSpeed =  0.0f;
	     MotorConfig7.maxMotorTorque=30.0f;
	 
	      // These seven joints are the only ones the arrow handlers drive. Each joint ties one
	      // wheel body to tank1_body.
	      motor1= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
	      motor2= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
	      motor3= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
	      motor4= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
	      motor5= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
	      motor6= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
	      motor7= (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
	      
	      
	      
	      
	      Body ground_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground	,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, ground_body, true, true));
	      
	      
	      Body support_body=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, support	,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support, support_body, true, true));
	      
	      Body support_body2=		PhysicsFactory.createBoxBody(this.mPhysicsWorld, support2	,BodyDef.BodyType.StaticBody, FIXTURE_DEF);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support2, support_body2, true, true));


	       
	      gameScene.registerUpdateHandler(new IUpdateHandler()
	      {

	          public void reset() {}

	          public void onUpdate(float pSecondsElapsed)

	          {
	        	// Both drop routines run every frame before any collision test.
	        	DropNuke();
	  	      DropBomb();
	        	  
	        	// detecting Rocket on hit
	        if (rocket!=null && rocketCanCollide  ) {
	        	if (rocket.collidesWith(ground)||rocket.collidesWith(support) || rocket.collidesWith(support2))
	        	{
	        	rocketCanCollide=false;
	        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				SoundExplosion();
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	// The rocket is parked at 1000,1000 instead of being destroyed, so the
				        	// same body and sprite serve the next shot. The move is queued with
				        	// runOnUpdateThread and only takes effect after this handler returns,
				        	// so the tank checks below still see the rocket where it hit.
				        	rocket_body.setTransform(1000, 1000, 0.0F);
				        	rocket.setPosition(1000, 1000);
						
					}
				});
	        	rocketCanCollide=true;
	        		
	        	}
	        	
	        	// Each tank is tested on its own. A rocket that overlaps two tanks in the same
	        	// frame destroys both, because its parked position is not yet applied.
	        	if (rocket.collidesWith(tank2.TankBody) ) {
	        		rocketCanCollide=false;
	        		player2washitbyrocket=true;

		        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	rocket_body.setTransform(1000, 1000, 0.0F);
					        	rocket.setPosition(1000, 1000);
							
						}
					});
		        	rocketCanCollide=true;
	        		
	        		
	    			if(player2washitbyrocket) {
	    				// A rocket hit kills outright: HitPoints jumps to 5 whatever it was, and
	    				// the tank shows row 4 of column 1.
	    				tank2.HitPoints=5;
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washitbyrocket=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
	    			}
	        	}
	        	if (rocket.collidesWith(tank3.TankBody) ) {
	        		rocketCanCollide=false;
	        		player3washitbyrocket=true;

		        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	rocket_body.setTransform(1000, 1000, 0.0F);
					        	rocket.setPosition(1000, 1000);
							
						}
					});
		        	rocketCanCollide=true;
	        		
	        		
	    			if(player3washitbyrocket) {
	    				tank3.HitPoints=5;
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washitbyrocket=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    			}
	        	}
	        	if (rocket.collidesWith(tank4.TankBody) ) {
	        		rocketCanCollide=false;
	        		player4washitbyrocket=true;

		        	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	rocket_body.setTransform(1000, 1000, 0.0F);
					        	rocket.setPosition(1000, 1000);
							
						}
					});
		        	rocketCanCollide=true;
	        		
	        		
	    			if(player4washitbyrocket) {
	    				tank4.HitPoints=5;
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washitbyrocket=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(), tile_nazi_gun, tank4.TankBody);
	    			}
	        	}
	        	}
	        
	      // detecting Ball on hit
	        if (ball!=null && ballCanCollide ) {
	        	if (ball.collidesWith(ground)||ball.collidesWith(support) || ball.collidesWith(support2))
	        	{
	        	ballCanCollide=false;
	        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
	        	   
				SoundExplosion();
				
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body.setTransform(1000, 1000, 0.0F);
				        	ball.setPosition(1000, 1000);

						
					}
				});
	        	ballCanCollide=true;
	        		
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BALL ///////////
	        	
	        	if (ball.collidesWith(tank2.TankBody)) {
	        		ballCanCollide=false;
	        		player2washit=true;

		        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	ball_body.setTransform(1000, 1000, 0.0F);
					        	ball.setPosition(1000, 1000);

							
						}
					});
		        	ballCanCollide=true;
		        	
	    			if(player2washit) {	       				
	    				
	    				// Each ball hit adds one point. At 4 the tank is dead and shows row 4.
	    				// Below that the row equals the hit count, so hits 1 to 3 show rows 1 to
	    				// 3. Enemies use column 1 and the player's tank uses column 0.
	    				tank2.HitPoints++;
	    				if (tank2.HitPoints>=4){
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washit=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
	    				} else {
	    					tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
	    					player2washit=false;
	    				}
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BALL ///////////
	        	
	        	if (ball.collidesWith(tank3.TankBody)) {
	        		ballCanCollide=false;
	        		player3washit=true;

		        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	ball_body.setTransform(1000, 1000, 0.0F);
					        	ball.setPosition(1000, 1000);

							
						}
					});
		        	ballCanCollide=true;
		        	
	    			if(player3washit) {	       				
	    				
	    				tank3.HitPoints++;
	    				if (tank3.HitPoints>=4){
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washit=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    				} else {
	    					tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
	    					player3washit=false;
	    				}
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BALL ///////////
	        	
	        	if (ball.collidesWith(tank4.TankBody)) {
	        		ballCanCollide=false;
	        		player4washit=true;

		        	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	ball_body.setTransform(1000, 1000, 0.0F);
					        	ball.setPosition(1000, 1000);

							
						}
					});
		        	ballCanCollide=true;
		        	
	    			if(player4washit) {	       				
	    				
	    				tank4.HitPoints++;
	    				if (tank4.HitPoints>=4){
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washit=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_gun, tank4.TankBody);
	    				} else {
	    					tank4.TankBody.setCurrentTileIndex(1, tank4.HitPoints);
	    					player2washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        }
	        
	        // detecting Ball2 on hit
	        
	        
	        if (ball2!=null && ball2CanCollide ) {
	        	// AI balls test only the ground and tank1; the supports do not stop them.
	        	if (ball2.collidesWith(ground))
	        	{
	        		ball2CanCollide=false;
	        	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body2.setTransform(1000, 1000, 0.0F);
				        	ball2.setPosition(1000, 1000);

						
					}
				});
	        	ball2CanCollide=true;
	        	}
	        	if (ball2.collidesWith(tank1.TankBody))
	        	{
	        		ball2CanCollide=false;
		        	player1washit=true;

	        	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				SoundExplosion();
	        	
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body2.setTransform(1000, 1000, 0.0F);
				        	ball2.setPosition(1000, 1000);

						
					}
				});
	        	ball2CanCollide=true;
		        	
		        	
	    			if(player1washit) {	       				
	    				// Armour absorbs one whole hit. The skirt is removed and HitPoints is left
	    				// unchanged, so the tile update below redraws the current damage row.
	    				if (tank1.isArmoured) {	
	    					tank1.isArmoured=false;	    					
	    			    mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
	    					 // The detach is queued so the skirt leaves the scene after this pass
	    					 // rather than while the scene is being updated.
	    					 skirt.detachSelf();
	    					}
	    			    });	    					
	    				} else {	    			
	    				
	    				tank1.HitPoints++;
	    				}
	    				if (tank1.HitPoints>=4){
	    				tank1.TankBody.setCurrentTileIndex(0, 4);
	    				player1washit=false;
	    				tank1.isDEAD=true;
	    				
	    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
	    				} else {
	    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
	    					player1washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        	
	        }
	        
	        
	        // detecting Ball3 on hit
	        
	        
	        if (ball3!=null && ball3CanCollide ) {
	        	if (ball3.collidesWith(ground))
	        	{
	        		ball3CanCollide=false;
	        	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body3.setTransform(1000, 1000, 0.0F);
				        	ball3.setPosition(1000, 1000);

						
					}
				});
	        	ball3CanCollide=true;
	        	
	        	
	        	}
	        	if (ball3.collidesWith(tank1.TankBody))
	        	{
	        		ball3CanCollide=false;
		        	player1washit=true;

	        	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				SoundExplosion();
	        	
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body3.setTransform(1000, 1000, 0.0F);
				        	ball3.setPosition(1000, 1000);

						
					}
				});
	        	ball3CanCollide=true;
		        	
	    			if(player1washit) {	       				
	    				
	    				if (tank1.isArmoured) {	
	    					tank1.isArmoured=false;	    					
	    			    mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
	    					 skirt.detachSelf();
	    					}
	    			    });	    					
	    				} else {
	    				
	    				tank1.HitPoints++;
	    				}
	    				if (tank1.HitPoints>=4){
	    				tank1.TankBody.setCurrentTileIndex(0, 4);
	    				player1washit=false;
	    				tank1.isDEAD=true;
	    				
	    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
	    				} else {
	    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
	    					player1washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        	
	        }
	        
	        
	        // detecting Ball4 on hit
	        
	        
	        if (ball4!=null && ball4CanCollide ) {
	        	if (ball4.collidesWith(ground))
	        	{
	        		ball4CanCollide=false;
	        	ShotExplosion(ball4.getX()-ball4.getWidth()*2,ball4.getY()-ball4.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body4.setTransform(1000, 1000, 0.0F);
				        	ball4.setPosition(1000, 1000);

						
					}
				});
	        	ball4CanCollide=true;
	        	
	        	
	        	}
	        	if (ball4.collidesWith(tank1.TankBody))
	        	{
	        		ball4CanCollide=false;
		        	player1washit=true;

	        	ShotExplosion(ball4.getX()-ball4.getWidth()*2,ball4.getY()-ball4.getHeight()*2);
				SoundExplosion();
	        	
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	ball_body4.setTransform(1000, 1000, 0.0F);
				        	ball4.setPosition(1000, 1000);

						
					}
				});
	        	ball4CanCollide=true;
		        	
	    			if(player1washit) {	       				
	    				
	    				if (tank1.isArmoured) {	
	    					tank1.isArmoured=false;	    					
	    			    mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
	    					 skirt.detachSelf();
	    					}
	    			    });	    					
	    				} else {
	    				
	    				tank1.HitPoints++;
	    				}
	    				if (tank1.HitPoints>=4){
	    				tank1.TankBody.setCurrentTileIndex(0, 4);
	    				player1washit=false;
	    				tank1.isDEAD=true;
	    				
	    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
	    				} else {
	    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
	    					player1washit=false;
	    				}
	    			}
	        	}
	        	
	        	
	        	
	        }
	     /// IF BOMB IS DROPPED :)
	        if (bomb!=null && bombCanCollide ) {
	        	// Plain | evaluates both tests. Only the ground and the first support stop the
	        	// bomb.
	        	if (bomb.collidesWith(ground) | bomb.collidesWith(support))
	        	{
	        	bombCanCollide=false;
	        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
	        	   
				SoundExplosion();
				
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	bomb_body.setTransform(1000, 1000, 0.0F);
				        	bomb.setPosition(1000, 1000);

						
					}
				});
	        	bombCanCollide=true;
	        		
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BOMB ///////////
	        	
	        	if (bomb.collidesWith(tank2.TankBody)) {
	        		// A bomb hit kills outright and reuses the rocket-hit flag for that tank.
	        		bombCanCollide=false;
	        		player2washitbyrocket=true;

		        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	bomb_body.setTransform(1000, 1000, 0.0F);
					        	bomb.setPosition(1000, 1000);

							
						}
					});
		        	bombCanCollide=true;
		        	
	    			if(player2washitbyrocket) {	       				
	    				
	    				tank2.HitPoints=5;
	    				
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washitbyrocket=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank, tank2.TankBody);
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BOMB ///////////
	        	
	        	if (bomb.collidesWith(tank3.TankBody)) {
	        		bombCanCollide=false;
	        		player3washitbyrocket=true;

		        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	bomb_body.setTransform(1000, 1000, 0.0F);
					        	bomb.setPosition(1000, 1000);

							
						}
					});
		        	bombCanCollide=true;
		        	
	    			if(player3washitbyrocket) {	       				
	    				
	    				tank3.HitPoints=5;
	    				
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washitbyrocket=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    			}
	        	}
	        	//////////////////// DETECTING HITS ON TANKS WITH BOMB ///////////
	        	
	        	if (bomb.collidesWith(tank4.TankBody)) {
	        		bombCanCollide=false;
	        		player4washitbyrocket=true;

		        	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
		        	
		        	mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					        	bomb_body.setTransform(1000, 1000, 0.0F);
					        	bomb.setPosition(1000, 1000);

							
						}
					});
		        	bombCanCollide=true;
		        	
	    			if(player4washitbyrocket) {	       				
	    				
	    				tank4.HitPoints=5;
	    				
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washitbyrocket=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_gun, tank4.TankBody);
	    			}
	        	}
	        	
	        	
	        }
	        
	        // the nuke destroys every enemy at once
	        if (nuke!=null && nukeCanCollide ) {
	        	// Plain | rather than || runs every overlap test on each frame. Any one contact,
	        	// with the ground, either support or any enemy, kills all three enemies below,
	        	// whether or not each one was touched.
	        	if (nuke.collidesWith(ground) | nuke.collidesWith(support) | nuke.collidesWith(tank2.TankBody) |
	        		nuke.collidesWith(tank3.TankBody) | nuke.collidesWith(tank4.TankBody) | nuke.collidesWith(support2)
	        		)
	        	{

		   
	        	SoundNukeExplosion();
	        	
	        	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
			    	   
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	nuke_body.setTransform(1000, 1000, 0.0F);
				        	nuke.setPosition(1000, 1000);

						
					}
				});
	        		

	        	
	    				
	    				// A HitPoints value of 5 is past the death threshold of 4, so the AI
	    				// timer's HitPoints<4 test also stops this tank from firing.
	    				tank2.HitPoints=5;
	    				
	    				tank2.TankBody.setCurrentTileIndex(1, 4);
	    				player2washitbyrocket=false;
	    				tank2.isDEAD=true;
	    				
	    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_gun, tank2.TankBody);
	    				
	    				   
		        	
	    				////////////////
	    				tank3.HitPoints=5;
	    				
	    				tank3.TankBody.setCurrentTileIndex(1, 4);
	    				player3washitbyrocket=false;
	    				tank3.isDEAD=true;
	    				
	    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_gun, tank3.TankBody);
	    				
	    				////////////////
	    				tank4.HitPoints=5;
	    				
	    				tank4.TankBody.setCurrentTileIndex(1, 4);
	    				player4washitbyrocket=false;
	    				tank4.isDEAD=true;
	    				
	    				putTankDebri(tank4.TankBody.getX(), tank4.TankBody.getY(),tile_nazi_gun, tank4.TankBody);
	    				
	        	
	        	}
	        }

	        //// DIFFERENT CHECKER FOR GOO. Goo drops only hit the player's tank
	        	
	        	if (tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody))
	        	{
	        		// The flag blocks a second hit from rock1 within this same pass. On an
	        		// armoured hit it is also set again from the queued detach.
	        		tank1CanCollidewithRock1=false;

				GooExplosion(rock1.getX()-10,rock1.getY()+5);
				   
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	// The rock moves back to y -200, above the screen, to fall again at
				        	// the same x.
				        	rock1.setPosition(rock1.getX(), -200);

						
					}
				});
	        	
				if (tank1.isArmoured) {	
					tank1.isArmoured=false;	    					
			    mEngine.runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
					 skirt.detachSelf();
					 tank1CanCollidewithRock1=true;
					}
			    });	    					
				} else {
				tank1.HitPoints++;
				
				
				if (tank1.HitPoints>=4){
    				tank1.TankBody.setCurrentTileIndex(0, 4);
    				player1washit=false;
    				tank1.isDEAD=true;
    				
    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
    				} else {
    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
    					player1washit=false;
    				}
				}
				tank1CanCollidewithRock1=true;
	        	}
	        	if (tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody))
	        	{
	        		tank1CanCollidewithRock2=false;

				GooExplosion(rock2.getX()-10,rock2.getY()+5);
				   
	        	mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
				        	rock2.setPosition(rock2.getX(), -200);

						
					}
				});
	        	
				if (tank1.isArmoured) {	
					tank1.isArmoured=false;	    					
			    mEngine.runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
					 skirt.detachSelf();
					 tank1CanCollidewithRock2=true;
					}
			    });	    					
				} else {
				tank1.HitPoints++;
				
				
				if (tank1.HitPoints>=4){
    				tank1.TankBody.setCurrentTileIndex(0, 4);
    				player1washit=false;
    				tank1.isDEAD=true;
    				
    				putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank, tank1.TankBody);
    				} else {
    					tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
    					player1washit=false;
    				}
				}
				tank1CanCollidewithRock2=true;
	        	}
	        	
	        	///// CHECK OF VICTORY AND DEFEAT
	        	if (tank1.isDEAD || tank1.TankBody.getY()>480)setDefeat();
	        	if (tank2.isDEAD && tank3.isDEAD && tank4.isDEAD) setVictory(); 
	          }

	      });

	
	//AIMERS FOR AI
	  for (int i=0; i<180; i++) {
				Aimers.add(new Sprite(-10, -10,tex_aimhelper.deepCopy()));
				gameScene.attachChild(Aimers.get(i));
		}
	  
	  // This repeats every 6 seconds. tank2 fires at once, tank3 2.5 s later and tank4 4.5 s
	  // later, so the three shots are staggered inside each period. A tank at 4 or more HitPoints
	  // is skipped.
	  gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {			


			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

			

				// HitPoints<4 stands in for "alive", so both ball deaths (4) and instant kills (5)
				// stop the firing.
				if (tank2.isAI && tank2.HitPoints<4) {
				enemyFire();}	
				
				
				if (tank3.isAI && tank3.HitPoints<4) {
					mHandler.postDelayed(shoot2, 2500);}	

				if (tank4.isAI && tank4.HitPoints<4) {
					mHandler.postDelayed(shoot3, 4500);}	
				
				
				
			}}));	 
	  
	  
	// The first shot is allowed 1 second after the map is built.
	mHandler.postDelayed(allow2shoot, 1000);

this.camera.setHUD(gameHUD);	
		
};

}
