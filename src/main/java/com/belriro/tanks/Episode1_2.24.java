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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	///////////////////////////////////////////////////////////////////////////
		

	//TANKS	
	
	Tank tank1,tank2,tank3; 	
	

	SmoothCamera camera;
	
	
	Scene gameplayScene;
	HUD gameHUD; 
	
	
	Font font;
	PhysicsWorld mPhysicsWorld;
	private Handler mHandler;  
	
	//TEXTURES
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_xau_asfalto;
	TextureRegion tex_asfalto;
	
	ChangeableText Reloading;
	ChangeableText select_target; // select the bomber drop target 
	
	
	TextureRegion tex_power_bar;
	Sprite power_bar;
	
	TextureRegion tex_power_shot;
	Sprite power_shot;
	
	
	TiledTextureRegion tiled_rocket_button;
	AnimatedSprite rocket_button;
	
	TiledTextureRegion tiled_skirt_button;
	AnimatedSprite skirt_button;	
	
	TiledTextureRegion tiled_nuke_button;
	AnimatedSprite nuke_button;
	
	TiledTextureRegion tile_bomber_button;
	AnimatedSprite bomber_button;
	
	TiledTextureRegion tile_moveLeft;
	AnimatedSprite moveLeft;
	
	TiledTextureRegion tile_moveRight;
	AnimatedSprite moveRight;
	
	
	
	TiledTextureRegion tiled_tank1, tiled_tank2 ; 		

	TextureRegion tex_building5;	
	TextureRegion tex_background_city4;	
	TextureRegion tex_background_mid2;	
	TextureRegion tex_sandbag;
	TextureRegion tex_sandbag2;
	TextureRegion tex_sandbag_horizontal;
	
	TextureRegion tex_pixel;
	
	
	
	TextureRegion tex_skirt;
	

	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tiled_AT_gun;
	TiledTextureRegion tile_biggun;
	
	
	TextureRegion tex_cancel;
	
	
	RevoluteJoint motor1 ,motor2,motor3,motor4;
	
	// WHEELS
	Body wheel1_body , wheel2_body,wheel3_body,wheel4_body;	
	AnimatedSprite wheel1 , wheel2,wheel3,wheel4;
	
	// BODIES
	Body tank1_body,tank2_body,tank3_body;
		
	// BULLET AIM LINE 
	Line AimLine;
	Sprite aim;
	ArrayList<Sprite> Aimers=new ArrayList<Sprite>();
	
	Body ball_body, ball_body2 ,ball_body3;
	Body xau_body,	rocket_body , nuke_body, bomb_body;
	float px, py , vx , vy;
	float power = 0;
	Sprite ball, ball2 ,ball3;
	Sprite skirt , rocket , nuke ;
	Sprite bomb;
	
	Sprite cancel , cancel2;
	
	
	/**
	 * The fixture is density 1, elasticity 0.2 and friction 0.5, shared by every tank, wheel,
	 * ground and obstacle body below.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	boolean canShoot = true;
	
	boolean player1washit=false;	
	boolean player2washit=false;
	boolean player2washitbyrocket=false;
	boolean player3washit=false;
	boolean player3washitbyrocket=false;
	
	boolean isAimSpanning = false ; 
	
	
	boolean SkirtAllowed = true ;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	
	boolean BomberAllowed = true ;
	boolean isBomberMode = false ; 
	
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	
	
	
/**
 * Builds the whole level: background, HUD buttons, tanks, obstacles, physics bodies, wheel motors,
 * the per-frame collision checks and the enemy fire timer. gameplayScene, gameHUD, font, camera,
 * mHandler and every texture region must already be set, since all are dereferenced here.
 */
