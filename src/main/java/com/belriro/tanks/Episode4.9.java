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

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener,
		Scene.IOnSceneTouchListener {

	/** Controls & simulations **/
	PhysicsWorld mPhysicsWorld;
	/**
	 * Shared by tanks, wheels, ground and sandbag: density 1, elasticity 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	PixelPerfectSprite ball,ball2,ball3, rocket;
	Sprite power_shot, cancel,cancel2,power_bar,moveLeft,moveRight,skirt;
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7,motor8,motor9,motor10,motor11;
	TextureRegion tex_wheel, tex_ground, tex_ground_superior,tex_ground_superior_light, tex_ground_support,
	tex_mine,tex_mine_inside,tex_sandbag,tex_button_cancel,tex_skirt,tex_moveLeft,tex_moveRight,tex_rock,tex_bar,tex_bar_ball;
    TiledTextureRegion tile_button_nuke, tile_button_rocket, tile_button_airstrike,tile_button_shield;
    ChangeableText select_target;
	ChangeableText Reloading;
    AnimatedSprite bomber_button,nuke_button,rocket_button,skirt_button;
	
	/** Textures & Objects **/
	Font font;
	Scene gameScene;
	SmoothCamera camera;
	HUD gameHUD;
	Body tank1_body,tank2_body;
	Body wheel1_body, wheel2_body, wheel3_body, wheel4_body, wheel5_body,
			wheel6_body, wheel7_body,wheel8_body,wheel9_body,wheel10_body,wheel11_body;
	Body ball_body,ball_body2,ball_body3,rocket_body;

	Tank tank1,tank2,tank3;
	Line AimLine;
	Sprite aim;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	/** Textures & Images **/
	TextureRegion tex_aim,tex_aimhelper;
	TiledTextureRegion tile_usa_tank,tile_nazi_tank;

	/** Global Variants **/
	boolean canShoot = true;
	boolean isAimSpanning = false;
	
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true,canShootRocket = false;
	boolean NukeAllowed = false,isNukeMode = false;
	boolean BomberAllowed = false, isBomberMode = false;
	
	boolean ballCanCollide = true,rocketCanCollide = true,ball2CanCollide = true,ball3CanCollide = true;
	boolean tank1CanCollide = true,tank1CanCollidewithRock1 = true,tank1CanCollidewithRock2 = true;
	
	boolean player1washit = false,player2washit = false,player2washitbyrocket = false,player3washit = false,player3washitbyrocket = false;
	
	Handler mHandler;

	float px, py, vx, vy;
	
	float power = 0;
	
	/**
	 * mHandler runs this on the Android thread, so the enemy shot is passed back to the engine's
	 * update thread before it touches the scene or physics world.
	 */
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
	
	public void Map5() {
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		// A parallax factor of 0 keeps this layer still, even though the background is given a
		// change rate of 5 per second.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, CAMERA_HEIGHT - tex_mine_inside.getHeight(), tex_mine_inside)));
	
		gameScene.setBackground(autoParallaxBackground);
		 // Shared by nuke and bomber target selection; each cancel button hides it again.
		 select_target = new ChangeableText(300,100,font,"Select Target Area :");
		 select_target.setColor(1, 0, 0);
		 gameHUD.attachChild(select_target);
		 select_target.setVisible(false);
			// The bomber cancel sits at the same spot as the nuke cancel below; both start hidden.
			cancel2 = new Sprite(680,90,tex_button_cancel){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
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
	
		cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				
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
			
			skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						// The skirt can be taken once per map; SkirtAllowed is not set back to
						// true in this class.
						if (SkirtAllowed)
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
			// Tile 0 marks a power-up as available and tile 1 as used, both here and in the touch
			// handlers.
			if (SkirtAllowed)
				skirt_button.setCurrentTileIndex(0);
			else skirt_button.setCurrentTileIndex(1);
			
			gameHUD.attachChild(skirt_button);
			gameHUD.registerTouchArea(skirt_button);
			
			rocket_button = new AnimatedSprite(480, 15, tile_button_rocket){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						if (RocketAllowed)
						{
						// This only arms the next shot; at release the flag picks SoundRocket over
						// SoundShoot.
						canShootRocket = true;						
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
						}
						break;
					}
					return true;
				}				
			};
			if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
			else rocket_button.setCurrentTileIndex(1);
			gameHUD.attachChild(rocket_button);
			gameHUD.registerTouchArea(rocket_button);
			
			nuke_button = new AnimatedSprite(680, 15, tile_button_nuke){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						// NukeAllowed starts false, so this button does nothing unless another
						// part of the class enables it.
						if (NukeAllowed)				
						{AddTargetSelector();
						SoundAlarmStop();
						SoundAlarm();
					
				}
						break;
					}
			
					return true;
				}				
			};
			if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
			else nuke_button.setCurrentTileIndex(1);
			gameHUD.attachChild(nuke_button);
			gameHUD.registerTouchArea(nuke_button);
			
			bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						if (BomberAllowed)
						{AddTargetSelectorBomber();
					
					}
						break;
					
					}
					return true;
				}				
			};
			if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
			else bomber_button.setCurrentTileIndex(1);
			gameHUD.attachChild(bomber_button);
			gameHUD.registerTouchArea(bomber_button);
		    
			power_bar = new Sprite(20,10,tex_bar);
			gameHUD.attachChild(power_bar);
			power_shot = new Sprite(25,13,tex_bar_ball);
			gameHUD.attachChild(power_shot);
			
		    moveLeft = new Sprite(20,410,tex_moveLeft){
		    	@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						// Only motors 1 to 7 drive tank1's wheels. Positive speed rolls the tank
						// left and negative rolls it right.
						if (!tank1.isDEAD)
						{motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);}
				
						break;
						
					// Stopping is not gated on isDEAD, so lifting the finger always halts the
					// wheels.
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
		    
		    moveRight = new Sprite(690,410,tex_moveRight){
		    	@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					switch (pAreaTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
						{motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						motor5.setMotorSpeed(-7);
						motor6.setMotorSpeed(-7);
						motor7.setMotorSpeed(-7);}
						;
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
		
			tank1 = new Tank("Player1",
					new AnimatedSprite(215, 190, tile_usa_tank.deepCopy()) {
						@Override
						public boolean onAreaTouched(
								final TouchEvent pSceneTouchEvent,
								final float pTouchAreaLocalX,
								final float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionDown()) {
					
								// The launch anchor is offset from the touch-down point by +30 in
								// x and -30 in y. Velocity and power are both measured from this
								// anchor.
								px = pSceneTouchEvent.getX() + 30 ;
								py = pSceneTouchEvent.getY() - 30 ;
								isAimSpanning = true;
								if (isAimSpanning) {
								AimLine = new Line(
										pSceneTouchEvent.getX(),
										pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
								AimLine.setColor(1, 0, 0);
								
								gameScene.attachChild(AimLine);
								aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4 ,tex_aim);
								gameScene.attachChild(aim);
								
								// The move buttons are disabled while aiming so a drag across them
								// does not drive the tank. They are registered again on release.
								gameHUD.unregisterTouchArea(moveLeft);
							    gameHUD.unregisterTouchArea(moveRight);
							    
								};
							}
							  else if (pSceneTouchEvent.isActionMove()) {
								  // The power marker's x is the finger's distance from the anchor.
								  // Example: finger 60 left of and 80 below the anchor gives
								  // sqrt(3600 + 6400) = 100.
								  power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())*(py- pSceneTouchEvent.getY())), power_shot.getY());
								  if (isAimSpanning) {
		    					AimLine.setPosition(
		    							pSceneTouchEvent.getX(),
		    							pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7);
		    					aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5,tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4 );
		    					// The preview divides by 1.775 but the launch divides by 10, so
		    					// the previewed velocity is about 5.6 times the fired one.
		    					// Changing one divisor does not change the other.
		    					vx = (px - pSceneTouchEvent.getX()) / (float) 1.775;
		    					vy = (py - pSceneTouchEvent.getY()) / (float) 1.775;
		    					DrawTraject(px,py,vx,vy);
		    				}
		    			}
		    			else if (pSceneTouchEvent.isActionUp()) {
		    				vx = (px - pSceneTouchEvent.getX()) / (float) 10;
		    				vy = (py - pSceneTouchEvent.getY()) / (float) 10;
		    				System.out.println("VX =" + vx);
		    				System.out.println("VY =" + vy);
		    				// A shot fires only when dragged left of and below the anchor, so it
		    				// launches up and to the right. Example: finger at (px - 50, py + 40)
		    				// gives vx = 5 and vy = -4.
		    				if (vx > 0 && vy < 0 && canShoot) {
		    					if (canShootRocket)
		    					SoundRocket();
		    					else SoundShoot();
		    					addBall(px, py, vx, vy);
		    					// The muzzle flash sits three quarters along the tank's width, a
		    					// quarter of its height above the top.
		    					GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - tank1.TankBody.getWidth() / 4, tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4);
		    					canShoot = false;
		    					Reloading.setVisible(true);
		    					
		    					// The tank stays untouchable until a shot is allowed again, so no
		    					// second aim can start during the reload.
		    					gameScene.unregisterTouchArea(tank1.TankBody);
		    					
		    				
		    				}
	    					// Touch events arrive outside the update thread, so detaching is
	    					// queued to run on the update thread rather than done here.
	    					if (AimLine != null) {
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										AimLine.detachSelf();
									}
								});
	    					}
	    					if (aim != null) {
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										aim.detachSelf();
									}
								});
	    					}
		    					power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
								power = 0;
			    				// allow2shoot is posted on every release, even one that fired
			    				// nothing.
			    				mHandler.postDelayed(allow2shoot, 5000);
		    				isAimSpanning = false;
		    				
							gameHUD.registerTouchArea(moveLeft);
							gameHUD.registerTouchArea(moveRight);
		    			}
						return true;
					}

				}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		// tank2 and tank3 have no touch handler; their last constructor flag differs from tank1's,
		// which the timer below reads as isAI.
		tank2 = new Tank ("Player2", 
				new AnimatedSprite(700,300,tile_nazi_tank.deepCopy()),false,false,false,true);
		// With a single argument, tile 1 is column 1, the enemy row 0 image. Elsewhere column 0 is
		// the player and row is the damage stage.
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		// No physics body or wheels are created for tank3 in this method, so it stays where it is
		// placed.
		tank3 = new Tank ("Player3", 
				new AnimatedSprite(700,232,tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);

		// Tank1's seven wheels are 15 px apart from x = 210 to 300. Tank2's four wheels are 20 px
		// apart from x = 710 to 770.
		Sprite wheel1 = new Sprite(210, 220, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(225, 220, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(240, 220, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(255, 220, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(270, 220, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(285, 220, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(300, 220, tex_wheel.deepCopy());
		
		Sprite wheel8 = new Sprite(710, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(730, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(750, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(770, 330, tex_wheel.deepCopy());
		
		// The rock starts at y = -500, above the view, so it falls in later than rock2.
		RockSprite rock1 = new RockSprite(450,-500,tex_rock);
		gameScene.attachChild(rock1);
		
		
		RockSprite rock2 = new RockSprite(330,0,tex_rock);
		gameScene.attachChild(rock2);
		
		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);
		
		Sprite ground_superior_light = new Sprite(0, 0, tex_ground_superior_light);
		gameScene.attachChild(ground_superior_light);
		
		Sprite ground_support = new Sprite(700, 275, tex_ground_support);
		gameScene.attachChild(ground_support);
		
		Sprite sandbag1 = new Sprite(550, 340, tex_sandbag);
		gameScene.attachChild(sandbag1);
		
		Sprite mine = new Sprite(150, 370, tex_mine);
		gameScene.attachChild(mine);
		
		// Attach order is draw order: tanks and wheels go after the terrain so they draw over it.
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
		
		// A second light overlay is attached last so it draws over the tanks and wheels.
		Sprite ground_light = new Sprite(0, 0, tex_ground_superior_light);
		gameScene.attachChild(ground_light);
		
		/** Physics & Motors **/

		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);

		// Walls are only bottom, roof and left, each 2 px thick; the right edge has none.
		final Shape botton = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
		botton.setColor(0, 0, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		roof.setColor(0, 0, 0);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        
        gameScene.attachChild(botton);
        gameScene.attachChild(roof);
        gameScene.attachChild(left);
		// Registering the world on the scene is what steps the simulation each frame.
		this.gameScene.registerUpdateHandler(this.mPhysicsWorld);
		this.tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody,
				FIXTURE_DEF);
		// The connector copies body position and rotation to the sprite. The override also moves
		// the skirt to tank1's position while armour is on, without rotating it.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody,
				tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
					if (tank1.isArmoured)
					{
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
				
			}
		});
		
		this.tank1_body.setUserData("tank1");
		this.tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,
				FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,
				tank2_body, true, true));
		
		this.wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,
				wheel1_body, true, true));

		this.wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,
				wheel2_body, true, true));

		this.wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,
				wheel3_body, true, true));

		this.wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,
				wheel4_body, true, true));
		this.wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));
		this.wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));
		this.wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true)); 
		this.wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,
				wheel8_body, true, true));
		this.wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9,
				wheel9_body, true, true));
		this.wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10,
				wheel10_body, true, true));
		this.wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11,
				wheel11_body, true, true));

		// Each joint pins a wheel to its hull at the wheel's centre. Torque is capped at 30, so
		// speed 7 is only reached when the load allows.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		// Configs 2 to 4 pair with wheels 4, 2 and 3. The order does not matter because all seven
		// motors always get the same speed.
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

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		
		// Motors 8 to 11 hold tank2's wheels; nothing in this method changes their speed from 0.
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body,
				wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body,
				wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30;
        
		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body,
				wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30;
		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body,
				wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30;
		
		// Joints are created only after both bodies of each pair exist.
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

		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody,
				FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				xau_body, true, true));
		Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody,
				FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
				sandbag_body, true, true));
		
		// Hits are found by sprite overlap each frame, not by Box2D contact callbacks.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				DropNuke();
				DropBomb();
				//RocketExplosion
				if (rocket != null && rocketCanCollide){
					if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) || rocket.collidesWith(ground_support))
					{
						rocketCanCollide = false;
	
						ShotExplosion(rocket.getX()- rocket.getWidth() *2, rocket.getY() - rocket.getHeight() *2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000,1000,0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
					}
					if (rocket.collidesWith(tank2.TankBody)){
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX()- rocket.getWidth() *2, rocket.getY() - rocket.getHeight() *2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000,1000,0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						
						if (player2washitbyrocket){
							// A rocket sets HitPoints to 5, past the death threshold of 4, so one
							// rocket kills. It also stops the AI timer, which only fires below 4.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							//TankDebri
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
							
						}
					}
					if (rocket.collidesWith(tank3.TankBody)){
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX()- rocket.getWidth() *2, rocket.getY() - rocket.getHeight() *2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000,1000,0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						
						if (player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							//TankDebri
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
							
						}
					}
					
					
				}
				
				
				//NormalExplosion
				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(ground) || ball.collidesWith(ground_superior) || ball.collidesWith(ground_support)) {
						ballCanCollide = false;
						
						ShotExplosion(ball.getX()- ball.getWidth() *2, ball.getY() - ball.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});

						ballCanCollide = true;
					}
					if (ball.collidesWith(tank2.TankBody)) {
						
						ballCanCollide = false;
						player2washit = true;
						
						ShotExplosion(ball.getX()- ball.getWidth() *2, ball.getY() - ball.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});

						ballCanCollide = true;
						if (player2washit)
						{
							// A normal hit adds one point. Values 1 to 3 select that damage row of
							// the sprite sheet, and 4 or more marks the tank dead and shows the
							// wreck in row 4.
							tank2.HitPoints++;
						
							if (tank2.HitPoints >= 4)
							{
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;						
								//TankDebri
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
								
								}
							else
							{tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
							player2washit = false;}
						}
					}
					if (ball.collidesWith(tank3.TankBody)) {
						
						ballCanCollide = false;
						player3washit = true;
						
						ShotExplosion(ball.getX()- ball.getWidth() *2, ball.getY() - ball.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});

						ballCanCollide = true;
						if (player3washit)
						{
							tank3.HitPoints++;
						
							if (tank3.HitPoints >= 4)
							{
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;						
								//TankDebri
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
								
								}
							else
							{tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
							player3washit = false;}
						}
					}}
				if (ball2 != null && ball2CanCollide) {
					// Unlike ball and rocket, enemy shells are not tested against ground_support.
					if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)) {
						ball2CanCollide = false;
						
						ShotExplosion(ball2.getX()- ball2.getWidth() *2, ball2.getY() - ball2.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});

						ball2CanCollide = true;
					}
					if (ball2.collidesWith(tank1.TankBody)) {
						
						ball2CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball2.getX()- ball2.getWidth() *2, ball2.getY() - ball2.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});

						ball2CanCollide = true;
						if (player1washit)
						{
							// Armour absorbs the whole hit: the skirt is removed and no point is
							// added. The threshold check below then sees the unchanged count.
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {								
									@Override
									public void run() {
									skirt.detachSelf();										
									};
									
								});
							}
							else tank1.HitPoints++;
						
							if (tank1.HitPoints >= 4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;						
								//TankDebri
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								
								}
							else
							{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							player1washit = false;}
						}
					}}
				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(ground) || ball3.collidesWith(ground_superior)) {
						ball3CanCollide = false;
						
						ShotExplosion(ball3.getX()- ball3.getWidth() *2, ball3.getY() - ball3.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});

						ball3CanCollide = true;
					}
					if (ball3.collidesWith(tank1.TankBody)) {
						
						ball3CanCollide = false;
						player1washit = true;
						
						ShotExplosion(ball3.getX()- ball3.getWidth() *2, ball3.getY() - ball3.getHeight() *2);
						SoundExplosion();
						
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});

						ball3CanCollide = true;
						if (player1washit)
						{
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {								
									@Override
									public void run() {
									skirt.detachSelf();										
									};
									
								});
							}
							else tank1.HitPoints++;
						
							if (tank1.HitPoints >= 4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;						
								//TankDebri
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								
								}
							else
							{tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							player1washit = false;}
						}
					}}
					// tank1CanCollide is never set back to true, so the mine goes off only once.
					if (tank1CanCollide && tank1.TankBody.collidesWith(mine))
					{
						tank1CanCollide = false;
						BombExplosion(mine.getX()-20, mine.getY() - 50);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
							mine.detachSelf();		
							}
						});
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {								
								@Override
								public void run() {
								skirt.detachSelf();
								tank1CanCollide = false;
								};
								
							});
						}
						else {
						tank1.TankBody.setCurrentTileIndex(0,4);
						player1washit = false;
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
						}					

					}
					// The rock is moved to y = -200, above the view, and the check is skipped once
					// tank1 is dead.
					if (tank1CanCollidewithRock1 && rock1.collidesWith(tank1.TankBody) && !tank1.isDEAD)
					{
						tank1CanCollidewithRock1 = false;
						RockExplosion(rock1.getX()-10, rock1.getY()+5);
					
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
							rock1.setPosition(rock1.getX(), -200);			
							}
						});
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
						
							mEngine.runOnUpdateThread(new Runnable() {								
								@Override
								public void run() {
								skirt.detachSelf();
								tank1CanCollidewithRock1 = true;
								};
								
							});
						}
						else {
						tank1.HitPoints++;
						if (tank1.HitPoints >= 4)
						{
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
							tank1.isDEAD = true;						
							//TankDebri
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							
							}
						else{
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						player1washit = false;}
											
						}
						tank1CanCollidewithRock1 = true;
					}
					if (tank1CanCollidewithRock2 && rock2.collidesWith(tank1.TankBody) && !tank1.isDEAD)
					{
						tank1CanCollidewithRock2 = false;
						RockExplosion(rock2.getX()-10, rock2.getY()+5);
					
						mEngine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
							rock2.setPosition(rock2.getX(), -200);			
							}
						});
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
						
							mEngine.runOnUpdateThread(new Runnable() {								
								@Override
								public void run() {
								skirt.detachSelf();
								tank1CanCollidewithRock2 = true;
								};
								
							});
						}
						else {
						tank1.HitPoints++;
						if (tank1.HitPoints >= 4)
						{
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit = false;
							tank1.isDEAD = true;						
							//TankDebri
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							
							}
						else{
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						player1washit = false;}
											
						}
						tank1CanCollidewithRock2 = true;
					}
					// These are checked every frame, so setDefeat and setVictory run again on each
					// frame the condition still holds.
					if (tank1.isDEAD)
					{
						setDefeat();
					}
					if (tank2.isDEAD && tank3.isDEAD)
					{
						setVictory();
					}
			}
		});
		
		// The 180 trajectory dots are made once and placed just outside the view at (-10, -10).
		// Each gets its own texture region copy.
		for(int i = 0; i < 180; i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}

		// Repeats every 6 seconds on the update thread. tank2 fires at once; tank3 fires 1 second
		// later through mHandler, so the two shots are staggered.
		gameScene.registerUpdateHandler(new TimerHandler(6,true, new ITimerCallback() {
			   @Override
		       public void onTimePassed(TimerHandler pTimerHandler) {
		                if (tank2.isAI && tank2.HitPoints < 4)
		                {enemyFire();}
		                if (tank3.isAI && tank3.HitPoints < 4)
		                {
		                	 mHandler.postDelayed(shoot2, 1000);
		                	
		                }
		         }
		    }));
		
		// The first shot is allowed 1 second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}


}
