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
 * Fourth level activity: builds the HUD, the player tanks,
 * the physics world and the collision handling.
 */
public class Episode4 extends LayoutGameActivity implements IAccelerometerListener,
		Scene.IOnSceneTouchListener {

	// ===========================================================
	// Constants
	// ===========================================================
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.5f);
	/**
	 * Same density (1) and elasticity (0.2) as FIXTURE_DEF, but friction is 0.9 instead of 0.5.
	 */
	static final FixtureDef FIXTURE_HEAVY_FRICTION = PhysicsFactory.createFixtureDef(1f, 0.2f, 0.9f);
	// ===========================================================
	// Objects
	// ===========================================================
	AnimatedSprite rocket_button, skirt_button, nuke_button, bomber_button;
	Sprite moveLeft, moveRight, skirt;
	Sprite power_bar, power_shot, aim, cancel, cancel2;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	ChangeableText Reloading, select_target;
	Line AimLine;
	PhysicsWorld mPhysicsWorld;
	// ===========================================================
	// Fields
	// ===========================================================
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	boolean canShoot = true;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true, RocketAllowed = true;
	boolean canShootRocket = false;
	/**
	 * The nuke and bomber start unavailable, while the skirt and rocket start available.
	 */
	boolean NukeAllowed = false, isNukeMode = false;
	boolean BomberAllowed = false, isBomberMode = false;
	/**
	 * Each projectile has its own flag, so one projectile's hit handling does not block another's
	 * in the same frame.
	 */
	boolean ballCanCollide = true, rocketCanCollide = true, ball2CanCollide = true, ball3CanCollide = true;
	boolean player1washit = false, player2washit = false, player2washitbyrocket = false, player3washit = false, player3washitbyrocket = false;
	float px /* point x */, py /* point y */, vx /* velocity x */, vy; 
	Body rocket_body, wheel1_body, wheel2_body, wheel3_body, wheel4_body,
			wheel5_body, wheel6_body, wheel7_body;
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7;
	PixelPerfectSprite ball, ball2, ball3, rocket;
	Body ball_body, ball_body2, ball_body3;
	TextureRegion tex_aim, tex_bar, tex_bar_ball, tex_skirt, tex_moveLeft,
			tex_aimhelper, tex_moveRight, tex_wheel, tex_button_cancel;
	TextureRegion tex_ground2, tex_ground_superior, tex_ground_support, tex_mine_inside;
	TiledTextureRegion tile_button_rocket, tile_usa_tank, tile_nazi_tank,
			tile_button_shield, tile_button_nuke, tile_button_airstrike;

	HUD gameHUD;
	SmoothCamera camera;
	Scene gameScene;
	Handler mHandler;
	Body tank1_body;
	float power = 0;
	Font font;
	Tank tank1, tank2, tank3;

	
	public void Map2() {

		gameScene
				.setBackground(new AutoParallaxBackground(0, 0, 0, 5));

		((AutoParallaxBackground) gameScene.getBackground())
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(
						0, CAMERA_HEIGHT - tex_mine_inside.getHeight(),
						tex_mine_inside)));

		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		cancel2 = new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Leaving bomber mode hides the prompt and hands control back to
					// EnableForBomber.
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		// cancel2 and cancel sit at the same spot (680, 90). cancel2 leaves bomber mode and cancel
		// leaves nuke mode. Both start hidden.
		cancel2.setVisible(false);

		// cancel button
		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy()) {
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
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// SKIRT
		skirt = new Sprite(0, 0, tex_skirt);

		// SKIRT button
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The skirt can be used once per level. While it is on, the next enemy hit
					// removes it instead of adding damage.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		// Tile 0 shows the power is still available and tile 1 shows it is spent or locked. The
		// same rule applies to each power button below.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		// ROCKET button
		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					break;
				case TouchEvent.ACTION_UP:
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

		// NUke button
		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The alarm is stopped before it is started, so repeated presses do not begin
					// a second alarm.
					if (NukeAllowed) {
						AddTargetSelector();
						SoundAlarmStop();
						SoundAlarm();
					}
					break;
				case TouchEvent.ACTION_UP:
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

		// bomber button
		bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
					break;
				case TouchEvent.ACTION_UP:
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

		// power console
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);

		// move buttons
		moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					// A positive motor speed drives the tank left here and a negative one drives
					// it right. A dead tank ignores the press, but ACTION_UP still sets every
					// motor to 0.
					if (!tank1.isDEAD) {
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
					motor1.setMotorSpeed(0); // stop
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

		moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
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
					motor1.setMotorSpeed(0); // stop
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
				}
				return true;
			}
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);

		// TANKS
		tank1 = new Tank("Player1", new AnimatedSprite(15, 20,
				tile_usa_tank.deepCopy()) {
			// tank1 touch listener
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The launch point is offset 30 px right of and 30 px above the first touch,
					// and every later velocity is measured from it rather than from the tank.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					// show Aim
					if (isAimSpanning) {
						
						//AimLine
						AimLine = new Line(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ (tank1.TankBody.getHeight())
										/ 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);

						//AIM
						aim = new Sprite(
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth()
										- 5,
								tank1.TankBody.getY() - (tank1.TankBody.getHeight())/4, tex_aim);
						gameScene.attachChild(aim);
						
						// Driving is disabled while aiming. The move buttons are registered again
						// on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);						

					}
				} else if (pSceneTouchEvent.isActionMove()) {
					// Sets the power marker's x to the straight-line drag distance from (px, py).
					// It is an absolute HUD x, not an offset from the marker's start at 25.
					// Example: a finger 60 px left of and 80 px below the launch point puts the
					// marker at x = 100.
					power_shot
							.setPosition(
									(float) (Math.sqrt((px - pSceneTouchEvent.getX())
											* (px - pSceneTouchEvent.getX())
											+ (py - pSceneTouchEvent.getY())
											* (py - pSceneTouchEvent.getY()))),
									power_shot.getY());
					if (isAimSpanning) {
						// move aim
						AimLine.setPosition(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(),
								tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ (tank1.TankBody.getHeight())
										/ 7);

						aim.setPosition((tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5), tank1.TankBody.getY() - (tank1.TankBody.getHeight())/4);
						// The preview divides the drag by 1.775 but the release divides it by 10,
						// so the values passed to DrawTraject are about 5.6 times the ones passed
						// to addBall. A drag of 177.5 px gives a preview vx of 100 and a fired vx
						// of 17.75.
						vx = (px - pSceneTouchEvent.getX())/1.775f;
						vy = (py - pSceneTouchEvent.getY())/1.775f;
						
						DrawTraject(px, py, vx, vy);
					}

				} else if (pSceneTouchEvent.isActionUp()) {
					
					//calculate player burst
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;

					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// tank fire
					if (vx > 0 && vy < 0 && canShoot) {

						if (canShootRocket)// rocket mode ON
							SoundRocket();
						else
							SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4, tank1.TankBody.getY()
								- (tank1.TankBody.getHeight())/4);
						canShoot = false;
						Reloading.setVisible(true);
						// After firing, the tank stops taking touches until allow2shoot runs.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
					// delete AIM
					if (AimLine != null) {
						// Detaching from the scene is queued onto the update thread instead of
						// being done inside the touch callback.
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								AimLine.detachSelf();
							}
						});
					}
					if (aim != null) {
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								aim.detachSelf();
							}
						});
					}
					// reset burster
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());
					// The power value and the marker go back to zero on every release, whether or
					// not a shot was fired.
					power = 0;
					
					// allow to shoot again
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);	
				}
				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);

		// Draw order follows attach order. tank2 is drawn before the ground sprites, while tank1,
		// tank3 and the wheels are attached after the ground and appear over it.
		tank2 = new Tank("Player2", new AnimatedSprite(700, 210,
				tile_nazi_tank.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(700, 305,
				tile_nazi_tank.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);

		// The seven wheels sit 15 px apart from x = 10 to 100 at y = 50, just under tank1, which
		// starts at (15, 20).
		Sprite wheel1 = new Sprite(10, 50, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 50, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 50, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 50, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 50, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 50, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 50, tex_wheel.deepCopy());

		// Ground
		Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
		ground_superior.registerUpdateHandler(physicsHandler);

		Sprite ground = new Sprite(0, 280, tex_ground2);
		gameScene.attachChild(ground);

		// Tank1
		gameScene.attachChild(tank1.TankBody);

		// Tank3
		gameScene.attachChild(tank3.TankBody);
		
		// wheels
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);

		Sprite ground_support1 = new Sprite(700, 250, tex_ground_support);
		gameScene.attachChild(ground_support1);
		Sprite ground_support2 = new Sprite(700, 350, tex_ground_support);
		gameScene.attachChild(ground_support2);

		// Positive y gravity pulls toward the bottom of the screen, because screen y grows
		// downward.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0,
				SensorManager.GRAVITY_EARTH), true);
		// Walls
		final Shape botton = new Rectangle(0, CAMERA_HEIGHT - 2
				+ 400, CAMERA_WIDTH, 2);
		botton.setColor(0, 0, 0);
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		roof.setColor(0, 0, 0);
		final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		// Density 0 is enough for static walls, because static bodies never move.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody,
				wallFixtureDef);

		gameScene.attachChild(botton);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		// The tank body must be created after mPhysicsWorld exists. The overridden connector also
		// moves the skirt onto the tank on every physics update while isArmoured is true.
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");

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

		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,
				wheel5_body, true, true));

		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,
				wheel6_body, true, true));

		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,
				wheel7_body, true, true));

		// wheel motors 1-7
		new RevoluteJointDef();
		// The joint is anchored at the wheel's centre so the wheel turns on its own axle against
		// the hull. With the motor enabled at speed 0, the joint holds the wheel still up to a
		// torque of 30, so the tank brakes instead of rolling freely.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body, tank1_body,
				wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true; // enable motor
		MotorConfig1.motorSpeed = 0; // speed
		MotorConfig1.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body,
				wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true; // enable motor
		MotorConfig2.motorSpeed = 0; // speed
		MotorConfig2.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body,
				wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true; // enable motor
		MotorConfig3.motorSpeed = 0; // speed
		MotorConfig3.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body,
				wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true; // enable motor
		MotorConfig4.motorSpeed = 0; // speed
		MotorConfig4.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body,
				wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true; // enable motor
		MotorConfig5.motorSpeed = 0; // speed
		MotorConfig5.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body,
				wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true; // enable motor
		MotorConfig6.motorSpeed = 0; // speed
		MotorConfig6.maxMotorTorque = 30; // power

		new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body,
				wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true; // enable motor
		MotorConfig7.motorSpeed = 0; // speed
		MotorConfig7.maxMotorTorque = 30; // power

		// Joints can be created only after both bodies exist. MotorConfig2 through MotorConfig4
		// are paired with wheels 4, 2 and 3, so motorN is not always wheelN. This does not matter
		// while every motor gets the same speed.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);

		// Only this ground sprite gets a physics body, and it uses the 0.9-friction fixture so the
		// wheels grip. ground_superior and the supports have no body and only count through the
		// sprite overlap checks.
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, FIXTURE_HEAVY_FRICTION);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,
				xau_body, true, true));

		// Hits are detected by sprite overlap (collidesWith), not by Box2D contacts. A projectile
		// that hits something is parked at (1000, 1000) instead of being removed, so the same
		// sprites and bodies are reused for later shots.
		gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				DropNuke();
				DropBomb();
				

				if (rocket != null && rocketCanCollide) {
					
					if (rocket.collidesWith(ground)
							|| rocket.collidesWith(ground_superior)
							|| rocket.collidesWith(ground_support1)
							|| rocket.collidesWith(ground_support2)) {
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth()
								* 2f, rocket.getY() - rocket.getHeight()* 2f);
						SoundExplosion();
						// The teleport of body and sprite is queued with runOnUpdateThread rather
						// than applied in the middle of this collision pass.
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
					}

					if (rocket.collidesWith(tank2.TankBody)) {
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()
								* 2f, rocket.getY() - rocket.getHeight()* 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;

						if (player2washitbyrocket) {
							// A rocket hit sets HitPoints straight to 5 and destroys the tank in
							// one hit. Because 5 is not below 4, the AI timer also stops firing
							// for this tank.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),
									tank2.TankBody.getY(), tile_nazi_tank,
									tank2.TankBody);
						}
					}
					
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()
								* 2f, rocket.getY() - rocket.getHeight()* 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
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
									tank3.TankBody.getY(), tile_nazi_tank,
									tank3.TankBody);
						}
					}

				}

				// Player ball
				if (ball != null && ballCanCollide) {
					
					if (ball.collidesWith(ground)
							|| ball.collidesWith(ground_superior)
							|| ball.collidesWith(ground_support1)
							|| ball.collidesWith(ground_support2)) {
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth() * 2f,
								ball.getY() - ball.getHeight() * 2f);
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
						ShotExplosion(ball.getX() - ball.getWidth() * 2f,
								ball.getY() - ball.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;

						if (player2washit) {
							// Each cannon-ball hit adds one. At 4 the tank is destroyed; below
							// that, the frame at column 1 and row HitPoints shows the damage.
							// Example: the third hit gives HitPoints 3 and tile (1, 3).
							tank2.HitPoints = tank2.HitPoints + 1;
							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),
										tank2.TankBody.getY(), tile_nazi_tank,
										tank2.TankBody);
							} else {
								tank2.TankBody.setCurrentTileIndex(1,
										tank2.HitPoints);
								player2washit = false;
							}

						}
					}
					
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - ball.getWidth() * 2f,
								ball.getY() - ball.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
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
								putTankDebri(tank3.TankBody.getX(),
										tank3.TankBody.getY(), tile_nazi_tank,
										tank3.TankBody);
							} else {
								tank3.TankBody.setCurrentTileIndex(1,
										tank3.HitPoints);
								player3washit = false;
							}
						}
					}

				}
				// Player2 ball
				if (ball2 != null && ball2CanCollide) {
					
					if (ball2.collidesWith(ground)
							|| ball2.collidesWith(ground_superior)
							|| ball2.collidesWith(ground_support1)
							|| ball2.collidesWith(ground_support2)) {
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2f,
								ball2.getY() - ball2.getHeight() * 2f);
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
						ShotExplosion(ball2.getX() - ball2.getWidth() * 2f,
								ball2.getY() - ball2.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;

						if (player1washit) {
							// Armour absorbs a whole hit. The skirt is detached and HitPoints is
							// left unchanged, so the else branch below just redraws the current
							// damage frame.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});
							} else
								tank1.HitPoints = tank1.HitPoints + 1;
							// This runs after both the armoured and unarmoured branches. Tank1
							// uses column 0 of its tiles, while the enemies use column 1.
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_usa_tank,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}

				// Player3 ball
				if (ball3 != null && ball3CanCollide) {
					
					if (ball3.collidesWith(ground)
							|| ball3.collidesWith(ground_superior)
							|| ball3.collidesWith(ground_support1)
							|| ball3.collidesWith(ground_support2)) {
						ball3CanCollide = false;
						ShotExplosion(ball3.getX() - ball3.getWidth() * 2f,
								ball3.getY() - ball3.getHeight() * 2f);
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
						ShotExplosion(ball3.getX() - ball3.getWidth() * 2f,
								ball3.getY() - ball3.getHeight() * 2f);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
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
									public void run() {
										skirt.detachSelf();
									}
								});
							} else
								tank1.HitPoints = tank1.HitPoints + 1;
							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),
										tank1.TankBody.getY(), tile_usa_tank,
										tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}

				}
								
				// Falling past y = 500, just under the 480 px view, counts as defeat. setDefeat
				// and setVictory are called on every frame while their condition holds, not just
				// once.
				if (!tank1.isDEAD && tank1.TankBody.getY() > 500) {
					setDefeat();
				}
				
				if (tank1.isDEAD) {
					setDefeat();
				}
				
				if (tank2.isDEAD && tank3.isDEAD) {
					setVictory();
				}
			}
		});

		// 180 aim-helper sprites are created once here and parked off-screen at (-10, -10).
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}

		// Repeats every 6 s. tank2 fires at once and tank3 fires 1 s later through shoot2, so the
		// two shots are staggered. The HitPoints < 4 check skips destroyed tanks.
		gameScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints < 4) {
							enemyFire();
						}
						if (tank3.isAI && tank3.HitPoints < 4) {
							mHandler.postDelayed(shoot2, 1000);
						}
					}
				}));

		// The first allow2shoot runs 1 s after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);

		camera.setHUD(gameHUD);

	}


	/**
	 * A Handler runs this on its own looper thread, so the call is passed on to the engine update
	 * thread before enemy2Fire touches the scene or the physics world.
	 */
	Runnable shoot2 = new Runnable() {
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {
					enemy2Fire();
				}
			});
		}
	};
	

}