public void CreatGame20()	{
	
	
	//////////////////////////*** MAIN SCENE SETUP ***//////////////////	
	
	
	final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
	
	
	// The city layer is placed so its bottom meets y=480. A 200 px tall texture lands at y=280.
	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_city4.getHeight(), this.tex_background_city4)));
    
	// Factor 0 keeps the city still. Factor -2, with the change rate of 5 above, scrolls the
	// middle layer steadily.
	autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 60, this.tex_background_mid2)));
	
	
	gameplayScene.setBackground(autoParallaxBackground);
	//////////////////////////*** HUD SETUP ***/////////////////////////////////////////////////////////////////
	
	
	// SELECT TARGET AREA WHEN USING BOMBER
	select_target = new ChangeableText(300, 100, font, "Select Target Area :"); 	
	select_target.setColor(1,0,0);
	
	
	gameHUD.attachChild(select_target);
	select_target.setVisible(false);
	
	
	//********* CANCEL BUTTON 2**************************
	
	cancel2 = new Sprite( 680, 90, tex_cancel ) {
		@Override
		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch (pAreaTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				isBomberMode = false;
				select_target.setVisible(false);
				EnableForBomber();
							
				break;			
			}
			return true;
		};
	};
	
	gameHUD.attachChild(cancel2);
	
	cancel2.setVisible(false);
	
	
		
	//********* CANCEL BUTTON ** FOR NUKE  ***********************
	
	cancel = new Sprite( 680, 90, tex_cancel ) {
		@Override
		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch (pAreaTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				
				
				// The alarm started by the nuke button is stopped before nuke mode is left.
				SoundAlarmStop();				
				isNukeMode = false;
				select_target.setVisible(false);
				EnableForNuke();
				
				
				break;			
			}
			return true;
		};
	};
	
	gameHUD.attachChild(cancel);		
	cancel.setVisible(false);
	
	
	
	//********* SKIRT ********************************
	skirt = new Sprite( 0,0, tex_skirt );
	
	
	//********* ARMOUR UPGRADE BUTTON ***********************
	skirt_button = new AnimatedSprite( 380, 15, tiled_skirt_button ) {
		@Override
		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch (pAreaTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// Armour is one-time: the flag drops and tile 1 marks the button as used. The
				// skirt is positioned by tank1's physics connector.
				if( SkirtAllowed)
				{
				tank1.isArmoured = true;
				gameplayScene.attachChild(skirt);
				SkirtAllowed = false;
				skirt_button.setCurrentTileIndex(1);
				SoundPutArmour();				
				}				
				
				break;			
			}
			return true;
		};
	};
	// The button's first tile follows the flag, so it shows tile 1 if the skirt was already used
	// before this call.
	if (SkirtAllowed)
		skirt_button.setCurrentTileIndex(0);
	else 
		skirt_button.setCurrentTileIndex(1);
		
	gameHUD.attachChild(skirt_button);
	gameHUD.registerTouchArea(skirt_button);
	
	
	
	//********* ROCKET BUTTON ****************************
	
	rocket_button = new AnimatedSprite( 480, 15, tiled_rocket_button ) {
		@Override
		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch (pAreaTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				
				if( RocketAllowed)
				{
					// This only arms the rocket. The sound choice on release reads canShootRocket,
					// and the shot leaves through the same drag-and-release as a shell.
					canShootRocket = true;
					RocketAllowed = false;
					rocket_button.setCurrentTileIndex(1);
				}
				
				
				
				break;			
			}
			return true;
		};
	};
	
	if (RocketAllowed)
		rocket_button.setCurrentTileIndex(0);
	else 
		rocket_button.setCurrentTileIndex(1);
		
	gameHUD.attachChild(rocket_button);
	gameHUD.registerTouchArea(rocket_button);
	
	
	//********* NUKE BUTTON ************************************
	
	nuke_button = new AnimatedSprite( 680, 15, tiled_nuke_button ) {
		@Override
		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch (pAreaTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				
				if( NukeAllowed)
				{
					// Any running alarm is stopped before it is started again.
					AddTargetSelector();					
					SoundAlarmStop();
					SoundAlarm();
				}				
				
				break;			
			}
			return true;
		};
	};
	
	if (NukeAllowed)
		nuke_button.setCurrentTileIndex(0);
	else 
		nuke_button.setCurrentTileIndex(1);
		
	gameHUD.attachChild(nuke_button);
	gameHUD.registerTouchArea(nuke_button);		
	
	
	
	//****** BOMBER BUTTON **************
	
	bomber_button = new AnimatedSprite( 580, 15, tile_bomber_button ) {
		@Override
		public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			switch (pAreaTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				
				if( BomberAllowed)
				{
				
					AddTargetSelectorBomber();
					
					
				}
				
				
				
				break;			
			}
			return true;
		};
	};
	
	if (BomberAllowed)
		bomber_button.setCurrentTileIndex(0);
	else 
		bomber_button.setCurrentTileIndex(1);
		
	gameHUD.attachChild(bomber_button);
	gameHUD.registerTouchArea(bomber_button);		
	
	
	
	//****** END OF BUTTONS SCTION *******************
	
	//********* POWER BAR *********************************
	// Power Bar
		
		power_bar = new Sprite( 20, 10, tex_power_bar   );
		

		gameHUD.attachChild(power_bar);
	// Bullet Power Shot
			
			power_shot = new Sprite( 25, 13, tex_power_shot   );
			

			gameHUD.attachChild(power_shot);
								
		
		
	//****** MOVELEFT CONTROL BUTTON ******************** 	
		moveLeft = new AnimatedSprite( 20, 410, tile_moveLeft ) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:					
					// Driving starts only while the tank is alive. ACTION_UP stops all four motors
					// unconditionally, so the tank halts even if it died during the press.
					if( !tank1.isDEAD)					
					{
					motor1.setMotorSpeed(7.0f);
					motor2.setMotorSpeed(7.0f);
					motor3.setMotorSpeed(7.0f);
					motor4.setMotorSpeed(7.0f);
					}
					
					break;	
					
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0.0f);
					motor2.setMotorSpeed(0.0f);
					motor3.setMotorSpeed(0.0f);
					motor4.setMotorSpeed(0.0f);
					break;
				}
				return true;
			};
		};
		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
	//******MOVERIGHT CONTROL BUTTON *************************************	
		moveRight = new AnimatedSprite( 690, 410, tile_moveRight ) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					
					if( !tank1.isDEAD )
					{
					// The right button uses the negated speed of the left button. All four motors
					// share one value so the wheels turn together.
					motor1.setMotorSpeed(-7.0f);
					motor2.setMotorSpeed(-7.0f);
					motor3.setMotorSpeed(-7.0f);
					motor4.setMotorSpeed(-7.0f);
					
					}
					
					break;		
					
				
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0.0f);
					motor2.setMotorSpeed(0.0f);
					motor3.setMotorSpeed(0.0f);
					motor4.setMotorSpeed(0.0f);
					
					
					break;	
				}
				return true;
			};
		};
		
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		
	
	//****************************************************************************
		
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
	//****************************************************************************	
		
	
	///********************************************************** MAIN SCENE
	
	
	
	tank1 = new Tank( "Player1", new AnimatedSprite(100, 300, tiled_tank1.deepCopy()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if (pSceneTouchEvent.isActionDown())
					{
					// The drag origin is the touch point shifted 30 px right and 30 px up. Every
					// later vector and the shell's start point are measured from it.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					
					
					// The flag is set just before the test, so the aim line and sight are always
					// created on ACTION_DOWN.
					isAimSpanning = true;
					//Aim Creation				
					if (isAimSpanning)
					{
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);					
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);
						
						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
						gameplayScene.attachChild(aim);
						
						
						//disable moving
						
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
						
						}
					
					}
										
					else if (pSceneTouchEvent.isActionMove())
					{
						
						//Bullet Power
						power_shot.setPosition( (float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
						
						
						if (isAimSpanning)
						{
						AimLine.setPosition( pSceneTouchEvent.getX() , pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
						
						aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							// The preview velocity divides the drag by 1.775 while the real shot
							// below divides by 10, so the drawn arc is not at the scale of the
							// fired shell. For a drag 100 px left and 50 px down of the origin the
							// preview uses vx=56.3, vy=-28.2 and the shot uses vx=10, vy=-5.
							vx = (px-pSceneTouchEvent.getX())/1.775f;
							vy = (py-pSceneTouchEvent.getY())/1.775f;
							
							DrawTraject(px, py, vx, vy);
							
						}					
						
					}
					
					else if (pSceneTouchEvent.isActionUp())
					{
						vx = (px-pSceneTouchEvent.getX())/10f;
						vy = (py-pSceneTouchEvent.getY())/10f;				
						
						System.out.println("VX ="+vx);
						System.out.println("VY ="+vy);
						
											
						// This is a slingshot rule: the shot fires only when the finger is
						// released left of and below the origin. Positive vx goes right and
						// negative vy goes up in screen coordinates. A zero or opposite drag fires
						// nothing, but the aim cleanup, the power reset and the allow2shoot post
						// below still run.
						if( vx>0 && vy<0)
						{
								
							
							if(canShoot )
							{
								if( canShootRocket)
								{
									SoundRocket();									
									
								}								
								else 
								{
									SoundShoot();
																		
								}
								addBall(px,py,vx,vy);
								GunShot( tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4 );
								// Firing takes the tank out of the scene's touch areas and shows
								// the reload text. allow2shoot is posted 5000 ms later on every
								// release, whether or not a shot left.
								canShoot = false;
								Reloading.setVisible(true);
								gameplayScene.unregisterTouchArea(tank1.TankBody);		
							}						
							
						}
						
						if (AimLine!=null)
						{
							
							// Detaching is deferred to runOnUpdateThread so the scene graph isn't
							// changed in the middle of handling this touch. The runnable reads the
							// AimLine field when it runs, not when it is posted.
							getEngine().runOnUpdateThread(
									new Runnable () {
										@Override
										public void run()
										{
											AimLine.detachSelf();
										}
									});						
							
						}
						
						if(aim != null )
						{
							
							
							getEngine().runOnUpdateThread(
									new Runnable () {
										@Override
										public void run()
										{
											aim.detachSelf();
										}
									});
							
						}				
						
					
						// The power marker returns to its start and power is cleared for the next
						// drag.
						power_shot.setPosition( power_shot.getInitialX(), power_shot.getInitialY());
						power =0;
						
						mHandler.postDelayed(allow2shoot, 5000);						
						
						isAimSpanning = false;
						
						
						//enable moving
						gameHUD.registerTouchArea(moveLeft);
						gameHUD.registerTouchArea(moveRight);
						
						
					}
					
					return true;
				}
			} , false,false , true ,false);
	tank1.TankBody.setCurrentTileIndex(0);
	gameplayScene.attachChild(tank1.TankBody);	
	
	
	//*************************************************************************************
	
	tank2 = new Tank( "Player2", new AnimatedSprite(450, 350, tiled_tank2.deepCopy()) , false ,false,false,true);
	tank2.TankBody.setCurrentTileIndex(1);
	gameplayScene.attachChild(tank2.TankBody);	
	
	
	//*************************************************************************************
	
	tank3 = new Tank( "Player3", new AnimatedSprite(650, 240, tile_biggun.deepCopy()) , false ,false,false,true);
	tank3.TankBody.setCurrentTileIndex(1);
	gameplayScene.attachChild(tank3.TankBody);	
			
	
	//***********************WHEELS
	
	
	 wheel1 = new AnimatedSprite(110,330,tiled_wheel.deepCopy() );
	gameplayScene.attachChild(wheel1);
	
	
	 wheel2 = new AnimatedSprite(130,330,tiled_wheel.deepCopy() );
	gameplayScene.attachChild(wheel2);
	
	
	wheel3 = new AnimatedSprite(150,330,tiled_wheel.deepCopy() );
	gameplayScene.attachChild(wheel3);
	
	
	wheel4 = new AnimatedSprite(170,330,tiled_wheel.deepCopy() );
	gameplayScene.attachChild(wheel4);
	
	//************************GRASS & BUILDING
	
	
	Sprite xau = new Sprite(0, 400, tex_xau_asfalto.deepCopy());
	gameplayScene.attachChild(xau);
	
	
	Sprite grass = new Sprite(0, 393, tex_asfalto);
	gameplayScene.attachChild(grass);
	
			
	Sprite building = new Sprite(650, 280, tex_building5);
	gameplayScene.attachChild(building);	
	
	//SPRITES 

	
	Sprite sandbag1 = new Sprite( 400, 360, tex_sandbag );
	gameplayScene.attachChild(sandbag1);

	
	Sprite sandbag2 = new Sprite( 560, 320, tex_sandbag2 );
	gameplayScene.attachChild(sandbag2);
	
	Sprite sandbag3 = new Sprite( 520, 280, tex_sandbag_horizontal );
	gameplayScene.attachChild(sandbag3);
	
	Sprite sandbag4 = new Sprite( 445, 280, tex_sandbag_horizontal );
	gameplayScene.attachChild(sandbag4);
	
	
	
	/////////////////////////////////////////////// PHYZX ///////////////////////////////////
	
	
	this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

	

	// A 2 px static strip along y=478 across the full 800 px width forms the bottom edge of the
	// scene. Density 0 suits a static body.
	final Shape ground = new Rectangle(0, 478, 800, 2);
	ground.setColor(0,0,0);
	final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
	gameplayScene.attachChild(ground);
	
	
	gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
	

