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

public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	
	//Ressources
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tile_biggun_sand;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TextureRegion tex_xau_sand1;
	TextureRegion tex_background_sand1;
	TextureRegion tex_aimhelper;
	TextureRegion tex_sand;
	TextureRegion tex_sandbag;
	TextureRegion tex_pixel;
	TextureRegion tex_aim;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	Font font;
	Line AimLine;
	TextureRegion tex_skirt;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	TextureRegion tex_cancel;
	
	//Entities
	Sprite skirt;
	Sprite aim;
	Sprite power_bar;
	Sprite power_shot;
	Sprite cancel;
	Sprite cancel2;
	Sprite rocket;
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite nuke;
	Sprite bomb;
	Tank tank1;
	Tank tank2;
	Tank tank3;
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite skirt_button;
	AnimatedSprite bomber_button;
	ChangeableText Reloading;
	ChangeableText select_target;
	
	//Box2d variables
	PhysicsWorld mPhysicsWorld;
	/**
	 * The tuple is density 1, elasticity 0.2 and friction 0.5. It is shared by tanks, wheels,
	 * terrain and sandbags.
	 */
	final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body rocket_body;
	Body nuke_body;
	Body bomb_body;
	Body xau_body;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	/**
	 * Filled with 180 sprites at the end of CreatGame26.
	 */
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	//others
	Scene gameplayScene;
	SmoothCamera camera;
	HUD gameHUD;
	private Handler mHandler;
	float vx, vy;
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	
	
	//Variables
	float px,py;
	float power = 0;
	
	//Lets the second enemy tank fire on the update thread
	Runnable shoot2 = new Runnable() {
		  public void run() {
			  
			  mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						enemy2Fire();
					}
				});
		  }
		};
	
	
	/**
	 * Builds the whole episode: background, HUD, tanks, physics, the per-frame hit handler and the
	 * AI fire timer. gameplayScene, gameHUD, camera, mHandler, font and all texture regions must
	 * be ready before it is called.
	 */
	public void CreatGame26()
	{
		
		//INIT BACKGROUND IMAGE
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Placing the sprite at 480 - height puts its bottom on the 480 px edge. A 300 px image
		// lands at y = 180.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sand1.getHeight(), this.tex_background_sand1)));
		this.gameplayScene.setBackground(autoParallaxBackground);
		
		//Init Texts
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		//Init cancel2
		
		cancel2 = new Sprite(680, 90, tex_cancel)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
			{
				 switch(pSceneTouchEvent.getAction()) {
			     case TouchEvent.ACTION_DOWN:  
			    	 isBomberMode = false;
			    	 select_target.setVisible(false);
			    	 EnableForBomber();
			    	 break;
			        }
			    
			      return true;
			    }
		};
		
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		//init cancel
		
				cancel = new Sprite(680, 90, tex_cancel)
				{
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
						 switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:  
					    	 SoundAlarmStop();
					    	 isNukeMode = false;
					    	 select_target.setVisible(false);
					    	 EnableForNuke();
					    	 break;
					        }
					    
					      return true;
					    }
				};
				
				gameHUD.attachChild(cancel);
				cancel.setVisible(false);
		
				//Init skirt
				
		skirt = new Sprite(0, 0 , tex_skirt);
		
		//init HUD button skirt_button
		
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
			{
			    switch(pSceneTouchEvent.getAction()) {
			     case TouchEvent.ACTION_DOWN:   
			    	 // The skirt is one-shot. After use the button shows tile 1 and further
			    	 // presses do nothing.
			    	 if(SkirtAllowed)
			    	 {
			    		 tank1.isArmoured=true;
	       				 gameplayScene.attachChild(skirt);
	       				 SkirtAllowed=false;
	       				 skirt_button.setCurrentTileIndex(1);
	       				 SoundPutArmour();
			    	 }
			     default:
			        }
			    return true;
			}	
		};
			
		// Tile 0 means the button is still available and tile 1 means it is used. The tile
		// reflects the flag at build time.
		if(SkirtAllowed==true)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		//init HUD button rocket_button
		
				rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if(RocketAllowed)
					    	 {
					    		 	// Only arms the next shot. Release plays the rocket sound when
					    		 	// canShootRocket is set.
					    		 	canShootRocket = true;
					    		 	RocketAllowed=false;
					       		 	rocket_button.setCurrentTileIndex(1);
					    	 }
					     default:
					        }
					    return true;
					}	
				};
					
				if(RocketAllowed==true)
					rocket_button.setCurrentTileIndex(0);
				else
					rocket_button.setCurrentTileIndex(1);
				
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				//init HUD button nuke_button
				
				nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if(NukeAllowed)
					    	 {
					    		 AddTargetSelector();	
					       		 // Stopping before starting restarts the alarm on repeated
					       		 // presses.
					       		 SoundAlarmStop();
					       		 SoundAlarm();
					    	 }
					     default:
					        }
					    return true;
					}	
				};
					
				if(NukeAllowed==true)
					nuke_button.setCurrentTileIndex(0);
				else
					nuke_button.setCurrentTileIndex(1);
				
				gameHUD.attachChild(nuke_button);
				gameHUD.registerTouchArea(nuke_button);
				
				bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if(BomberAllowed)
					    	 {
					    		 AddTargetSelectorBomber();
					    	 }
					     default:
					        }
					    return true;
					}	
				};
					
				if(BomberAllowed==true)
					bomber_button.setCurrentTileIndex(0);
				else
					bomber_button.setCurrentTileIndex(1);
				
				gameHUD.attachChild(bomber_button);
				gameHUD.registerTouchArea(bomber_button);
				
				//Power bar
				power_bar = new Sprite(20, 10, tex_power_bar);
				gameHUD.attachChild(power_bar);
				
				power_shot = new Sprite(25, 13, tex_power_shot);
				gameHUD.attachChild(power_shot);
				
				//HUD leftButton
				this.moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft){
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 // A dead tank cannot start moving.
					    	 if( tank1.isDEAD == false)
					    	 {
						    		// All four of tank1's motors get the same speed, so which
						    		// wheel each joint holds does not matter. A positive speed
						    		// moves the tank left and a negative one moves it right.
						    		motor1.setMotorSpeed(7);
						    		motor2.setMotorSpeed(7);
						    		motor3.setMotorSpeed(7);
						    		motor4.setMotorSpeed(7);
					    	 }
					    	 break;
					     // Release always stops the motors, even if the tank died while moving.
					     case TouchEvent.ACTION_UP:
					    		motor1.setMotorSpeed(0);
					    		motor2.setMotorSpeed(0);
					    		motor3.setMotorSpeed(0);
					    		motor4.setMotorSpeed(0);
					    	 
					     default:
					        }
					    return true;
					}	
				};
				
				
				this.gameHUD.attachChild(moveLeft);
				this.gameHUD.registerTouchArea(moveLeft);
				
				//HUD RightButton
				this.moveRight = new AnimatedSprite(690, 410, this.tile_moveRight){
					
					@Override
					public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
					{
					    switch(pSceneTouchEvent.getAction()) {
					     case TouchEvent.ACTION_DOWN:   
					    	 if( tank1.isDEAD == false)
					    	 {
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
					     default:
					        }
					    return true;
					}	
				};
				
				this.gameHUD.attachChild(moveRight);
				this.gameHUD.registerTouchArea(moveRight);
				
				Reloading = new ChangeableText(50, 60, font, "Reloading...");
				gameHUD.attachChild(Reloading);
				Reloading.setVisible(false);
				
		//IMAGE TANK 1
		
		tank1 = new Tank("Player1", new AnimatedSprite( 140 , 300 , tile_tank_sand.deepCopy()){
			@Override
		public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, float pX, float pY)
			{
				    if(pSceneTouchEvent.isActionDown())
				    { 
				    	// The drag anchor is offset 30 px right of and 30 px above the touch-down
				    	// point. All later velocities are anchor minus finger.
				    	px = pSceneTouchEvent.getX()+30.0f;
				    	py = pSceneTouchEvent.getY()-30.0f;
				    	isAimSpanning = true;
				    	if(isAimSpanning == true)
				    	{
				    		AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY() , tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/6));
				    		AimLine.setColor(1.0f , 0.0f, 0.0f) ;
				    		gameplayScene.attachChild(AimLine);
				    	
				    		aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5.0f, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4.0f), tex_aim);
					    	gameplayScene.attachChild(aim);
								
							
				    		// The move buttons ignore touches while aiming, so a drag across them
				    		// cannot drive the tank. Release registers them again.
				    		gameHUD.unregisterTouchArea(moveLeft);
				    		gameHUD.unregisterTouchArea(moveRight);
				    	}
				    	
				    }
				    else if(pSceneTouchEvent.isActionMove())
				    {
				    	// The power indicator's x is set to the finger's distance from the anchor.
				    	// For example, an anchor at (200,270) and a finger at (170,310) give dx 30
				    	// and dy -40, so x = 50.
				    	power_shot.setPosition(	(float) Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()))+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), 	power_shot.getY());
				    	if(isAimSpanning == true)
				    	{
				    		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),  tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/7));
				    		aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5.0f, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4.0f));
				    		// The preview scales the drag by 1/1.775. A 71 px horizontal drag
				    		// gives vx = 40 for DrawTraject.
				    		vx = (px - pSceneTouchEvent.getX())/1.775f;
				    		vy = (py - pSceneTouchEvent.getY())/1.775f;
				    		
				    		DrawTraject(px,py,vx, vy);
				    	}
				    }
				    else if(pSceneTouchEvent.isActionUp())
					{
						
				    	// On release the same drag is scaled by 1/10. For example, a finger 50 px
				    	// left of and 30 px below the anchor gives vx = 5 and vy = -3.
				    	vx = (px - pSceneTouchEvent.getX())/10.0f;
						vy = (py - pSceneTouchEvent.getY())/10.0f;
						System.out.println("VX ="+vx );
						System.out.println("VY =" +vy);
						// A shot fires only if it is aimed right (vx>0) and upward (vy<0, since
						// screen and world y grow downward), and only while canShoot is true.
						if((vx>0 && vy<0)&&(canShoot==true)){
		    					if(canShootRocket == true)
		    					{
		    						SoundRocket();
		    					}
		    					else
		    					{
		    						SoundShoot();
		    					}
		    					addBall(px, py, vx, vy);
		    					GunShot(tank1.TankBody.getX() + (tank1.TankBody.getWidth()) - (tank1.TankBody.getWidth()/4) , tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4)  );
		    					canShoot=false;
		    					Reloading.setVisible(true);
		    					// After firing, tank1 stops taking aim touches, so no new aim can
		    					// start until the touch area is registered again.
		    					gameplayScene.unregisterTouchArea(tank1.TankBody);
		    					
		    				}
						if(AimLine != null)
						{
						// Detaching is queued on the update thread, as every removal from the
						// scene in this class is.
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								AimLine.detachSelf();
								
							}
						});
						}
						if(aim != null)
						{
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								aim.detachSelf();
								
							}
						});
						}
						// Puts the power indicator back and clears power, ready for the next aim.
						power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				    	power=0;
				    	// allow2shoot is posted 5 s after every release, even when no shot was
				    	// fired.
				    	mHandler.postDelayed(allow2shoot, 5000);
				    	isAimSpanning=false;
				    	gameHUD.registerTouchArea(moveLeft);
			    		gameHUD.registerTouchArea(moveRight);
				    }
				    return true;
				}
			
		}
		, false, false, true, false);
		// The tank tiles are laid out as column then row. Column 0 is the player and column 1 the
		// enemies, and the row is the damage level from 0 to 4.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite( 650, 300 ,tile_tank2_sand), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite( 460, 290 ,tile_biggun_sand), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		//IMAGE WHEEL.
		wheel1 = new AnimatedSprite( 150 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite( 170 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite( 190 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite( 210 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite( 660 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel5);
		
		wheel6 = new AnimatedSprite( 680 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel6);
		
		wheel7 = new AnimatedSprite( 700 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel7);
		
		wheel8 = new AnimatedSprite( 720 , 330  , tiled_wheel.deepCopy());	
		gameplayScene.attachChild(wheel8);
		
		//Image de la planete
		
		final Sprite xau  = new Sprite(0, 400, this.tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		
		final Sprite grass  = new Sprite(0, 393, this.tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		final Sprite sandbag1  = new Sprite(450, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		
		final Sprite sandbag2  = new Sprite(450, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		
		final Sprite sandbag3  = new Sprite(490, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag3);
		
		final Sprite sandbag4  = new Sprite(490, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag4);
		
		final Sprite sandbag5  = new Sprite(530, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag5);
		
		final Sprite sandbag6  = new Sprite(530, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag6);
		
		//box2d
		
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		//Image de ligne pour detect le bord
		
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0,0,0);
		// Zero density suits the static ground strip, which never moves.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		// Registering the world steps it each frame. The PhysicsConnectors then copy each body's
		// position and rotation back to its sprite.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing tank1, this connector carries the skirt along while the tank is
		// armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
		@Override
			public void onUpdate(float pSecondsElapsed){
			super.onUpdate(pSecondsElapsed);
			if(tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			//if Player armoured	
		}});
		// These user-data tags are plain strings. Note that tank3's tag is "player3", not "tank3".
		tank1_body.setUserData("tank1");
		
		tank2_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		tank3_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");
		
		final Sprite pixel1  = new Sprite(0, 390, this.tex_pixel);
		gameplayScene.attachChild(pixel1);
		
		// Static pixel bodies at x = 0 and x = 800 mark both side edges.
		final Sprite pixel2  = new Sprite(800, 390, this.tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
		wheel1_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		wheel5_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		
		wheel7_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body =  PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		//MOTOR Joint
		RevoluteJointDef MotorJoint;
		
		
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
			// Each joint is anchored at its wheel's centre. With the motor enabled at speed 0 it
			// holds the wheel up to maxMotorTorque 30, so a tank with no input stays put.
			MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
			MotorConfig1.enableMotor = true;
			MotorConfig1.motorSpeed = 0.0f;
			MotorConfig1.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
			MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
			MotorConfig2.enableMotor = true;
			MotorConfig2.motorSpeed = 0.0f;
			MotorConfig2.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
			MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
			MotorConfig3.enableMotor = true;
			MotorConfig3.motorSpeed = 0.0f;
			MotorConfig3.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
			MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			MotorConfig4.enableMotor = true;
			MotorConfig4.motorSpeed = 0.0f;
			MotorConfig4.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
			MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
			MotorConfig5.enableMotor = true;
			MotorConfig5.motorSpeed = 0.0f;
			MotorConfig5.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
			MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
			MotorConfig6.enableMotor = true;
			MotorConfig6.motorSpeed = 0.0f;
			MotorConfig6.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
			MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
			MotorConfig7.enableMotor = true;
			MotorConfig7.motorSpeed = 0.0f;
			MotorConfig7.maxMotorTorque = 30.0f;
			
		MotorJoint =new RevoluteJointDef();
			RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
			MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
			MotorConfig8.enableMotor = true;
			MotorConfig8.motorSpeed = 0.0f;
			MotorConfig8.maxMotorTorque = 30.0f;
			
			
		// The joints are created only after every wheel and tank body exists.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		Body sandbag3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag3, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
		
		Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
		
		Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
		
		Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
		
	
		
		
		/**********Updatehandler of Collision detection***********/
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {		
			
			
			public void reset() { }
			// Runs every frame. Hits are found by sprite overlap (collidesWith), not by Box2D
			// contact callbacks. A spent projectile is not destroyed: its body and sprite are
			// parked at 1000,1000, and the move is queued on the update thread.
			public void onUpdate(float arg0)	
			{
				 
				
				//************  nuke missile *************
				
				DropNuke();
				
				DropBomb();
				
				//************  rocket missile *************
				
				if(rocket!=null){
					if(rocketCanCollide == true){
						if(rocket.collidesWith(xau))
					{
						rocketCanCollide = false;
						ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								rocket_body.setTransform(1000.0f, 1000.0f, 0.0f);
								rocket.setPosition(1000.0f, 1000.0f);
							}
						});
						rocketCanCollide = true;
					}	
						if(rocket.collidesWith(tank2.TankBody))
					{
							rocketCanCollide = false;
							player2washitbyrocket=true;
							ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									rocket_body.setTransform(1000.0f, 1000.0f, 0.0f);
									rocket.setPosition(1000.0f, 1000.0f);
								}
							});
							rocketCanCollide = true;
							if(player2washitbyrocket)
							{
								// A rocket destroys the tank outright. HitPoints is set to 5, past
								// the threshold of 4 used by balls, so the AI timer's HitPoints<4
								// test stops this tank from firing.
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
							}
							
						}
						if(rocket.collidesWith(tank3.TankBody))
						{
								rocketCanCollide = false;
								player3washitbyrocket=true;
								ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									@Override
									public void run() {
										
										rocket_body.setTransform(1000.0f, 1000.0f, 0.0f);
										rocket.setPosition(1000.0f, 1000.0f);
									}
								});
								rocketCanCollide = true;
								if(player3washitbyrocket)
								{
									tank3.HitPoints=5;
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washitbyrocket = false;
									tank3.isDEAD = true;
									putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody );
								}
						
						}

					}
				}
				
				//************Normal ball    *************
				if(ball!=null){
					if(ballCanCollide==true){
				if(ball.collidesWith(xau))
					{
						ballCanCollide = false;
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								ball_body.setTransform(1000.0f, 1000.0f, 0.0f);
								ball.setPosition(1000.0f, 1000.0f);
							}
						});
						ballCanCollide = true;
					}	
				if(ball.collidesWith(tank2.TankBody))
					{
					ballCanCollide = false;
					player2washit=true;
					ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
							ball_body.setTransform(1000.0f, 1000.0f, 0.0f);
							ball.setPosition(1000.0f, 1000.0f);
						}
					});
					ballCanCollide = true;
					if(player2washit)
					{
						
						// A normal ball adds one hit. Hits 1 to 3 select damage row 1 to 3 of the
						// enemy column, and the fourth hit shows row 4 and destroys the tank. For
						// example, HitPoints 2 becomes 3 and shows tile (1,3).
						tank2.HitPoints++;
						if(tank2.HitPoints>=4){
						tank2.TankBody.setCurrentTileIndex(1,4);
	    				player2washit = false;
	    				tank2.isDEAD=true;
	    				putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
					}
	    		else{ 
	    			tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
	    			player2washit = false;
	    				}	
					}
					
				}
				if(ball.collidesWith(tank3.TankBody))
				{
				ballCanCollide = false;
				player3washit=true;
				ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
				SoundExplosion();
				mEngine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						
						ball_body.setTransform(1000.0f, 1000.0f, 0.0f);
						ball.setPosition(1000.0f, 1000.0f);
					}
				});
				ballCanCollide = true;
				if(player3washit)
				{
					
					tank3.HitPoints++;
					if(tank3.HitPoints>=4){
					tank3.TankBody.setCurrentTileIndex(1,4);
    				player3washit = false;
    				tank3.isDEAD=true;
    				putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody );
				}
    		else{ 
    			tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
    			player3washit = false;
    				}	
				}
				
			}
				}
				
				}
				//************Normal ball2   *************
				
				
				if(ball2!=null){
					if(ball2CanCollide==true){
				if(ball2.collidesWith(xau))
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								ball_body2.setTransform(1000.0f, 1000.0f, 0.0f);
								ball2.setPosition(1000.0f, 1000.0f);
							}
						});
						ball2CanCollide=true;
					}	
				if(ball2.collidesWith(tank1.TankBody))
					{

					ball2CanCollide = false;
					player1washit=true;
					ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							
							ball_body2.setTransform(1000.0f, 1000.0f, 0.0f);
							ball2.setPosition(1000.0f, 1000.0f);
						}
					});
					ball2CanCollide=true;
					if(player1washit)
					{
					// The skirt absorbs one hit in place of a HitPoint. It clears isArmoured,
					// which stops the connector from moving the skirt, and detaches the skirt on
					// the update thread.
					if(tank1.isArmoured == true)
					{
						tank1.isArmoured = false;
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								skirt.detachSelf();
							}
						});
						
					}	
					else
					{
					tank1.HitPoints++;
					}
					if(tank1.HitPoints>=4){
						tank1.TankBody.setCurrentTileIndex(0,4);
						player1washit = false;
						tank1.isDEAD=true;
						putTankDebri( tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody );
					}
		    		else{ 
		    			// A surviving player shows damage row HitPoints in column 0.
		    			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
		    			player1washit = false;
		    				}
					}
				}
				
				}
				}
				
				//************Normal ball3*************
				
								if(ball3!=null){
									if(ball3CanCollide==true){
								if(ball3.collidesWith(xau))
									{
									ball3CanCollide = false;
									ShotExplosion(ball3.getX()-(ball3.getWidth()*2),ball3.getY()-(ball3.getHeight()*2));
									SoundExplosion();
									mEngine.runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											ball_body3.setTransform(1000.0f, 1000.0f, 0.0f);
											ball3.setPosition(1000.0f, 1000.0f);
										}
									});
									ball3CanCollide = true;
									}	
								if(ball3.collidesWith(tank1.TankBody))
									{
									ball3CanCollide = false;
									player1washit=true;
									ShotExplosion(ball3.getX()-(ball3.getWidth()*2),ball3.getY()-(ball3.getHeight()*2));
									SoundExplosion();
									mEngine.runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											ball_body3.setTransform(1000.0f, 1000.0f, 0.0f);
											ball3.setPosition(1000.0f, 1000.0f);
										}
									});
									ball3CanCollide = true;
									if(player1washit)
									{
									if(tank1.isArmoured == true)
									{
										tank1.isArmoured = false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											@Override
											public void run() {
												
												skirt.detachSelf();
											}
										});
										
									}	
									else
									{
									tank1.HitPoints++;
									}
									if(tank1.HitPoints>=4){
										tank1.TankBody.setCurrentTileIndex(0,4);
										player1washit = false;
										tank1.isDEAD=true;
										putTankDebri( tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody );
									}
						    		else{ 
						    			tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						    			player1washit = false;
						    				}
									}
								}
								
								}
								}
				
				//************bomb*************
				
				if(bomb != null){
					if(bombCanCollide == true){
						
						// Hitting terrain or a listed sandbag only explodes the bomb. Hitting
						// tank2 or tank3 destroys that tank outright, as a rocket does.
						if(bomb.collidesWith(xau)||bomb.collidesWith(sandbag1)||bomb.collidesWith(sandbag2)||bomb.collidesWith(sandbag3)||bomb.collidesWith(sandbag4)||bomb.collidesWith(sandbag5))
						{
							bombCanCollide = false;
							BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									bomb_body.setTransform(1000.0f, 1000.0f, 0.0f);
									bomb.setPosition(1000.0f, 1000.0f);
								}
							});
							bombCanCollide = true;

						}
						if(bomb.collidesWith(tank2.TankBody))
						{
							bombCanCollide = false;
							player2washitbyrocket=true;
							BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									bomb_body.setTransform(1000.0f, 1000.0f, 0.0f);
									bomb.setPosition(1000.0f, 1000.0f);
								}
							});
							bombCanCollide = true;
							if(player2washitbyrocket)
							{
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
							}
							
						}
						if(bomb.collidesWith(tank3.TankBody))
						{
							bombCanCollide = false;
							player3washitbyrocket=true;
							BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									
									bomb_body.setTransform(1000.0f, 1000.0f, 0.0f);
									bomb.setPosition(1000.0f, 1000.0f);
								}
							});
							bombCanCollide = true;
							if(player3washitbyrocket)
							{
								tank3.HitPoints=5;
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washitbyrocket = false;
								tank3.isDEAD = true;
								putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody );
							}
							
						}

					}
				}
				
				//************  nuke missile *************
				
				if(nuke!=null)
				{
					if(nukeCanCollide == true){
				// Any contact destroys both enemy tanks, whatever was touched. That includes the
				// ground, the listed sandbags and tank1. tank1 is never damaged by the nuke.
				if(nuke.collidesWith(xau)||nuke.collidesWith(sandbag1)||nuke.collidesWith(sandbag2)||nuke.collidesWith(sandbag3)||nuke.collidesWith(sandbag4)||nuke.collidesWith(sandbag5) ||nuke.collidesWith(tank1.TankBody)||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(tank3.TankBody))
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-(nuke.getWidth()*2),nuke.getY()-(nuke.getHeight()*2));
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								nuke_body.setTransform(1000.0f, 1000.0f, 0.0f);
								nuke.setPosition(1000.0f, 1000.0f);
							}
						});
						
						tank2.HitPoints=5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri( tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody );
						
						tank3.HitPoints=5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri( tank3.TankBody.getX(), tank3.TankBody.getY(), tile_biggun_sand, tank3.TankBody );
						
					}	
				}
				}
				
				
				// These checks run every frame. Once a condition holds, setDefeat or setVictory is
				// called again on each later frame.
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}
				
		  }
		
		});
		
		// Creates 180 aim-helper sprites, each with its own region copy. They start off-screen at
		// (-10,-10).
		for(int i=0; i<180; i++)
		{
			Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// Repeats every 7 s. tank2 fires on the tick and tank3 2.5 s later through shoot2.
		// HitPoints<4 skips destroyed tanks, including those set to 5.
		gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true,	
				
						new ITimerCallback()              
						{
							public void onTimePassed(final TimerHandler pTimerHandler)     
							{
							if(tank2.isAI && tank2.HitPoints<4)
								enemyFire();
							if(tank3.isAI && tank3.HitPoints<4)
								mHandler.postDelayed(shoot2, 2500);
							}
						}));
		// The player may shoot about 1 s after the scene is built.
		mHandler.postDelayed(allow2shoot, 1000);

		// The HUD is set on the camera last, after all its children are attached.
		camera.setHUD(gameHUD);
	
	}
		
}
