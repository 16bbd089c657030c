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

/**
 * Game activity for one level. The player's tank is driven and aimed by touch against two enemies,
 * and hits, deaths, victory and defeat are resolved in a per-frame update handler.
 */
public class Episode1_2 extends LayoutGameActivity implements
	IAccelerometerListener, Scene.IOnSceneTouchListener {

	
	/**
	 * px and py are the aim anchor set on touch-down; vx and vy are the launch velocity derived
	 * from the drag.
	 */
	float px, py, vx, vy;
	boolean canShoot = true;
	/**
	 * These hit flags are set and cleared within a single collision branch.
	 */
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;

	// структура FixtureDef используется для
	// задания параметров какого-либо тела
	// Плотность, упругость, трение
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f,0.5f);
	
	//обычный шрифт
	Font font;
	
	//Вспомогательные тексты для написания надписей о состояниях
	ChangeableText select_target;
	ChangeableText Reloading;
	
	// Текстуры
	
	//обычные текстуры
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_cancel;
	TextureRegion tex_highground;
	
	// Тайловые текстуры
	TiledTextureRegion tile_bunker;
	TiledTextureRegion tile_grass;
	TiledTextureRegion tile_ground1;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_nuke_button;

	// Основные игровые моделии обхекты

	Tank tank1, tank2, tank3;
	Bunker bunker1;
	AnimatedSprite xau, grass, moveLeft, moveRight, rocket_button, bomber_button,
			skirt_button, nuke_button;
	Sprite power_bar, skirt, cancel, cancel2;

	// Объекты, относящиеся к игровым шарикам
	Sprite aim, ball, nuke, ball2, ball3, bomb, rocket;
	/**
	 * Trajectory preview dots, filled once in CreatGame6.
	 */
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	Body ball_body, ball_body2, ball_body3 , rocket_body, bomb_body, nuke_body;

	// Колеса
	AnimatedSprite wheel1, wheel2, wheel3, wheel4, wheel5, wheel6, wheel7,
			wheel8;
	Body wheel1_body, wheel2_body, wheel3_body, wheel4_body, wheel5_body,
			wheel6_body, wheel7_body, wheel8_body;
	Body tank1_body, tank2_body, tank3_body, xau_body;

	// Различные текстуры, камеры и сцены
	TiledTextureRegion tiled_tank1, tiled_tank2, tiled_wheel, tiled_xau, tiled_AT_gun;
	TextureRegion tex_pixel, tex_skirt;
	TextureRegion tex_background_water2, tex_background_sea;
	TextureRegion tiled_background_mid;
	SmoothCamera camera;
	Scene gameplayScene;

	// Мир физики
	PhysicsWorld mPhysicsWorld;
	Line AimLine;
	
	//HUD для написания надписей
	HUD gameHUD;
	
	//Восемь джоинтов движения, по четыре на танк
	RevoluteJoint motor1, motor2, motor3, motor4,motor5, motor6, motor7, motor8;

	float power = 0;
	Sprite power_shot; // Полоска индицирующая силу выстрела
	
	/**
	 * True from touch-down on tank1 until release, while the aim line and sight exist.
	 */
	boolean isAimSpanning = false; //Вспомогательный флаг, для петли

	/** Флаг для индицирования защитной брони */
	boolean SkirtAllowed = true; 
	/** Флаг для индицирования разрешения на стрельбу ракетами*/
	boolean RocketAllowed = true;
	/** Флаг для индицирования возможности производить выстрел ракетой */
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;

	boolean BomberAllowed = true;
	boolean isBomberMode = false;

	/* Флаги для обработки коллизий 
	 * и их отработки во время выполнения программы */
	boolean rocketCanCollide = true,
			ballCanCollide = true, ball2CanCollide = true, ball3CanCollide = true, 
			bombCanCollide = true, nukeCanCollide = true;
	
	private Handler mHandler;
	
	
	
	/**
	 * Builds the whole level: background, HUD controls, tanks, wheels, terrain, physics bodies and
	 * joints, the per-frame game loop and the enemy fire timer. Textures, font, gameplayScene,
	 * gameHUD, camera and mHandler must be set before it is called.
	 */
	public void CreatGame6() {

		// Фоновые текстуры и сцена с ними
		AutoParallaxBackground parallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);

		// The sea sprite's y of 480 minus its height puts its bottom edge on the bottom of a 480
		// px view. Parallax factor 0 keeps it still, while the −2 layers scroll.
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 480 - tex_background_sea.getHeight(), tex_background_sea)));
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 360, this.tex_background_water2)));
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 30, this.tiled_background_mid)));
				
		// Присоединить паралаксный бэграунд к сцене 
		gameplayScene.setBackground(parallaxBackground);
		
		//текст выбора цели
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		//Отмена выбора цели бомбардировщика
		cancel2 = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only ACTION_DOWN acts. Returning true consumes every event on this sprite.
				switch (pAreaTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					isBomberMode = false;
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
		
		//Отмена выбора цели ядерной ракеты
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

				default:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// конструктор покоящейся полной брони
		skirt = new Sprite(0, 0, this.tex_skirt);
		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Покрываем броней, если запрет на такую акцию отсутствует
					if (SkirtAllowed) {
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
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
		// The button's starting frame follows the flag: tile 0 means available and tile 1 means
		// used. Nothing here sets SkirtAllowed back to true, so armour can be applied once.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);

		// Регистрация кнопки в HUD
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Pressing only arms the next shot. canShootRocket is read on release to
					// choose the rocket sound.
					if (RocketAllowed) {
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		if (RocketAllowed) {
			rocket_button.setCurrentTileIndex(0);
		} else {
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (NukeAllowed) {
						// The alarm is stopped before it is started, so each tap begins from a
						// stopped alarm.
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
		if (NukeAllowed) {
			nuke_button.setCurrentTileIndex(0);
		} else {
			nuke_button.setCurrentTileIndex(1);
		}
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
				default:
					break;
				}
				return true;
			}
		};
		if (BomberAllowed) {
			bomber_button.setCurrentTileIndex(0);
		} else {
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		gameHUD.attachChild(power_shot);

		// Стрелки движения
		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD){
					// Speed is in radians per second; +7 and −7 differ only in direction. After
					// the tank dies a press no longer starts the motors, but ACTION_UP still stops
					// them.
					motor1.setMotorSpeed(+7); // Вращаем колеса по
													// часовой стрелке
					motor2.setMotorSpeed(+7);
					motor3.setMotorSpeed(+7); 
					motor4.setMotorSpeed(+7);
					}
					break;
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					break;
				default:
					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(moveLeft); //Добавление объекта в HUD
		gameHUD.registerTouchArea(moveLeft); // Регистрация тач ивента

		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD){
					motor1.setMotorSpeed(-7); // Вращаем колеса против
												// часовой стрелке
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
			
		// Конструктор спрайта для Player1
		tank1 = new Tank("Player1", new AnimatedSprite(100, 300,
				this.tiled_tank1.deepCopy()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// The anchor sits 30 px right of and 30 px above the first touch. Both the
					// power distance and the launch velocity are measured from this point, and it
					// is also the launch origin passed to addBall.
					px = pSceneTouchEvent.getX() + 30;
					py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;

					if (isAimSpanning) {
						AimLine = new Line(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), tank1.TankBody
										.getX()
										+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()
										+ tank1.TankBody.getHeight() / 6);

						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);

						aim = new Sprite(tank1.TankBody.getX()
								+ tank1.TankBody.getWidth() - 5, tank1.TankBody
								.getY() - tank1.TankBody.getHeight() / 4,
								tex_aim);
						gameplayScene.attachChild(aim);
						// Отменяем тач оба джойстика на время петли
						gameHUD.unregisterTouchArea(moveLeft); 
						gameHUD.unregisterTouchArea(moveRight);
						
					}

				} else {

					if (pSceneTouchEvent.isActionMove()) {

						// The power bar's x becomes the straight-line distance from the anchor to
						// the finger. With the anchor at (130,270) and the finger at (70,190), dx
						// = 60 and dy = 80, so x = 100.
						power_shot
								.setPosition(
										(float) Math
												.sqrt((px
														- pSceneTouchEvent
																.getX())
														* (px - pSceneTouchEvent
																.getX())
														+ (py - pSceneTouchEvent
																.getY())
														* (py - pSceneTouchEvent
																.getY())),
										power_shot.getY());
						if (isAimSpanning) {
							AimLine
									.setPosition(
											pSceneTouchEvent.getX(),
											pSceneTouchEvent.getY(),
											tank1.TankBody.getX()
													+ tank1.TankBody.getWidth(),
											tank1.TankBody.getY()
													+ tank1.TankBody
															.getHeight() / 7);

							aim
									.setPosition(
											tank1.TankBody.getX()
													+ tank1.TankBody.getWidth()
													- 5,
											tank1.TankBody.getY()
													- tank1.TankBody
															.getHeight() / 4);

							// During the drag the aim vector is the anchor minus the touch point
							// divided by 1.775, and that drives only the trajectory preview. A
							// drag 100 px left of the anchor gives vx = 56.3 here.
							vx = (px - pSceneTouchEvent.getX()) / 1.775f;
							vy = (py - pSceneTouchEvent.getY()) / 1.775f;
							DrawTraject(px, py, vx, vy);
						}
					} else if (pSceneTouchEvent.isActionUp()) {
						// The velocity handed to addBall is divided by 10, not 1.775. The same 100
						// px drag becomes vx = 10 on release.
						vx = (px - pSceneTouchEvent.getX()) / 10.0f;
						vy = (py - pSceneTouchEvent.getY()) / 10.0f;

						System.out.println("VX =" + vx);
						System.out.println("VY =" + vy);

						// A shot needs vx > 0 and vy < 0, so the finger must be released left of
						// and below the anchor, pulling back like a slingshot to fire right and
						// up. Any other release still clears the aim and restarts the timer below,
						// but fires nothing.
						if (vx > 0 && vy < 0) {
							// canShoot - разрешение на произведение выстрела
							if (canShoot) {
								
								if (canShootRocket) {	
									SoundRocket();
								} else {									
									SoundShoot();
								}

								addBall(px, py, vx, vy);
								// The muzzle flash appears three quarters of the way across the
								// tank and a quarter of its height above its top.
								GunShot(
										tank1.TankBody.getX()+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4,
										tank1.TankBody.getY()- tank1.TankBody.getHeight() / 4);
								
								// This blocks further shots: canShoot is cleared and the tank
								// stops receiving touches. Nothing in this handler sets either
								// back.
								canShoot = false;
								Reloading.setVisible(true);
								gameplayScene.unregisterTouchArea(tank1.TankBody);
							}
						}

						if (AimLine != null) {
							// Detaching is deferred to the engine's update thread rather than done
							// inside the touch callback.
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

						power_shot.setPosition(power_shot.getInitialX(),
								power_shot.getInitialY());
						power = 0;
						
						// allow2shoot is posted on every release, whether or not a shot was fired.
						mHandler.postDelayed(allow2shoot, 5000);
						isAimSpanning = false;
						// Возвращаем кнопки перемещения
						gameHUD.registerTouchArea(moveLeft); 
						gameHUD.registerTouchArea(moveRight);
					}
				}
				return true;
			}
		},false,false,true,false
		);
		// Tile 0 is the undamaged frame.
		tank1.TankBody.setCurrentTileIndex(0);
		// Добавление спрайта
		gameplayScene.attachChild(tank1.TankBody);

		tank2 = new Tank("Player2", new AnimatedSprite(1050, 200,
				this.tiled_tank2), false, false, false, true);
		// Column 1 of the tile sheet is used for the enemies and column 0 for tank1. Damage code
		// keeps the column and changes only the row.
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);

		// Тяжелое орудие
		tank3 = new Tank("Player3", new AnimatedSprite(1050, 155,
				this.tiled_AT_gun), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		//Колеса первого танка

		wheel1 = new AnimatedSprite(110, 330, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel1);

		wheel2 = new AnimatedSprite(130, 330, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel2);

		wheel3 = new AnimatedSprite(150, 330, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel3);

		wheel4 = new AnimatedSprite(170, 330, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel4);

		// Колеса второго танка
		wheel5 = new AnimatedSprite(1060, 230, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel5);

		wheel6 = new AnimatedSprite(1080, 230, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel6);

		wheel7 = new AnimatedSprite(1100, 230, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel7);

		wheel8 = new AnimatedSprite(1120, 230, this.tiled_wheel
				.deepCopy());
		gameplayScene.attachChild(wheel8);

		// Определяем типы для твердых тел
		// ground
		xau = new AnimatedSprite(0, 400, this.tiled_xau
				.deepCopy());
		gameplayScene.attachChild(xau);

		// ground1
		AnimatedSprite naziground = new AnimatedSprite(1000, 350,
				this.tile_ground1);
		gameplayScene.attachChild(naziground);
		
		//Бункер
		bunker1 = new Bunker();
		bunker1.bunker_image = new AnimatedSprite(900, 300, this.tile_bunker);
		gameplayScene.attachChild(bunker1.bunker_image);

		//Трава
		grass = new AnimatedSprite(0, 393, this.tile_grass);
		gameplayScene.attachChild(grass);
		
		//Высокая скалистая местность
		Sprite highground = new Sprite(1000, 190,this.tex_highground);
		gameplayScene.attachChild(highground);

		// Gravity is positive y because screen y grows downward. The second argument lets resting
		// bodies sleep.
		mPhysicsWorld = new PhysicsWorld(
				new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// Нижняя граница мира
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		// Density 0 suits a static body, which has no mass.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0,
				0.1f, 0.5f);

		PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);

		// The physics world steps only because it is registered on the scene, so it stops whenever
		// the scene stops updating.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);

		// физическое тело танка
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);

		// синхронизация физических тел и их спрайтов
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if (tank1.isArmoured) {
					skirt.setPosition(tank1.TankBody.getX(),
						tank1.TankBody.getY());
				}
			}
		});
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank2.TankBody, tank2_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
			}
		});
		tank2_body.setUserData("tank2");

		// tank3 is a static body, so physics never moves it, and it has no wheels or motors.
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				tank3.TankBody, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				tank3.TankBody, tank3_body, true, true));
		// tank3's body is tagged "player3", not "tank3". Code matching these tags must use that
		// exact string.
		tank3_body.setUserData("player3");

		Sprite pixel1 = new Sprite(0, 390, this.tex_pixel);
		gameplayScene.attachChild(pixel1);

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

		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,
				wheel8_body, true, true));

		// Переменная, отвечающая за конфиругирование джоинта
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();

		// The joint pins the wheel to the hull at the wheel's centre. The motor starts at speed 0,
		// and torque is capped at 30 so the hull can't be driven past that.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body
				.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		// определяем joint / сустав
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();

		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body
				.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		// определяем joint / сустав
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();

		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body
				.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		// определяем joint / сустав
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();

		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body
				.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();

		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body
				.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		// определяем joint / сустав
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();

		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body
				.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		// определяем joint / сустав
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();

		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body
				.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;

		// определяем joint / сустав
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();

		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body
				.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		// создаем motor joint в мировом объекте
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);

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

		Body bunker_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				bunker1.bunker_image, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		bunker_body.setUserData("bunker");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				bunker1.bunker_image, bunker_body, true, true));

		Body ground1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,
				naziground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		ground1_body.setUserData("ground1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(naziground,
				ground1_body, true, true));

		// Игровой цикл
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Bomb and nuke dropping run before the collision checks on every frame.
				DropBomb();
				DropNuke();

				if (rocket != null && rocketCanCollide) {

					if (rocket.collidesWith(xau)
							|| rocket.collidesWith(naziground)
							|| rocket.collidesWith(bunker1.bunker_image)
							|| rocket.collidesWith(highground)) {
						rocketCanCollide = false;
						// The explosion is shifted up and left by twice the projectile's size. A
						// 10x10 rocket at (500,300) explodes at (480,280).
						ShotExplosion(
								(float) (rocket.getX() - rocket.getWidth() * 2),
								(float) (rocket.getY() - rocket.getHeight() * 2));
						SoundExplosion();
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
						ShotExplosion(
								(float) (rocket.getX() - rocket.getWidth() * 2),
								(float) (rocket.getY() - rocket.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
								}
							});
						rocketCanCollide = true;

						// A rocket kills outright: HitPoints jumps to 5 and the wreck tile (1,4)
						// is shown no matter how many hits came before.
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,
									4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);						
						}
					}
					
					if (rocket.collidesWith(tank3.TankBody)) {
						rocketCanCollide = false;
						player3washitbyrocket = true;						
						ShotExplosion(
								(float) (rocket.getX() - rocket.getWidth() * 2),
								(float) (rocket.getY() - rocket.getHeight() * 2));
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
							tank3.TankBody.setCurrentTileIndex(1,
									4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);						
						}
					}					
				}

				if (ball != null && ballCanCollide) {

					if (ball.collidesWith(xau)
							|| ball.collidesWith(bunker1.bunker_image)
							|| ball.collidesWith(naziground)
							|| ball.collidesWith(highground)) {
						ballCanCollide = false;
						ShotExplosion(
								(float) (ball.getX() - ball.getWidth() * 2),
								(float) (ball.getY() - ball.getHeight() * 2));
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
						ShotExplosion(
								(float) (ball.getX() - ball.getWidth() * 2),
								(float) (ball.getY() - ball.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
								}
							});
						ballCanCollide = true;
						// HitPoints counts shell hits. At 4 or more the tank is dead and shown in
						// row 4; otherwise row HitPoints of column 1 shows the damage, so a third
						// hit selects tile (1,3).
						if (player2washit) {
							tank2.HitPoints =  tank2.HitPoints+1;
							if (tank2.HitPoints >= 4) {
							tank2.TankBody.setCurrentTileIndex(1,
									4);
							player2washit = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);	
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
						ShotExplosion(
								(float) (ball.getX() - ball.getWidth() * 2),
								(float) (ball.getY() - ball.getHeight() * 2));
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
								}
							});
						ballCanCollide = true;
						if (player3washit) {
							tank3.HitPoints =  tank3.HitPoints+1;
							if (tank3.HitPoints >= 4) {
							tank3.TankBody.setCurrentTileIndex(1,
									4);
							player3washit = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);						
							} else {
								tank3.TankBody.setCurrentTileIndex(1,
										tank3.HitPoints);
								player3washit = false;
							}
						}
					}
					
				}

				// Enemy shells are only tested against xau and the bunker for terrain, and against
				// tank1 as a target.
				if (ball2 != null && ball2CanCollide) {
					if (ball2.collidesWith(xau)
							|| ball2.collidesWith(bunker1.bunker_image)) {
						ball2CanCollide = false;	
						ShotExplosion(
								(float) (ball2.getX() - ball2.getWidth() * 2),
								(float) (ball2.getY() - ball2.getHeight() * 2));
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
						ShotExplosion(
								(float) (ball2.getX() - ball2.getWidth() * 2),
								(float) (ball2.getY() - ball2.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
								}
							});
						// The flag is restored in the same frame it was cleared. The projectile is
						// parked at (1000,1000) on the update thread instead of being removed, so
						// the reference stays non-null and these checks keep running.
						ball2CanCollide = true;
						// While armoured, a hit removes the armour and its sprite instead of
						// adding a hit point. The death test below still runs either way.
						if (player1washit) {
							if (tank1.isArmoured){
				   				tank1.isArmoured = false;			   				
				   				mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});
				   				
				   			} else {
							tank1.HitPoints =  tank1.HitPoints+1;
							}
							if (tank1.HitPoints >= 4) {
							tank1.TankBody.setCurrentTileIndex(0,
									4);
							player1washit = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);						
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}

				if (ball3 != null && ball3CanCollide) {
					if (ball3.collidesWith(xau) ||ball3.collidesWith(bunker1.bunker_image)) {
						ball3CanCollide = false;	
						ShotExplosion(
								(float) (ball3.getX() - ball3.getWidth() * 2),
								(float) (ball3.getY() - ball3.getHeight() * 2));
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
						ShotExplosion(
								(float) (ball3.getX() - ball3.getWidth() * 2),
								(float) (ball3.getY() - ball3.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
								}
							});						
						ball3CanCollide = true;				
						if (player1washit) {
							if (tank1.isArmoured){
				   				tank1.isArmoured = false;			   				
				   				mEngine.runOnUpdateThread(new Runnable() {
									public void run() {
										skirt.detachSelf();
									}
								});				   				
				   			} else {
							tank1.HitPoints =  tank1.HitPoints+1;
							}						
							if (tank1.HitPoints >= 4) {
							tank1.TankBody.setCurrentTileIndex(0,
									4);
							player1washit = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);						
							} else {
								tank1.TankBody.setCurrentTileIndex(0,
										tank1.HitPoints);
								player1washit = false;
							}
						}
						
					}
				}
								
				
				
				
				if (bomb != null && bombCanCollide) {
					if (bomb.collidesWith(xau)
							|| bomb.collidesWith(naziground)
							|| bomb.collidesWith(bunker1.bunker_image)
							|| bomb.collidesWith(highground)) {
						bombCanCollide = false;							
						BombExplosion(
								(float) (bomb.getX() - bomb.getWidth() * 2),
								(float) (bomb.getY() - bomb.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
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
								(float) (bomb.getX() - bomb.getWidth() * 2),
								(float) (bomb.getY() - bomb.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
								}
							});
						bombCanCollide = true;
						if (player2washitbyrocket) {
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,
									4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);							
						}
					}
					
					if (bomb.collidesWith(tank3.TankBody)) {
						bombCanCollide = false;
						player3washitbyrocket = true;						
						BombExplosion(
								(float) (bomb.getX() - bomb.getWidth() * 2),
								(float) (bomb.getY() - bomb.getHeight() * 2));
						SoundExplosion();
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
								}
							});
						bombCanCollide = true;
						if (player3washitbyrocket) {
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,
									4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);							
						}
					}
				}

				// A nuke touching terrain or either enemy destroys both tank2 and tank3, wherever
				// they stand.
				if (nuke != null && nukeCanCollide) {
					if (nuke.collidesWith(xau)
							|| nuke.collidesWith(bunker1.bunker_image)
							|| nuke.collidesWith(highground)
							|| nuke.collidesWith(naziground)
							|| nuke.collidesWith(tank2.TankBody)
							|| nuke.collidesWith(tank3.TankBody)) {														
						
							SoundNukeExplosion();						
							NukeExplosion(
									(float) (nuke.getX() - nuke.getWidth() * 2),
									(float) (nuke.getY() - nuke.getHeight() * 2));
												mEngine.runOnUpdateThread(new Runnable() {
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);	
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);							
					}
				}
				
				// Both outcome checks run every frame. setDefeat or setVictory is called again on
				// each frame for as long as the condition holds.
				if (tank1.isDEAD){
					setDefeat();
				}

				if (tank2.isDEAD&&tank3.isDEAD){
					setVictory();
				}				
			}

			@Override
			public void reset() {
			}
		});

		// A pool of 180 helper sprites is created once and parked off-screen at (-10,-10) for the
		// trajectory preview.
		for (int i = 0; i < 180; i++) {
			Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}

		gameplayScene.registerUpdateHandler(new TimerHandler(7f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// A rocket, bomb or nuke kill sets HitPoints to 5, which also fails the <
						// 4 test, so a dead tank2 stops firing even without an isDEAD check.
						if (tank2.isAI && tank2.HitPoints < 4) {
							enemyFire();
						}
						
						if (tank3.isAI && tank3.HitPoints < 4 && !tank3.isDEAD) {
							// tank3 fires 4 s after each 7 s tick. isAI, HitPoints and isDEAD are
							// checked when the shot is scheduled; shoot2 does not check them
							// again.
							mHandler.postDelayed(shoot2, 4000);					
						}
					}
				}));
		// allow2shoot is first posted 1 s after the scene is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// Сцена готова. Привязка HUD к камере
		camera.setHUD(gameHUD);
	}

	/**
	 * Callbacks posted to mHandler run on its looper thread, so this Runnable hands enemy2Fire
	 * over to the engine's update thread.
	 */
	Runnable shoot2 = new Runnable() {
		@Override
		public void run() {					
			mEngine.runOnUpdateThread(new Runnable() {
				public void run() {						
					enemy2Fire();
				}
			});			
		}
	};
}
