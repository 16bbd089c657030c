package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MotionEvent;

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

// This file is an excerpt of the Episode1_2 class: it builds the game scene, with the background,
// the HUD buttons and the two tanks with their wheels, physics bodies, joints and per-frame checks.
// Members used here but declared elsewhere in the class:
//   Runnable allow2shoot
//   public void enemyFire()
//   public void addBall(float pX, float pY, float velX, float velY)
//   public void GunShot(float px, float py)
//   public void ShotExplosion(float px, float py)
//   public void SoundShoot()
//   public void SoundExplosion()
//   public void SoundNukeExplosion()
//   public void SoundAlarm()
//   public void SoundAlarmStop()
//   public void SoundPutArmour()
//   public void SoundRocket()
//   public void AddTargetSelector()
//   public void AddTargetSelectorBomber()
//   public void DropNuke()
//   public void DropBomb()
//   public void NukeExplosion(float x, float y)
//   public void BombExplosion(float x, float y)
//   public void EnableForBomber()
//   public void EnableForNuke()
//   public void putTankDebri(float px, float py, TiledTextureRegion mTexture, AnimatedSprite tank)
//   public void DrawTraject(float px, float py, float vx, float vy)
//   setDefeat and setVictory, by name only
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	/**
	 * Density 1, elasticity 0.2, friction 0.5. Tanks, wheels, ground, sandbags and edge pixels all
	 * share it.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f,0.5f);
	SmoothCamera camera;

	/* Textures */
	TextureRegion tex_background_city2;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TextureRegion tex_asfalto;
	TextureRegion tex_xau_asfalto;
	TextureRegion tex_bridge_city;
	TextureRegion tex_pixel;
	TextureRegion tex_sandbag;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_skirt;

	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_cancel;

	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tile_moveLeft, tile_moveRight, tile_bomber_button;
	TiledTextureRegion tiled_skirt_button, tiled_rocket_button, tiled_nuke_button;

	PhysicsWorld mPhysicsWorld;

	Font font;

	Scene gameplayScene;

	private Handler mHandler;

	Body tank1_body, tank2_body;
	AnimatedSprite wheel1, wheel2, wheel3, wheel4, wheel5, wheel6, wheel7,
			wheel8;
	Body wheel1_body, wheel2_body, wheel3_body, wheel4_body, wheel5_body,
			wheel6_body, wheel7_body, wheel8_body, xau_body;

	Tank tank1, tank2;

	Sprite ball, ball2, nuke, bomb, rocket, skirt;
	Body ball_body, ball_body2, nuke_body, bomb_body, rocket_body;
	Line AimLine;
	HUD gameHUD;

	AnimatedSprite moveLeft, moveRight, skirt_button, rocket_button,
			nuke_button, bomber_button;
	Sprite power_bar, power_shot, cancel, cancel2;

	Sprite aim;

	ChangeableText Reloading, select_target;

	ArrayList<Sprite> Aimers = new ArrayList<>();

	float px, py;
	float vx, vy;

	/**
	 * Cleared when tank1 fires.
	 */
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	/**
	 * Each flag gates its projectile's per-frame hit checks.
	 */
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	float power = 0;

	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7, motor8;

	/**
	 * Builds the level's background, HUD buttons, both tanks with wheels, bodies and motor joints,
	 * the per-frame hit checks and the enemy fire timer.
	 */
	public void CreatGame14() {
		/* BACKGROUND */
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);

		// Puts the bottom of the backdrop on y=480. A 300 px tall image starts at y 180. The
		// parallax factor of 0 keeps it still.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f,
				new Sprite(0, 480 - this.tex_background_city2.getHeight(), this.tex_background_city2)));
		this.gameplayScene.setBackground(autoParallaxBackground);

		this.select_target = new ChangeableText(300f, 100f, this.font,
				"Select Target Area :");
		this.select_target.setColor(1, 0, 0);
		gameHUD.attachChild(this.select_target);
		this.select_target.setVisible(false);

		// Leaves bomber mode. It shares its position with cancel, which leaves nuke mode, and both
		// start hidden.
		this.cancel2 = new Sprite(680, 90, this.tex_cancel) {
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(this.cancel2);
		this.cancel2.setVisible(false);
		this.cancel = new Sprite(680, 90, this.tex_cancel) {
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(this.cancel);
		this.cancel.setVisible(false);

		this.skirt = new Sprite(0, 0, this.tex_skirt);
		this.skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// One use only: armour goes on, the flag is cleared and the button shows tile
					// 1.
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
		// The tile follows the flag, so a used skirt stays shown as used when the scene is
		// rebuilt. The same holds for the other three buttons.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else
			skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		this.rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// This only arms the rocket. The shot itself is chosen when the aim is
					// released.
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
		} else
			rocket_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);

		// Nothing here clears NukeAllowed. Every tap stops the alarm and then starts it again.
		this.nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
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
		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		} else
			nuke_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);

		this.bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button) {
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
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
		} else
			bomber_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);

		this.power_bar = new Sprite(20, 10, this.tex_power_bar);
		gameHUD.attachChild(this.power_bar);

		this.power_shot = new Sprite(25, 13, this.tex_power_shot);
		gameHUD.attachChild(this.power_shot);

		this.moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!tank1.isDEAD) {
						// Positive speed rolls tank1 left and negative speed rolls it right. Only
						// tank1's four motors are driven. Lifting the finger always stops them,
						// even when the tank is dead.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
				}

					break;
				case MotionEvent.ACTION_UP:
					
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
				
					break;
				}
				return true;
			}
		};

		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);

		/* MOVE RIGHT */
		this.moveRight = new AnimatedSprite(690, 410, this.tile_moveRight) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
				if (!tank1.isDEAD) {
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
					}
					break;
				case MotionEvent.ACTION_UP:
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);

					break;
				}
				return true;
			}
		};

		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);

		this.Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		gameHUD.attachChild(this.Reloading);
		this.Reloading.setVisible(false);

		this.tank1 = new Tank("Player1", new AnimatedSprite(100, 300,
				this.tiled_tank1.deepCopy()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
										 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The anchor sits 30 px right of and 30 px above the first touch. Distances
					// and velocities are all measured from this point, not from the tank.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;
					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
								+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 6);

						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);

						gameplayScene.attachChild(aim);

						// While aiming, the move buttons stop taking touches so a drag across them
						// cannot drive the tank. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);

					}
				}else if (pSceneTouchEvent.isActionMove()) {
					
					// Moves the power marker to an x equal to the drag distance in pixels. A drag
					// of 30 across and 40 down puts it at x=50. The release puts it back at its
					// initial x of 25.
					power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())*(py - pSceneTouchEvent.getY())), power_shot.getY());
					
					if (isAimSpanning) {

						AimLine.setPosition(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody.getX()
								+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 7);

						aim.setPosition(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5,
								tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);

						// Preview velocity is the drag vector from the anchor divided by 1.775, so
						// a 177.5 px drag gives 100.
						vx = (px - pSceneTouchEvent.getX())/1.775f;
						vy = (py - pSceneTouchEvent.getY())/1.775f;
						
						DrawTraject(px,py,vx,vy);
					}
				}else if (pSceneTouchEvent.isActionUp()) {

					// The shot divides the drag by 10, while the preview above divides by 1.775.
					// The same 177.5 px drag gives 100 in the preview and 17.75 here.
					vx = (px - pSceneTouchEvent.getX())/10;
					vy = (py - pSceneTouchEvent.getY())/10;
					
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// Fires only when the release lies below and to the left of the anchor, since
					// screen y grows downward. Anchor (230,270) released at (130,370) gives vx=10,
					// vy=-10, a shot up and to the right. Any other drag just cancels the aim.
					if (vx > 0 && vy < 0) {
						if (canShoot) {
							
							// This is where you come when the Tank Shoot
							if (canShootRocket) {
								SoundRocket();
							} else
								SoundShoot();

							addBall(px, py, vx, vy);

							GunShot(
									tank1.TankBody.getX()
											+ tank1.TankBody.getWidth()
											- tank1.TankBody.getWidth() / 4,
									tank1.TankBody.getY()
											- tank1.TankBody.getHeight() / 4);

								// Until allow2shoot runs, canShoot stays false and the tank can no
								// longer be touched, so a second aim cannot start.
								canShoot = false;
								Reloading.setVisible(true);
								gameplayScene.unregisterTouchArea(tank1.TankBody);

						}
					}
					if (AimLine != null) {

						// Detaching is queued on the update thread so the scene graph is not
						// changed from the touch thread.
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
                    

					// Posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;

					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}


				return true;
			}
		}, false, false, true, false);

		// The single-argument tile index picks this tank's first frame. Later damage frames use
		// column 0 for tank1 and column 1 for tank2, with the row as damage level.
		this.tank1.TankBody.setCurrentTileIndex(0);
		this.gameplayScene.attachChild(tank1.TankBody);

		this.tank2 = new Tank("Player2", new AnimatedSprite(650, 300,
				this.tiled_tank2), false, false, false, true);

		this.tank2.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(tank2.TankBody);

		/* WHEELS */
		this.wheel1 = new AnimatedSprite(110, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel1);
		this.wheel2 = new AnimatedSprite(130, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel2);
		this.wheel3 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel3);
		this.wheel4 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel4);

		this.wheel5 = new AnimatedSprite(660, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel5);
		this.wheel6 = new AnimatedSprite(680, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel6);
		this.wheel7 = new AnimatedSprite(700, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel7);
		this.wheel8 = new AnimatedSprite(720, 330, this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel8);

		/* SIDE GROUND BASE1 */
		Sprite xau = new Sprite(-950, 400, this.tex_xau_asfalto.deepCopy());
		this.gameplayScene.attachChild(xau);

		/* SIDE GROUND BASE2 */
		Sprite xau2 = new Sprite(550, 400, this.tex_xau_asfalto.deepCopy());
		this.gameplayScene.attachChild(xau2);

		/* SANDBAGS */
		Sprite sandbag1 = new Sprite(380, 360, this.tex_sandbag);
		Sprite sandbag2 = new Sprite(380, 325, this.tex_sandbag);

		this.gameplayScene.attachChild(sandbag1);
		this.gameplayScene.attachChild(sandbag2);

		/* center structure */
		Sprite bridge_city;

		/* Bridge and Center */
		this.gameplayScene.attachChild(bridge_city = new Sprite(245, 270,
				this.tex_bridge_city));

		/* Base ground */
		Sprite grass = new Sprite(-2, 390, this.tex_asfalto);
		this.gameplayScene.attachChild(grass);

		// Gravity points toward positive y because screen y grows downward.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// A static 2 px strip along the bottom of the 480 px high screen.
		Shape ground = new Rectangle(0, 478, 800, 2);

		ground.setColor(0, 0, 0);

		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,
				0.5f);

		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		this.gameplayScene.attachChild(ground);

		// Registering the world makes it step once per frame.
		this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);

		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing position and rotation, this keeps the skirt on the tank while it is
		// armoured. Only the skirt's position follows, not its rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body,
						true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(),
							tank1.TankBody.getY());
				}

			}
		});

		// These tags name the bodies for code that reads their user data.
		tank1_body.setUserData("tank1");
		/*-------------------------- */
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body,
						true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

			}
		});
		tank2_body.setUserData("tank2");

		
		Sprite pixel1 = new Sprite(0, 380, this.tex_pixel);
		this.gameplayScene.attachChild(pixel1);

		// Together with pixel1 at x 0, these are static bodies at the left and right screen edges,
		// 800 px apart.
		Sprite pixel2 = new Sprite(800, 380, this.tex_pixel .deepCopy()); 
		this.gameplayScene.attachChild(pixel2);

		/* WHEELS JOINTS CONFIGURATION */
		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		
		wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));

		RevoluteJointDef jointDef;

		
		RevoluteJointDef MotorConfig1 ;
		
		RevoluteJointDef MotorConfig2;

		RevoluteJointDef MotorConfig3;

		RevoluteJointDef MotorConfig4;
		
		RevoluteJointDef MotorConfig5;
		
		RevoluteJointDef MotorConfig6;
		
		RevoluteJointDef MotorConfig7;
		
		RevoluteJointDef MotorConfig8;

		jointDef = new RevoluteJointDef();
		MotorConfig1 = new RevoluteJointDef();
		// Anchoring at the wheel centre makes each wheel spin about its own axis. With the motor
		// on and a speed of 0, the joint brakes the wheel up to 30 torque. The motors do not
		// follow the wheel numbers: motor2 drives wheel4, motor3 drives wheel2, and motor4 drives
		// wheel3. Motors 1 to 4 belong to tank1 and 5 to 8 to tank2.
		MotorConfig1.initialize(this.wheel1_body, this.tank1_body, this.wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30f;
		
		jointDef = new RevoluteJointDef();
		MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(this.wheel4_body, this.tank1_body, this.wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30f;
		
		jointDef = new RevoluteJointDef();
		MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(this.wheel2_body, this.tank1_body, this.wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30f;

		jointDef = new RevoluteJointDef();
		MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(this.wheel3_body, this.tank1_body, this.wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30f;

		jointDef = new RevoluteJointDef();
		MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(this.wheel5_body, this.tank2_body, this.wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30f;
		
		jointDef = new RevoluteJointDef();
		MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(this.wheel6_body, this.tank2_body, this.wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30f;
		
		jointDef = new RevoluteJointDef();
		MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(this.wheel7_body, this.tank2_body, this.wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30f;

		jointDef = new RevoluteJointDef();
		MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(this.wheel8_body, this.tank2_body, this.wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30f;
		
		motor1 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig8);


		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, grass, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(grass, xau_body, true, true));

		/* STATIC PIXELS AT BOTH SCREEN EDGES */
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));

		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));

		/* Sandbags Physics */
		Body sandbag_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody,FIXTURE_DEF);
		sandbag_body1.setUserData("sandbag1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body1, true, true));

		Body sandbag_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody,FIXTURE_DEF);
		sandbag_body2.setUserData("sandbag2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag_body2, true, true));

		// Runs every frame. Hits are found by sprite overlap (collidesWith), not by physics
		// contacts. A projectile that has hit something is parked far off screen at 1000,1000
		// instead of being removed, so the same sprite and body are used again.
		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float arg0) {
				DropNuke();
				DropBomb();
				
				if (rocket != null && rocketCanCollide) {
					if (rocket.collidesWith(grass)) {
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
						SoundExplosion();

						mEngine.runOnUpdateThread(new Runnable() {
							@Override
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
						ShotExplosion(
								rocket.getX() - rocket.getWidth() * 2,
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

							// A rocket destroys tank2 in one hit. HitPoints is forced to 5 and the
							// sprite shows row 4, the same row a normal kill shows.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,
									tank2.HitPoints - 1);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(
									tank2.TankBody.getX(),
									tank2.TankBody.getY(),
									tiled_tank2,
									tank2.TankBody);
						}
					}
				}

				if (ball != null && ballCanCollide) {

					if (ball.collidesWith(grass)) {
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

							// Each cannon hit adds one point. At 4 the tank is dead and shows row
							// 4. Below 4 the sprite row equals HitPoints.
							tank2.HitPoints = tank2.HitPoints + 1;
							if (tank2.HitPoints >= 4) {
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(
										tank2.TankBody.getX(),
										tank2.TankBody.getY(),
										tiled_tank2,
										tank2.TankBody);

							} else {
								tank2.TankBody.setCurrentTileIndex(1,
										tank2.HitPoints);
								player2washit = false;
							}
						}
					}
				}

				
				if (ball2 != null && ball2CanCollide) {
					if (ball2.collidesWith(grass)) {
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
							// Armour soaks up one hit. The skirt is removed and HitPoints stays
							// the same, though the row is still redrawn from it.
							if (tank1.isArmoured) {
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										skirt.detachSelf();
									}
								});
							} else {
								tank1.HitPoints = tank1.HitPoints + 1;
							}

							if (tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit = false;
								tank1.isDEAD = true;
                                putTankDebri(
										tank1.TankBody.getX(),
										tank1.TankBody.getY(),
										tiled_tank1,
										tank1.TankBody);

							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}

				

				if (bomb != null && bombCanCollide) {

					// A bomb only goes off on the ground or on sandbag2, the upper sandbag at y
					// 325. It passes through sandbag1.
					if (bomb.collidesWith(grass) || bomb.collidesWith(sandbag2)) {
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
						BombExplosion(
								bomb.getX() - bomb.getWidth() * 2,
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
							tank2.TankBody.setCurrentTileIndex(1,
									tank2.HitPoints - 1);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(
									tank2.TankBody.getX(),
									tank2.TankBody.getY(),
									tiled_tank2,
									tank2.TankBody);
						}
					}
				}

				if (nuke != null && nukeCanCollide) {

					// Any of these contacts destroys tank2, including a nuke that lands on the
					// ground or the sandbag.
					if (nuke.collidesWith(grass)
							|| nuke.collidesWith(tank2.TankBody)
							|| nuke.collidesWith(sandbag2)) {
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth() * 2,
								nuke.getY() - nuke.getHeight() * 2);
						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);

							}

						});

						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints - 1);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(
								tank2.TankBody.getX(),
								tank2.TankBody.getY(),
								tiled_tank2,
								tank2.TankBody);

					}
				}

				// Checked every frame, so setDefeat and setVictory are called again on every frame
				// once a tank is dead.
				if (tank1.isDEAD) {
					setDefeat();
				}

				if (tank2.isDEAD) {
					setVictory();
				}
				
			}
		});

		/* Create Aim points that show the Traject */
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}

		// Repeats every 7 s. Rocket, bomb and nuke kills set HitPoints to 5, and cannon kills stop
		// at 4, so the enemy stops firing once it is destroyed.
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (tank2.isAI && tank2.HitPoints < 4) {
							enemyFire();
						}
					}
				}));

		

		/* Start the game but Reloading the Cannon */
		mHandler.postDelayed(allow2shoot, 1000);
		this.camera.setHUD(this.gameHUD);

	}
}
