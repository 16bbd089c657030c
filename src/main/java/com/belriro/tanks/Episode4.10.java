package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import java.util.ArrayList;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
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

/**
 * Game activity for this episode. Map6 sets up the playfield, with one player tank (tank1) against
 * two enemy tanks.
 */
public class Episode4 extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener {
	
	//camera
	SmoothCamera camera;
	
	//a scene
	Scene gameScene;
	HUD gameHUD;
	
	//texture
	TextureRegion tex_rock;
	TextureRegion tex_wheel;
	
	//Aiming
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	TextureRegion tex_aim;
	Line AimLine;
	TextureRegion tex_bar;
	TextureRegion tex_bar_ball;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;
	TextureRegion tex_aimhelper;
	
	//for destructible objects
	TextureRegion tex_sandbag_climb;
	TextureRegion tex_sandbag;
	TextureRegion tex_mine;
	TextureRegion tex_mine_inside;
	TextureRegion tex_skirt;
	
	TextureRegion tex_button_cancel;
	
	//ground
	TextureRegion tex_ground;
	TextureRegion tex_ground_support;
	TextureRegion tex_ground_superior;
	
	//Tiles
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_nazi_tank;
	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_nuke;
	
	//ranges for powers
	float vx,vy;
	float power;
	float px,py;
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	
	//a user interface
	Font font;
	
	
	//Physics Engine and Connectors
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	static final FixtureDef FIXTURE_HEAVY_FRICTION = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.9f);
	PhysicsWorld mPhysicsWorld;
	Body tank1_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body tank2_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body rocket_body;
	Body wheel8_body;
	Body wheel9_body;
	Body wheel10_body;
	Body wheel11_body;
	
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	RevoluteJoint motor9;
	RevoluteJoint motor10;
	RevoluteJoint motor11;
	
	//important flags
	boolean canShoot = true;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = false;
	boolean isNukeMode = false;
	boolean BomberAllowed = false;
	boolean isBomberMode = false;
	boolean ballCanCollide=true;
	boolean rocketCanCollide = true;
	boolean ball2CanCollide=true;
	boolean ball3CanCollide=true;
 	boolean tank1CanCollide = true;
	boolean tank1CanCollidewithRock1 = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
 	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	
	//objects and their properties
	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	PixelPerfectSprite rocket;
	
	Tank tank1;
	Tank tank2;
	Tank tank3;
	
	Sprite power_bar;
	Sprite power_shot;
	Sprite aim;
	
	Sprite moveLeft;
	Sprite moveRight;
	
	AnimatedSprite skirt_button;
	Sprite skirt;
	
	AnimatedSprite rocket_button;
	
	AnimatedSprite nuke_button;
	Sprite cancel;
	ChangeableText select_target;
	Sprite cancel2;
	
	AnimatedSprite bomber_button;
	
	Handler mHandler;
	
	/**
	 * Posted to the Android Handler with a delay, then handed to the engine's update thread. This
	 * way enemy2Fire changes bodies and sprites on the thread that steps the physics.
	 */
	Runnable shoot2=new Runnable() {
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					enemy2Fire();
				}
			});
		}
	};
	
	ChangeableText Reloading;
	
	/**
	 * Builds the whole map: background, HUD buttons, tanks, physics world, wheel motors, the
	 * per-frame collision handler and the enemy fire timer. Textures, font, gameScene, gameHUD,
	 * camera and mHandler must already exist.
	 */
	public void Map6()
	{
		AutoParallaxBackground Mine = new AutoParallaxBackground(0,0, 0, 5);
		// The background is placed so its bottom edge meets the bottom of the 480 px view. A 200
		// px tall image is drawn at y = 280.
		float he = CAMERA_HEIGHT - tex_mine_inside.getHeight();
		Sprite mine_inside = new Sprite(0, he, tex_mine_inside);
		Mine.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, mine_inside));
		gameScene.setBackground(Mine);
	
		
		//select target area
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// cancel2 ends bomber targeting and cancel ends nuke targeting. Both sit at (680,90) and
		// start hidden.
		cancel2 = new Sprite(680, 90, tex_button_cancel)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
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
		
		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy())
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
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
		
		skirt = new Sprite(0,0,tex_skirt);
		
		//skirt button
		skirt_button=new AnimatedSprite(380,15,tile_button_shield.deepCopy())
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	// The shield can be used once. SkirtAllowed turns false and
			                    	// the button shows tile 1, the used state.
			                    	if(SkirtAllowed)
			                    	{
			                    		tank1.isArmoured = true;
			                    		gameScene.attachChild(skirt);
			                    		SkirtAllowed = false;
			                    		skirt_button.setCurrentTileIndex(1);
			                    		SoundPutArmour();
			                    	}
			                    break;
			                  }
			            return true;
			    }
		};
		// Tile 0 means the power is still available and tile 1 means it is used or locked. Each
		// button's starting tile mirrors its flag.
		if(SkirtAllowed)
		skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		//rocket button
		rocket_button=new AnimatedSprite(480,15,tile_button_rocket)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	if(RocketAllowed)
			                    	{
			                    		// The rocket can also be used once. canShootRocket makes
			                    		// the next release play the rocket sound.
			                    		canShootRocket = true;
			                    		RocketAllowed = false;
			                    		rocket_button.setCurrentTileIndex(1);
			                    	}
			                    break;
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
		
		//nuke button
		nuke_button=new AnimatedSprite(680,15,tile_button_nuke)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	// NukeAllowed starts false, so this button starts on tile 1
			                    	// and ignores touches until the flag is set elsewhere.
			                    	if(NukeAllowed)
			                    	{
			                    		AddTargetSelector();
			                    		SoundAlarmStop();
			                    		SoundAlarm();
			                    	}
			                    break;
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
		
		//bomber_button
		bomber_button=new AnimatedSprite(580,15,tile_button_airstrike)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			                    case TouchEvent.ACTION_DOWN:
			                    	if(BomberAllowed)
			                    	{
			                    		AddTargetSelectorBomber();
			                    	}
			                    break;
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
		
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);
		
		
		moveLeft = new Sprite(20,410, tex_moveLeft)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
				 
			            switch(pSceneTouchEvent.getAction())
			            {
			            		
			                    case TouchEvent.ACTION_DOWN:
				                    		if(!tank1.isDEAD)
				                    		{
						                    		// Only motor1 to motor7, tank1's wheels, are driven.
						                    		// Positive speed moves left and negative moves
						                    		// right, and ACTION_UP stops them even after tank1
						                    		// is dead.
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
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new Sprite(690,410, tex_moveRight)
		{
			 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			    {
			            switch(pSceneTouchEvent.getAction())
			            {
			            
			                    case TouchEvent.ACTION_DOWN:
				                    	if(!tank1.isDEAD)
				                    	{	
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
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50,60,font,"Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		//the first tank
		tank1 = new Tank("Player1", new AnimatedSprite(15, 190,tile_usa_tank.deepCopy())
		{
				 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,  final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				    {
						
 				            if(pSceneTouchEvent.isActionDown())
				            {
 				            	// The aim anchor is the touch point shifted 30 px right and 30 px
 				            	// up. All velocities are measured from it.
 				            	px = pSceneTouchEvent.getX()+30;
 				            	py = pSceneTouchEvent.getY()-30;
 				            	isAimSpanning = true;
			    				if(isAimSpanning)
			    				{
			    					AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth()
			    							, tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
			    					AimLine.setColor(1,0,0);
			    					gameScene.attachChild(AimLine);
			    					aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
				    				gameScene.attachChild(aim);
			    					// The move buttons stop taking touches while aiming, so a drag
			    					// across them does not drive the tank. They are registered
			    					// again on release.
			    					gameHUD.unregisterTouchArea(moveLeft);
			    					gameHUD.unregisterTouchArea(moveRight);
			    				}
 				            	
				            }
				            else if(pSceneTouchEvent.isActionMove())
				            {
				            	// The power marker's x becomes the finger's distance from the
				            	// anchor. Dragging 60 px left and 80 px down puts it at x = 100.
				            	power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
				            	
			    				if(isAimSpanning)
			    				{
			    					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth()
			    							, tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
			    					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
			    					// While dragging, the offset is divided by 1.775, but on
			    					// release it is divided by 10. So the preview uses velocities
			    					// about 5.6 times larger than the real shot. For example, a
			    					// 100 px drag gives a preview vx of 56.3 and a fired vx of 10.
			    					vx = (px- pSceneTouchEvent.getX())/1.775f;
									vy = (py - pSceneTouchEvent.getY())/1.775f;
			    					DrawTraject(px, py, vx,vy);
			    				}
				            }
				            else if(pSceneTouchEvent.isActionUp())
				            {
				            	vx = (px- pSceneTouchEvent.getX())/10.0f;
								vy = (py - pSceneTouchEvent.getY())/10.0f;

				            	
								System.out.println("VX ="+vx);
								System.out.println("VY ="+vy);
								
								
			            		// A shot fires only when vx > 0 and vy < 0. That means the finger
			            		// was released left of the anchor and below it, since scene y
			            		// grows downward, so the ball goes up and to the right. Any other
			            		// drag direction, or a release while reloading, fires nothing but
			            		// still runs the cleanup below.
			            		if(vx > 0 && vy <0 && canShoot)
								{
			            			if(canShootRocket)
			            				SoundRocket();
			            			else 
			            				SoundShoot();
									addBall(px, py, vx, vy);
									GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
									// Until reloading ends, canShoot blocks firing and tank1 is no
									// longer a touch area, so no new aim can start.
									canShoot = false;
									Reloading.setVisible(true);
									gameScene.unregisterTouchArea(tank1.TankBody);
								}
				            	
				            	
								
			    				if(AimLine!= null)
			    				{
			    					// Detaching is deferred to the update thread so the scene's
			    					// child list is only changed inside the engine's own update
			    					// pass.
			    					mEngine.runOnUpdateThread(new Runnable() {
										public void run() {
											AimLine.detachSelf();
										}
			    					});
			    				}
			    				
			    				if(aim != null)
			    				{
			    					mEngine.runOnUpdateThread(new Runnable() {
										public void run() {
											aim.detachSelf();
										}
			    					});
			    				}
				            	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				            	power = 0;
				            	// allow2shoot is posted 5 seconds after every release, including
				            	// drags that fired nothing.
				            	mHandler.postDelayed(allow2shoot, 5000);
				            	isAimSpanning = false;
				            	gameHUD.registerTouchArea(moveLeft);
		    					gameHUD.registerTouchArea(moveRight);
				            	
				            	
				            }
				            
				            
				            return true;
				    }
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		
		//the second tank
		tank2 = new Tank("Player2", new AnimatedSprite(700, 300, tile_nazi_tank.deepCopy()), false, false, false,true);
		// Tile column 0 is tank1's art and column 1 the enemy art. The row is the damage level,
		// and row 4 is the destroyed look.
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);

		//the third tank
		tank3 = new Tank("Player3", new AnimatedSprite(700, 207, tile_nazi_tank.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		
		
		//wheels of the first tank
		Sprite wheel1 = new Sprite(10, 223, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 223, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 223, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 223, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 223, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 223, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 223, tex_wheel.deepCopy());
		
		//wheels of the second tank
		Sprite wheel8 = new Sprite(710, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(730, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(750, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(770, 330, tex_wheel.deepCopy());
		
		//and a Rock
		RockSprite rock1 = new RockSprite(100, -500, tex_rock);
		gameScene.attachChild(rock1);
		
		//ground
		Sprite ground_superior = new Sprite(0,0,tex_ground_superior);
		 gameScene.attachChild(ground_superior);
		 
		 PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
         ground_superior.registerUpdateHandler(physicsHandler);
		
		Sprite ground = new Sprite(0,380,tex_ground);
		gameScene.attachChild(ground);
		
		Sprite ground_support = new Sprite(700,250, tex_ground_support);
		gameScene.attachChild(ground_support);
		 
		//destructible objects
		 Sprite sandbag1 = new Sprite(200, 355, tex_sandbag);
		 gameScene.attachChild(sandbag1);
		 
		 Sprite sandbag2 = new Sprite(160, 355, tex_sandbag_climb);
		 gameScene.attachChild(sandbag2);
		 
		 final Sprite mine = new Sprite(400, 370, tex_mine);
		 gameScene.attachChild(mine);
		

		//a gameScene must have all objects attached to it
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);
		//engine initialization
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		
	    // Only the bottom, top and left edges get static walls.
	    final Shape botton = new Rectangle(0,CAMERA_HEIGHT-2,CAMERA_WIDTH,2);
	    botton.setColor(0,0,0);
	    final Shape roof = new Rectangle(0,0,CAMERA_WIDTH,2);
	    roof.setColor(0,0,0);
	    final Shape left = new Rectangle(0,0,2,CAMERA_HEIGHT);
	    left.setColor(0,0,0);
	     
	    // Density 0 suits static bodies, which never move.
	    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    
		gameScene.attachChild(botton);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);
		gameScene.registerUpdateHandler(mPhysicsWorld);
		
		//tanks
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				// While armoured, the skirt sprite is moved to tank1's position after each physics
				// update, so it follows the tank.
				if(tank1.isArmoured)
				{
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
			});
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		
		//wheels
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		
		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));

		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
		
		// Each joint pins a wheel to its tank body at the wheel's centre. Speed 0 with torque up
		// to 30 makes idle wheels resist turning, so tank2's wheels on motor8 to motor11, never
		// driven here, act as brakes.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();

		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());

		MotorConfig1.enableMotor = true; //allow the joint to rotate
		MotorConfig1.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig1.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();

		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());

		MotorConfig2.enableMotor = true; //allow the joint to rotate
		MotorConfig2.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig2.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();

		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());

		MotorConfig3.enableMotor = true; //allow the joint to rotate
		MotorConfig3.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig3.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();

		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());

		MotorConfig4.enableMotor = true; //allow the joint to rotate
		MotorConfig4.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig4.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();

		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());

		MotorConfig5.enableMotor = true; //allow the joint to rotate
		MotorConfig5.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig5.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();

		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());

		MotorConfig6.enableMotor = true; //allow the joint to rotate
		MotorConfig6.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig6.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();

		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());

		MotorConfig7.enableMotor = true; //allow the joint to rotate
		MotorConfig7.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig7.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();

		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());

		MotorConfig8.enableMotor = true; //allow the joint to rotate
		MotorConfig8.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig8.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();

		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());

		MotorConfig9.enableMotor = true; //allow the joint to rotate
		MotorConfig9.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig9.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();

		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());

		MotorConfig10.enableMotor = true; //allow the joint to rotate
		MotorConfig10.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig10.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();

		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());

		MotorConfig11.enableMotor = true; //allow the joint to rotate
		MotorConfig11.motorSpeed = 0; //specify a rotationSpeed
		MotorConfig11.maxMotorTorque = 30; //specify a maximum torque to prevent a sudden jerky impluse

		// Joints are created only after every wheel and tank body exists in mPhysicsWorld.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
		
		//rigid bodies
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		
		
		Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body, true, true));
		
		// sandbag2 uses friction 0.9 instead of 0.5, giving the wheels a grippier surface to
		// climb.
		Body sandbag2_body = sandbag2climb(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_HEAVY_FRICTION);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		// This handler runs once per frame. Ground pieces, the mine and the rock have no bodies
		// here and are hit only by sprite overlap through collidesWith.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			public void onUpdate(float onPassedTime)
			{
				
				DropNuke();
				DropBomb();
				if(rocket != null && rocketCanCollide)
				{
					if(rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) || rocket.collidesWith(ground_support))
					{
						rocketCanCollide = false;
						// The explosion is placed two projectile sizes up and left of the
						// projectile. For a 10 px ball at (300,200) it appears at (280,180).
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									// Spent projectiles are not destroyed but parked at
									// (1000,1000), outside the 800x480 view. There they stop
									// overlapping anything, and the same sprite and body are
									// reused for the next shot. The move is deferred to the update
									// thread.
									rocket_body.setTransform(1000,1000, 0);
									rocket.setPosition(1000,1000);
							}
						});
						rocketCanCollide = true;
					}
					
					if(rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									rocket_body.setTransform(1000,1000, 0);
									rocket.setPosition(1000,1000);
							}
						});
						rocketCanCollide = true;
						
						
						if(player2washitbyrocket)
						{
							tank2.HitPoints = 5;
							// A rocket hit always destroys: HitPoints is set to 5, above the
							// threshold of 4, so the enemy timer also stops firing for this tank.
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}
					
					if(rocket.collidesWith(tank3.TankBody))
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									rocket_body.setTransform(1000,1000, 0);
									rocket.setPosition(1000,1000);
							}
						});
						rocketCanCollide = true;
						
						
						if(player3washitbyrocket)
						{
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						}
					}
					
				}
				//for ball of tank1's fiery ball
				if(ball != null && ballCanCollide)
				{
					if(ball.collidesWith(ground) || ball.collidesWith(ground_superior) || ball.collidesWith(ground_support))
					{
						ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body.setTransform(1000,1000, 0);
									ball.setPosition(1000,1000);
							}
						});
						ballCanCollide = true;
					}
					
					if(ball.collidesWith(tank2.TankBody))
					{
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body.setTransform(1000,1000, 0);
									ball.setPosition(1000,1000);
							}
						});
						ballCanCollide = true;
						
						if(player2washit)
						{
							// Each ball hit adds one point. Tile row = hit count, so rows 1 to 3
							// show damage, and the fourth hit sets row 4, marks the tank dead and
							// leaves debris.
							tank2.HitPoints ++;
							if(tank2.HitPoints>=4)
							{
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
							else
							{
							tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
							player2washit = false;
							}
						}
					}
					
					if(ball.collidesWith(tank3.TankBody))
					{
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body.setTransform(1000,1000, 0);
									ball.setPosition(1000,1000);
							}
						});
						ballCanCollide = true;
						
						if(player3washit)
						{
							tank3.HitPoints ++;
							if(tank3.HitPoints>=4)
							{
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
							}
							else
							{
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit = false;
							}
						}
					}
				}	
				
				//for ball2 coming from tank2
				if(ball2 != null && ball2CanCollide)
				{
					// Enemy balls explode on ground and ground_superior only; ground_support is
					// not checked here, unlike tank1's ball and rocket.
					if(ball2.collidesWith(ground) || ball2.collidesWith(ground_superior))
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body2.setTransform(1000,1000, 0);
									ball2.setPosition(1000,1000);
							}
						});
						ball2CanCollide = true;
							
					}
					
					if(ball2.collidesWith(tank1.TankBody))
					{
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body2.setTransform(1000,1000, 0);
									ball2.setPosition(1000,1000);
							}
						});
						ball2CanCollide = true;
						
						if(player1washit)
						{
							// Armour absorbs exactly one hit. The skirt is removed and HitPoints
							// stays unchanged, so the tile row is set again to the current damage
							// level.
							if(tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
											skirt.detachSelf();
									}
								});
							}
							else
							tank1.HitPoints ++;
							
							if(tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				
				//for ball3 coming from tank3
				if(ball3 != null && ball3CanCollide)
				{
					if(ball3.collidesWith(ground) || ball3.collidesWith(ground_superior))
					{
						ball3CanCollide = false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body3.setTransform(1000,1000, 0);
									ball3.setPosition(1000,1000);
							}
						});
						ball3CanCollide = true;
							
					}
					
					if(ball3.collidesWith(tank1.TankBody))
					{
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									ball_body3.setTransform(1000,1000, 0);
									ball3.setPosition(1000,1000);
							}
						});
						ball3CanCollide = true;
						
						if(player1washit)
						{
							if(tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
											skirt.detachSelf();
									}
								});
							}
							else
							tank1.HitPoints ++;
							
							if(tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				
				
				if(tank1CanCollide && tank1.TankBody.collidesWith(mine))
				{
					tank1CanCollide = false;
					BombExplosion(mine.getX()-20, mine.getY()-50);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {
								mine.detachSelf();
						}
					});
					if(tank1.isArmoured)
					{
						tank1.isArmoured = false;
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									skirt.detachSelf();
									tank1CanCollide = false;
							}
						});
					}
					else
					{
						// Without armour the mine destroys tank1 outright, whatever its HitPoints.
						// With armour only the skirt is lost. tank1CanCollide stays false either
						// way, so the mine triggers once.
						tank1.TankBody.setCurrentTileIndex(0,4);
						player1washit = false;
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					}
				}
				
				
				// The rock is moved back to y = -200 at the same x, above the visible area, on the
				// update thread. Armour absorbs this hit the same way as a ball hit.
				if(tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody))
				{
					tank1CanCollidewithRock1 = false;
					RockExplosion(rock1.getX()-10, rock1.getY()+5);
					
					mEngine.runOnUpdateThread(new Runnable() {
						public void run() {
								rock1.setPosition(rock1.getX(), -200.0f);
						}
					});
					
					
					if(tank1.isArmoured)
					{
						tank1.isArmoured = false;
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock1 = true;
							}
						});
					}
					else
					{
						tank1.HitPoints ++;
						if(tank1.HitPoints>=4)
						{
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
						}
						else
						{
							tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
							player1washit = false;
						}
					}	
					tank1CanCollidewithRock1 = true;
				}
				
				// These checks run every frame, so once a side is dead setDefeat or setVictory is
				// called again on each update. Defeat is checked before victory, so if both happen
				// in one frame both are called.
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				
				
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}
			}
			public void reset() {
				
			}
		});
		
		//Aimers	
		for(int i=0; i<180; i++)
		{
		Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
		gameScene.attachChild(Aimers.get(i));
		}
				
		//and an update handler enemy
		gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
			
			public void onTimePassed(TimerHandler pTimerHandler) {

			if(tank2.isAI)
			{
				if(tank2.HitPoints<4)
				{	
					enemyFire();
				}
			}
			
			if(tank3.isAI)
			{
				if(tank3.HitPoints<4)
				{
					mHandler.postDelayed(shoot2, 1000);
				}
			}
				
			}
		}));
		
		// The first allow2shoot runs 1 second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is handed to the camera only after all its buttons and texts are attached.
		camera.setHUD(gameHUD);
	}
	
}