//tank1
	tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

	// This connector also keeps the skirt on the tank each physics step while armour is on. The
	// skirt is not a physics body of its own.
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			super.onUpdate(pSecondsElapsed);
			
			// the armour skirt follows the player's tank
			if (tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
		}
	});
	// User data strings tag the bodies; tank3 is tagged "player3", not "tank3".
	tank1_body.setUserData("tank1");
	
//tank2
	tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);

	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) );
	tank2_body.setUserData("tank2");
	

//tank3
	tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyType.StaticBody, FIXTURE_DEF);

	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true) );
	tank3_body.setUserData("player3");
	
	

	
	// Static bodies sit at the left (x=0) and right (x=800) edges of the view at y=390.
	Sprite pixel1 = new Sprite(0, 390, tex_pixel);
	gameplayScene.attachChild(pixel1);
	
	
	Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
	gameplayScene.attachChild(pixel2);
	
	
	wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true) );
	
	wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true) );
	
	wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true) );
	
	wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true) );
	
	
	
	
	RevoluteJointDef motor = new RevoluteJointDef();
	RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
	// Each joint pins a wheel to the hull at the wheel's centre. maxMotorTorque 30 caps how hard
	// the motor can turn it. The wheel-to-joint pairing is out of order (motor2 drives wheel4),
	// which has no effect as long as all four motors always get the same speed.
	MotorConfig1.initialize(wheel1_body,tank1_body,wheel1_body.getWorldCenter());	
	MotorConfig1.enableMotor = true;
	MotorConfig1.motorSpeed = 0;
	MotorConfig1.maxMotorTorque = 30f;
	
	RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
	MotorConfig2.initialize(wheel4_body,tank1_body,wheel4_body.getWorldCenter());	
	MotorConfig2.enableMotor = true;
	MotorConfig2.motorSpeed = 0;
	MotorConfig2.maxMotorTorque = 30f;
	
	
	RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
	MotorConfig3.initialize(wheel2_body,tank1_body,wheel2_body.getWorldCenter());	
	MotorConfig3.enableMotor = true;
	MotorConfig3.motorSpeed = 0;
	MotorConfig3.maxMotorTorque = 30f;
	
	
	RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
	MotorConfig4.initialize(wheel3_body,tank1_body,wheel3_body.getWorldCenter());	
	MotorConfig4.enableMotor = true;
	MotorConfig4.motorSpeed = 0;
	MotorConfig4.maxMotorTorque = 30f;
	
	
	motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	
	

	xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
	xau_body.setUserData("baseground");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true) );
	
	Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
	pixel_body1.setUserData("pixel1");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true) );
	
	
	
	Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
	pixel_body2.setUserData("pixel2");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true) );	
	
	
	
	Body building_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building, BodyType.StaticBody, FIXTURE_DEF);
	building_body.setUserData("buidling");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building, building_body, true, true) );
	
	
	Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
	sandbag1_body.setUserData("sandbag1");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true) );
	
	
	Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
	sandbag2_body.setUserData("sandbag2");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true) );
	
	
	Body sandbag3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
	sandbag3_body.setUserData("sandbag3");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true) );
	
	Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
	sandbag4_body.setUserData("sandbag4");
	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true) );
	
		
	

	
	// Collisions are found by sprite overlap (collidesWith) every frame, not through Box2D contact
	// callbacks. A spent projectile is never destroyed: its body and sprite are moved to
	// (1000,1000), far outside the 800x480 view. That move is deferred to the update thread.
	gameplayScene.registerUpdateHandler(new IUpdateHandler() {
		
		
		@Override
		public void onUpdate(final float pSecondsElapsed) {
			
			
			DropNuke();
			DropBomb();
			
			
			
			if( rocket != null  && rocketCanCollide)
			{
				
				
				// Ground and building are tested before the tanks. A projectile that overlaps both
				// in one frame runs both branches.
				if ((rocket.collidesWith(xau)) || (rocket.collidesWith(building)))
				{
					rocketCanCollide = false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 			    rocket_body.setTransform(1000, 1000, 0);
				 			    rocket.setPosition(1000, 1000);
				 			    
				 			   }
				 			  });
					rocketCanCollide = true;
				}
				
				
				
				if (rocket.collidesWith(tank2.TankBody))
				{
					rocketCanCollide = false;
					player2washitbyrocket = true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  rocket_body.setTransform(1000, 1000, 0);
				 				  rocket.setPosition(1000, 1000);				 				  
				 				  
				 			   }
				 			  });
					rocketCanCollide = true;
					
					if( player2washitbyrocket)
					{
					// A rocket kills outright. HitPoints goes to 5, past the 4 that marks death,
					// so the enemy fire timer's "HitPoints < 4" check stops this tank from
					// shooting.
					tank2.HitPoints = 5;	
					tank2.TankBody.setCurrentTileIndex(1,4);
					player2washitbyrocket =false;
					tank2.isDEAD = true;
					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					}
					
				}
				
				
				if (rocket.collidesWith(tank3.TankBody))
				{
					rocketCanCollide = false;
					player3washitbyrocket = true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  rocket_body.setTransform(1000, 1000, 0);
				 				  rocket.setPosition(1000, 1000);				 				  
				 				  
				 			   }
				 			  });
					rocketCanCollide = true;
					
					if( player3washitbyrocket)
					{
					tank3.HitPoints = 5;	
					tank3.TankBody.setCurrentTileIndex(1,4);
					player3washitbyrocket =false;
					tank3.isDEAD = true;					
					putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
					
					}
					
				}
				
										
			}
			
			///// BALL1 CALLLISION *****************
			
			if( ball != null && ballCanCollide )
			{
				
				
				if ((ball.collidesWith(xau)) || (ball.collidesWith(building)))
				{
					ballCanCollide = false;
					ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 			    ball_body.setTransform(1000, 1000, 0);
				 			    ball.setPosition(1000, 1000);
				 			    
				 			   }
				 			  });
					ballCanCollide = true;
				}
				
				
				
				if (ball.collidesWith(tank2.TankBody))
				{
					ballCanCollide = false;
					player2washit = true;
					ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  ball_body.setTransform(1000, 1000, 0);
				 				  ball.setPosition(1000, 1000);
				 				  
				 			   }
				 			  });
					ballCanCollide = true;
					
					if( player2washit)
					{
					
						// Each shell hit adds one. The tile row follows the count, so hits 1 to 3
						// show rows 1 to 3, and the fourth hit shows row 4 and marks the tank
						// dead. Column 1 is the enemy column and column 0 the player's.
						tank2.HitPoints +=1;
						if ( tank2.HitPoints >= 4)
						{
							tank2.TankBody.setCurrentTileIndex(1,4);						
							player2washit =false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
							
						}
						else 
						{
							tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);						
							player2washit =false;
						}
					
					}
					
				}
				
				
				if (ball.collidesWith(tank3.TankBody))
				{
					ballCanCollide = false;
					player3washit = true;
					ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  ball_body.setTransform(1000, 1000, 0);
				 				  ball.setPosition(1000, 1000);
				 				  
				 			   }
				 			  });
					ballCanCollide = true;
					
					if( player3washit)
					{
					
						tank3.HitPoints +=1;
						if ( tank3.HitPoints >= 4)
						{
							tank3.TankBody.setCurrentTileIndex(1,4);						
							player3washit =false;
							tank3.isDEAD = true;							
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_tank2, tank3.TankBody);
							
						}
						else 
						{
							tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);						
							player3washit =false;
						}
					
					}
					
				}
				
										
			}
			
			
			///////////// BALL2 COLLISSION ********************************
			
			if( ball2 != null && ball2CanCollide )
			{
				
				
				if ((ball2.collidesWith(xau)) || (ball2.collidesWith(building)))
				{
					ball2CanCollide = false;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
					SoundExplosion();
					
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 			    ball_body2.setTransform(1000, 1000, 0);
				 			    ball2.setPosition(1000, 1000);
				 			    
				 			   }
				 			  });
					ball2CanCollide = true;
				}
				
				
				
				// Only ball2 and ball3 are checked against the player's tank. The player's own
				// ball is checked only against tank2 and tank3.
				if (ball2.collidesWith(tank1.TankBody))
				{
					ball2CanCollide = false;
					player1washit = true;
					ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);					
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  ball_body2.setTransform(1000, 1000, 0);
				 				  ball2.setPosition(1000, 1000);		 				  
				 			   }
				 			  });
					ball2CanCollide = true;
					
					
					if( player1washit)
					{
					
					
					// the armour skirt absorbs one hit
					if ( tank1.isArmoured  )
					{
						tank1.isArmoured = false;
						getEngine().runOnUpdateThread(
					 			  new Runnable() {
					 			   public void run() {
					 				   skirt.detachSelf();
					 				  
					 			   }
					 			  });
						
					}
					else 
					{ 
						tank1.HitPoints+=1;
					}
						
					
					if ( tank1.HitPoints >= 4)
					{
						tank1.TankBody.setCurrentTileIndex(0,4);						
						player1washit =false;	
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
					}
					else
					{ 
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);						
						player1washit =false;
					}
					
					
					}
					
				}
				
																
			}
			
			
			
			///////////// BALL3 COLLISSION ********************************
			
			if( ball3 != null && ball3CanCollide )
			{
				
				
				if ((ball3.collidesWith(xau)) || (ball3.collidesWith(building)))
				{
					ball3CanCollide = false;
					ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 			    ball_body3.setTransform(1000, 1000, 0);
				 			    ball3.setPosition(1000, 1000);
				 			    
				 			   }
				 			  });
					ball3CanCollide = true;
				}
				
				
				
				if (ball3.collidesWith(tank1.TankBody))
				{
					ball3CanCollide = false;
					player1washit = true;
					ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  ball_body3.setTransform(1000, 1000, 0);
				 				  ball3.setPosition(1000, 1000);
				 				  
				 			   }
				 			  });
					ball3CanCollide = true;
					
					
					if( player1washit)
					{
					
					
					// the armour skirt absorbs one hit
					if ( tank1.isArmoured  )
					{
						tank1.isArmoured = false;
						getEngine().runOnUpdateThread(
					 			  new Runnable() {
					 			   public void run() {
					 				   skirt.detachSelf();
					 				  
					 			   }
					 			  });
						
					}
					else 
					{ 
						tank1.HitPoints+=1;
					}
						
					
					if ( tank1.HitPoints >= 4)
					{
						tank1.TankBody.setCurrentTileIndex(0,4);						
						player1washit =false;	
						tank1.isDEAD = true;
						putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
					}
					else
					{ 
						tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);						
						player1washit =false;
					}
					
					
					}
					
				}
				
																															
			}		
			
			
			
			///// BOMB1 CALLLISION *****************
			
			if( bomb != null && bombCanCollide )
			{
				
				
				// Bombs also explode on the four sandbags, which shells and rockets pass through
				// in these checks.
				if (   (bomb.collidesWith(xau))  || (bomb.collidesWith(building)) ||
					   (bomb.collidesWith(sandbag1)) || (bomb.collidesWith(sandbag2)) ||
					   (bomb.collidesWith(sandbag3))||(bomb.collidesWith(sandbag4)))
				{
					bombCanCollide = false;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				  bomb_body.setTransform(1000, 1000, 0);
				 			      bomb.setPosition(1000, 1000);
				 			    
				 			   }
				 			  });
					bombCanCollide = true;
				}
				
				
				
				if (bomb.collidesWith(tank2.TankBody))
				{
					bombCanCollide = false;
					player2washitbyrocket = true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  bomb_body.setTransform(1000, 1000, 0);
				 				  bomb.setPosition(1000, 1000);				 				  
				 				  
				 			   }
				 			  });
					bombCanCollide = true;
					
					if( player2washitbyrocket)
					{
					tank2.HitPoints = 5;	
					tank2.TankBody.setCurrentTileIndex(1,4);
					player2washitbyrocket =false;
					tank2.isDEAD = true;
					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					}
					
				}
				
				
				if (bomb.collidesWith(tank3.TankBody))
				{
					bombCanCollide = false;
					player3washitbyrocket = true;
					BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
					SoundExplosion();
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				   
				 				  bomb_body.setTransform(1000, 1000, 0);
				 				  bomb.setPosition(1000, 1000);				 				  
				 				 			    
				 			   }
				 			  });
					bombCanCollide = true;
					
					if( player3washitbyrocket)
					{
					tank3.HitPoints = 5;	
					tank3.TankBody.setCurrentTileIndex(1,4);
					player3washitbyrocket =false;
					tank3.isDEAD = true;
					
					putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
					
					}
					
				}						
										
			}		
			///////////////////// NUKEEEEEEEEEEEEEEEEEEEEEE ********************************************************
			
			if( nuke != null && nukeCanCollide )
			{
				
				
				// Any contact, including with either enemy tank, destroys both enemy tanks at
				// once. nukeCanCollide is not changed in this block.
				if (   (nuke.collidesWith(xau))  || (nuke.collidesWith(building)) ||
					   (nuke.collidesWith(sandbag1)) || (nuke.collidesWith(sandbag2)) || 
					   (nuke.collidesWith(tank2.TankBody)) || (nuke.collidesWith(tank3.TankBody)) || 
					   (nuke.collidesWith(sandbag3))||(nuke.collidesWith(sandbag4)))
				{
					
					SoundNukeExplosion();
					NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
					getEngine().runOnUpdateThread(
				 			  new Runnable() {
				 			   public void run() {
				 				  nuke_body.setTransform(1000, 1000, 0);
				 			      nuke.setPosition(1000, 1000);
				 			      
				 			   }
				 			  });
					
					// Nuke destroys both enemy tanks
					tank2.HitPoints = 5;	
					tank2.TankBody.setCurrentTileIndex(1,4);
					player2washitbyrocket =false;
					tank2.isDEAD = true;
					putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
					
					
					
					tank3.HitPoints = 5;	
					tank3.TankBody.setCurrentTileIndex(1,4);
					player3washitbyrocket =false;
					tank3.isDEAD = true;					
					putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tiled_AT_gun, tank3.TankBody);
					
				}
				
										
			}
			
			
			
			// These are checked every frame, so setDefeat or setVictory is called again on each
			// frame for as long as its condition holds.
			if ( tank1.isDEAD)
				setDefeat();
			
			if ( tank2.isDEAD && tank3.isDEAD )
				setVictory();
			
											
		}

		@Override
		public void reset() {
			
		}
	});
	
	
	
