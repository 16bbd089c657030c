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

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	/**
	 * Density 1, elasticity 0.2 and friction 0.5. This is shared by the tanks, wheels, ground and
	 * sandbag.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f,
			0.5f);

	Font font;

	// Our HandleR that we will use to call a Runnable
	Handler mHandler;

	SmoothCamera camera;

	// Essentials
	PhysicsWorld mPhysicsWorld;
	Scene gameScene;
	HUD gameHUD;

	// Opjects
	PixelPerfectSprite ball;
	Body ball_body;
	PixelPerfectSprite ball2;
	Body ball_body2;
	PixelPerfectSprite ball3;
	Body ball_body3;
	Sprite ballToxic;
	Body ballToxic_body;
	PixelPerfectSprite rocket;
	PixelPerfectSprite bomb;	
	Body bomb_body;
	Body rocket_body;
	PixelPerfectSprite nuke;
	Body nuke_body;

	float px;
	float py;
	float vx;
	float vy;

	// objects
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body tank1_body;
	Body tank2_body;

	// Motors of the player's wheels
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7;
	
	// Sprites
	Sprite power_bar, power_shot;
	Sprite aim;
	Sprite moveLeft, moveRight;
	
	Sprite cancel, cancel2;

	// Texture Regions
	TextureRegion tex_aim, tex_bar, tex_bar_ball,
			tex_moveLeft, tex_moveRight, tex_wheel, tex_ground,
			tex_ground_support, tex_background3, tex_button_cancel,
			tex_sandbag, tex_skirt, tex_nazishuttle, tex_aimhelper;
	TiledTextureRegion tile_usa_tank, tile_nazi_gun,
			tile_nucleartank, tile_button_shield,
			tile_button_rocket, tile_button_nuke, tile_button_airstrike;
	
	//Objects
	Line AimLine;

	// Tanks
	Tank tank1, tank2, tank3;

	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();

	float CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480;

	// Bool Values
	boolean canShoot = true;
	boolean isAimSpanning = false;
	boolean SkirtAllowed=true, RocketAllowed=true, canShootRocket=false, NukeAllowed=true, isNukeMode=false, BomberAllowed=true, isBomberMode=false;
	boolean ballCanCollide=true, rocketCanCollide=true, bombCanCollide=true, nukeCanCollide=true, ball2CanCollide=true, ball3CanCollide=true, ballToxicCanCollide=true;
	boolean player1washit=false, player2washit=false, player2washitbyrocket=false, player3washit=false, player3washitbyrocket=false;

	float power = 0;

	AnimatedSprite bomber_button;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	Sprite skirt;
	
	ChangeableText Reloading;
	
	ChangeableText select_target;
	
	
	// ===========================================================
	// Inner Classes
	// ===========================================================
	private class Shuttle extends Sprite {

		/**
		 * A sprite that climbs on its own through a PhysicsHandler instead of a Box2D body, so it
		 * ignores gravity and collisions.
		 */
		private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

		public Shuttle(final float pX, final float pY,
				final TextureRegion pTextureRegion) {
			super(pX, pY, pTextureRegion);
			this.registerUpdateHandler(this.mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Vertical speed is set again on every frame, so any other change to this handler's Y
			// velocity is overwritten on the next update. Y grows downward, so a negative value
			// moves the shuttle up; above y 250 it climbs twice as fast.
			this.mPhysicsHandler.setVelocityY(-VELOCITY_OF_SHUTTLE);
			if (getY() < 250) {
				this.mPhysicsHandler.setVelocityY(-VELOCITY_OF_SHUTTLE * 2f);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

	}
	
	/**
	 * Builds the whole level: the HUD buttons, the three tanks, the wheels, a new physics world,
	 * the collision rules and the enemy fire timer. The textures, font, gameScene, gameHUD, camera
	 * and mHandler must already exist.
	 */
	public void Map12() {
		// The single parallax layer has factor 0, so the background stays fixed whatever the
		// change rate.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0f, 0f, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(
				0, CAMERA_HEIGHT - tex_background3.getHeight(), tex_background3)));
		gameScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Both cancel buttons sit at (680, 90), hidden. Each one undoes its own mode (air strike
		// or nuke) and hides the target prompt.
		cancel2= new Sprite(680, 90, tex_button_cancel) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isBomberMode=false;
					select_target.setVisible(false);
					EnableForBomber();
					
					break;
				default:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		cancel= new Sprite(680, 90, tex_button_cancel.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode=false;
					select_target.setVisible(false);
					EnableForNuke();
					
					break;
				default:
					break;
				}
				// Returning true consumes the touch, so it is not passed on to what lies
				// underneath.
				return true;
			}
		};	
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);		

		skirt=new Sprite(0,0,tex_skirt);
		
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The shield can be used once: the flag is cleared and the skirt attached to
					// the scene here. The connector above then keeps it positioned.
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameScene.attachChild(skirt);	
						SkirtAllowed=false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		// Tile 0 shows the power as available and tile 1 as spent. The frame is chosen from the
		// flag, so a spent power stays shown as spent.
		if (SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);


		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// This only arms the next shot. The release handler plays the rocket sound
					// while canShootRocket is set.
					if (RocketAllowed) {
					canShootRocket=true;
					RocketAllowed=false;
					rocket_button.setCurrentTileIndex(1);
				}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (RocketAllowed) rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);


		nuke_button= new AnimatedSprite(680, 15, tile_button_nuke) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						AddTargetSelector();
					SoundAlarmStop();
					SoundAlarm();
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (NukeAllowed) nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button= new AnimatedSprite(580, 15, tile_button_airstrike) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (BomberAllowed) {
						AddTargetSelectorBomber();
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (BomberAllowed) bomber_button.setCurrentTileIndex(0);
		else bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		

		power_bar = new Sprite(20, 10, tex_bar);// Big Ball
		gameHUD.attachChild(power_bar);

		power_shot = new Sprite(25, 13, tex_bar_ball);// Little Ball
		gameHUD.attachChild(power_shot);

		moveLeft = new Sprite(20, 410, tex_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
					// Left drives every motor at +7 and right at -7. The signs must stay opposite,
					// and all seven must change together or the wheels fight each other.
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
					// Release stops the wheels even after the tank is destroyed; only starting is
					// gated by isDEAD.
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;
				default:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new Sprite(690, 410, tex_moveRight) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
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
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					motor5.setMotorSpeed(0);
					motor6.setMotorSpeed(0);
					motor7.setMotorSpeed(0);
					break;
				default:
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
		
		// Tank1
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// The anchor sits 30 px right of and 30 px above the touch-down point. Every
					// velocity below is anchor minus finger, so dragging left and down gives a
					// positive vx and a negative vy.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;

					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0, 0);
						gameScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight() / 4,
								tex_aim);

						gameScene.attachChild(aim);

						// While aiming, the movement buttons are taken out of touch handling so
						// the tank cannot be driven mid-aim. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}

				}

				else if (pSceneTouchEvent.isActionMove()) {
					// The little ball's x becomes the distance from the aim anchor to the finger.
					// With the anchor at (130, 270) and the finger at (100, 310), that is sqrt(30²
					// + 40²) = 50, so power_shot moves to x 50 and keeps its y.
					power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent
							.getX()) * (px - pSceneTouchEvent.getX()))
							+ ((py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent
									.getY()))), power_shot.getY());

					if (isAimSpanning) {
						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
										+ tank1.TankBody.getWidth(), tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);
						aim.setPosition(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()
								- tank1.TankBody.getHeight() / 4);
						// The preview divides the drag by 1.775, but the shot on release divides
						// it by 10. A 71 px drag previews as 40 and fires at 7.1.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						
						DrawTraject(px, py, vx, vy);
					}
				}

				else if (pSceneTouchEvent.isActionUp()) {
						// With the finger 100 px left of and 50 px below the anchor, this gives vx
						// = 10 and vy = -5.
						vx = (px - pSceneTouchEvent.getX()) / 10;
							vy = (py - pSceneTouchEvent.getY()) / 10;
							System.out.println("VX =" + vx);
							System.out.println("VY =" + vy);
							// A shot fires only when the finger ends left of and below the anchor,
							// which makes the shell go up and to the right, and only while
							// canShoot is set.
							if (vx > 0 && vy < 0 && canShoot) {
								if (canShootRocket) {
									SoundRocket();
								}
								else SoundShoot();
								addBall(px, py, vx, vy);
								GunShot(tank1.TankBody.getX()
										+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4,
										tank1.TankBody.getY()
												- tank1.TankBody.getHeight() / 4);
								// Until allow2shoot runs, further shots are blocked and the tank
								// stops receiving touches. allow2shoot is posted 5 s after every
								// release, whether or not a shot fired.
								canShoot = false;
								Reloading.setVisible(true);
								gameScene.unregisterTouchArea(tank1.TankBody);
							}

					// REMOVE AIM OBJECTS
					if (AimLine != null) {
						// Detaching from the scene graph is deferred to the update thread, so the
						// graph is not changed while the engine walks it.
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

					// Returns the power indicator to where it started, matching power being reset
					// to 0.
					power_shot.setPosition(power_shot.getInitialX(),
							power_shot.getInitialY());

					power = 0;

					// Let's allow shoot again after 5s
					mHandler.postDelayed(allow2shoot, 5000);

					isAimSpanning = false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}

				return true;
			}
		}, false, false, true, false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);
		

		// Shuttle
		final Shuttle shuttle = new Shuttle(600, 315, tex_nazishuttle);
		gameScene.attachChild(shuttle);

		// Tank 2
		tank2 = new Tank("Player2", new AnimatedSprite(610, 280, tile_nucleartank.deepCopy()),
				false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank2.TankBody);
		
		
		// Tank 3
		tank3 = new Tank("Player3", new AnimatedSprite(450, 210, tile_nazi_gun.deepCopy()),
				false, false, false, true);
		// tank3 starts at column 1, row 0 of its (column, row) grid.
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);


		// Objects
		final Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		final Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		final Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		final Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		final Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		final Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		final Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

		final Sprite tower = new Sprite(450, 250, tex_ground_support);
		gameScene.attachChild(tower);
		
		final Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		final Sprite sandbag = new Sprite(420, 345, tex_sandbag);
		gameScene.attachChild(sandbag);

		// Add to Scene
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		

		// PHYSICS
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH),true);
		// The side walls are 2 px wide at the screen edges and start at y 360, so they only block
		// things near ground level. Above that, bodies can leave the screen sideways.
		final Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		final Shape right = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
		right.setColor(0, 0, 0);

		// Zero density has no effect on static bodies. Only the elasticity and friction matter for
		// the walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
				0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody,
				wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody,
				wallFixtureDef);

		gameScene.attachChild(left);
		gameScene.attachChild(right);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		// Tank1
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing the tank sprite with its body, this keeps the armour skirt on the tank
		// at every physics step while it is armoured.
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

		// Tank2
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true));

		// Bodies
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


		// MOTOR
		 RevoluteJointDef MotorConfig0 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each wheel is pinned to tank1's body at its own centre, so it turns like an axle. With
		// the motor on at speed 0 and a torque limit of 30, an idle wheel resists turning, which
		// acts as a brake.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig02 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig03 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig04 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig05 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		 RevoluteJointDef MotorConfig06 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		
		 RevoluteJointDef MotorConfig07 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;


		
		 // Joints can only be made after both bodies exist. Each wheel is tied to one motor in a
		 // mixed order, which is harmless because every motor always gets the same speed.
		 motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		 motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		 motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		 motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		 motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		 motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		 motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		

		// BODY of Ground
		Body xau_body=PhysicsFactory
				.createBoxBody(mPhysicsWorld, ground,
						BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ground, xau_body, true, true));
		
		Body sandbag_body=PhysicsFactory
				.createBoxBody(mPhysicsWorld, sandbag,
						BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				sandbag, sandbag_body, true, true));
		


		// <----------------- COLLISION DETECTER ----------->

		gameScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Both are called unconditionally on every frame, before collisions are checked.
				DropNuke();
				DropBomb();
				
				// A projectile is not detached after a hit. Its sprite and body are parked at
				// (1000, 1000), far outside the 800x480 view. The flag goes back to true in the
				// same frame, so only the parked position keeps the same hit from counting again.
				if (rocket!=null && rocketCanCollide) {
				if (rocket.collidesWith(ground)) {
					rocketCanCollide=false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				rocket_body.setTransform(1000, 1000, 0);
		    				rocket.setPosition(1000,1000);
				        }	
				    });
					rocketCanCollide=true;
				}
				
				if (rocket.collidesWith(tank2.TankBody)) {
					rocketCanCollide=false;
					player2washitbyrocket=true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				rocket_body.setTransform(1000, 1000, 0);
		    				rocket.setPosition(1000,1000);
				        }	
				    });
					rocketCanCollide=true;	
					
					if (player2washitbyrocket) {
						// Rockets and bombs count as two hits on tank2, and 9 or more destroys it.
						// At 8, a rocket makes 10, and the sprite is clamped to tile 9 rather than
						// an index past the destroyed frame.
						tank2.HitPoints+=2;
						if (tank2.HitPoints>=9) {
						tank2.TankBody.setCurrentTileIndex(9);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						}
						
						else {
						tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
						player2washitbyrocket=false;
						}

					}					
				}
				
				if (rocket.collidesWith(tank3.TankBody)) {
					rocketCanCollide=false;
					player3washitbyrocket=true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				rocket_body.setTransform(1000, 1000, 0);
		    				rocket.setPosition(1000,1000);
				        }	
				    });
					rocketCanCollide=true;	
					
					// Against tank3, a rocket or bomb destroys it outright. The isDEAD guard keeps
					// the debris from being added twice.
					if (player3washitbyrocket && !tank3.isDEAD) {
						tank3.HitPoints=4;
						// This is the (column, row) form: tank3 uses column 1, rows stand for
						// damage stages, and row 4 is the destroyed frame.
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
					}
				}
				}
				
				
				if (ball!=null && ballCanCollide) {
					if (ball.collidesWith(ground)) {
						ballCanCollide=false;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body.setTransform(1000, 1000, 0);
			    				ball.setPosition(1000,1000);
					        }	
					    });
						ballCanCollide=true;
					}
					if (ball.collidesWith(tank2.TankBody)) {
						ballCanCollide=false;
						player2washit=true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body.setTransform(1000, 1000, 0);
			    				ball.setPosition(1000,1000);
					        }	
					    });
						ballCanCollide=true;	
						
						if (player2washit) {
						// A plain ball adds one hit. tank2 uses single tile indices 0 to 9, with 9
						// as destroyed.
						tank2.HitPoints++;
						if (tank2.HitPoints>=9) {
						tank2.TankBody.setCurrentTileIndex(9);
						player2washit=false;
						tank2.isDEAD=true;
						}
						else {
						tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
						player2washit=false;
						}
						
					}
				}
					if (ball.collidesWith(tank3.TankBody)) {
						ballCanCollide=false;
						player3washit=true;
						ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body.setTransform(1000, 1000, 0);
			    				ball.setPosition(1000,1000);
					        }	
					    });
						ballCanCollide=true;	
						
						if (player3washit) {
						tank3.HitPoints++;
						// tank3 is destroyed at 4 hits, matching the row-4 frame used for rocket
						// and nuke kills.
						if (tank3.HitPoints>=4 && !tank3.isDEAD) {
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washit=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
						}
						else {
							tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
							player3washit=false;
						}
						
					}
				}
					
				}
				
				
				if (ball2!=null && ball2CanCollide) {
					if (ball2.collidesWith(ground)) {
						ball2CanCollide=false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body2.setTransform(1000, 1000, 0);
			    				ball2.setPosition(1000,1000);
					        }	
					    });
						ball2CanCollide=true;
					}
					if (ball2.collidesWith(tank1.TankBody)) {
						ball2CanCollide=false;
						player1washit=true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body2.setTransform(1000, 1000, 0);
			    				ball2.setPosition(1000,1000);
					        }	
					    });
						ball2CanCollide=true;	
						
						if (player1washit) {
							// Armour absorbs one hit without adding HitPoints and is then removed.
							// The death check below still runs on the unchanged count.
							if (tank1.isArmoured) {
								tank1.isArmoured=false;
								// remove armour sprite from scene
								mEngine.runOnUpdateThread(new Runnable() {
							        @Override
							        public void run() {
					    				skirt.detachSelf();
							        }	
							    });								
							}
							else tank1.HitPoints++;
							// tank1 uses column 0 of its tile grid and is destroyed at 4 hits,
							// like tank3.
							if (tank1.HitPoints>=4) {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit=false;
							}

						}					
					}
					
				}
				
				if (ball3!=null && ball3CanCollide) {
					if (ball3.collidesWith(ground)) {
						ball3CanCollide=false;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body3.setTransform(1000, 1000, 0);
			    				ball3.setPosition(1000,1000);
					        }	
					    });
						ball3CanCollide=true;
					}
					if (ball3.collidesWith(tank1.TankBody)) {
						ball3CanCollide=false;
						player1washit=true;
						ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ball_body3.setTransform(1000, 1000, 0);
			    				ball3.setPosition(1000,1000);
					        }	
					    });
						ball3CanCollide=true;	
						
						if (player1washit) {
							if (tank1.isArmoured) {
								tank1.isArmoured=false;
								// remove armour sprite from scene
								mEngine.runOnUpdateThread(new Runnable() {
							        @Override
							        public void run() {
					    				skirt.detachSelf();
							        }	
							    });								
							}
							else tank1.HitPoints++;
							if (tank1.HitPoints>=4) {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
								player1washit=false;
							}

						}					
					}
					
				}
				
				if (ballToxic!=null && ballToxicCanCollide) {
					if (ballToxic.collidesWith(ground)) {
						ballToxicCanCollide=false;
						ToxicExplosion(ballToxic.getX()-ballToxic.getWidth()*2, ballToxic.getY()-ballToxic.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ballToxic_body.setTransform(1000, 1000, 0);
			    				ballToxic.setPosition(1000,1000);
					        }	
					    });
						ballToxicCanCollide=true;
					}
					if (ballToxic.collidesWith(tank1.TankBody)) {
						ballToxicCanCollide=false;
						player1washit=true;
						ToxicExplosion(ballToxic.getX()-ballToxic.getWidth()*2, ballToxic.getY()-ballToxic.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				ballToxic_body.setTransform(1000, 1000, 0);
			    				ballToxic.setPosition(1000,1000);
					        }	
					    });
						ballToxicCanCollide=true;	
						
						if (player1washit) {
							if (tank1.isArmoured) {
								tank1.isArmoured=false;
								// remove armour sprite from scene
								mEngine.runOnUpdateThread(new Runnable() {
							        @Override
							        public void run() {
					    				skirt.detachSelf();
							        }	
							    });								
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
						}
					}
				}				
				
				if (bomb!=null && bombCanCollide) {
					if (bomb.collidesWith(ground)) {
						bombCanCollide=false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				bomb_body.setTransform(1000, 1000, 0);
			    				bomb.setPosition(1000,1000);
					        }	
					    });
						bombCanCollide=true;					
					}
					
				if (bomb.collidesWith(tank2.TankBody)) {
					bombCanCollide=false;
					player2washitbyrocket=true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				bomb_body.setTransform(1000, 1000, 0);
		    				bomb.setPosition(1000,1000);
				        }	
				    });
					bombCanCollide=true;	
					
					if (player2washitbyrocket) {
						tank2.HitPoints+=2;
						if (tank2.HitPoints>=9) {
						tank2.TankBody.setCurrentTileIndex(9);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						}
						
						else {
						tank2.TankBody.setCurrentTileIndex(tank2.HitPoints);
						player2washitbyrocket=false;
						}

					}					
				}
				
				if (bomb.collidesWith(tank3.TankBody)) {
					bombCanCollide=false;
					player3washitbyrocket=true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					// move sprite and body out of sight
					mEngine.runOnUpdateThread(new Runnable() {
				        @Override
				        public void run() {
		    				bomb_body.setTransform(1000, 1000, 0);
		    				bomb.setPosition(1000,1000);
				        }	
				    });
					bombCanCollide=true;	
					
					if (player3washitbyrocket && !tank3.isDEAD) {
						tank3.HitPoints=4;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
					}
				}
				}	
				
				if (nuke!=null && nukeCanCollide) {
					// The nuke's impact point does not matter: touching the ground, tank1 or tank2
					// destroys both tank2 and tank3, and tank1 takes no damage here.
					if (nuke.collidesWith(ground) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody)) {
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						// move sprite and body out of sight
						mEngine.runOnUpdateThread(new Runnable() {
					        @Override
					        public void run() {
			    				nuke_body.setTransform(1000, 1000, 0);
			    				nuke.setPosition(1000,1000);
					        }	
					    });
						
						// These values match each tank's death threshold and destroyed frame: 9
						// and tile 9 for tank2, 4 and row 4 for tank3.
						tank2.HitPoints=9;
						tank2.TankBody.setCurrentTileIndex(9);
						player2washitbyrocket=false;
						tank2.isDEAD=true;
						
						tank3.HitPoints=4;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket=false;
						tank3.isDEAD=true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(), tile_nazi_gun, tank3.TankBody);
					}
				}					
								
				// These checks run on every frame, so setDefeat and LaunchShuttle are called again
				// on each update once their condition holds.
				if (tank1.isDEAD) setDefeat();
				if (tank2.isDEAD && tank3.isDEAD) {
					LaunchShuttle();
				}
				// The shuttle starts at y 315 and rises from the moment it is attached, so victory
				// fires once its top edge passes above the screen.
				if (shuttle.getY() < 0) {
					setVictory();
				}

			}
		});
		// <----------------- END ---------------------------->

		for(int i=0;i<180;i++) {
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}		
		
		// Repeats every 6 s. tank2 fires at once and a toxic shell follows 1 s later. tank3 fires
		// 2 s later. Each tank fires only while below its death threshold (9 and 4).
		gameScene.registerUpdateHandler(new TimerHandler(6f, true,
				new ITimerCallback() {			
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (tank2.isAI && tank2.HitPoints<9) {
							enemyFire();	
							mHandler.postDelayed(shootToxic, 1000);
						}

						if (tank3.isAI && tank3.HitPoints<4) mHandler.postDelayed(shoot2, 2000);
						
					
					}
				}));	
		
		// Postpone shoot a bit
		mHandler.postDelayed(allow2shoot, 1000);			

		// The HUD is attached to the camera last, once every button and text on it exists.
		camera.setHUD(gameHUD);
	}
	
	
	// Enemy shoot in a period of time
	Runnable shoot2 = new Runnable() {
		public void run() {
			// Posted callbacks run on the Handler's thread, so the shot itself is passed to the
			// update thread, where scene and physics changes belong.
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					enemy2Fire();
				}
			});
		}
	};
		
	Runnable shootToxic = new Runnable() {
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					enemyToxicFire();
				}
			});
		}
	};	

}
