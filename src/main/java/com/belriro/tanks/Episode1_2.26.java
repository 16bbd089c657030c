package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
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

public class Episode1_2 extends LayoutGameActivity implements
IAccelerometerListener, Scene.IOnSceneTouchListener {
	/**
	 * Shared fixture with density 1, elasticity 0.2 and friction 0.5, used for tanks, wheels,
	 * ground and obstacles.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f,
			0.2f, 0.5f);
	private Handler mHandler;	
	SmoothCamera camera; // Camera
	PhysicsWorld mPhysicsWorld; // PhysicWorld
	Scene gameplayScene; // Canvas
	HUD gameHUD; // HUD
	Font font;  
	TextureRegion tex_background_dusk;
	TextureRegion tex_background_plane;	
	TextureRegion tex_building1;
	TextureRegion tex_building4;
	TextureRegion tex_xau_asfalto;
	TextureRegion tex_asfalto;
	TextureRegion tex_shield1;
	TextureRegion tex_shield2;
	TextureRegion tex_pixel;
	TextureRegion tex_skirt;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_cancel;
	// Tanks shapes
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	// Wheel & Gun shape
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_AT_gun;
	// Buttons		
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;	
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	// Aim shapes
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	Line AimLine;
    // Objects	
	Tank tank1; // Tank1 Player1 (origin player) 
	Tank tank2; // Tank2 Player2 (AT gun)
	Tank tank3; // Tank3 Player3 (AT gun)	
	AnimatedSprite wheel1; // Wheel `s 1-4 of tank1 body
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;	
	Sprite aim; // Aiming curve projection sprite and boolean for them on action
	boolean isAimSpanning = false;				
	AnimatedSprite moveLeft; // Button move left
	AnimatedSprite moveRight; // Button move right
	AnimatedSprite skirt_button; // Button put armour
	Sprite skirt; // Armour
	AnimatedSprite rocket_button; // Button enable rocket shot
	AnimatedSprite nuke_button; // Button enable nuke shot
	AnimatedSprite bomber_button; // Button enable bomber attack
	boolean SkirtAllowed = true; // boolean to armour
	boolean RocketAllowed = true; // boolean enable for rocket shot
	boolean canShootRocket = false; // allowing to check rocket collides later
	boolean NukeAllowed = true; // boolean enable nuke shot
	boolean isNukeMode = false; // boolean for drop nuke in scene 
	boolean BomberAllowed = true; // boolean enable bomber attack
	boolean isBomberMode = false; // boolean for drop bomb in scene
	ChangeableText select_target; // 'select target area' message	
	Sprite cancel; 	// 'cancel' messages for nuke/bomb button
	Sprite cancel2;	
	ChangeableText Reloading; // message for reloading
	boolean canShoot = true; // for take only one shot	
	boolean player1washit = false; // for take only one hit
	boolean player2washit = false; // for take only one hit
	boolean player2washitbyrocket = false; // for take only one hit by rocket
	boolean player3washit = false; // for take only one hit
	boolean player3washitbyrocket = false; // for take only one hit by rocket
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true; // for take only one hit by ball
	boolean ball3CanCollide = true; // for take only one hit by ball
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	// Fixture bodies
	Body tank1_body; // Tank1 fixture body
	Body tank2_body; // Tank2 fixture body
	Body tank3_body; // Tank3 fixture body
	Body wheel1_body; // Wheel `s 1-4 fixture bodies of tank1 body
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body ball_body; // Ball1 fixture body
	Body ball_body2; // Ball2 fixture body
	Body ball_body3; // Ball3 fixture body
	Body rocket_body; // Rocket fixture body
	Body nuke_body; // Nuke fixture body
	Body bomb_body; // Bomb fixture body
	// Motors
	RevoluteJoint motor1; // wheel1 motor
	RevoluteJoint motor2; // wheel2 motor
	RevoluteJoint motor3; // wheel3 motor
	RevoluteJoint motor4; // wheel4 motor	
	Body xau_body;
	// Sprites
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>(); // sprites for aim
	Sprite ball; // Ball `s sprite
	Sprite ball2; // Ball2 `s sprite
	Sprite ball3; // Ball3 `s sprite
	Sprite rocket; // Rocket `s sprite
	Sprite nuke; // Nuke `s sprite
	Sprite bomb;	// Bomb `s sprite
	float px; // Parameters for building vector trajectories
	float py;
	float vx;
	float vy;
	Sprite power_bar; // Sprite for power
	Sprite power_shot; // Sprite for power indicator
	float power = 0;	// for power value			
	// enemy3 shot, run on the update thread
	Runnable shoot2 = new Runnable() {
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					enemy2Fire();
				}
			});
		}
	};
	
	/**
	 * Builds the whole level. The textures, font, scene, HUD, camera and mHandler must all be set
	 * before this is called.
	 */
	public void CreatGame22()	{										
		// A black clear color with a parallax speed of 5 per second. The dusk layer has factor 0
		// and stays still. The plane layer has factor -2 and scrolls.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);			          
		// Placing the image at 480 minus its height anchors it to the bottom of the 480 px view.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 480 - tex_background_dusk.getHeight(), tex_background_dusk)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 60, tex_background_plane)));                
		gameplayScene.setBackground(autoParallaxBackground);	
	    // Target area message
	    select_target = new ChangeableText(300, 100, font, "Select Target Area :");	   
	    select_target.setColor(1, 0, 0);
	    gameHUD.attachChild(select_target);	
	    select_target.setVisible(false);
	    // Cancel Bomber attack
	    cancel2 = new Sprite(680, 90, tex_cancel) {
	    	
	    	@Override
	      	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	  			float pTouchAreaLocalX, float pTouchAreaLocalY) {
	      		switch (pAreaTouchEvent.getAction()) {
	              case TouchEvent.ACTION_DOWN:
		        	isBomberMode = false;
		        	select_target.setVisible(false);
		        	EnableForBomber();
	              }
	  		return true;
	  	}	    	
	    }; 
	    gameHUD.attachChild(cancel2);
	    cancel2.setVisible(false);	   	    	
	    // Cancel nuke shot
	    cancel = new Sprite(680, 90, tex_cancel) {
	    	
            @Override
      		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
      			float pTouchAreaLocalX, float pTouchAreaLocalY) {
      			switch (pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	SoundAlarmStop();
                	isNukeMode = false;
                	select_target.setVisible(false);
                	EnableForNuke();
                }
      		return true;
      	}      	
        }; 
        gameHUD.attachChild(cancel);
        cancel.setVisible(false);              
		// Put tank1 armour button
	    skirt = new Sprite(0, 0, tex_skirt);
	    skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button) {							    
			@Override
	      	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	  			float pTouchAreaLocalX, float pTouchAreaLocalY) {
	      		switch (pAreaTouchEvent.getAction()) {
	              case TouchEvent.ACTION_DOWN:
		        // A one-time use. The flag is cleared and tile 1 marks the button as spent.
		        if(SkirtAllowed){
		        	tank1.isArmoured = true;		        	
		        	gameplayScene.attachChild(skirt);
		        	SkirtAllowed = false;
		        	skirt_button.setCurrentTileIndex(1);
		        	SoundPutArmour();
		        }
	              }
	  		return true;
	  	}	    	
	    }; 
	    // The initial tile follows the flag at build time, so a spent allowance shows as spent.
	    if(SkirtAllowed)
	    	skirt_button.setCurrentTileIndex(0);
	    else
	    	skirt_button.setCurrentTileIndex(1);
	    gameHUD.attachChild(skirt_button);
	    gameHUD.registerTouchArea(skirt_button);
		// rocket shot launch button 
		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button) {			
	    	@Override
	      	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
	  			float pTouchAreaLocalX, float pTouchAreaLocalY) {
	      		switch (pAreaTouchEvent.getAction()) {
	              case TouchEvent.ACTION_DOWN:
	        if(RocketAllowed){
	        	// Arms the next release. canShootRocket chooses the rocket sound there.
	        	canShootRocket = true;
	        	RocketAllowed = false;
	        	rocket_button.setCurrentTileIndex(1);
	        }
	              }
	  		return true;
	  	}	    	
	    }; 
	    if(RocketAllowed)
	    	rocket_button.setCurrentTileIndex(0);
	    else
	    	rocket_button.setCurrentTileIndex(1);
	    gameHUD.attachChild(rocket_button);
	    gameHUD.registerTouchArea(rocket_button);
	    // nuke shot launch button
	    nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button) {				    	
		    	@Override
		      	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
		  			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      		switch (pAreaTouchEvent.getAction()) {
		              case TouchEvent.ACTION_DOWN:
		        if(NukeAllowed){
		        	AddTargetSelector();
		        	// Stops any alarm already playing before starting it again.
		        	SoundAlarmStop();
		        	SoundAlarm();
		        }
		              }
		  		return true;
		  	}	    	
		    }; 
		    if(NukeAllowed)
		    	nuke_button.setCurrentTileIndex(0);
		    else
		    	nuke_button.setCurrentTileIndex(1);
		    gameHUD.attachChild(nuke_button);
		    gameHUD.registerTouchArea(nuke_button);	    
		    // bomber attack launch button
		    bomber_button = new AnimatedSprite(580, 15, tile_bomber_button) {				    	
			    	@Override
			      	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
			  			float pTouchAreaLocalX, float pTouchAreaLocalY) {
			      		switch (pAreaTouchEvent.getAction()) {
			              case TouchEvent.ACTION_DOWN:
			        if(BomberAllowed){		        			        
			        	AddTargetSelectorBomber();
			        }
			              }
			  		return true;
			  	}	    	
			    }; 
			    if(BomberAllowed)
			    	bomber_button.setCurrentTileIndex(0);
			    else
			    	bomber_button.setCurrentTileIndex(1);
			    gameHUD.attachChild(bomber_button);
			    gameHUD.registerTouchArea(bomber_button);	
		// Power shot bar and indicator
		power_bar = new Sprite(20, 10, tex_power_bar);					    
	    gameHUD.attachChild(power_bar);
	    power_shot = new Sprite(25, 13, tex_power_shot);			    	
	    gameHUD.attachChild(power_shot);			
		// Move left button Tank1
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft) {
						@Override
		      		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
		      			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      			switch (pAreaTouchEvent.getAction()) {
		                  case TouchEvent.ACTION_DOWN:
		                  if(tank1.isDEAD==false){
		                  // Motors spin only while the tank is alive. ACTION_UP zeroes them
		                  // unconditionally, so releasing always stops the tank.
		                  motor1.setMotorSpeed(7);
		                  motor2.setMotorSpeed(7);
		                  motor3.setMotorSpeed(7);
		                  motor4.setMotorSpeed(7);
		                  }
		                  break;
		                  case TouchEvent.ACTION_UP:
		                  motor1.setMotorSpeed(0);
		                  motor2.setMotorSpeed(0);
		                  motor3.setMotorSpeed(0);
		                  motor4.setMotorSpeed(0);
		                  }
		      		return true;
		      	}	};
		    gameHUD.attachChild(moveLeft);
		    gameHUD.registerTouchArea(moveLeft);				    		    		    
		// Move right button Tank1
		moveRight = new AnimatedSprite(690, 410, tile_moveRight) {
				@Override
		      	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
		  			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		  			switch (pAreaTouchEvent.getAction()) {
		            case TouchEvent.ACTION_DOWN:
		            if(tank1.isDEAD==false){
                    motor1.setMotorSpeed(-7);
                    motor2.setMotorSpeed(-7);
                    motor3.setMotorSpeed(-7);
                    motor4.setMotorSpeed(-7);
                    }
                    break;
                    case TouchEvent.ACTION_UP:
                    motor1.setMotorSpeed(0);
                    motor2.setMotorSpeed(0);
                    motor3.setMotorSpeed(0);
                    motor4.setMotorSpeed(0);
                    }
		  		return true;
		  	}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);		
		// message Reloading
	    Reloading = new ChangeableText(50, 60, font, "Reloading...");	    
	    gameHUD.attachChild(Reloading);
	    Reloading.setVisible(false);		
		// Spawn tank1
		tank1 = new Tank("Player1", new AnimatedSprite(100, 300,
				tiled_tank1.deepCopy()) {
			@Override
	      	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {			
			// if pressed
			if (pSceneTouchEvent.isActionDown()) {						
				// Aim projection initiate
				px = pSceneTouchEvent.getX() + 30;
				py = pSceneTouchEvent.getY() - 30;
				isAimSpanning = true;
				// Always true here, since the flag is set on the line above.
				if(isAimSpanning){
					AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
								AimLine.setColor(1, 0, 0);										
								gameplayScene.attachChild(AimLine);
								aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);
								gameplayScene.attachChild(aim);
							    // moving buttons lock on press
								gameHUD.unregisterTouchArea(moveLeft);
								gameHUD.unregisterTouchArea(moveRight);										
				}
			} else if (pSceneTouchEvent.isActionMove()){
				// set power value &projecting vectors trajectory
				power_shot.setPosition(
				(float) Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+ (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))),
				 power_shot.getY());
				
				if(isAimSpanning){
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
                    aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth() - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
                    // The preview divides by 1.775 but the launch divides by 10, so preview
                    // velocities are about 5.63 times the launch values. For a 100 px drag offset,
                    // the preview uses 56.3 and the launch uses 10.
                    vx = (px-pSceneTouchEvent.getX())/1.775f; // get velocity vectors trajectory
                    vy = (py-pSceneTouchEvent.getY())/1.775f;                   
                    DrawTraject(px, py, vx, vy); // project vetocities on aiming trajectory                   
				}
                
			} else
			// on release - shoot
			if (pSceneTouchEvent.isActionUp()) {										
				//  physics velocities
				vx = (px-pSceneTouchEvent.getX())/10f;
				vy = (py-pSceneTouchEvent.getY())/10f;
				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);				
				// physics launch only forward and upward, once per reload
				if (vx > 0 && vy < 0 && canShoot == true) {					
					if(canShootRocket)
						SoundRocket();
					else SoundShoot();
					// Ball bodies			
					addBall(px, py, vx, vy);
					// shoot blast
					GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
					// shoot repeat only after 5 seconds of delay,
					// marked with a message 'reloading'
					canShoot = false;
					Reloading.setVisible(true);
					// unregister touch area on frame shooted
					gameplayScene
							.unregisterTouchArea(tank1.TankBody);
				}
				// runnable on scene aims & power`s detach 
				if(AimLine != null)
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {
						AimLine.detachSelf();
						}
					});
				if(aim != null)
                mEngine.runOnUpdateThread(new Runnable() {
                  	public void run() {
                		aim.detachSelf();
                		}
                	});				
				
				power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				power = 0;
				// just a delay after reloading and
				// boolean reset
				mHandler.postDelayed(allow2shoot, 5000);
				isAimSpanning = false;
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);				
			}
			return true;
	      }}, false, false, true, false);				
			// The player uses column 0 of its damage sheet and the enemies use column 1. Rows 0 to
			// 4 follow HitPoints, and row 4 is the destroyed frame.
			tank1.TankBody.setCurrentTileIndex(0);
			gameplayScene.attachChild(tank1.TankBody);
		// Spawn ennemy2
		tank2 = new Tank("Player2", new AnimatedSprite(680, 160,
				tiled_AT_gun.deepCopy()),false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		// Spawn ennemy3
		tank3 = new Tank("Player3", new AnimatedSprite(470, 160,
				tiled_AT_gun.deepCopy()),false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);		
		// wheels
		wheel1 = new AnimatedSprite(110, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);	
		wheel2 = new AnimatedSprite(130, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);		
		// for obstacle
		Sprite building1 = new Sprite(460, 180, tex_building1);
		gameplayScene.attachChild(building1);
		Sprite building4 = new Sprite(690, 200, tex_building4);
		gameplayScene.attachChild(building4);
		// ground
		Sprite xau = new Sprite(0,
				400, tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau);
		Sprite grass = new Sprite(0,
				393, tex_asfalto);
		gameplayScene.attachChild(grass);
		// targets area
		Sprite shield1 = new Sprite(330, 280, tex_shield1);		
		Sprite shield2 = new Sprite(330, 170, tex_shield1);
		Sprite shield3 = new Sprite(330, 100, tex_shield2);
		gameplayScene.attachChild(shield1);
	    gameplayScene.attachChild(shield2);
	    gameplayScene.attachChild(shield3);
		// Earth gravity along Y
		mPhysicsWorld = new PhysicsWorld(new Vector2(0f,
				SensorManager.GRAVITY_EARTH), true);
		// Ground and side walls
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		FixtureDef wallFixtureDef = PhysicsFactory
				.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);		
		// Update and turn on physics on the canvas
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		// Body of tank
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Body syncronizer with the sprite
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true){

					@Override
					public void onUpdate(float pSecondsElapsed) {
						super.onUpdate(pSecondsElapsed);
						// armour moving with tank
						if(tank1.isArmoured)
                        skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}					
				});
		// Bodies are tagged by string. Tank3 is tagged "player3", not "tank3", so matching on user
		// data must use that string.
		tank1_body.setUserData("tank1");		
		// Body of enemy2
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
			BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// synchronizer Enemy2
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		// Body of enemy3
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody,
			BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// synchronizer Enemy3
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");				
		// two pixels on scene far borders
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);				
		gameplayScene.attachChild(pixel1);
		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());				
		gameplayScene.attachChild(pixel2);
		
		// Wheel`s Body Definition
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));		
		// Motor initializers
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;
		// Motor creators
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);						
		// walls and obstacle adding body with fixtures to Physics engine
		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
				xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,
				pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,
				pixel_body2, true, true));				
		
		Body building4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, building4,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		building4_body.setUserData("building4");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building4,
				building4_body, true, true));		
		Body building1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, building1,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		building1_body.setUserData("building1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building1,
				building1_body, true, true));
		Body shield1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, shield1,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		shield1_body.setUserData("shield1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield1,
				shield1_body, true, true));
		Body shield2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, shield2,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		shield2_body.setUserData("shield2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield2,
				shield2_body, true, true));
		
		Body shield3_body = createPolygonFormObtangle1(mPhysicsWorld, shield3,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		shield3_body.setUserData("shield3");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(shield3,
				shield3_body, true, true));
		// Its for check collides and game progression					
		gameplayScene.registerUpdateHandler(new IUpdateHandler(){  

	        // Runs every frame. It advances the nuke and bomb, then tests every live projectile
	        // against ground, obstacles and tanks.
	        @Override  
	        public void onUpdate(float pSecondsElapsed) {
	        // if nuke launched make it fall	
	        DropNuke();
	        // if bomb launched make it fall
	        DropBomb();
	        // missile collides
	        if (rocket != null && rocketCanCollide) {
			// hit Earth condition
			if (rocket.collidesWith(xau) ||
					rocket.collidesWith(building1)||
					rocket.collidesWith(building4)				
				) {
			// take only one hit by rocket	
			rocketCanCollide = false;			
			// show rockets explode earth
			ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()- rocket.getHeight()*2);
			SoundExplosion();
			// remove rocket from scene
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					// Box2D setTransform takes world units (meters), while setPosition takes
					// pixels. Both put the rocket far outside the 800x480 scene. The rocket is
					// parked there rather than destroyed, so it stays non-null and is still tested
					// on every frame.
					rocket_body.setTransform(1000,1000,0);
					rocket.setPosition(1000,1000);
				}
			});
			rocketCanCollide = true;
			}
			// Hit tank2 Condition
			if (rocket.collidesWith(tank2.TankBody)) {
				rocketCanCollide = false;
				player2washitbyrocket = true;
				// show rocket explode enemy2
				ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()- rocket.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						// remove rocket from scene
						rocket_body.setTransform(1000,1000,0);
						rocket.setPosition(1000,1000);
					}
				});
				rocketCanCollide = true;
			    if (player2washitbyrocket) {
			    // manage hit points			    	
			    	tank2.HitPoints = 5;
                    tank2.TankBody.setCurrentTileIndex(1, 4);                  
				    player2washitbyrocket = false;
				    tank2.isDEAD = true;
				    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
				    // draw tank debri and burnin animation
			    }
			}
			if (rocket.collidesWith(tank3.TankBody)) {
				rocketCanCollide = false;
				player3washitbyrocket = true;
				ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()- rocket.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						rocket_body.setTransform(1000,1000,0);
						rocket.setPosition(1000,1000);
					}
				});
				rocketCanCollide = true;
			    if (player3washitbyrocket) {
			    	tank3.HitPoints = 5;
                    tank3.TankBody.setCurrentTileIndex(1, 4);                  
				    player3washitbyrocket = false;
				    tank3.isDEAD = true;
                    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
				}
			  }
				 						
			}
	        // ball1 collides
			if (ball != null && ballCanCollide) {
				// hit ground Condition
				if (ball.collidesWith(xau) ||
						ball.collidesWith(building1)||
						ball.collidesWith(building4)					
					) {
				ballCanCollide = false;
				// show ball1 explode earth
				ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()- ball.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						// remove shot
						ball_body.setTransform(1000,1000,0);
						ball.setPosition(1000,1000);
					}
				});
				ballCanCollide = true;
				}
				if (ball.collidesWith(tank2.TankBody)) {
					ballCanCollide = false;
					player2washit = true;
					// show ball1 explode on enemy2
					ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()- ball.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {

						public void run() {
							// remove shot
							ball_body.setTransform(1000,1000,0);
							ball.setPosition(1000,1000);
						}
					});
					ballCanCollide = true;
				if (player2washit) {
				// get hit points and draw destruction stages
							
				tank2.HitPoints+=1;
                if(tank2.HitPoints>=4){
                tank2.TankBody.setCurrentTileIndex(1, 4);                  
				player2washit = false;
				tank2.isDEAD = true;
				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
				}
				else
				{
				tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
				player2washit = false;
				}
				}
				}
				if (ball.collidesWith(tank3.TankBody)) {
					ballCanCollide = false;
					player3washit = true;					
					ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()- ball.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {

						public void run() {
							
							ball_body.setTransform(1000,1000,0);
							ball.setPosition(1000,1000);
						}
					});
					ballCanCollide = true;
				if (player3washit) {
								
				tank3.HitPoints+=1;
                if(tank3.HitPoints>=4){
                tank3.TankBody.setCurrentTileIndex(1, 4);                  
				player3washit = false;
				tank3.isDEAD = true;
				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
				}
				else
				{
				tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
				player3washit = false;
				}
				}
	    	    } 								
	        }
			// ball2 collides
		if (ball2 != null && ball2CanCollide) {
			// hit ground condition
			if (ball2.collidesWith(xau)||
					ball2.collidesWith(building1)||
					ball2.collidesWith(building4)	) {
			ball2CanCollide = false;
			ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()- ball2.getHeight()*2);
			SoundExplosion();
			mEngine.runOnUpdateThread(new Runnable() {

				public void run() {
					ball_body2.setTransform(1000,1000,0);
					ball2.setPosition(1000,1000);
				}
			});
			ball2CanCollide = true;
			}
			// hit tank1 condition
			if (ball2.collidesWith(tank1.TankBody)) {
				ball2CanCollide = false;
				player1washit = true;				
				ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()- ball2.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						
						ball_body2.setTransform(1000,1000,0);
						ball2.setPosition(1000,1000);
					}
				});
				ball2CanCollide = true;
			if (player1washit) {				
                // Armour absorbs exactly one hit. It is removed instead of adding a hit point. In
                // both cases the tile below is refreshed from the current HitPoints.
                if(tank1.isArmoured){
                tank1.isArmoured = false;
                mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						skirt.detachSelf();
					}
				});
				}
				else
				tank1.HitPoints+=1;
 if(tank1.HitPoints>=4){
 tank1.TankBody.setCurrentTileIndex(0, 4);                  
 player1washit = false;
 tank1.isDEAD = true;
 putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
}
else
{
tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);	
player1washit = false;
}
			}
			}
		}
		// ball3 collides
	if (ball3 != null && ball3CanCollide) {
		// hit ground condition
		if (ball3.collidesWith(xau)||
				ball3.collidesWith(building1)||
				ball3.collidesWith(building4)	) {
		ball3CanCollide = false;
		ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY()- ball3.getHeight()*2);
		SoundExplosion();
		mEngine.runOnUpdateThread(new Runnable() {

			public void run() {
				ball_body3.setTransform(1000,1000,0);
				ball3.setPosition(1000,1000);
			}
		});
		ball3CanCollide = true;
		}
		// hit tank1 condition
		if (ball3.collidesWith(tank1.TankBody)) {
			ball3CanCollide = false;
			player1washit = true;
			ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY()- ball3.getHeight()*2);
			SoundExplosion();
			mEngine.runOnUpdateThread(new Runnable() {

				public void run() {
					ball_body3.setTransform(1000,1000,0);
					ball3.setPosition(1000,1000);
				}
			});
			ball3CanCollide = true;
		if (player1washit) {
            if(tank1.isArmoured){
            tank1.isArmoured = false;
            mEngine.runOnUpdateThread(new Runnable() {

				public void run() {
					skirt.detachSelf();
				}
			});
			}
			else
			tank1.HitPoints+=1;
if(tank1.HitPoints>=4){
tank1.TankBody.setCurrentTileIndex(0, 4);                  
player1washit = false;
tank1.isDEAD = true;
putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
}
else
{
tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);	
player1washit = false;
}
		}
		}
	}
	// bomb collide condition
		if (bomb != null && bombCanCollide) {
			// hit ground condition
			if (bomb.collidesWith(xau) ||
					bomb.collidesWith(building1)||
					bomb.collidesWith(building4)||
					bomb.collidesWith(shield1)||
					bomb.collidesWith(shield2)||
					bomb.collidesWith(shield3)
				) {
			bombCanCollide = false;
			// draw bomb impact
			BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()- bomb.getHeight()*2);
			SoundExplosion();
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					// remove bomb from scene
					bomb_body.setTransform(1000,1000,0);
					bomb.setPosition(1000,1000);
				}
			});
			bombCanCollide = true;
			}
			// Hit tank2
			if (bomb.collidesWith(tank2.TankBody)) {
				bombCanCollide = false;
				player2washitbyrocket = true;
				// show bomb explode enemy2
				BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()- bomb.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						// remove bomb from scene
						bomb_body.setTransform(1000,1000,0);
						bomb.setPosition(1000,1000);
					}
				});
				bombCanCollide = true;
			    if (player2washitbyrocket) {
			    // destroy tank fully	    	
			    	tank2.HitPoints = 5;
                    tank2.TankBody.setCurrentTileIndex(1, 4);                  
				    player2washitbyrocket = false;
				    tank2.isDEAD = true;
				    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
				    //draw result of bomb attack
			    }
			}
			if (bomb.collidesWith(tank3.TankBody)) {
				bombCanCollide = false;
				player3washitbyrocket = true;
				BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()- bomb.getHeight()*2);
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {

					public void run() {
						bomb_body.setTransform(1000,1000,0);
						bomb.setPosition(1000,1000);
					}
				});
				bombCanCollide = true;
			    if (player3washitbyrocket) {
			    	tank3.HitPoints = 5;
                    tank3.TankBody.setCurrentTileIndex(1, 4);                  
				    player3washitbyrocket = false;
				    tank3.isDEAD = true;
                    // This path passes tiled_AT_gun for debris, while the other enemy kills pass
                    // tiled_tank2.
                    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
				}
			  }				
			}
		// nuke collide condition
		if (nuke != null && nukeCanCollide) {
			// hit condition
			if (nuke.collidesWith(xau) ||
					nuke.collidesWith(building1)||
					nuke.collidesWith(building4)||
					nuke.collidesWith(shield1)||
					nuke.collidesWith(shield2)||
					nuke.collidesWith(shield3)||
					nuke.collidesWith(tank2.TankBody)||
					nuke.collidesWith(tank3.TankBody)
				) {
			// Any contact, including with ground or obstacles, destroys both enemies, wherever the
			// nuke lands.
			SoundNukeExplosion();
			NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY()- nuke.getHeight()*2);
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					// remove nuke from scene
					nuke_body.setTransform(1000,1000,0);
					nuke.setPosition(1000,1000);
				}
			});
			//destroy both tanks
			tank2.HitPoints = 5;
            tank2.TankBody.setCurrentTileIndex(1, 4);                  
		    player2washitbyrocket = false;
		    tank2.isDEAD = true;
		    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
		    tank3.HitPoints = 5;
            tank3.TankBody.setCurrentTileIndex(1, 4);                  
		    player3washitbyrocket = false;
		    tank3.isDEAD = true;
		    putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);		    
			}
			}	        
	        // define win/loose conditions
	        if(tank1.isDEAD)setDefeat();
	        if(tank2.isDEAD&&tank3.isDEAD)setVictory();
	  }				
	        // Nothing to reset.
	        @Override  
	        public void reset(){	}
	    });		    

		// packing aims blinps
		for (int i = 0; i < 180; i++) {// add to ArrayList
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
			}	
		// enemy AI
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback() {
		// enemies fire every 7 seconds
		public void onTimePassed(TimerHandler pTimerHandler) {
			// enemy2 fires only while not destroyed
			if (tank2.isAI && tank2.HitPoints<4) {	
					enemyFire();
			}
			// enemy3 fires only while not destroyed
			if(tank3.isAI && tank3.HitPoints<4){					
			    mHandler.postDelayed(shoot2, 2500); // shoot
			}
		}}));
		// allow the first shot after a delay
		mHandler.postDelayed(allow2shoot, 1000);
		// attach HUD to camera
		camera.setHUD(gameHUD);
	}	
}