/////////////////////////////////////////AI ENEMY////////////////////////
	
	
	for (int i=0; i<180;i++)
	{
	Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
	gameplayScene.attachChild(Aimers.get(i));
	}
	
	
	// This timer repeats every 7 s. tank2 fires at once, and tank3's shot is posted 2500 ms later
	// so the two enemies don't fire together. "HitPoints < 4" is the alive test; a rocket, bomb or
	// nuke sets 5.
	gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback() 
    {
      
		@Override
      public void onTimePassed(final TimerHandler pTimerHandler) 
      {
       if (tank2.isAI)
    	   if (  tank2.HitPoints < 4 )
    		   enemyFire();
       
       if( tank3.isAI)
    	   if ( tank3.HitPoints < 4)
    		   mHandler.postDelayed( shoot2, 2500);  
		
      }
    }));
	
	// The first allow2shoot runs 1 s after setup.
	mHandler.postDelayed(allow2shoot, 1000);
	
	
	// The HUD is handed to the camera only after all its buttons are attached.
	camera.setHUD(gameHUD);
}



/**
 * This runnable is posted through mHandler, off the engine's update thread. It hops onto the
 * update thread before enemy2Fire touches the scene or the physics world.
 */
Runnable shoot2 = new Runnable(){ 
	
	public void run() {
		
		// run the second enemy's shot on the update thread
		
		getEngine().runOnUpdateThread(
	 			  new Runnable() {
	 			   public void run() {
	 				   
	 				  enemy2Fire();
	 				 			    
	 			   }
	 			  });
		
		
	}


};

}
