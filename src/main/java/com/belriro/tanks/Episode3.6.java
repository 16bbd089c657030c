package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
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

public class Episode3 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {

	SmoothCamera camera;

	Scene gameplayScene;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
	TextureRegion tex_background_sand2;
	private Handler mHandler;

	TextureRegion tex_xau_sand1;
	TextureRegion tex_pixel;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_cancel;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_sandbag;
	TextureRegion tex_sand;
	TextureRegion tex_skirt;

	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite rocket_button;
	AnimatedSprite bomber_button;
	AnimatedSprite nuke_button;
	AnimatedSprite skirt_button;
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	Sprite aim;
	Tank tank1;
	Tank tank2;
	Tank tank3;
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	Sprite bomb;
	Sprite nuke;
	Sprite rocket;
	ChangeableText select_target;
	Sprite cancel;
	Sprite cancel2;

	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body ball_body3;
	Body ball_body2;
	Body ball_body;
	Body nuke_body;
	Body bomb_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body rocket_body;
	Body xau_body;

	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;

	Font font;
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tile_biggun_sand;

	ChangeableText Reloading;

	/**
	 * Density 1, elasticity 0.2, friction 0.5 are shared by the tanks, wheels and every static
	 * scenery body.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.2f, 0.5f);
	float px;
	float py;
	float vx;
	float vy;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit=false;
	boolean player3washitbyrocket=false;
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
	Sprite skirt;

	Sprite power_bar;
	Sprite power_shot;
	float power = 0;

	Line AimLine;
	
	public void CreatGame27()
	{
		// The parallax factor is 0, so the sand layer never scrolls. Its y of 480 minus its height
		// aligns it with the bottom edge.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 480 - this.tex_background_sand2.getHeight(),
						this.tex_background_sand2)));
		this.gameplayScene.setBackground(autoParallaxBackground);

		select_target = new ChangeableText(300, 100, this.font,
				"Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		// cancel2 sits at the same spot as cancel. It leaves bomber targeting, while cancel leaves
		// nuke targeting and also stops the alarm.
		cancel2 = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

		cancel = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

		
		skirt = new Sprite(0, 0, this.tex_skirt);

		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Armour can be bought once per scene. Tile 1 shows the used state.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				}
				return true;
			}
		};
		// The initial tile follows the Allowed flags, so a button whose power was already used
		// shows as spent when this method runs again.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// The rocket button only arms canShootRocket. The fire code then picks
						// SoundRocket over SoundShoot while it is set.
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
		else
			rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The nuke button opens target selection and restarts the alarm. The Allowed
					// flag is not cleared here.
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
		if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
					break;
				}
				return true;
			}
		};
		if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		// HUD
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		this.gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		this.gameHUD.attachChild(power_shot);

		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						// A positive speed of 7 drives the player's four motors for the left
						// button. The right button uses -7, and releasing either button sets 0.
						motor1.setMotorSpeed(7f);
						motor2.setMotorSpeed(7f);
						motor3.setMotorSpeed(7f);
						motor4.setMotorSpeed(7f);
					}
					break;
				case TouchEvent.ACTION_UP:
					// The motors are stopped on release even when the tank is dead, so a wheel
					// cannot keep spinning after death.
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7f);
						motor2.setMotorSpeed(-7f);
						motor3.setMotorSpeed(-7f);
						motor4.setMotorSpeed(-7f);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0f);
					motor2.setMotorSpeed(0f);
					motor3.setMotorSpeed(0f);
					motor4.setMotorSpeed(0f);
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// A deepCopy is used so the three tanks can show different damage frames from tiled
		// regions that would otherwise be shared.
		tank1 = new Tank("Player1",new AnimatedSprite(140, 300,
				this.tile_tank_sand.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// The anchor sits 30 px right of and 30 px above the touch-down point.
					// Releasing exactly where the finger went down still gives vx = 3, vy = -3,
					// which passes the fire check.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), (tank1.TankBody
										.getX() + tank1.TankBody.getWidth()),
								(tank1.TankBody.getY() + tank1.TankBody
										.getHeight() / 6));
						AimLine.setColor(1f, 0.0f, 0.0f);
						gameplayScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()
								- 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()
								/ 4, tex_aim);
						gameplayScene.attachChild(aim);
						// The move buttons are unregistered while aiming, so a drag across them
						// does not drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
					
				}

				else if (pSceneTouchEvent.isActionMove()) {
					// The power indicator's x is the straight-line distance from the anchor to the
					// finger. A finger 30 px across and 40 px down from the anchor puts it at x =
					// 50.
					power_shot
							.setPosition(
									(float) Math
											.sqrt(((px - pSceneTouchEvent
													.getX()) * (px - pSceneTouchEvent
													.getX()))
													+ ((py - pSceneTouchEvent
															.getY()) * (py - pSceneTouchEvent
															.getY()))),
									power_shot.getY());
					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), (tank1.TankBody
										.getX() + tank1.TankBody.getWidth()),
								(tank1.TankBody.getY() + tank1.TankBody
										.getHeight() / 7));

						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()
								- 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()
								/ 4);
						// While dragging, the drag vector is divided by 1.775, but on release it
						// is divided by 10. The values handed to DrawTraject are therefore about
						// 5.6 times the ones used to fire; a 100 px drag gives about 56.3 here and
						// 10 at release.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;

						DrawTraject(px, py, vx, vy);

					}
				}

				else if (pSceneTouchEvent.isActionUp()) {
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX =" + vx);
					System.out.println("VY =" + vy);
					// A shot is fired only when the finger ends left of the anchor (vx > 0) and
					// below it (vy < 0), which means rightward and upward in screen coordinates,
					// and only while canShoot is set. Any other release just clears the aim.
					if (vx > 0 && vy < 0 && canShoot) {
						if (canShootRocket)
							SoundRocket();
						else
							SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						canShoot = false;
						Reloading.setVisible(true);
						// The tank stops taking touches once it has fired, so no new aim can start
						// until the touch area is registered again elsewhere.
						gameplayScene.unregisterTouchArea(tank1.TankBody);

					}
					
					if (AimLine != null) {
						// Detaching runs through runOnUpdateThread so the scene graph is changed
						// on the engine's update thread rather than from inside touch handling.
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
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					power = 0;
					// The shot gate is handed to allow2shoot, which is posted 5 seconds after a
					// release whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000); // schedule the
																// message
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}

				return true;
			}
		},false,false,true,false);
		
		this.tank1.TankBody.setCurrentTileIndex(0);
		this.gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",new AnimatedSprite(650, 300, this.tile_tank2_sand.deepCopy()),false,false,false,true);
		
		this.tank2.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(460, 290, this.tile_tank2_sand.deepCopy()),false,false,false,true);
		this.tank3.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(tank3.TankBody);

		// Each wheel gets its own deepCopy of the tiled region so its animation frame is not
		// shared with the other wheels.
		wheel1 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(190, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(210, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel4);
		wheel5 = new AnimatedSprite(660, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(wheel8);

		final Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		this.gameplayScene.attachChild(xau);

		final Sprite grass = new Sprite(0, 393, tex_sand.deepCopy());
		this.gameplayScene.attachChild(grass);
		
		final Sprite sandbag1 = new Sprite(80, 360, tex_sandbag);
		this.gameplayScene.attachChild(sandbag1);
		
		final Sprite sandbag2 = new Sprite(80, 325, tex_sandbag);
		this.gameplayScene.attachChild(sandbag2);
		
		final Sprite sandbag3 = new Sprite(80, 290, tex_sandbag);
		this.gameplayScene.attachChild(sandbag3);
		
		final Sprite sandbag4 = new Sprite(80, 255, tex_sandbag);
		this.gameplayScene.attachChild(sandbag4);
		
		final Sprite sandbag5 = new Sprite(80, 220, tex_sandbag);
		this.gameplayScene.attachChild(sandbag5);
		
		final Sprite sandbag6 = new Sprite(80, 185, tex_sandbag);
		this.gameplayScene.attachChild(sandbag6);
		
		final Sprite sandbag7 = new Sprite(300, 360, tex_sandbag);
		this.gameplayScene.attachChild(sandbag7);
		
		final Sprite sandbag8 = new Sprite(300, 325, tex_sandbag);
		this.gameplayScene.attachChild(sandbag8);

		// Gravity is positive y because screen y grows downward in this engine, so bodies fall
		// toward the bottom of the 480 px scene.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), true);
		// A 2 px static strip at y = 478 closes the bottom edge of the 480 px scene.
		final Shape ground = new Rectangle(0, 478,
				800, 2);
		ground.setColor(0, 0, 0);
		// Density 0 is fine here because the ground is static and its mass is never used.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
				0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld,ground,BodyType.StaticBody,wallFixtureDef);
		this.gameplayScene.attachChild(ground);

		// The physics world is registered as an update handler before any bodies exist. It steps
		// only while the scene updates.
		this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);

		this.tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		
		// The player's connector also drags the skirt sprite to the tank's position every step
		// while isArmoured is set. The skirt has no body of its own.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, this.tank1_body, true, true){
					@Override
					public void onUpdate(float pSecondsElapsed) {
						super.onUpdate(pSecondsElapsed);
						if(tank1.isArmoured)
						{
							skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
						}
					}
		});
		//Set UserData
		this.tank1_body.setUserData("tank1");
		
		
		this.tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, this.tank2_body, true, true));
		this.tank2_body.setUserData("tank2");
		
		this.tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, this.tank3_body, true, true));
		// tank3's body is tagged "player3", not "tank3", so anything that reads this user data
		// must match that exact string.
		this.tank3_body.setUserData("player3");
		

		
		// pixel1 and pixel2 are static bodies at x = 0 and x = 800, the left and right edges of
		// the scene.
		final Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		this.gameplayScene.attachChild(pixel1);
		final Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		this.gameplayScene.attachChild(pixel2);

		// Wheel bodies must exist before the joints below, because each joint is anchored at its
		// wheel's world centre.
		this.wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel1,
						this.wheel1_body, true, true));
		
		this.wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel2,
						this.wheel2_body, true, true));
		this.wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel3,
						this.wheel3_body, true, true));
		this.wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel4,
						this.wheel4_body, true, true));
		this.wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel5,
						this.wheel5_body, true, true));
		this.wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel6,
						this.wheel6_body, true, true));
		this.wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel7,
						this.wheel7_body, true, true));
		this.wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(wheel8,
						this.wheel8_body, true, true));

		// Motors Speed and power
		final RevoluteJointDef motor1_def = new RevoluteJointDef();
		// Each joint pins a wheel to its tank body at the wheel's centre. The motor starts at
		// speed 0 with a torque cap of 30, so a wheel only turns when a move button sets a speed.
		final RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(this.wheel1_body, this.tank1_body,
				this.wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30f;

		final RevoluteJointDef motor2_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		// The joints do not follow wheel order: motor2 drives wheel4 and motor4 drives wheel3.
		// motor1–4 all drive tank1 and motor5–8 drive tank2. tank3 has no wheels.
		MotorConfig2.initialize(this.wheel4_body, this.tank1_body,
				this.wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30f;

		final RevoluteJointDef motor3_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(this.wheel2_body, this.tank1_body,
				this.wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30f;

		final RevoluteJointDef motor4_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(this.wheel3_body, this.tank1_body,
				this.wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30f;

		final RevoluteJointDef motor5_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(this.wheel5_body, this.tank2_body,
				this.wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30f;

		final RevoluteJointDef motor6_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(this.wheel6_body, this.tank2_body,
				this.wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30f;

		final RevoluteJointDef motor7_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(this.wheel7_body, this.tank2_body,
				this.wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30f;

		final RevoluteJointDef motor8_def = new RevoluteJointDef();
		final RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(this.wheel8_body, this.tank2_body,
				this.wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30f;

		this.motor1 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig4);
		this.motor5 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig5);
		this.motor6 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig6);
		this.motor7 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig7);
		this.motor8 = (RevoluteJoint) this.mPhysicsWorld
				.createJoint(MotorConfig8);

		// Physics Collision
		this.xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau,
				BodyType.StaticBody, FIXTURE_DEF);
		// The ground body is tagged "baseground", and pixel1 and pixel2 carry their own tags. The
		// sandbag bodies get no user data.
		this.xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,
				this.xau_body, true, true));
		final Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,
				pixel_body1, true, true));
		final Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,
				pixel_body2, true, true));
		final Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,
				sandbag1_body, true, true));
		final Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2,
				sandbag2_body, true, true));
		final Body sandbag3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3,
				sandbag3_body, true, true));
		final Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4,
				sandbag4_body, true, true));
		final Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5,
				sandbag5_body, true, true));
		final Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6,
				sandbag6_body, true, true));
		final Body sandbag7_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag7, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag7,
				sandbag7_body, true, true));
		final Body sandbag8_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				sandbag8, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag8,
				sandbag8_body, true, true));
		
		
		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(final float pSecondsElapsed) {
				// DropNuke and DropBomb run first on every frame, before any collision is tested.
				DropNuke();
				DropBomb();

				// Each projectile is skipped while its sprite is still null, which is the case
				// until it has been created.
				if (rocket != null && rocketCanCollide == true) {
					if (rocket.collidesWith(xau)) {
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								// A projectile that has hit something is moved, body and sprite
								// together, to (1000, 1000), outside the 800×480 play area. Moving
								// only one of the two would leave the physics body and the sprite
								// apart.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);

							}
						});
						rocketCanCollide = true;

					}
					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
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

							// Setting HitPoints to 5 still passes every ">= 4" check. It also
							// stops the 7-second AI timer from firing for this tank, because that
							// timer requires HitPoints < 4.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
						}
					}
					
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2,
								rocket.getY() - rocket.getHeight() * 2);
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
							putTankDebri(tank3.TankBody.getX(),
									tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);
						}
					}
					

				}

				if (ball != null && ballCanCollide) {
					if (ball.collidesWith(xau)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);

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

					if (ball.collidesWith(tank2.TankBody)) {
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);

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

							// Each cannonball hit adds one point. Below 4, the tile row equals the
							// hit count to show damage; at 4 the tank is marked dead and debris is
							// placed.
							tank2.HitPoints++;

							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
							}

							else {
								// setCurrentTileIndex takes column then row. Column 1 holds the
								// enemy tank frames and column 0 holds the player tank frames; row
								// 4 is the destroyed frame.
								tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);

								player2washit = false;
							}

						}

					}
					
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2,
								ball.getY() - ball.getHeight() * 2);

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

							tank3.HitPoints++;

							if (tank3.HitPoints >= 4) {
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(),
										tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);
							}

							else {
								tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
								player3washit = false;
							}

						}

					}
					

				}

				if (ball2 != null && ball2CanCollide) {
					if (ball2.collidesWith(xau)) {
						ball2CanCollide = false;

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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

						ShotExplosion(ball2.getX() - ball2.getWidth() * 2,
								ball2.getY() - ball2.getHeight() * 2);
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

							// While the skirt is on, a hit only strips it and HitPoints stays
							// unchanged. The next hit is the first to count.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										skirt.detachSelf();

									}
								});
							} else {
								tank1.HitPoints++;

							}

							// This check runs even when the hit was absorbed by the skirt, so a
							// tank already at 4 is re-marked dead and gets debris placed again.
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);
								
							}

							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);

								player1washit = false;
							}

						}

					}

				}

				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(xau)) {
						ball3CanCollide = false;

						ShotExplosion(ball3.getX() - ball3.getWidth() * 2,
								ball3.getY() - ball3.getHeight() * 2);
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

					if (ball3.collidesWith(tank1.TankBody)) {
						ball3CanCollide = false;
						player1washit = true;

						ShotExplosion(ball3.getX() - ball3.getWidth() * 2,
								ball3.getY() - ball3.getHeight() * 2);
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
							} else {
								tank1.HitPoints++;

							}

							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_tank_sand,tank1.TankBody);
								
							}

							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);

								player1washit = false;
							}

						}

					}

				}

				if (bomb != null && bombCanCollide) {
					// Bombs also detonate on the eight sandbags. Cannonballs and rockets check
					// only xau and the tanks.
					if (bomb.collidesWith(xau) || bomb.collidesWith(sandbag1) || bomb.collidesWith(sandbag2)
							|| bomb.collidesWith(sandbag3) || bomb.collidesWith(sandbag4) || bomb.collidesWith(sandbag5)
							|| bomb.collidesWith(sandbag6) || bomb.collidesWith(sandbag7) || bomb.collidesWith(sandbag8)
							) {
						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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

					if (bomb.collidesWith(tank2.TankBody)) {
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
						}
					} 
					
					if (bomb.collidesWith(tank3.TankBody)) {
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth() * 2,
								bomb.getY() - bomb.getHeight() * 2);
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
							putTankDebri(tank3.TankBody.getX(),
									tank3.TankBody.getY(), tile_tank2_sand,tank3.TankBody);
						}
					}

				}

				if (nuke != null && nukeCanCollide) {
					// Once the nuke touches ground, sandbags 1–5 or any tank, including the
					// player's, both enemy tanks are destroyed wherever they are.
					if (nuke.collidesWith(xau) || nuke.collidesWith(sandbag1) || nuke.collidesWith(sandbag2)
							|| nuke.collidesWith(sandbag3) || nuke.collidesWith(sandbag4) || nuke.collidesWith(sandbag5)
							|| nuke.collidesWith(tank1.TankBody)|| nuke.collidesWith(tank2.TankBody)|| nuke.collidesWith(tank3.TankBody)
							) {

						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
								nuke.getY() - nuke.getHeight() * 2);
						// The nuke is parked but nukeCanCollide is not changed, so this block runs
						// again whenever the parked sprite overlaps one of the listed shapes.
						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),
								tank2.TankBody.getY(), tile_tank2_sand,tank2.TankBody);
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1, 4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						// Here tank3's debris uses tile_biggun_sand, while every other tank3 kill
						// uses tile_tank2_sand.
						putTankDebri(tank3.TankBody.getX(),
								tank3.TankBody.getY(), tile_biggun_sand,tank3.TankBody);

					}

				}
				
				// Defeat and victory are rechecked every frame. Victory needs both enemies dead,
				// and a dead player gives defeat.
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
		
		// Builds a pool of 180 aim-helper sprites once, parked off-screen at (-10, -10). Each one
		// gets its own deepCopy of the texture region so it can be moved independently of the
		// others.
		for(int i=0;i<180;i++)
		{
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}

		// A repeating 7-second timer drives the enemies. tank2 fires at once, and tank3 fires 2.5
		// seconds later through shoot2, so their shots are staggered.
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7.0f,true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (tank2.isAI&& tank2.HitPoints < 4)
					enemyFire();
				if (tank3.isAI&& tank3.HitPoints < 4)
					mHandler.postDelayed(shoot2, 2500);
				

			}
		}));
		
		// The first shot is allowed 1 second after setup rather than 5.
		mHandler.postDelayed(allow2shoot, 1000);
		
		camera.setHUD(this.gameHUD);
		

	}
	
	/**
	 * mHandler runs this outside the engine, so the shot itself is passed to the update thread
	 * before enemy2Fire touches physics or the scene.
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

}
