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
 * Game activity for this level. It receives accelerometer and scene-touch callbacks, and it builds
 * the whole play field in CreatGame3.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener{
	
	/**
	 * Used to post allow2shoot with a delay. It must be set before CreatGame3 runs, because that
	 * method posts to it directly.
	 */
	private Handler mHandler;
	Scene gameplayScene;
	SmoothCamera camera;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
	
	TextureRegion tex_aim;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_aimhelper;
	TextureRegion tex_pixel;
	TextureRegion tex_skirt;
	TextureRegion tex_cancel;

	
	TiledTextureRegion tiled_tank1, tiled_tank2, tiled_wheel, tiled_skirt_button, tiled_rocket_button, tiled_nuke_button,
	tile_moveLeft, tile_moveRight, tile_bomber_button;
	TextureRegion tiled_background2, tex_sandbag, tex_background_plane, tex_background_mid2, tex_xau2, tex_grass2;
	
	Font font;

	 Sprite aim, power_shot, skirt, bomb, nuke, cancel, cancel2;
	 AnimatedSprite skirt_button, rocket_button, nuke_button, bomber_button, moveLeft, moveRight;
	 Sprite power_bar, ball, ball2, rocket;
	 ChangeableText select_target;
	
	 /**
	  * Pool of trajectory dots, filled with exactly 180 sprites at the end of CreatGame3.
	  */
	 ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	 Line AimLine;
	 ChangeableText Reloading;
	 
	 Tank tank1, tank2;
	 AnimatedSprite wheel1, wheel2, wheel3, wheel4; 
	 AnimatedSprite wheel5, wheel6, wheel7, wheel8; 
	 boolean canShoot = true;
	 
	 Body xau_body, ball_body, wheel1_body, wheel2_body, wheel3_body, wheel4_body, tank1_body,
	 wheel5_body, wheel6_body, wheel7_body, wheel8_body,
	 ball_body2, tank2_body, bomb_body, rocket_body, nuke_body;
	 
	 
	 boolean player1washit = false;
	 boolean player2washit = false;
	 boolean player2washitbyrocket = false;
	 
	 /**
	  * px/py are the drag anchor set on touch-down, and vx/vy are the velocity derived from the
	  * drag. They are shared between the preview and the actual shot.
	  */
	 float px; 
	 float py;
	 float vx;
	 float vy;
	 float power = 0;
	 
	 boolean isAimSpanning = false;	 
	 boolean SkirtAllowed = true;
	 boolean RocketAllowed = true;
	 boolean canShootRocket = false;
	 boolean NukeAllowed = true;
	 boolean isNukeMode = false;
	 boolean BomberAllowed = true;
	 boolean isBomberMode = false;
	 
	 /**
	  * Shared by the tanks, wheels and static ground pieces. The arguments are density 1,
	  * elasticity 0.2 and friction 0.5.
	  */
	 static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	 
	 boolean rocketCanCollide = true;
	 boolean ballCanCollide = true;
	 boolean ball2CanCollide = true;
	 boolean bombCanCollide = true;
	 boolean nukeCanCollide = true;
	 
	 RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7, motor8;
	 
	 /**
	  * Builds the background, HUD buttons, both tanks, the physics world, the wheel motors and the
	  * per-frame collision handler. The scene, HUD, camera, font, textures and mHandler must
	  * already exist. The button handlers use motor1 to motor4, which are only assigned further
	  * down in this method, so they rely on the method having completed.
	  */
	 public void CreatGame3(){
		 	// Layer factors 0, -4 and -2 at rate 5: the first layer stays still, and the plane
		 	// layer scrolls twice as fast as the mid layer. The first sprite's y of 480 minus its
		 	// height puts its bottom edge at y 480.
		 	AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);	
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - (tiled_background2.getHeight()), tiled_background2)));
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4f, new Sprite(0, 50, tex_background_plane)));
			autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2f, new Sprite(0, 60, tex_background_mid2)));
			gameplayScene.setBackground(autoParallaxBackground);
			
			select_target = new ChangeableText(300,100,font,"Select Target Area :");
			select_target.setColor(1,0,0);
			gameHUD.attachChild(select_target);
			select_target.setVisible(false);
			
			// Bomber-mode cancel. It sits at the same spot as the nuke cancel and starts hidden.
			// It is not registered as a touch area here.
			cancel2 = new Sprite(680,90,tex_cancel){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
					switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							isBomberMode = false;
							select_target.setVisible(false);
							EnableForBomber();
							
							break;
						}
					}
					return true;
				}
			};
			gameHUD.attachChild(cancel2);
			cancel2.setVisible(false);
			
			cancel = new Sprite(680,90,tex_cancel){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
					switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							// Nuke mode starts the alarm, so cancelling must stop it before
							// clearing the mode.
							SoundAlarmStop();
							isNukeMode = false;
							select_target.setVisible(false);
							EnableForNuke();
							
							break;
						}
					}
					return true;
				}
			};
			gameHUD.attachChild(cancel);
			cancel.setVisible(false);
			
			skirt = new Sprite(0,0,tex_skirt);
			
			skirt_button = new AnimatedSprite(380,15,tiled_skirt_button){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
					switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							if(SkirtAllowed){
								tank1.isArmoured = true;
								gameplayScene.attachChild(skirt);
								SkirtAllowed = false;
								skirt_button.setCurrentTileIndex(1);
								SoundPutArmour();
							}
							break;
						}
					}
					return true;
				}
			};
			// The tile follows the flag: tile 0 while the skirt is still available, tile 1 once it
			// is used.
			if(SkirtAllowed){
				skirt_button.setCurrentTileIndex(0);
			}else{
				skirt_button.setCurrentTileIndex(1);
			}
			
			gameHUD.attachChild(skirt_button);
			gameHUD.registerTouchArea(skirt_button);
			
			rocket_button = new AnimatedSprite(480,15,tiled_rocket_button){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
				switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							if(RocketAllowed){
								canShootRocket = true;
								RocketAllowed = false;
								rocket_button.setCurrentTileIndex(1);
							}
							break;
						}
					}
					return true;
				}
			};
			if(RocketAllowed){
				rocket_button.setCurrentTileIndex(0);
			}else{
				rocket_button.setCurrentTileIndex(1);
			}
			
			gameHUD.attachChild(rocket_button);
			gameHUD.registerTouchArea(rocket_button);
						
			nuke_button = new AnimatedSprite(680,15,tiled_nuke_button){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
				switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							if(NukeAllowed){
								AddTargetSelector();
								// The alarm is stopped before it is started, so each press begins
								// from a stopped alarm.
								SoundAlarmStop();
								SoundAlarm();
							}
							break;
						}
					}
					return true;
				}
			};
			if(NukeAllowed){
				nuke_button.setCurrentTileIndex(0);
			}else{
				nuke_button.setCurrentTileIndex(1);
			}
			gameHUD.attachChild(nuke_button);
			gameHUD.registerTouchArea(nuke_button);
			
			bomber_button = new AnimatedSprite(580,15,tile_bomber_button){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
				switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							if(BomberAllowed){
								AddTargetSelectorBomber();
							}
							break;
						}
					}
					return true;
				}
			};
			if(BomberAllowed){
				bomber_button.setCurrentTileIndex(0);
			}else{
				bomber_button.setCurrentTileIndex(1);
			}
			gameHUD.attachChild(bomber_button);
			gameHUD.registerTouchArea(bomber_button);
			
			power_bar = new Sprite(20,10,tex_power_bar);
			gameHUD.attachChild(power_bar);
			
			power_shot = new Sprite(25,13, tex_power_shot);
			gameHUD.attachChild(power_shot);
			
			moveLeft = new AnimatedSprite(20,410,tile_moveLeft){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
				switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							// A dead tank cannot start its wheels, but ACTION_UP still sets them
							// to 0.
							if(!tank1.isDEAD){
								// Left uses +7 and right uses -7 on all four tank1 motors. Speed 0
								// with the motor enabled holds the wheels against up to 30 torque.
								motor1.setMotorSpeed(7f);
								motor2.setMotorSpeed(7f);
								motor3.setMotorSpeed(7f);
								motor4.setMotorSpeed(7f);
							}
							break;
						}
						case TouchEvent.ACTION_UP:
						{
							motor1.setMotorSpeed(0f);
							motor2.setMotorSpeed(0f);
							motor3.setMotorSpeed(0f);
							motor4.setMotorSpeed(0f);
							break;
						}
					}
					return true;
				}
			};
			gameHUD.attachChild(moveLeft);
			gameHUD.registerTouchArea(moveLeft);
			
			moveRight = new AnimatedSprite(690,410,tile_moveRight){
				public boolean onAreaTouched (org.anddev.andengine.input.touch.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY){
				switch (touchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						{
							if(!tank1.isDEAD){
								motor1.setMotorSpeed(-7f);
								motor2.setMotorSpeed(-7f);
								motor3.setMotorSpeed(-7f);
								motor4.setMotorSpeed(-7f);
							}
							break;
						}
					case TouchEvent.ACTION_UP:
						{
							motor1.setMotorSpeed(0f);
							motor2.setMotorSpeed(0f);
							motor3.setMotorSpeed(0f);
							motor4.setMotorSpeed(0f);
							break;
						}
					}
					return true;
				}
			};
			gameHUD.attachChild(moveRight);
			gameHUD.registerTouchArea(moveRight);
						
			Reloading = new ChangeableText(50,60,font,"Reloading...");
			gameHUD.attachChild(Reloading);
			Reloading.setVisible(false);
			
			//TANK 1
			tank1 = new Tank("Player1",
					new AnimatedSprite(100, 300, tiled_tank1.deepCopy()){ 
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {	
						if (pSceneTouchEvent.isActionDown())
						{	
							// The anchor is offset from the touch point by +30 in x and -30 in y.
							// Every later drag distance is measured from this anchor, not from the
							// finger-down point.
							px = pSceneTouchEvent.getX()+30;
							py = pSceneTouchEvent.getY()-30;
							isAimSpanning = true;
							if(isAimSpanning){
								// The line runs from the finger to the tank's right edge at one
								// sixth of its height. The move handler recomputes it at one
								// seventh.
								AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+(tank1.TankBody.getWidth()), (tank1.TankBody.getY()+(tank1.TankBody.getHeight())/6));
								AimLine.setColor(1, 0, 0);			
								gameplayScene.attachChild(AimLine);
								
								aim = new Sprite(tank1.TankBody.getX()+(tank1.TankBody.getWidth())-5, tank1.TankBody.getY()-(tank1.TankBody.getHeight())/4, tex_aim);
								gameplayScene.attachChild(aim);
								
								// While aiming, the move buttons stop taking touches, so the drag
								// cannot also drive the tank. They are registered again on
								// release.
								gameHUD.unregisterTouchArea(moveLeft);
								gameHUD.unregisterTouchArea(moveRight);
							}
						}	
						else if(pSceneTouchEvent.isActionMove()){
							// The power marker's x is the straight-line distance from the anchor
							// to the finger. For example, a finger 60 left and 80 below the anchor
							// puts it at x 100.
							power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
							if(isAimSpanning){
								AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+(tank1.TankBody.getWidth()), (tank1.TankBody.getY()+(tank1.TankBody.getHeight())/7));
								aim.setPosition(tank1.TankBody.getX()+(tank1.TankBody.getWidth())-5, tank1.TankBody.getY()-(tank1.TankBody.getHeight())/4);
								// The preview divides the drag by 1.775, while the launch divides
								// by 10. For example, a 177.5 px horizontal drag gives vx 100 here
								// and 17.75 at release.
								vx = (px-pSceneTouchEvent.getX())/(1.775f);
								vy = (py-pSceneTouchEvent.getY())/(1.775f);
								DrawTraject(px,py,vx,vy);
							}
						}
						else if (pSceneTouchEvent.isActionUp())
						{
							vx = (px-pSceneTouchEvent.getX())/10;
							vy = (py-pSceneTouchEvent.getY())/10;
							System.out.println("VX ="+vx);
							System.out.println("VY ="+vy);
							// Fires only when the finger is released left of the anchor (vx > 0)
							// and below it (vy < 0 in screen coordinates), and only while canShoot
							// is true.
							if(vx>0 && vy<0 && canShoot)
							{
								if(canShootRocket){
									SoundRocket();
								}else{
									SoundShoot();
								}
								
								addBall(px,py,vx,vy);
								// The muzzle flash is placed three quarters across the tank and a
								// quarter of its height above its top.
								GunShot(tank1.TankBody.getX()+(tank1.TankBody.getWidth())-(tank1.TankBody.getWidth()/4), tank1.TankBody.getY()-(tank1.TankBody.getHeight())/4);
								// Locks firing and removes the tank's touch area until allow2shoot
								// runs.
								canShoot = false;
								Reloading.setVisible(true);
								gameplayScene.unregisterTouchArea(tank1.TankBody);
							}
							
							if(AimLine!=null){
								// Detaching is queued on the update thread, so the scene graph is
								// not changed from inside touch handling.
								mEngine.runOnUpdateThread(new Runnable(){
				                    @Override
				                    public void run() {
				                    	AimLine.detachSelf();
				                    }
				                });
							}
							
							if(aim!=null){
								mEngine.runOnUpdateThread(new Runnable(){
				                    @Override
				                    public void run() {
				                    	aim.detachSelf();
				                    }
				                });
							}
							
							power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
							power = 0;	
							// allow2shoot is posted 5000 ms later on every release, whether or not
							// a shot was fired.
							mHandler.postDelayed(allow2shoot,5000);
							isAimSpanning = false;
							gameHUD.registerTouchArea(moveLeft);
							gameHUD.registerTouchArea(moveRight);
		    			}
						return true;
					}
					}, false, false, true, false);
			// Tile column 0 belongs to tank1 and column 1 to tank2. Later calls use the row for
			// damage, with row 4 meaning destroyed.
			tank1.TankBody.setCurrentTileIndex(0);
			gameplayScene.attachChild(tank1.TankBody);
			
			//TANK 2
			tank2 = new Tank("Player2", new AnimatedSprite(650, 300, tiled_tank2), false, false, false, true);	
			tank2.TankBody.setCurrentTileIndex(1);
			gameplayScene.attachChild(tank2.TankBody);

			//WHEEL 1
			wheel1 = new AnimatedSprite(110,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel1);
			
			wheel2 = new AnimatedSprite(130,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel2);
			
			wheel3 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel3);
			
			wheel4 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel4);
			
			//WHEEL2
			wheel5 = new AnimatedSprite(660,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel5);
			
			wheel6 = new AnimatedSprite(680,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel6);
			
			wheel7 = new AnimatedSprite(700,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel7);
			
			wheel8 = new AnimatedSprite(720,330,tiled_wheel.deepCopy());
			gameplayScene.attachChild(wheel8);
			
			//BASE GROUND
			Sprite xau2 = new Sprite(0, 400, tex_xau2.deepCopy());
			gameplayScene.attachChild(xau2);
			
			Sprite grass2 = new Sprite(0, 393, tex_grass2.deepCopy());
			gameplayScene.attachChild(grass2);
			
			Sprite sandbag = new Sprite(600,361,tex_sandbag);
			gameplayScene.attachChild(sandbag);

			//WORLD FIXTURE
			this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
			// A 2 px static strip along the bottom of the 800 wide field at y 478. It uses density
			// 0.
			final Shape ground = new Rectangle(0, 478, 800, 2);
			ground.setColor(0, 0, 0);
			final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
			PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody,wallFixtureDef);
			this.gameplayScene.attachChild(ground);
			gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
						
			//TANK FIXTURE
			tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			// While armoured, the skirt sprite is moved to tank1's position every physics update.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
				@Override
				public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
					if(tank1.isArmoured){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
				}
			});
			// Bodies are tagged with strings so they can be told apart by their user data.
			tank1_body.setUserData("tank1");
			
			tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
				@Override
				public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				}
			});
			tank2_body.setUserData("tank2");
			
			Sprite pixel = new Sprite(0, 390, tex_pixel);
			gameplayScene.attachChild(pixel);

			//WHEEL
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
			
			// Each wheel is pinned at its own centre to its tank. Motors 1 to 4 join tank1 to
			// wheels 1, 4, 2 and 3. Motors 5 to 8 join tank2 to wheels 5 to 8. All start at speed
			// 0 with torque capped at 30.
			RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
			MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
			MotorConfig1.enableMotor = true;
			MotorConfig1.motorSpeed = 0f;
			MotorConfig1.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
			MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
			MotorConfig2.enableMotor = true;
			MotorConfig2.motorSpeed = 0f;
			MotorConfig2.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
			MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
			MotorConfig3.enableMotor = true;
			MotorConfig3.motorSpeed = 0f;
			MotorConfig3.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
			MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
			MotorConfig4.enableMotor = true;
			MotorConfig4.motorSpeed = 0f;
			MotorConfig4.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
			MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
			MotorConfig5.enableMotor = true;
			MotorConfig5.motorSpeed = 0f;
			MotorConfig5.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
			MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
			MotorConfig6.enableMotor = true;
			MotorConfig6.motorSpeed = 0f;
			MotorConfig6.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
			MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
			MotorConfig7.enableMotor = true;
			MotorConfig7.motorSpeed = 0f;
			MotorConfig7.maxMotorTorque = 30.0f;
			
			RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
			MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
			MotorConfig8.enableMotor = true;
			MotorConfig8.motorSpeed = 0f;
			MotorConfig8.maxMotorTorque = 30.0f;
			
			motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
			motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
			motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
			motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
			motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
			motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
			motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
			motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);		
			
			//ground
			xau_body =  PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
			xau_body.setUserData("baseground");
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau2, xau_body, true, true));
			
			Body pixel_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
			pixel_body.setUserData("pixel");
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel, pixel_body, true, true ));
			
			//sandbag
			Body sandbag_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
			sandbag_body.setUserData("sandbag");
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag, sandbag_body, true, true ));			
			
			//UPDATE HANDLER
			gameplayScene.registerUpdateHandler(new IUpdateHandler()
			{
			@Override
			public void onUpdate(final float pSecondsElapsed)
			{
					// Runs every frame before any collision check.
					DropNuke();
					DropBomb();
					// The collide flag is set back to true before this handler returns. Only the
					// queued move to (1000, 1000) takes the projectile out of later frames'
					// checks.
					if(rocket!=null && rocketCanCollide){
						if(rocket.collidesWith(xau2)){
								rocketCanCollide = false;
								// The explosion is shifted up and left by twice the projectile
								// size. For example, a 10×10 rocket at (300, 200) explodes at
								// (280, 180).
								ShotExplosion((rocket.getX())-((rocket.getWidth())*2), (rocket.getY())-((rocket.getHeight())*2));
								SoundExplosion();
								// park the spent projectile off-screen
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	rocket_body.setTransform(1000, 1000, 0f);
			                            	rocket.setPosition(1000,1000);
										}
			 
								});
								rocketCanCollide = true;
						}
						
						// A rocket hit destroys tank2 outright, with no damage steps in between.
						if(rocket.collidesWith(tank2.TankBody)){
								rocketCanCollide = false;
								player2washitbyrocket = true;
								ShotExplosion((rocket.getX())-((rocket.getWidth())*2), (rocket.getY())-((rocket.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	rocket_body.setTransform(1000, 1000, 0f);
			                            	rocket.setPosition(1000,1000);
										}	 
								});
								rocketCanCollide = true;
								if(player2washitbyrocket){	
									// HitPoints 5 is above the AI firing limit of 4, so the enemy
									// timer stops firing.
									tank2.HitPoints = 5;
									tank2.TankBody.setCurrentTileIndex(1, 4);
									player2washitbyrocket = false;
									tank2.isDEAD = true;
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
								}
						}
					}
					
					
					// ball is tank1's shell and is checked only against tank2. ball2 is the enemy
					// shell and is checked only against tank1.
					if(ball!=null && ballCanCollide){
						if(ball.collidesWith(xau2)){
								ballCanCollide = false;
								ShotExplosion((ball.getX())-((ball.getWidth())*2), (ball.getY())-((ball.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	ball_body.setTransform(1000, 1000, 0f);
			                            	ball.setPosition(1000,1000);
										}
			 
								});
								ballCanCollide = true;
						}
						if(ball.collidesWith(tank2.TankBody)){
								ballCanCollide = false;
								player2washit = true;
								ShotExplosion((ball.getX())-((ball.getWidth())*2), (ball.getY())-((ball.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	ball_body.setTransform(1000, 1000, 0f);
			                            	ball.setPosition(1000,1000);
										}
			 
								});
								ballCanCollide = true;
								if(player2washit){
									// Each hit adds one. Hits 1 to 3 show damage rows 1 to 3, and
									// the fourth hit reaches 4 and destroys the tank.
									tank2.HitPoints = tank2.HitPoints + 1;
									if(tank2.HitPoints >= 4){
										tank2.TankBody.setCurrentTileIndex(1, 4);
										player2washit = false;
										tank2.isDEAD = true;
										putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
									}
									else{
										tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
										player2washit = false;
									}
							}
						}
					}
					
					if(ball2!=null && ball2CanCollide){
						if(ball2.collidesWith(xau2)){
								ball2CanCollide = false;
								ShotExplosion((ball2.getX())-((ball2.getWidth())*2), (ball2.getY())-((ball2.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	ball_body2.setTransform(1000, 1000, 0f);
			                            	ball2.setPosition(1000,1000);
										}
			 
								});
								ball2CanCollide = true;
						}
						if(ball2.collidesWith(tank1.TankBody)){
								ball2CanCollide = false;
								player1washit = true;
								ShotExplosion((ball2.getX())-((ball2.getWidth())*2), (ball2.getY())-((ball2.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	ball_body2.setTransform(1000, 1000, 0f);
			                            	ball2.setPosition(1000,1000);
										}
			 
								});
								ball2CanCollide = true;
								if(player1washit){
									// The skirt absorbs one hit without adding HitPoints. The
									// damage row is still refreshed from the current HitPoints.
									if(tank1.isArmoured){
										tank1.isArmoured = false;
										mEngine.runOnUpdateThread(new Runnable(){
				                            @Override
				                            public void run() {
				                            	// Detached on the update thread for the same reason
				                            	// as the aim line.
				                            	skirt.detachSelf();
											}
				
										});
									}else{
										tank1.HitPoints = tank1.HitPoints + 1;
									}
									
									if(tank1.HitPoints >= 4){
										tank1.TankBody.setCurrentTileIndex(0, 4);
										player1washit = false;
										tank1.isDEAD = true;
										putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
									}
									else{
										tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
										player1washit = false;
								}
							}
						}
					}
					
					if(bomb!=null && bombCanCollide){
						// The bomb explodes on either the ground or the sandbag.
						if(bomb.collidesWith(xau2) || bomb.collidesWith(sandbag)){
								bombCanCollide = false;
								BombExplosion((bomb.getX())-((bomb.getWidth())*2), (bomb.getY())-((bomb.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	bomb_body.setTransform(1000, 1000, 0f);
			                            	bomb.setPosition(1000,1000);
										}
			 
								});
								bombCanCollide = true;
						}
						
						if(bomb.collidesWith(tank2.TankBody)){
								bombCanCollide = false;
								// The bomb reuses the rocket's one-shot-kill flag.
								player2washitbyrocket = true;
								BombExplosion((bomb.getX())-((bomb.getWidth())*2), (bomb.getY())-((bomb.getHeight())*2));
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	bomb_body.setTransform(1000, 1000, 0f);
			                            	bomb.setPosition(1000,1000);
										}	 
								});
								bombCanCollide = true;
								if(player2washitbyrocket){	
									tank2.HitPoints = 5;
									tank2.TankBody.setCurrentTileIndex(1, 4);
									player2washitbyrocket = false;
									tank2.isDEAD = true;
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
								}
						}
					}
					
					if(nuke!=null && nukeCanCollide){
						// Any of the three contacts destroys tank2, wherever the nuke lands.
						if(nuke.collidesWith(xau2) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(sandbag)){
								SoundNukeExplosion();
								NukeExplosion((nuke.getX())-((nuke.getWidth())*2), (nuke.getY())-((nuke.getHeight())*2));
								mEngine.runOnUpdateThread(new Runnable(){
			                            @Override
			                            public void run() {
			                            	nuke_body.setTransform(1000, 1000, 0f);
			                            	nuke.setPosition(1000,1000);
										}
			 
								});
								
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
								
						}
					}
					
					// Checked every frame, so setDefeat and setVictory are called on every frame
					// while a tank is dead. Both can be called in the same frame.
					if(tank1.isDEAD){
						setDefeat();
					}
					
					if(tank2.isDEAD){
						setVictory();
					}
			   }
			 
			@Override
			public void reset()
			{}
			});
			
			
			// Repeats every 7 seconds. The enemy fires only if it is AI-controlled and has fewer
			// than 4 HitPoints.
			gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback()
			{                      
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if(tank2.isAI){
					if(tank2.HitPoints < 4){
						enemyFire();
					}
				}
			}
			})); 
			
				
				// The 180 dots are created once, each with its own region copy. They sit at (-10,
				// -10), outside the view, until moved.
				for(int i = 0; i < 180; i++){
					Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
					gameplayScene.attachChild(Aimers.get(i));
				}
				
			
			// The first shot is allowed 1000 ms after setup.
			mHandler.postDelayed(allow2shoot,1000);
			camera.setHUD(gameHUD);
		}
}
