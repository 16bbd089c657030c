package com.belriro.tanks;
import android.hardware.SensorManager;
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

/**
 * This activity builds and runs map 5. The player's tank is driven by wheel motors and fires by
 * dragging. Two AI enemies, falling rocks and one-shot power-ups make up the rest. Per-frame
 * collisions are checked by sprite overlap, not by physics contacts.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	Scene gameScene;
	HUD gameHUD;

	/**
	 * These are the trajectory-preview dots, filled once when the map is built.
	 */
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	//CAMERA STUFF
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	SmoothCamera camera;

	//Texture STUFF
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_nazi_tank;
	TiledTextureRegion tile_nazi_gun;
	TextureRegion tex_wheel;
	TextureRegion tex_goodrop;
	TextureRegion tex_support_factory;
	TextureRegion tex_background_factory;
	TextureRegion tex_ground_factory;
	TextureRegion tex_aimhelper;
	TextureRegion tex_sandbag;
	TextureRegion tex_skirt;
	TiledTextureRegion tile_button_shield;
	TextureRegion tex_bar;
	TextureRegion tex_bar_ball;
	TextureRegion tex_aim;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_rocket;
	TextureRegion tex_button_cancel;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;


	/**
	 * Density 1, elasticity 0.2 and friction 0.5, shared by tanks, wheels, ground, sandbags and
	 * the support.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	//Sprite STUFF
	AnimatedSprite skirt_button;
	Sprite skirt;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	Sprite cancel;
	Sprite cancel2;

	Sprite moveLeft;
	Sprite moveRight;
	Sprite power_bar;
	Sprite power_shot;
	Sprite aim;

	//Physics STUFF
	PhysicsWorld mPhysicsWorld;

	Body tank1_body;
	Body tank2_body;
	Body rocket_body;
	Body nuke_body;
	Body bomb_body;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;

	//REST TANK
	RevoluteJoint motor8;
	RevoluteJoint motor9;
	RevoluteJoint motor10;
	RevoluteJoint motor11;
	Body wheel8_body;
	Body wheel9_body;
	Body wheel10_body;
	Body wheel11_body;

	//GAMEPLAY VARIABLES
	Line AimLine;
	/**
	 * canShoot is cleared when a shot is fired. The release handler itself never sets it back.
	 */
	boolean canShoot = true;
	boolean isAimSpanning = false;

	ChangeableText Reloading;

	Tank tank1;
	Tank tank2;
	Tank tank3;

	//Power up & Power down
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;

	// Collision booleans
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;


	PixelPerfectSprite ball;
	PixelPerfectSprite rocket;
	PixelPerfectSprite bomb;
	PixelPerfectSprite nuke;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	/**
	 * px, py hold the aim origin from the last touch-down on the player tank. vx, vy and the power
	 * bar are all measured from this point.
	 */
	float px;
	float py;

	//Velocity
	float vx;
	float vy;
	float power = 0;
	Handler mHandler;

	boolean tank1CanCollidewithRock1 = true;
	boolean tank1CanCollidewithRock2 = true;
	boolean tank1CanCollidewithRock3 = true;
	boolean tank1CanCollidewithRock4 = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;

	// Fonts
	Font font;
	ChangeableText select_target;

	//-------------------------------------------
	// SECOND ENEMY SHOOTS
	//-------------------------------------------
	Runnable shoot2 = new Runnable(){
		// This runs from mHandler after a delay. enemy2Fire is moved onto the engine's update
		// thread so it changes the physics world on the same thread as the simulation.
		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					enemy2Fire();

				}

			});
		}

	};


	/* ------------------------------------ */
	/*            MAP 5 CODE                */
	/* ------------------------------------ */

	public void Map5() {

		// The HUD, tanks, wheels, scenery, physics bodies, joints and per-frame handlers are built
		// in this order. The physics world is created after the sprites, and the bodies are made
		// from those sprites' sizes and positions.
		AutoParallaxBackground parallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background_factory.getHeight(), this.tex_background_factory)));
		gameScene.setBackground(parallaxBackground);

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 backs out of the bomber target selection and cancel backs out of the nuke
		// selection. Both sit at the same spot, (680, 90).
		cancel2 = new Sprite(680, 90, this.tex_button_cancel){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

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

		cancel = new Sprite(680, 90, this.tex_button_cancel.deepCopy()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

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

		skirt = new Sprite(0, 0, this.tex_skirt);

		// Tile 0 means the power-up is available and tile 1 means it is used. The shield can be
		// used once, and it attaches the skirt that absorbs the next hit.
		skirt_button = new AnimatedSprite(380, 15, this.tile_button_shield.deepCopy()){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					// If skirt is allowed to use
					if (SkirtAllowed) {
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
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		}
		else {
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tile_button_rocket){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					// The rocket only arms the next shot. The release handler plays the rocket
					// sound while canShootRocket is set.
					if (RocketAllowed) {
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}

					break;

				}
				return true;
			}
		};
		if (RocketAllowed) {
			rocket_button.setCurrentTileIndex(0);
		}
		else {
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, this.tile_button_nuke){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (NukeAllowed) {

						AddTargetSelector();
						// Stopping the alarm before starting it keeps repeated taps from layering
						// alarm sounds.
						SoundAlarmStop();
						SoundAlarm();

					}

					break;

				}
				return true;
			}
		};
		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		}
		else {
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, this.tile_button_airstrike){
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}

					break;

				}
				return true;
			}
		};
		if (BomberAllowed) {
			bomber_button.setCurrentTileIndex(0);
		}
		else {
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		power_bar = new Sprite(20, 10, this.tex_bar);
		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, this.tex_bar_ball);
		gameHUD.attachChild(power_shot);

		moveLeft = new Sprite(20, 410, this.tex_moveLeft) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (tank1.isDEAD == false) {
						// The sign of the motor speed sets the direction: +7 here, -7 on the right
						// button. A dead tank gets no drive.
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
					// Stopping does not check isDEAD, so lifting the finger always halts the
					// wheels, even if the tank died while the button was held.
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

		moveRight = new Sprite(690, 410, this.tex_moveRight) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN: 

					if (tank1.isDEAD == false) {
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


		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		//Setting playable tank
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, this.tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionDown()){

					/*  THIS CODE IS FOR DRAGGING AND SHOOTING WITH ALL THE FEATURES THAT HAVE BEEN
					 *  CREATED AND IMPLEMENTED UNDER AIM_DOWN,AIM_MOVE AND AIM_UP STATES OF THE
					 *  CODE BELOW.
					 */
					px = pSceneTouchEvent.getX() + 30f;
					py = pSceneTouchEvent.getY() - 30f;
					isAimSpanning = true;


					// --- ACTION = AIM_DOWN ---
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight() / 6f));
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5f, tank1.TankBody.getY() - (tank1.TankBody.getHeight() / 4), tex_aim);
						gameScene.attachChild(aim);
						
						// The move buttons stop taking touches while aiming, so a drag across them
						// cannot start the motors. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				}

				// Power bar increment as the touch moves (according to pixels)
				else if (pSceneTouchEvent.isActionMove()) {
					// The power ball's x is the straight-line drag distance from the aim origin.
					// Example: 30 px across and 40 px down gives sqrt(900 + 1600) = 50, so the
					// ball sits at x = 50.
					power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY()))), power_shot.getY());

					// --- ACTION = AIM_MOVE ---
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + (tank1.TankBody.getHeight() / 7f) );
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5f, tank1.TankBody.getY() - (tank1.TankBody.getHeight() / 4));
						// The preview divides the same drag by 1.775, not by 10. In the example
						// above, the preview gets vx = 80 / 1.775 ≈ 45.1 while the shot gets 8, so
						// DrawTraject works on this larger scale.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}

				}

				else if (pSceneTouchEvent.isActionUp()) {
					// Velocity is smaller than distance dragged...
					vx = (px - pSceneTouchEvent.getX()) / 10f;
					vy = (py - pSceneTouchEvent.getY()) / 10f;

					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);

					// --- ACTION = AIM_UP ---
					if ((vx > 0) && (vy < 0) && (canShoot)) {
						if (canShootRocket) {
							SoundRocket();
						}
						else {
							SoundShoot();
						}
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - (tank1.TankBody.getWidth() / 4f), tank1.TankBody.getY() - (tank1.TankBody.getHeight() / 4f));
						canShoot = false;
						Reloading.setVisible(true);
						// Disables the touch on tankbody of playable tank not to be confused and have him overlap
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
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

					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());


					power = 0;

					// This is posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);

					isAimSpanning = false;
					
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);

				}
				return true;
			}
		}, false, false, true, false);
		// Tile 0 is the undamaged frame of the player's strip. The enemies start on tile 1.
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);


		// PLAYER 2
		tank2 = new Tank("Player2", new AnimatedSprite(640, 300, this.tile_nazi_tank.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);

		// PLAYER 3
		tank3 = new Tank("Player3", new AnimatedSprite(690, 139, this.tile_nazi_gun.deepCopy()), false, false, false, true);		
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);


		Sprite wheel1 = new Sprite(10, 330, this.tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 330, this.tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 330, this.tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, this.tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, this.tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, this.tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 330, this.tex_wheel.deepCopy());

		Sprite wheel8 = new Sprite(650, 330, this.tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(670, 330, this.tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(690, 330, this.tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(710, 330, this.tex_wheel.deepCopy());

		// The rocks start at staggered heights above the view, between -200 and -1700.
		final GooDropSprite rock1 = new GooDropSprite(90, -900, this.tex_goodrop);
		gameScene.attachChild(rock1);
		final GooDropSprite rock2 = new GooDropSprite(200, -200, this.tex_goodrop);
		gameScene.attachChild(rock2);
		final GooDropSprite rock3 = new GooDropSprite(310, -1300, this.tex_goodrop);
		gameScene.attachChild(rock3);
		final GooDropSprite rock4 = new GooDropSprite(420, -1700, this.tex_goodrop);
		gameScene.attachChild(rock4);

		Sprite ground = new Sprite(0, 380, this.tex_ground_factory);
		gameScene.attachChild(ground);
		Sprite sandbag1 = new Sprite(560, 282, this.tex_sandbag);
		gameScene.attachChild(sandbag1);
		Sprite sandbag2 = new Sprite(560, 308, this.tex_sandbag);
		gameScene.attachChild(sandbag2);
		Sprite sandbag3 = new Sprite(560, 345, this.tex_sandbag);
		gameScene.attachChild(sandbag3);
		Sprite support = new Sprite(620, 180, this.tex_support_factory);
		gameScene.attachChild(support);

		//Player tank wheels
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);

		//REST
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);


		//Physics Initialization
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// Side walls
		final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		final Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
		right.setColor(0, 0, 0);

		// Density 0 suits static bodies. The walls are a little bouncy (0.1) with friction 0.5.
		final FixtureDef boundariesFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, boundariesFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, boundariesFixtureDef);
		gameScene.attachChild(left);
		gameScene.attachChild(right);
		// The world is registered before the collision handler below, so the physics step runs
		// first and the checks see this frame's positions.
		gameScene.registerUpdateHandler(mPhysicsWorld);

		//Physics Bodies and connectors
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The skirt is placed after super.onUpdate so it follows the hull's updated
				// position in the same frame.
				super.onUpdate(pSecondsElapsed);

				// The skirt follows the player tank while armoured
				if(tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));

		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));

		/*  REST   */

		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		//Revolute motor joints between wheels and body
		new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Anchoring each joint at its wheel's world center makes the wheel spin about its own axle
		// on the hull. Both bodies must exist before the joint is set up.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		// The torque cap of 30 limits how hard the motors can push the hull, whatever speed is
		// set.
		MotorConfig1.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		//REST

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30;

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30;

		// Joints are created only after all wheel and hull bodies exist. motor1 to motor7 always
		// get the same speed, so the order of wheels in them does not matter.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);

		//REST
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
		motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
		motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);

		//ground Physics
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));

		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));

		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));

		Body support_body = PhysicsFactory.createBoxBody(mPhysicsWorld, support, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(support, support_body, true, true));

		//Registering Task Handlers
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// DROP NUKE
				DropNuke();
				// DROP BOMB
				DropBomb();

								
				if (rocket != null) {
					if (rocketCanCollide) {
						if ((rocket.collidesWith(ground)) || (rocket.collidesWith(support))) {
							rocketCanCollide = false;
							ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									// A spent projectile is parked at (1000, 1000), outside the
									// 800x480 view, not destroyed. Its sprite and body stay alive
									// for reuse. The move runs on the update thread so the body is
									// not moved in the middle of this pass.
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide = true;
						}

						// ROCKET 2 PLAYER
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);

								}
							});
							rocketCanCollide = true;
							if (player2washitbyrocket) {
								tank2.HitPoints = 5;
								// Column 1 of the tank sheet is the enemy strip and row 4 is the
								// wreck frame. A rocket sets HitPoints to 5, past the limit of 4,
								// so the enemy timer's HitPoints < 4 test stops this tank from
								// firing.
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;								
								
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
						}
						// ROCKET 2 PLAYER 3
						if (rocket.collidesWith(tank3.TankBody)) {
							rocketCanCollide = false;
							player3washitbyrocket = true;
							ShotExplosion(rocket.getX() - (rocket.getWidth() * 2), rocket.getY() - (rocket.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);

								}
							});
							rocketCanCollide = true;
							if (player3washitbyrocket) {
								tank3.HitPoints = 5;
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washitbyrocket = false;
								tank3.isDEAD = true;								
								
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}
						}

					}
				}
				if (ball != null) {
					if (ballCanCollide) {
						if ((ball.collidesWith(ground)) || (ball.collidesWith(support))) {
							ballCanCollide = false;
							ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide = true;

						}

						// BALL 2 PLAYER
						if (ball.collidesWith(tank2.TankBody)) {
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);

								}
							});
							ballCanCollide = true;
							if (player2washit) {
								// A ball adds one point of damage. Rows 1 to 3 show the damage
								// stage, and a fourth hit (HitPoints >= 4) turns the tank into a
								// wreck with debris.
								tank2.HitPoints = tank2.HitPoints + 1;
								if (tank2.HitPoints >= 4) {
									tank2.TankBody.setCurrentTileIndex(1, 4);
									player2washit = false;
									tank2.isDEAD = true;								
									
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
								}
								else {
									tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
									player2washit = false;
								}
							}
						}
						//BALL 1 TO PLAYER 3
						if (ball.collidesWith(tank3.TankBody)) {
							ballCanCollide = false;
							player3washit = true;
							ShotExplosion(ball.getX() - (ball.getWidth() * 2), ball.getY() - (ball.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);

								}
							});
							ballCanCollide = true;
							if (player3washit) {
								tank3.HitPoints = tank3.HitPoints + 1;
								if (tank3.HitPoints >= 4) {
									tank3.TankBody.setCurrentTileIndex(1, 4);
									player3washit = false;
									tank3.isDEAD = true;									

									putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
								}
								else {
									tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
									player3washit = false;
								}
							}
						}
					}

				}

				if (ball2 != null) {
					if (ball2CanCollide) {
						if ((ball2.collidesWith(ground)) || (ball2.collidesWith(support))) {
							ball2CanCollide = false;
							ShotExplosion(ball2.getX() - (ball2.getWidth() * 2), ball2.getY() - (ball2.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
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
							ShotExplosion(ball2.getX() - (ball2.getWidth() * 2), ball2.getY() - (ball2.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);

								}
							});
							ball2CanCollide = true;
							if (player1washit) {
								// Armour absorbs one whole hit. It is removed and HitPoints is
								// left unchanged, so the damage frame only shows the existing
								// count.
								if (tank1.isArmoured) {
									tank1.isArmoured = false;

									mEngine.runOnUpdateThread(new Runnable() {             
										@Override
										public void run() {
											skirt.detachSelf();

										}

									});
								}
								else {
									tank1.HitPoints = tank1.HitPoints + 1;
								}
								if (tank1.HitPoints >= 4) {
									// Column 0 is the player's strip of the sheet, and row 4 is
									// the wreck frame.
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;									
									
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								}
								else {
									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;
								}
							}
						}
					}
				}
				if (ball3 != null) {
					if (ball3CanCollide) {
						if ((ball3.collidesWith(ground)) || (ball3.collidesWith(support))) {
							ball3CanCollide = false;
							ShotExplosion(ball3.getX() - (ball3.getWidth() * 2), ball3.getY() - (ball3.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);

								}
							});
							ball3CanCollide = true;
						}
						// BALL 3 TO PLAYER 1
						if (ball3.collidesWith(tank1.TankBody)) {
							ball3CanCollide = false;
							player1washit = true;
							ShotExplosion(ball3.getX() - (ball3.getWidth() * 2), ball3.getY() - (ball3.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);

								}
							});
							ball3CanCollide = true;
							if (player1washit) {
								if (tank1.isArmoured) {
									tank1.isArmoured = false;

									mEngine.runOnUpdateThread(new Runnable() {             
										@Override
										public void run() {
											skirt.detachSelf();

										}

									});
								}
								else {
									tank1.HitPoints = tank1.HitPoints + 1;
								}
								if (tank1.HitPoints >= 4) {
									tank1.TankBody.setCurrentTileIndex(0, 4);
									player1washit = false;
									tank1.isDEAD = true;									
									
									putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								}
								else {
									tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
									player1washit = false;
								}
							}
						}
					}
				}
				if (bomb != null) {
					if (bombCanCollide) {
						if ((bomb.collidesWith(ground)) || (bomb.collidesWith(support))) {
							bombCanCollide = false;
							BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);
								}
							});
							bombCanCollide = true;

						}

						// BOMB 2 PLAYER
						if (bomb.collidesWith(tank2.TankBody)) {
							bombCanCollide = false;
							// A bomb reuses the rocket flags and destroys an enemy in one hit, the
							// same way a rocket does.
							player2washitbyrocket = true;
							BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);

								}
							});
							bombCanCollide = true;
							if (player2washitbyrocket) {
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;								
								
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
						}
						// BOMB 2 PLAYER 3
						if (bomb.collidesWith(tank3.TankBody)) {
							bombCanCollide = false;
							player3washitbyrocket = true;
							BombExplosion(bomb.getX() - (bomb.getWidth() * 2), bomb.getY() - (bomb.getHeight() * 2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);

								}
							});
							bombCanCollide = true;
							if (player3washitbyrocket) {
								tank3.HitPoints = 5;
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washitbyrocket = false;
								tank3.isDEAD = true;								
								
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
							}
						}

					}
				}
				if (nuke != null) {
					if (nukeCanCollide) {
						if ((nuke.collidesWith(ground)) || (nuke.collidesWith(support))) {

							SoundNukeExplosion();
							NukeExplosion(nuke.getX() - (nuke.getWidth() * 2), nuke.getY() - (nuke.getHeight() * 2));
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									nuke_body.setTransform(1000, 1000, 0);
									nuke.setPosition(1000, 1000);

								}
							});

							//KILL EVERYBODY
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;							

							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;							
							
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
						
						}

					}
				}

				// ROCKS TO PLAYER
				if (tank1CanCollidewithRock1) {

					if (rock1.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock1 = false;
						GooExplosion(rock1.getX() - 10, rock1.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {

								// A rock that hit the tank goes back to y = -200, above the view,
								// and keeps its x.
								rock1.setPosition(rock1.getX(), -200);

							}

						});
						// As with projectiles, armour takes the rock's hit in place of one point
						// of damage.
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									skirt.detachSelf();
									tank1CanCollidewithRock1 = true;


								}

							});
						}
						else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock1 = true;
					}

				}
				if (tank1CanCollidewithRock2) {
					if (rock2.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock2 = false;
						GooExplosion(rock2.getX() - 10, rock2.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {
								rock2.setPosition(rock2.getX(), -200);
							}
						});
						if (tank1.isArmoured) {
							tank1.isArmoured = false;

							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock2 = true;
								}

							});

						}
						else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock2 = true;
					}

				}
				if (tank1CanCollidewithRock3) {

					if (rock3.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock3 = false;
						GooExplosion(rock3.getX() - 10, rock3.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {

								rock3.setPosition(rock3.getX(), -200);

							}

						});
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									skirt.detachSelf();
									tank1CanCollidewithRock3 = true;
								}

							});
						}
						else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock3 = true;

					}

				}
				if (tank1CanCollidewithRock4) {
					if (rock4.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock4 = false;
						GooExplosion(rock4.getX() - 10, rock4.getY() + 5);
						mEngine.runOnUpdateThread(new Runnable() {             
							@Override
							public void run() {

								rock4.setPosition(rock4.getX(), -200);

							}

						});
						if (tank1.isArmoured) {
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {             
								@Override
								public void run() {

									skirt.detachSelf();
									tank1CanCollidewithRock3 = true;
								}

							});

						}
						else {
							tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;								

								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit = false;
							}
						}
						tank1CanCollidewithRock4 = true;

					}

				}
				// Both outcomes are checked on every frame, defeat first. If all tanks die in the
				// same frame, both calls run.
				if (tank1.isDEAD==true) {
					setDefeat();
				}
				// Victory needs both enemies dead. Destroying one alone does not end the map.
				if ((tank2.isDEAD==true) && (tank3.isDEAD==true)) {
					setVictory();
				}


			}

			@Override
			public void reset() {
			}
		});


		// A pool of 180 trajectory dots is created once and parked off-view at (-10, -10).
		// Aimers.get(i) relies on each dot being added before it is attached.
		for(int i = 0; i < 180; i++)
		{
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}

		// ENEMY CONTROLLED TANK FIRES FROM TIME TO TIME
		gameScene.registerUpdateHandler(new TimerHandler(6f, true,  new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (tank2.isAI) {
					if (tank2.HitPoints < 4) {
						enemyFire();
					}
				}
				if (tank3.isAI) {
					if (tank3.HitPoints < 4) {
						mHandler.postDelayed(shoot2, 2500);
					}
				}

			}
		}));

		// The first shot is enabled 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}

}
