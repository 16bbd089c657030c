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
import org.anddev.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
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
 * Level activity. Its touch callbacks change game state directly, and scene changes made from
 * other threads are passed to the engine update thread.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	/**
	 * Density 1, elasticity 0.2 and friction 0.5. The tanks, wheels and static props all share
	 * this.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	Body tank2_body;  
	Body tank3_body;
	AnimatedSprite wheel1;	Body wheel1_body; 
	AnimatedSprite wheel2;	Body wheel2_body; 
	AnimatedSprite wheel3;	Body wheel3_body; 
	AnimatedSprite wheel4;	Body wheel4_body; 
	AnimatedSprite wheel5;	Body wheel5_body; 
	AnimatedSprite wheel6;	Body wheel6_body; 
	AnimatedSprite wheel7;	Body wheel7_body; 
	AnimatedSprite wheel8;	Body wheel8_body; 
	RevoluteJoint 
			motor1,
			motor2,
			motor3,
			motor4,
			motor5,
			motor6,
			motor7,
			motor8;
	
	AnimatedSprite grass;
	AnimatedSprite xau;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	
	ChangeableText Reloading;
	
	SmoothCamera camera;
	Scene gameplayScene;
	HUD gameHUD;
	private Handler mHandler;

	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_AT_gun;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_xau;
	TiledTextureRegion tile_grass;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TextureRegion tex_power_bar;
	TextureRegion tiled_background_mid;
	TextureRegion tex_cancel;
	TextureRegion tex_background_sea;
	TextureRegion tex_background_water2;
	TextureRegion tex_skirt;
	TextureRegion tex_sandbag;
	TextureRegion tex_power_shot;
	TextureRegion tex_highground;
	TextureRegion tex_aimhelper;
	TextureRegion tex_pixel;
	TextureRegion tex_mountain;
	TextureRegion tex_mountain_grass;
	TextureRegion tex_palm1;
	TextureRegion tex_palm3;
	
	Font font;
	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	Body tank1_body;	
	Body xau_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body nuke_body;
	Body rocket_body;
	Body bomb_body;
	
	ChangeableText select_target;
	TextureRegion tex_aim;
	Line AimLine;
	Sprite ball;
	Sprite ball2;
	Sprite bomb;
	Sprite nuke;
	Sprite rocket;
	Sprite ball3;
	Sprite cancel,cancel2;
	Sprite power_bar,power_shot;
	Sprite aim;	
	Sprite skirt;
	
	PhysicsWorld mPhysicsWorld;
	
	Tank tank1,tank2,tank3;
	
	float px,py,vx,vy;
	float power = 0f;
	
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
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
	

	
	/**
	 * A Handler runs this on its own thread, so the work is passed to the engine update thread
	 * before enemy2Fire touches the scene or physics.
	 */
	Runnable shoot2 = new Runnable(){
		  public void run() {
			  mEngine.runOnUpdateThread(new Runnable(){
				      @Override
				      public void run() {
				    	  enemy2Fire();
				      }
				    });
			  }
	};
	
	
	/**
	 * Builds the whole level: background, HUD controls, tanks, physics bodies, wheel joints, the
	 * per-frame hit checks and the enemy fire timer. gameplayScene, gameHUD, camera, font, the
	 * textures and mHandler must already be set before it runs.
	 */
	public void CreatGame8(){
		
		// Parallax factor 0 keeps the sea still, and -2 scrolls the water and middle layers at a
		// rate of 5 per second.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The sea is placed so its bottom edge is at y 480. A 120 px tall texture would start at y
		// 360.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_sea.getHeight(), tex_background_sea)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-2.0f, new Sprite(0, 360, tex_background_water2)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-2.0f, new Sprite(0, 30, tiled_background_mid)));
		gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// cancel2 leaves bomber target mode and cancel leaves nuke mode. Both sit at (680, 90) and
		// start hidden.
		cancel2 = new Sprite(680,90,tex_cancel){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			    switch(pAreaTouchEvent.getAction()){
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
		
		cancel = new Sprite(680,90,tex_cancel){
			   @Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			    switch(pAreaTouchEvent.getAction()){
			            case TouchEvent.ACTION_DOWN:
			            	// Leaving nuke mode must stop the alarm that the nuke button started.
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
		
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
			@Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			    switch(pAreaTouchEvent.getAction()){
			            case TouchEvent.ACTION_DOWN:
			            	// The skirt can be used once per level. While tank1.isArmoured is set,
			            	// the next enemy hit removes the skirt and costs no HitPoint.
			            	if ( SkirtAllowed){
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
	// The tile reflects the current flag, so a used ability shows its spent frame (tile 1) when
	// the HUD is built.
	if (SkirtAllowed){
		skirt_button.setCurrentTileIndex(0);
	} else {
		skirt_button.setCurrentTileIndex(1);
	}
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button){
			@Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			    switch(pAreaTouchEvent.getAction()){
			            case TouchEvent.ACTION_DOWN:
			            	if ( RocketAllowed ){
			            		// canShootRocket only marks the next release as a rocket, which
			            		// plays the rocket sound. The button then goes to its spent frame.
			            		canShootRocket = true;
			            		RocketAllowed = false;
			            		rocket_button.setCurrentTileIndex(1);
			            	}
			            break;
					}
					return true;
					}
			    }; 
		if (RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
		} else {
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button){
			@Override
			   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			    switch(pAreaTouchEvent.getAction()){
			            case TouchEvent.ACTION_DOWN:
			            	if ( NukeAllowed ){
				            	AddTargetSelector();
				            	// The alarm is stopped before it is started, so pressing the
				            	// button again does not layer a second alarm.
				            	SoundAlarmStop();
				            	SoundAlarm();
			            	}
				            	break;
						}
					return true;
					}
			    };
			    if (NukeAllowed){
					nuke_button.setCurrentTileIndex(0);
				} else {
					nuke_button.setCurrentTileIndex(1);
				}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
			    
			    
	    bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
					@Override
					   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					    switch(pAreaTouchEvent.getAction()){
					            case TouchEvent.ACTION_DOWN:
					            	if ( BomberAllowed ){
					            		AddTargetSelectorBomber();
					            	}
						            	break;
								}
							return true;
							}
					    };
					    
					    if ( BomberAllowed ){
					    	bomber_button.setCurrentTileIndex(0);
					    } else {
					    	bomber_button.setCurrentTileIndex(1);
					    }
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);
			    
		// Positive motor speed moves the tank left and negative moves it right. Only motors 1 to
		// 4, the player's wheels, are driven.
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft){
						   @Override
						   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
						    switch(pAreaTouchEvent.getAction()){
							    	case TouchEvent.ACTION_DOWN:
							    		if( !tank1.isDEAD ){
								    		motor1.setMotorSpeed(7);
								    		motor2.setMotorSpeed(7);	
								    		motor3.setMotorSpeed(7);	
								    		motor4.setMotorSpeed(7);	
							    		}
								    	break;
									// Speed is set to 0 even when the tank is dead, so releasing
									// the button always stops the wheels.
									case TouchEvent.ACTION_UP:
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
		
		
		moveRight = new AnimatedSprite(690, 410, tile_moveRight){
					   @Override
					   public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					    switch(pAreaTouchEvent.getAction()){
					    	case TouchEvent.ACTION_DOWN:
					    		if( !tank1.isDEAD ){
						    		motor1.setMotorSpeed(-7);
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
							}
						return true;
						}
				    };
			    
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		
		//Create tank
		tank1 = new Tank("Player1", new AnimatedSprite(100, 300, tiled_tank1.deepCopy()){
	
				   @Override
				   public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					   if(pSceneTouchEvent.isActionDown()){	
					           	 		// The launch origin is the touch point shifted 30 px right
					           	 		// and 30 px up, and every velocity below is measured from
					           	 		// this point.
					           	 		px = pSceneTouchEvent.getX() + 30;
					           	 		py = pSceneTouchEvent.getY() - 30;
										isAimSpanning = true;
										if (isAimSpanning){
												AimLine =  new Line  (pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY() + tank1.TankBody.getHeight()/6) ;
												AimLine.setColor(1, 0, 0);
												gameplayScene.attachChild(AimLine);
												
												aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
												gameplayScene.attachChild(aim);
												
												// The move buttons are unregistered for the length
												// of the drag, so dragging over them cannot drive
												// the tank while aiming.
												gameHUD.unregisterTouchArea(moveLeft);
												gameHUD.unregisterTouchArea(moveRight);
										}
					        } else if(pSceneTouchEvent.isActionMove()){
					        	// The power indicator's x is set to the raw drag distance. For
					        	// example, a drag of 60 px across and 80 px down puts it at x 100.
					        	power_shot.setPosition((float) Math.sqrt(((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX()))+((py - pSceneTouchEvent.getY())*(py - pSceneTouchEvent.getY()))), power_shot.getY());
					        	if (isAimSpanning){
									
									AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
									
									aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
									// The preview velocity uses a divisor of 1.775 and the real
									// launch below uses 10. A drag of 80 px gives 80 / 1.775 ≈
									// 45.1 here and 8 at release.
									vx = (px - pSceneTouchEvent.getX())/1.775f;
									vy = (py - pSceneTouchEvent.getY())/1.775f;
									
									DrawTraject(px, py, vx, vy);
					        	}
					        }
				        	   else if (pSceneTouchEvent.isActionUp()) {
										// Example: touch down at (100, 300) gives px 130, py 270.
										// Releasing at (50, 320) gives vx (130 - 50) / 10 = 8 and
										// vy (270 - 320) / 10 = -5.
										vx = (px - pSceneTouchEvent.getX())/10;
										vy = (py - pSceneTouchEvent.getY())/10;
										System.out.println("VX ="+vx);
										System.out.println("VY ="+vy);
										
										// Screen y grows downward, so only shots to the right and
										// upward fire, which means dragging down and to the left.
										// Any other release fires nothing and only clears the aim.
										if (vx>0 && vy<0 && canShoot==true) {
											if (canShootRocket){
												SoundRocket();
											} else {
												SoundShoot();
											}
											addBall(px,py,vx,vy);
											GunShot (tank1.TankBody.getX() + tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
											canShoot = false;
											Reloading.setVisible(true);
											// The tank stops taking aim touches until reloading
											// ends. allow2shoot is posted after 5000 ms.
											gameplayScene.unregisterTouchArea(tank1.TankBody);
										} 
										if (AimLine != null){
											// The line and marker were attached to the scene, so
											// they are detached on the update thread and not from
											// the touch callback.
											mEngine.runOnUpdateThread(new Runnable(){
											      @Override
											      public void run() {
											    	  AimLine.detachSelf();
											      }
											    });
										} 
									    if (aim != null){
									    	mEngine.runOnUpdateThread(new Runnable(){
											      @Override
											      public void run() {
											    	  aim.detachSelf();
											      }
											    });
									    }
										power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
										power = 0;
										mHandler.postDelayed(allow2shoot, 5000);
										isAimSpanning = false; 
										// The move buttons are registered again whether or not a
										// shot fired, undoing the unregister done on touch down.
										gameHUD.registerTouchArea(moveLeft);
										gameHUD.registerTouchArea(moveRight);
				           }      			       	   		
					            return true;	        	
					          }
					     },false,false,true,false
					    );
		
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite(1050, 200, tiled_tank2), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		// Every sprite that shares a region gets its own deepCopy, so each keeps its own tile
		// index; tank2 alone uses tiled_tank2 directly.
		tank3 = new Tank("Player3", new AnimatedSprite(1050, 155, tiled_tank2.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);

		wheel1 = new AnimatedSprite(110, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite(130, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(1060, 230, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
	
		
		wheel6 = new AnimatedSprite(1080, 230, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		
		
		wheel7 = new AnimatedSprite(1100, 230, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		
		
		wheel8 = new AnimatedSprite(1120, 230, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		xau = new AnimatedSprite(0, 400, tiled_xau.deepCopy());
		gameplayScene.attachChild(xau);
		
		Sprite highground = new Sprite(1000,190,tex_highground);
		gameplayScene.attachChild(highground);
		
		grass = new AnimatedSprite(0, 393, tile_grass);
		gameplayScene.attachChild(grass);
		
		// Box2D y points down here, like the screen, so positive GRAVITY_EARTH pulls bodies toward
		// the bottom. Sleeping bodies are allowed.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// This ground is a static box 800 px wide and 2 px tall at y 478, covering only x 0 to
		// 800.
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0,0,0);
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);

		// The world steps only while it is registered on the scene, so no body moves before this
		// call.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing the sprite to the body, this keeps the skirt on top of the tank while it
		// is armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if ( tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		// These strings are how a body is told apart from the others when contacts are handled.
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
			}
		});
		tank2_body.setUserData("tank2");
		
		// Tank 3 is a static body with no wheels or joints, so it never moves or falls. Wheels 5
		// to 8 belong to tank 2.
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyType.StaticBody, FIXTURE_DEF);	
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");
		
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
		
		RevoluteJointDef motor1 = new RevoluteJointDef(); 
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		
		// Wheel first, hull second, anchored at the wheel centre, so the wheel spins about its own
		// axis on the hull. With the motor on and speed 0, the joint holds the wheel still up to
		// the torque limit of 30.
		MotorConfig1.initialize (wheel1_body,tank1_body,wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		
		
		RevoluteJointDef motor4 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		
		MotorConfig4.initialize (wheel3_body,tank1_body,wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;
		
		
		RevoluteJointDef motor2 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		
		MotorConfig2.initialize (wheel4_body,tank1_body,wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;
		
		
		RevoluteJointDef motor3 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		
		MotorConfig3.initialize (wheel2_body,tank1_body,wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;
		
		RevoluteJointDef motor5 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		
		MotorConfig5.initialize(wheel5_body, tank2_body,wheel5_body.getWorldCenter()); 
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;
		
		RevoluteJointDef motor8 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		
		MotorConfig8.initialize (wheel8_body,tank2_body,wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;
		
		RevoluteJointDef motor6 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		
		MotorConfig6.initialize (wheel6_body,tank2_body,wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;
		
		
		RevoluteJointDef motor7 = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		
		MotorConfig7.initialize (wheel7_body,tank2_body,wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;
		
		// Joints are created only after every wheel and hull body exists. The motor1 to motor8
		// fields used by the move buttons are the ones assigned here.
		this.motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		this.motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		this.motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		this.motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		this.motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		this.motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		this.motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		this.motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		
		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true) );

		Sprite tree1 = new Sprite (150,340,tex_palm1);
		gameplayScene.attachChild(tree1);
		
		Sprite tree5 = new Sprite (600,340,tex_palm3);
		gameplayScene.attachChild(tree5);
		
		// Static boxes at x 0 and x 1200 on y 390, the left and right ends of the laid-out props.
		Sprite pixel1 = new Sprite (0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true) );
		
		Sprite pixel2 = new Sprite (1200,390,tex_pixel);
		gameplayScene.attachChild(pixel2);
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true) );
		
		Sprite sandbag = new Sprite (1000,365,tex_sandbag);
		gameplayScene.attachChild(sandbag);
		
		Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag, BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag, sandbag_body, true, true) );
		
		Sprite mountain = new Sprite (300,380,tex_mountain);
		gameplayScene.attachChild(mountain);
		
		// The mountains get triangle bodies. The grass overlays below have no body and are
		// attached later, so they draw on top.
		Body mountain_body = createTriangleBody(mPhysicsWorld,mountain,BodyType.StaticBody,FIXTURE_DEF);
		mountain_body.setUserData("mountain");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mountain, mountain_body, true, true) );
		
		Sprite mountain2 = new Sprite (700,380,tex_mountain.deepCopy());
		gameplayScene.attachChild(mountain2);
		
		Body mountain_body2 = createTriangleBody(mPhysicsWorld,mountain2,BodyType.StaticBody,FIXTURE_DEF);
		mountain_body2.setUserData("mountain2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mountain2, mountain_body2, true, true) );
		
		Sprite mountain_grass = new Sprite (300,380,tex_mountain_grass);
		gameplayScene.attachChild(mountain_grass);
		
		Sprite mountain_grass2 = new Sprite (700,380,tex_mountain_grass.deepCopy());
		gameplayScene.attachChild(mountain_grass2);
		
		// Runs once per frame. Hits are found by sprite overlap with collidesWith, not by Box2D
		// contacts. A projectile that hits is never destroyed: its body and sprite are moved to
		// (1000, 1000) on the update thread and stay in the world.
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float arg0) {
				DropBomb();
				DropNuke();
				
					if (rocket!=null && rocketCanCollide){
						if (rocket.collidesWith(xau) || rocket.collidesWith(highground) || rocket.collidesWith(mountain) || rocket.collidesWith(mountain2) || rocket.collidesWith(highground) ){
							rocketCanCollide = false;
							ShotExplosion( rocket.getX() - rocket.getWidth()*2,rocket.getY() - rocket.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								    @Override
								     public void run() {
								    	
								    	rocket_body.setTransform(1000, 1000, 0);    
										rocket.setPosition(1000, 1000);
									    		      } 
						    });
							rocketCanCollide = true;
					}
						if (rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion( rocket.getX() - rocket.getWidth()*2,rocket.getY() - rocket.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								 @Override
								 public void run() {
									 rocket_body.setTransform(1000, 1000, 0);    
									 rocket.setPosition(1000, 1000);
									 		      } 
								});
							rocketCanCollide = true;
						if (player2washitbyrocket){
							tank2.HitPoints = 5;
							// Column 1 of the sheet holds the enemy frames and the row is the
							// damage stage, so row 4 is the wrecked frame. HitPoints is set to 5,
							// past the ball limit of 4, so a rocket hit is always fatal.
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
			    }
						if (rocket.collidesWith(tank3.TankBody)){
							rocketCanCollide = false;
							player3washitbyrocket = true;
							ShotExplosion( rocket.getX() - rocket.getWidth()*2,rocket.getY() - rocket.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								 @Override
								 public void run() {
									 rocket_body.setTransform(1000, 1000, 0);    
									 rocket.setPosition(1000, 1000);
									 		      } 
								});
							rocketCanCollide = true;
						if (player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
						}
			    }
					}
						if (ball!=null && ballCanCollide){
						if (ball.collidesWith(xau) || ball.collidesWith(mountain2) || ball.collidesWith(mountain) || ball.collidesWith(highground)  ){
							
				    
							ballCanCollide = false;
							ShotExplosion( ball.getX() - ball.getWidth()*2,ball.getY() - ball.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								 @Override
								 public void run() {
									 ball_body.setTransform(1000, 1000, 0);    
									 ball.setPosition(1000, 1000);
									 		      } 
								});
							ballCanCollide = true;
					}
						if (ball.collidesWith(tank2.TankBody)){
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion( ball.getX() - ball.getWidth()*2,ball.getY() - ball.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								 @Override
								 public void run() {
									 ball_body.setTransform(1000, 1000, 0);    
									 ball.setPosition(1000, 1000);
									 		      } 
								});
							
							ballCanCollide = true;
						// Each ball hit adds one HitPoint and shows that row as damage. For
						// example, the third hit gives HitPoints 3 and row 3, and the fourth
						// reaches 4, which wrecks the tank.
						if (player2washit){
							tank2.HitPoints++;
							if (tank2.HitPoints>=4){
								tank2.TankBody.setCurrentTileIndex(1, 4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
							} else {
								tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);	
								player2washit = false;
							}
			    }
						}
						if (ball.collidesWith(tank3.TankBody)){
							ballCanCollide = false;
							player3washit = true;
							ShotExplosion( ball.getX() - ball.getWidth()*2,ball.getY() - ball.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								 @Override
								 public void run() {
									 ball_body.setTransform(1000, 1000, 0);    
									 ball.setPosition(1000, 1000);
									 		      } 
								});
							
							ballCanCollide = true;
						if (player3washit){
							tank3.HitPoints++;
							if (tank3.HitPoints>=4){
								tank3.TankBody.setCurrentTileIndex(1, 4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_tank2,tank3.TankBody);
							} else {
								tank3.TankBody.setCurrentTileIndex(1, tank3.HitPoints);	
								player3washit = false;
							}
			    }
					}
					}
					if (ball2!=null && ball2CanCollide){
						if (ball2.collidesWith(xau) || ball2.collidesWith(mountain) || ball2.collidesWith(mountain2) ){
							ball2CanCollide = false;
							ShotExplosion( ball2.getX() - ball2.getWidth()*2,ball2.getY() - ball2.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								      @Override
								      public void run() {
								    	 ball_body2.setTransform(1000, 1000, 0);    
								    	 ball2.setPosition(1000, 1000);
									    		      } 
									 });
							ball2CanCollide = true;
						}
								  if (ball2.collidesWith(tank1.TankBody)){
									  ball2CanCollide = false;
									  player1washit = true;
									  ShotExplosion( ball2.getX() - ball2.getWidth()*2,ball2.getY() - ball2.getHeight()*2 );
									  SoundExplosion();
									  mEngine.runOnUpdateThread(new Runnable(){
										      @Override
										      public void run() {
										    	 ball_body2.setTransform(1000, 1000, 0);    
										    	 ball2.setPosition(1000, 1000);
											    		      } 
											    });
									  
									  ball2CanCollide = true;
									  	// Armour soaks a whole hit: the skirt is removed and
									  	// HitPoints is not raised. A tank that was at 3 stays at 3
									  	// until its next hit.
									  	if (player1washit){
									  		if ( tank1.isArmoured){	
									  			tank1.isArmoured = false;
									  			mEngine.runOnUpdateThread(new Runnable(){
												      @Override
												      public void run() {
												    	  // Detaching while the scene is updating is deferred
												    	  // to the update thread, like the other removals
												    	  // here.
												    	  skirt.detachSelf();
												      }
												    });
									  			
									  		} else {
									  			tank1.HitPoints++;
									  		}
									  		if (tank1.HitPoints>=4){
									  			tank1.TankBody.setCurrentTileIndex(0, 4);
									  			player1washit =false;
												tank1.isDEAD = true;
							  					putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
									  		} else {
								  				tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);	
								  				player1washit = false;
								  			}
									  }
							}
					}
					if (ball3!=null && ball3CanCollide){
						if (ball3.collidesWith(xau) || ball3.collidesWith(mountain) || ball3.collidesWith(mountain2) ){
							ball3CanCollide = false;
							ShotExplosion( ball3.getX() - ball3.getWidth()*2,ball3.getY() - ball3.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								      @Override
								      public void run() {
								    	 ball_body3.setTransform(1000, 1000, 0);    
								    	 ball3.setPosition(1000, 1000);
									    		      } 
									 });
							ball3CanCollide = true;
						}
					if (ball3.collidesWith(tank1.TankBody)){
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion( ball3.getX() - ball3.getWidth()*2,ball3.getY() - ball3.getHeight()*2 );
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							      @Override
							      public void run() {
							    	 ball_body3.setTransform(1000, 1000, 0);    
							    	 ball3.setPosition(1000, 1000);
								    		      } 
								});
						ball3CanCollide = true;
						if (player1washit){
							if ( tank1.isArmoured){	
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									   @Override
									   public void run() {
										 skirt.detachSelf();
									  	}
									 });
								} else {
								   tank1.HitPoints++;
							    	}
							if (tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
								player1washit =false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							} else {
								tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);	
								player1washit = false;
							}
							}
						}
					}
					if (bomb!=null && bombCanCollide){
						if (bomb.collidesWith(xau) || bomb.collidesWith(mountain) || bomb.collidesWith(mountain2) || bomb.collidesWith(highground) ){
							bombCanCollide = false;
							BombExplosion( bomb.getX() - bomb.getWidth()*2,bomb.getY() - bomb.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								      @Override
								      public void run() {
								    	 bomb_body.setTransform(1000, 1000, 0);    
								    	 bomb.setPosition(1000, 1000);
									    	 } 
								});
							bombCanCollide = true;
							}
					// A bomb kills outright in the same way as a rocket and reuses the rocket-hit
					// flag for it.
					if (bomb.collidesWith(tank2.TankBody)){
						bombCanCollide = false;
						player2washitbyrocket = true;
							BombExplosion( bomb.getX() - bomb.getWidth()*2,bomb.getY() - bomb.getHeight()*2 );
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								      @Override
								      public void run() {
								    	 bomb_body.setTransform(1000, 1000, 0);    
								    	 bomb.setPosition(1000, 1000);
									    		      } 
								});
							bombCanCollide = true;
							if (player2washitbyrocket){
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
						}
						}
				
					if (bomb.collidesWith(tank3.TankBody)){
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion( bomb.getX() - bomb.getWidth()*2,bomb.getY() - bomb.getHeight()*2 );
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							 @Override
							 public void run() {
								bomb_body.setTransform(1000, 1000, 0);    
								bomb.setPosition(1000, 1000);
							 } 
						});
						bombCanCollide = true;
							if (player3washitbyrocket){
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
						}
						}
					}
					if (nuke!=null && nukeCanCollide){
						// Any nuke impact, on terrain or on either enemy, wrecks both enemy tanks
						// wherever they stand.
						if (nuke.collidesWith(xau) || nuke.collidesWith(mountain2) || nuke.collidesWith(highground) || nuke.collidesWith(mountain) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)){
							
							SoundNukeExplosion();
							NukeExplosion( nuke.getX() - nuke.getWidth()*2,nuke.getY() - nuke.getHeight()*2 );
							mEngine.runOnUpdateThread(new Runnable(){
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
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1, 4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tiled_AT_gun,tank3.TankBody);
				    	}
					}
					// These checks run every frame and are not latched here, so the call is
					// reached on each frame while the condition holds.
					if (tank1.isDEAD){
						setDefeat();
					}
					if ((tank2.isDEAD) && (tank3.isDEAD)){
						setVictory();
					}
				}
		});
		
		// 180 aim-helper sprites are created once and parked off-screen at (-10, -10). Each gets
		// its own region copy.
		for (int i=0;i<180; i++) {
			this.Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			this.gameplayScene.attachChild(Aimers.get(i));
		}
		
		// Fires every 7 seconds and repeats. Tank 2 shoots at once and tank 3 is posted 4000 ms
		// later, so their shots are staggered. HitPoints below 4 means not yet wrecked, because a
		// kill sets it to 4 or 5.
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true ,new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					//wheel 1,2,3,4 = player1, 5,6,7,8= player2
					if (tank2.isAI && tank2.HitPoints <4){
					enemyFire();
					}
					
					if (tank3.isAI && tank3.HitPoints<4 && !tank3.isDEAD){
						mHandler.postDelayed(shoot2, 4000);
					}
				}
			}));
	
		// The first allow2shoot is posted 1000 ms after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is bound to the camera, so the buttons stay fixed on screen while the camera
		// moves over the level.
		camera.setHUD(gameHUD);
	}


	
	
}
