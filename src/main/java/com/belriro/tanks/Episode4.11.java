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

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	
	/**
	 * Density 1, elasticity 0.2 and friction 0.5, shared by the tanks, wheels, ground and sandbag.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	
	SmoothCamera camera;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
	Scene gameScene;
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	Font font;
	
	TextureRegion tex_wheel;	
	TextureRegion tex_ground_support;
	TextureRegion tex_ground_superior;
	TextureRegion tex_ground;
	TextureRegion tex_mine;
	TextureRegion tex_mine_inside;
	TextureRegion tex_skirt;
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_sandbag;
	TextureRegion tex_bar;
	
	TextureRegion tex_bar_ball;
	TextureRegion tex_button_cancel;
	
	PixelPerfectSprite rocket;
	
	TextureRegion tex_rock;
	

	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_nazi_tank;
	
	//Objects Sprite
	PixelPerfectSprite ball;
	PixelPerfectSprite ball2;
	PixelPerfectSprite ball3;
	
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	
	Sprite cancel;
	Sprite cancel2;
	
	Handler mHandler;
	
	ChangeableText Reloading;
	ChangeableText select_target;
	
	Tank tank1;
	Tank tank2;
	Tank tank3;	
	
	Sprite skirt;
	Sprite moveLeft;
	Sprite moveRight;
	
	Sprite power_bar;
	Sprite power_shot;
	Line AimLine;
	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	Sprite aim;
	
	//Objects Bodies
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	
	Body tank1_body;	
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
	
	
	//Objects Joints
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
	
	
	/**
	 * px and py hold the aim anchor set on touch down. vx and vy hold the last computed velocity,
	 * overwritten on each move and on release.
	 */
	float px;
	float py;
	float vx;
	float vy;
	
	boolean canShoot = true;
	boolean isAimSpanning = false;
	
	boolean SkirtAllowed = true;	
	boolean RocketAllowed = true;
	boolean canShootRocket = false;	
	boolean NukeAllowed = false;
	boolean isNukeMode = false;	
	boolean BomberAllowed = false;
	boolean isBomberMode = false;	
	
	//Collisions
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	
	boolean tank1CanCollide = true;
	boolean tank1CanCollidewithRock1 = true;
	boolean tank1CanCollidewithRock2 = true;
	boolean tank1CanCollidewithRock3 = true;
	
	boolean player1washit = false;
	boolean player2washit = false;
	
	boolean player2washitbyrocket = false;
	
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	
	float power = 0;
	
	/**
	 * This is posted through mHandler, so it runs off the engine thread and hands enemy2Fire back
	 * to the update thread.
	 */
	Runnable shoot2 = new Runnable() {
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
	
	
	/**
	 * Builds the whole map: HUD controls, three tanks, scenery, the physics world with its walls,
	 * the wheel motors, the per-frame hit handler and the enemy firing timer. gameScene, gameHUD,
	 * font, the textures, camera and mHandler must be set before this is called, because they are
	 * used without null checks.
	 */
	public void Map7(){
		// The clear colour is black and the parallax factor is 0, so the background layer stays
		// still. It sits flush with the bottom edge at y = 480 minus its height.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0,CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
		gameScene.setBackground(autoParallaxBackground);//|#__ Draw background_#|
		
		select_target = new ChangeableText(300, 100, font,
				"Select Target Area :");
			select_target
				.setColor(1.0f, 0.0f, 0.0f);
			gameHUD
			.attachChild(select_target);
			select_target.setVisible(false);
		
		// cancel2 ends bomber target selection and cancel ends nuke selection. Both sit at (680,
		// 90) and start hidden.
		cancel2 = new Sprite(680, 90,
				tex_button_cancel) {							
						
					@Override
					public boolean onAreaTouched(
							TouchEvent pAreaTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						switch (pAreaTouchEvent
								.getAction()) {
						case TouchEvent.ACTION_DOWN:						
								isBomberMode = false;
								select_target.setVisible(false);
								EnableForBomber();
												
							break;
						}
						return true;
					}
				};
		gameHUD.attachChild(cancel2);cancel2.setVisible(false);
		
		cancel = new Sprite(680, 90,tex_button_cancel.deepCopy()) {							
				
				@Override
				public boolean onAreaTouched(
						TouchEvent pAreaTouchEvent,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					switch (pAreaTouchEvent
							.getAction()) {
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
	gameHUD.attachChild(cancel);cancel.setVisible(false);
		
		
		// The skirt is attached only when the shield button is used, and it is detached on the
		// first hit it absorbs.
		skirt = new Sprite(0,0, tex_skirt);
		skirt_button = new AnimatedSprite(
				380, 15, tile_button_shield.deepCopy()) {
							
							@Override
							public boolean onAreaTouched(
									TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								switch (pAreaTouchEvent
										.getAction()) {
								case TouchEvent.ACTION_DOWN:								
									// The shield can be used once. SkirtAllowed goes false and
									// tile 1 marks the button as spent.
									if (SkirtAllowed){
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
						// Tile 0 shows the button as available and tile 1 as spent, following the
						// initial allow flags.
						if (SkirtAllowed){skirt_button.setCurrentTileIndex(0);}
							else {skirt_button.setCurrentTileIndex(1);}
						gameHUD.attachChild(skirt_button);
						gameHUD.registerTouchArea(skirt_button);
						
				rocket_button = new AnimatedSprite(
								480, 15,tile_button_rocket) {
									
									@Override
									public boolean onAreaTouched(
											TouchEvent pAreaTouchEvent,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										switch (pAreaTouchEvent
												.getAction()) {
										case TouchEvent.ACTION_DOWN:		
																		
											// Arming the rocket only sets canShootRocket. The next
											// release picks the rocket sound from that flag.
											if (RocketAllowed){
											canShootRocket = true;
											RocketAllowed = false;
											rocket_button.setCurrentTileIndex(1);}
											break;
										}
										return true;
									}
								};
								if (RocketAllowed){rocket_button.setCurrentTileIndex(0);}
								else {rocket_button.setCurrentTileIndex(1);}
								gameHUD.attachChild(rocket_button);
								gameHUD.registerTouchArea(rocket_button);
						nuke_button = new AnimatedSprite(
						680, 15,tile_button_nuke) {
											
							@Override
							public boolean onAreaTouched(
									TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								switch (pAreaTouchEvent
										.getAction()) {
								case TouchEvent.ACTION_DOWN:	
									if (NukeAllowed){
										AddTargetSelector();
										SoundAlarmStop();
										SoundAlarm();
										}
										break;
								}
								return true;
							}
								};
						if (NukeAllowed){nuke_button.setCurrentTileIndex(0);}
						else {nuke_button.setCurrentTileIndex(1);}
						gameHUD.attachChild(nuke_button);
						gameHUD.registerTouchArea(nuke_button);
						bomber_button = new AnimatedSprite(
								580, 15,tile_button_airstrike) {
													
									@Override
									public boolean onAreaTouched(
											TouchEvent pAreaTouchEvent,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										switch (pAreaTouchEvent
												.getAction()) {
										case TouchEvent.ACTION_DOWN:
											if (BomberAllowed){AddTargetSelectorBomber();}										
												break;
										}
										return true;
									}
										};
								if (BomberAllowed){bomber_button.setCurrentTileIndex(0);}
								else {bomber_button.setCurrentTileIndex(1);}
								gameHUD.attachChild(bomber_button);
								gameHUD.registerTouchArea(bomber_button);
						
						
						power_bar = new Sprite(20,10, tex_bar);
						gameHUD.attachChild(power_bar);
						power_shot = new Sprite(25,13, tex_bar_ball);
						gameHUD.attachChild(power_shot);
						
						moveLeft = new Sprite(20,410, tex_moveLeft) {			
							@Override
							public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								switch (pAreaTouchEvent.getAction()) {
								case TouchEvent.ACTION_DOWN:								
									// Only tank1's seven motors are driven. The +7 here and the -7
									// on the right button are in radians per second.
									if (tank1.isDEAD == false){
									motor1.setMotorSpeed(7f);
									motor2.setMotorSpeed(7f);
									motor3.setMotorSpeed(7f);
									motor4.setMotorSpeed(7f);
									motor5.setMotorSpeed(7f);
									
									motor6.setMotorSpeed(7f);
									motor7.setMotorSpeed(7f);}
								break;
								// Release stops all seven motors even if tank1 died meanwhile, so
								// a dead tank never keeps driving.
								case TouchEvent.ACTION_UP:									
									motor1.setMotorSpeed(0f);
									motor2.setMotorSpeed(0f);
									motor3.setMotorSpeed(0f);
									motor4.setMotorSpeed(0f);
									motor5.setMotorSpeed(0f);
									motor6.setMotorSpeed(0f);
									motor7.setMotorSpeed(0f);
									break;
								}			
								return true;
							}
						};
						gameHUD.attachChild(moveLeft);
						gameHUD.registerTouchArea(moveLeft);
			
						moveRight = new Sprite(690,410, tex_moveRight) {			
							@Override
							public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								switch (pAreaTouchEvent.getAction()) {
								case TouchEvent.ACTION_DOWN:								
									if (tank1.isDEAD == false){
									motor1.setMotorSpeed(-7f);
									motor2.setMotorSpeed(-7f);
									motor3.setMotorSpeed(-7f);
									motor4.setMotorSpeed(-7f);
									motor5.setMotorSpeed(-7f);
									
									motor6.setMotorSpeed(-7f);
									motor7.setMotorSpeed(-7f);}
								break;
								case TouchEvent.ACTION_UP:				
									motor1.setMotorSpeed(0f);
									motor2.setMotorSpeed(0f);
									motor3.setMotorSpeed(0f);
									motor4.setMotorSpeed(0f);
									motor5.setMotorSpeed(0f);
									motor6.setMotorSpeed(0f);
									motor7.setMotorSpeed(0f);
									break;
								}			
								return true;							
							}
						};
						gameHUD.attachChild(moveRight);
						gameHUD.registerTouchArea(moveRight);
						Reloading = new ChangeableText(50, 60, font, "Reloading...");
						gameHUD.attachChild(Reloading);Reloading.setVisible(false);
						
						// tank1's sprite doubles as the aiming control. On down, the anchor (px,
						// py) is the touch point shifted 30 right and 30 up. Dragging away from it
						// sets power and direction. Release fires only when the drag ends left of
						// and below the anchor (vx > 0, vy < 0) and canShoot is true.
						tank1 = new Tank("Player1", new AnimatedSprite(15,190, tile_usa_tank.deepCopy()){
							@Override
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (pSceneTouchEvent.isActionDown()) {
									px = pSceneTouchEvent.getX()+30;
									py = pSceneTouchEvent.getY()-30;
									// isAimSpanning is set just before being tested, so the line
									// and sight are always created on a down.
									isAimSpanning = true;	
									if (isAimSpanning){
									AimLine = new Line(pSceneTouchEvent.getX(), 
											pSceneTouchEvent.getY(),
											tank1.TankBody.getX()+tank1.TankBody.getWidth(), 
											tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
									AimLine.setColor(1, 0, 0);
									gameScene.attachChild(AimLine);
									aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, 
											tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
									gameScene.attachChild(aim);	
									// The move buttons are unregistered while aiming so a drag
									// across them does not drive the tank. They are registered
									// again on release.
									gameHUD.unregisterTouchArea(moveLeft);
									gameHUD.unregisterTouchArea(moveRight);}								
							}else if (pSceneTouchEvent.isActionMove()) {	
								
								// power_shot's x becomes the raw drag distance from the anchor,
								// not an offset from its start at 25. A drag of 60 left and 60
								// down puts it at about 84.9.
								power_shot.setPosition((float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+
										(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
								
								
								if (isAimSpanning){
								AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
										tank1.TankBody.getX()+tank1.TankBody.getWidth(),										 
										tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
								aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, 
										tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
								// The preview divides the drag by 1.775, while the shot at release
								// divides it by 10, so changing one scale does not change the
								// other. Example: anchor (130, 170) with the finger at (70, 230)
								// gives a preview velocity of (33.8, -33.8) and a shot velocity of
								// (6.0, -6.0).
								vx = (px - pSceneTouchEvent.getX())/1.775f;
								vy = (py - pSceneTouchEvent.getY())/1.775f;
								DrawTraject(px, py, vx, vy);								
								}								
								}else if (pSceneTouchEvent.isActionUp()) {									
									vx = (px - pSceneTouchEvent.getX())/10;
									vy = (py - pSceneTouchEvent.getY())/10;
									System.out.println("VX ="+vx);
									System.out.println("VY ="+vy);
									if (vx > 0 && vy < 0 && canShoot != false){
										if (canShootRocket){SoundRocket();
										}else {SoundShoot();}
										
										addBall(px,py,vx,vy);
										GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
												tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);										
										canShoot = false;
										Reloading.setVisible(true);
										// After firing, tank1 is taken out of the scene's touch
										// areas, so no new aim can start until it is registered
										// again.
										gameScene.unregisterTouchArea(tank1.TankBody);
									}
									// Detaching is queued to the update thread rather than done
									// inside the touch callback, so the scene graph changes only
									// between update passes.
									if (AimLine != null){
									mEngine.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											AimLine.detachSelf();
										}
									});
									}if (aim != null){
										mEngine.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												aim.detachSelf();
											}
										});
										
									}
									// The power marker returns to its start position and power
									// resets to 0 on every release.
									power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());									
									power = 0;						
									// allow2shoot is posted on every release, whether or not a
									// shot was fired.
									mHandler.postDelayed(allow2shoot,5000);
									isAimSpanning = false;
									gameHUD.registerTouchArea(moveLeft);
									gameHUD.registerTouchArea(moveRight);
								}
								return true;
			
							}					
						}, false, false, true, false);
						// The tile column picks the side, 0 for tank1 and 1 for the enemies. Later
						// the row gives the damage level, with row 4 as destroyed.
						tank1.TankBody.setCurrentTileIndex(0);
						
			
						tank2 = new Tank("Player2", new AnimatedSprite(700,300, tile_nazi_tank.deepCopy()), false
								, false, false, true);
						tank2.TankBody.setCurrentTileIndex(1);	
						gameScene.attachChild(tank2.TankBody);
						
						
						// tank3 gets no physics body or wheels, so it stays at (700, 207) and is
						// only ever tested by sprite overlap.
						tank3 = new Tank("Player3", new AnimatedSprite(700,207, tile_nazi_tank.deepCopy()), false
								, false, false, true);
						tank3.TankBody.setCurrentTileIndex(1);
						
						// tank1's wheels sit 15 pixels apart from x 10 to 100. tank2's four wheels
						// sit 20 apart from x 710 to 770.
						Sprite wheel1 = new Sprite(10, 220,tex_wheel.deepCopy());	
						Sprite wheel2 = new Sprite(25, 220,tex_wheel.deepCopy());
						Sprite wheel3 = new Sprite(40, 220,tex_wheel.deepCopy());
						Sprite wheel4 = new Sprite(55, 220,tex_wheel.deepCopy());
						Sprite wheel5 = new Sprite(70, 220,tex_wheel.deepCopy());
						Sprite wheel6 = new Sprite(85, 220,tex_wheel.deepCopy());
						Sprite wheel7 = new Sprite(100, 220,tex_wheel.deepCopy());
						
						
						Sprite wheel8 = new Sprite(710, 330,tex_wheel.deepCopy());
						Sprite wheel9 = new Sprite(730, 330,tex_wheel.deepCopy());
						Sprite wheel10 = new Sprite(750, 330,tex_wheel.deepCopy());
						Sprite wheel11 = new Sprite(770, 330,tex_wheel.deepCopy());
						
						
						final RockSprite rock1 = new RockSprite(90, -500,tex_rock);	
						gameScene.attachChild(rock1);
						
						final RockSprite rock2 = new RockSprite(190, 0,tex_rock);	
						gameScene.attachChild(rock2);
						
						final RockSprite rock3 = new RockSprite(290, -900,tex_rock);	
						gameScene.attachChild(rock3);
						
						final Sprite ground_superior = new Sprite(0, 0,tex_ground_superior);
						gameScene.attachChild(ground_superior);
						final PhysicsHandler physicsHandler_ackerman = new PhysicsHandler(ground_superior);
						ground_superior.registerUpdateHandler(physicsHandler_ackerman);
						final Sprite ground = new Sprite(0, 380,tex_ground);
						gameScene.attachChild(ground);
						
						final Sprite ground_support = new Sprite(700, 250,tex_ground_support);
						gameScene.attachChild(ground_support);
						
						Sprite sandbag1 = new Sprite(550, 340,tex_sandbag);
						gameScene.attachChild(sandbag1);
						
						
						final Sprite mine = new Sprite(400, 370,tex_mine);
						gameScene.attachChild(mine);
						
						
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
						
						
						
						// Gravity points along +y because screen y grows downward. The second
						// argument lets resting bodies sleep.
						mPhysicsWorld = new PhysicsWorld(new Vector2(0,
								SensorManager.GRAVITY_EARTH), true);		
												
						// Walls close only the bottom, top and left edges. Each is a 2-pixel strip
						// sized from the 800 × 480 camera.
						final Shape botton = new Rectangle(
								0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2);
						botton.setColor(0, 0, 0);
						final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
						roof.setColor(0, 0, 0);
						final Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
						left.setColor(0, 0, 0);
						
						// Density 0 for the static walls, with 0.1 elasticity and 0.5 friction.
						final FixtureDef wallFixtureDef = PhysicsFactory
								.createFixtureDef(0, 0.1f, 0.5f);
						PhysicsFactory.createBoxBody(mPhysicsWorld, botton,
								BodyType.StaticBody, wallFixtureDef);
						PhysicsFactory.createBoxBody(mPhysicsWorld, roof,
								BodyType.StaticBody, wallFixtureDef);
						PhysicsFactory.createBoxBody(mPhysicsWorld, left,
								BodyType.StaticBody, wallFixtureDef);
						
						
						gameScene.attachChild(botton);
						gameScene.attachChild(roof);
						gameScene.attachChild(left);
						gameScene.registerUpdateHandler(mPhysicsWorld);
						
						
						
						tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
						// The connector is subclassed so the skirt follows tank1 on each physics
						// step, but only while isArmoured is true.
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
							@Override
							public void onUpdate(float pSecondsElapsed) {
								super.onUpdate(pSecondsElapsed);
								if (tank1.isArmoured != false){
									skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
								}
							}				
						});
						tank1_body.setUserData("tank1");
						
						tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody,tank2_body , true, true));
						
						
						
						wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,wheel1_body , true, true));
						
						wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,wheel2_body , true, true));
						
						wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,wheel3_body , true, true));
						
						wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,wheel4_body , true, true));
						
						wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,wheel5_body , true, true));
						
						
						wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,wheel6_body , true, true));
						
						
						wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,wheel7_body , true, true));
						
						wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,wheel8_body , true, true));
						
						wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9,wheel9_body , true, true));
						
						wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10,wheel10_body , true, true));
						
						wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11,wheel11_body , true, true));
						
						
						
						RevoluteJointDef JointConfig1 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
						// The anchor is the wheel's own centre, so each wheel turns on its axle
						// while staying pinned to the hull. With the motor enabled at speed 0 and
						// torque capped at 30, the joint resists rolling, so the tank stays put
						// until a move button sets a speed.
						MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
						MotorConfig1.enableMotor = true;
						MotorConfig1.motorSpeed = 0;
						MotorConfig1.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig2 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
						// Motor numbers do not follow wheel numbers here: motor2 drives wheel4,
						// motor3 drives wheel2 and motor4 drives wheel3.
						MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
						MotorConfig2.enableMotor = true;
						MotorConfig2.motorSpeed = 0;
						MotorConfig2.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig3 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
						MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
						MotorConfig3.enableMotor = true;
						MotorConfig3.motorSpeed = 0;
						MotorConfig3.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig4 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
						MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
						MotorConfig4.enableMotor = true;
						MotorConfig4.motorSpeed = 0;
						MotorConfig4.maxMotorTorque = 30;
						
					
						
						RevoluteJointDef JointConfig5 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
						MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
						MotorConfig5.enableMotor = true;
						MotorConfig5.motorSpeed = 0;
						MotorConfig5.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig6 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
						MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
						MotorConfig6.enableMotor = true;
						MotorConfig6.motorSpeed = 0;
						MotorConfig6.maxMotorTorque = 30;
						
					
						RevoluteJointDef JointConfig7 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
						MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
						MotorConfig7.enableMotor = true;
						MotorConfig7.motorSpeed = 0;
						MotorConfig7.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig8 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
						MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
						MotorConfig8.enableMotor = true;
						MotorConfig8.motorSpeed = 0;
						MotorConfig8.maxMotorTorque = 30;
						
						RevoluteJointDef JointConfig9 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
						MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
						MotorConfig9.enableMotor = true;
						MotorConfig9.motorSpeed = 0;
						MotorConfig9.maxMotorTorque = 30;
						
						RevoluteJointDef JointConfig10 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
						MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
						MotorConfig10.enableMotor = true;
						MotorConfig10.motorSpeed = 0;
						MotorConfig10.maxMotorTorque = 30;
						
						
						RevoluteJointDef JointConfig11 = new RevoluteJointDef();
						RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
						MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
						MotorConfig11.enableMotor = true;
						MotorConfig11.motorSpeed = 0;
						MotorConfig11.maxMotorTorque = 30;
						
						
						
						motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);							
						motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
						motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
						motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
						motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
						
						motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
						motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
						
						
						// Motors 8 to 11 join tank2's wheels and are never given a speed in this
						// method, so tank2 stays braked.
						motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
						motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
						motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
						motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
						
						
						
						// Only ground and sandbag1 get bodies here. ground_superior,
						// ground_support, the mine and the rocks are hit-tested purely by sprite
						// overlap in the frame handler.
						Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground,xau_body , true, true));
						
						Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
						mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1,sandbag_body , true, true));	
						
						
						
						
						// Runs once per frame on the update thread. Each projectile block sets its
						// CanCollide flag false and back to true within the same pass, so the flag
						// never skips a later frame. What keeps the next frame from counting the
						// same hit again is that the queued runnable has already parked the
						// projectile at (1000, 1000).
						gameScene.registerUpdateHandler(new IUpdateHandler() {
							@Override
							public void reset() {
					
								
							}
							
							@Override
							public void onUpdate(float pSecondsElapsed) {
								
								DropNuke();
								DropBomb();
								
								
								
								if (rocket != null){
								 if (rocketCanCollide == true){
									if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) ||
											rocket.collidesWith(ground_support)){
						    			rocketCanCollide =false;
						    			ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							// setTransform takes Box2D metres while setPosition
				    							// takes pixels, so the same 1000 means different
				    							// distances for the body and the sprite.
				    							rocket_body.setTransform(1000, 1000, 0);
				    							rocket.setPosition(1000,1000);
					    					}
					    				});								
						    			rocketCanCollide = true;
						    		}
									 if (rocket.collidesWith(tank2.TankBody)){
										 rocketCanCollide =false;
										 player2washitbyrocket = true;
										 ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
										 SoundExplosion();
										 mEngine.runOnUpdateThread(new Runnable() {
									    					@Override
									    					public void run() {
									    							rocket_body.setTransform(1000, 1000, 0);
									    							rocket.setPosition(1000,1000);
									    					}
									    				});
										 		rocketCanCollide = true;
										 		
										 if (player2washitbyrocket){	
											 // A rocket hit destroys at once. HitPoints jumps to
											 // 5, past the 4 threshold, which also keeps the
											 // firing timer's HitPoints < 4 check false for this
											 // tank.
											 tank2.HitPoints = 5;
											  tank2.TankBody.setCurrentTileIndex(1, 4);
											  player2washitbyrocket = false; tank2.isDEAD = true;
											  putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
										 }
									 }
									 if (rocket.collidesWith(tank3.TankBody)){
										 rocketCanCollide =false; 
										 player3washitbyrocket = true;
										 
										 ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
										 SoundExplosion();
										 mEngine.runOnUpdateThread(new Runnable() {
									    					@Override
									    					public void run() {
									    							rocket_body.setTransform(1000, 1000, 0);
									    							rocket.setPosition(1000,1000);
									    					}
									    				});
										 		rocketCanCollide = true;
										 if (player3washitbyrocket){
											 
											  tank3.HitPoints = 5;
											  tank3.TankBody.setCurrentTileIndex(1, 4);
											  player3washitbyrocket = false;
											  tank3.isDEAD = true;
											  putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
										 }
									 }
						    		}	}
						    	if (ball != null){
						    	if (ballCanCollide){	
						    	if (ball.collidesWith(ground) || ball.collidesWith(ground_superior) ||
						    			ball.collidesWith(ground_support)){
					    			ballCanCollide =false;
					    			ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
					    			SoundExplosion();
					    			mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body.setTransform(1000, 1000, 0);
			    							ball.setPosition(1000,1000);
				    					}
				    				});								
					    			ballCanCollide = true;
						    	}
						    	if (ball.collidesWith(tank2.TankBody)){
						    		ballCanCollide =false;
						    		player2washit = true;
						    		
						    		ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						    		SoundExplosion();
						    		mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body.setTransform(1000, 1000, 0);
			    							ball.setPosition(1000,1000);
				    					}
				    				});
						    		ballCanCollide = true;
						    		if (player2washit){
						    			tank2.HitPoints = tank2.HitPoints+1;
						    			// Each ball hit adds one to HitPoints, and the sprite row
						    			// follows it. Three hits show row 3; the fourth reaches 4,
						    			// which shows the destroyed row and marks the tank dead.
						    			if (tank2.HitPoints >= 4){
						    				tank2.TankBody.setCurrentTileIndex(1, 4);
						    				player2washit = false;
						    				tank2.isDEAD = true;
						    				putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						    			}
						    			else {tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
						    			player2washit = false;}						    			
						    		}
						    	}
						    	if (ball.collidesWith(tank3.TankBody)){
						    		ballCanCollide =false; 
						    		player3washit = true;
						    		
						    		ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						    		SoundExplosion();
						    		mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body.setTransform(1000, 1000, 0);
			    							ball.setPosition(1000,1000);
				    					}
				    				});
						    		ballCanCollide = true;
						    		if (player3washit){
						    			
						    			tank3.HitPoints = tank3.HitPoints+1;
						    			if (tank3.HitPoints >= 4){
						    				tank3.TankBody.setCurrentTileIndex(1, 4);
						    				player3washit = false;
						    				tank3.isDEAD = true;
						    				putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
						    			}
						    			else {tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);
						    			player3washit = false;}
						    		}
						    	}
						    	}}
						    	
								if (ball2 != null){
								 if (ball2CanCollide){
									// Enemy shells check only ground and ground_superior, not
									// ground_support, unlike the player's ball and rocket.
									if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)){
						    			ball2CanCollide =false; 
						    			ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							ball_body2.setTransform(1000, 1000, 0);
				    							ball2.setPosition(1000,1000);
					    					}
					    				});								
						    			ball2CanCollide = true;
						    		}
									if (ball2.collidesWith(tank1.TankBody)){
						    			ball2CanCollide =false;
						    			player1washit = true;
						    			
						    			ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							ball_body2.setTransform(1000, 1000, 0);
				    							ball2.setPosition(1000,1000);
					    					}
					    				});
						    			ball2CanCollide = true;
						    			
						    			if (player1washit){
						    				// Armour soaks one hit. The skirt is dropped and
						    				// HitPoints stays the same, though the tile is still
						    				// set to the current damage row below.
						    				if (tank1.isArmoured != false){
						    					tank1.isArmoured = false;
						    					mEngine.runOnUpdateThread(new Runnable() {
							    					@Override
							    					public void run() {
						    							skirt.detachSelf();						    								
							    					}
							    				});						    					
						    				}
						    				else tank1.HitPoints = tank1.HitPoints+1;
						    				
								    		if (tank1.HitPoints >= 4){
								    			tank1.TankBody.setCurrentTileIndex(0, 4);
								    			player1washit = false;
								    			tank1.isDEAD = true;
								    			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
								    		}
								    		else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
								    		player1washit = false;}						    			
						    			}
							    		}
						    	}
								}
						    	
								if (ball3 != null){
								 if (ball3CanCollide){	
								if (ball3.collidesWith(ground) || ball3.collidesWith(ground_superior)){
					    			ball3CanCollide =false;
					    			ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					    			SoundExplosion();
					    			mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body3.setTransform(1000, 1000, 0);
			    							ball3.setPosition(1000,1000);
				    					}
				    				});								
					    			ball3CanCollide = true;
						    	}
								if (ball3.collidesWith(tank1.TankBody)){
					    			ball3CanCollide =false;
					    			player1washit = true;
					    			
					    			ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					    			SoundExplosion();
					    			mEngine.runOnUpdateThread(new Runnable() {
				    					@Override
				    					public void run() {
			    							ball_body3.setTransform(1000, 1000, 0);
			    							ball3.setPosition(1000,1000);
				    					}
				    				});
					    			ball3CanCollide = true;
					    			
					    			if (player1washit){
					    				if (tank1.isArmoured != false){
					    					tank1.isArmoured = false;
					    					mEngine.runOnUpdateThread(new Runnable() {
						    					@Override
						    					public void run() {
					    							skirt.detachSelf();					    								
						    					}
						    				});					    				
					    				}
					    				else tank1.HitPoints = tank1.HitPoints+1;
					    				
							    		if (tank1.HitPoints >= 4){
							    			tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
							    			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							    		}
							    		else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
							    		player1washit = false;}						    			
					    			}
						    	}
								}}
						    	
						      	
								if (tank1CanCollide){
									// The mine triggers once, because tank1CanCollide is never set
									// back to true. Without armour it destroys tank1 outright
									// whatever its HitPoints; with armour it only strips the
									// skirt.
									if (tank1.TankBody.collidesWith(mine)){
						    			tank1CanCollide = false;	
						    			BombExplosion(mine.getX()-20, mine.getY()-50);
						    			SoundExplosion();
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						mine.detachSelf();
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
				    					tank1.isArmoured = false;
				    					mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
				    							skirt.detachSelf();
				    							tank1CanCollide = false;
					    					}
					    				});
				    					
				    				}
				    				else {
				    					tank1.TankBody.setCurrentTileIndex(0, 4);
						    			player1washit = false;
						    			tank1.isDEAD = true;
										putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
									}
						    	}
								}
						    	
						    	// A rock hit moves that rock to y = -200 and counts like a ball
						    	// hit, with armour absorbing it first. The flag is restored at the
						    	// end of the pass, so the same rock can hit again if it reaches
						    	// the tank again.
						    	if (tank1CanCollidewithRock1){
									if (rock1.collidesWith(tank1.TankBody)){
						    			tank1CanCollidewithRock1 = false;	
						    			RockExplosion(rock1.getX()-10, rock1.getY()+5);
						    			
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						rock1.setPosition(rock1.getX(), -200);
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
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
				    					tank1.HitPoints = tank1.HitPoints+1;
				    					if (tank1.HitPoints >= 4){
					    					tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
											putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					    				}
					    				else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
					    				player1washit = false;}			    			
					    			
						    	}
						    	tank1CanCollidewithRock1 = true;
									}}
						    	
						    	if (tank1CanCollidewithRock2){
									if (rock2.collidesWith(tank1.TankBody)){
						    			tank1CanCollidewithRock2 = false;	
						    			RockExplosion(rock2.getX()-10, rock2.getY()+5);
						    			
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						rock2.setPosition(rock2.getX(), -200);
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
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
				    					tank1.HitPoints = tank1.HitPoints+1;
				    					if (tank1.HitPoints >= 4){
					    					tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
											putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					    				}
					    				else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
					    				player1washit = false;}			    			
					    			
						    	}
						    	tank1CanCollidewithRock2 = true;
									}}
						    	
						    	if (tank1CanCollidewithRock3){
									if (rock3.collidesWith(tank1.TankBody)){
						    			tank1CanCollidewithRock3 = false;	
						    			RockExplosion(rock3.getX()-10, rock3.getY()+5);
						    			
						    			mEngine.runOnUpdateThread(new Runnable() {
					    					@Override
					    					public void run() {
					    						rock3.setPosition(rock3.getX(), -200);
					    					}
					    				});
						    			
						    			if (tank1.isArmoured != false){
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
				    					tank1.HitPoints = tank1.HitPoints+1;
				    					if (tank1.HitPoints >= 4){
					    					tank1.TankBody.setCurrentTileIndex(0, 4);
							    			player1washit = false;
							    			tank1.isDEAD = true;
							    			putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
					    				}
					    				else {tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints); 
					    				player1washit = false;}			    			
					    			
						    	}
						    	tank1CanCollidewithRock3 = true;
									}}	  
								//LVL DESTROY
						    	if (tank1.isDEAD){setDefeat();}
						    	if (tank2.isDEAD && tank3.isDEAD){setVictory();}
							}
							});
						
						//Aimers
						 for (int i = 0; i < 180; i++){		    	 
					    		Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
					    		gameScene.attachChild(Aimers.get(i));
					    	}
						 
						//TIMER FOR BOTS FIRE
						    gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									if (tank2.isAI){
									if (tank2.HitPoints < 4){
									enemyFire();}
								}
									if (tank3.isAI){
										if (tank3.HitPoints < 4){
										mHandler.postDelayed(shoot2,1000);
									}
								
							}}}));					
							
						    // The first shot is allowed about 1 second after the map is built.
						    mHandler.postDelayed(allow2shoot, 1000);	    
							camera.setHUD(gameHUD);	
	}
}
