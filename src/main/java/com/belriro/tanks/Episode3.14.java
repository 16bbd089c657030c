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
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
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
 * Tank-battle game scene: HUD controls, the tanks and their wheels, the physics bodies and joints,
 * and the per-frame collision checks between projectiles, terrain, tanks and the boss bomber.
 */
public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, IOnSceneTouchListener 
{

	//////
	Font font;
	ChangeableText select_target;
	
	////
	float px=0; float py=0;float vx=0; float vy=0;
	
	Line AimLine;
	
	///////////////////////////////////////////////////
	
	ArrayList<Sprite>Aimers = new ArrayList<Sprite>();
	
	///////////////////////////////////////////////////
	
	// ===========================================================
	// Fields
	// ===========================================================

	Scene 	gameplayScene;
	HUD 	gameHUD;
	SmoothCamera camera;
	
	
	private Handler mHandler;
	
	/////////////////////////////////////
	Sprite ball;
	Sprite ball2;
	
	PhysicsWorld mPhysicsWorld;
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	Body ball_body2;
	Body ball_body;
	Body xau_body;
	
	boolean canShoot = true;
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	
	boolean isAimSpanning = false;
	
	///Skirts
	boolean SkirtAllowed = true;
	Sprite skirt;
	AnimatedSprite skirt_button;
	
	//////Rockets
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	Sprite rocket;
	Body rocket_body;
	AnimatedSprite rocket_button;
	/////////////////////////////
	//////Nukes
	Sprite nuke;
	Body nuke_body;
	AnimatedSprite nuke_button;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	//////Cancel Nuke Selector
	Sprite cancel;
	
	////////////Bombers
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	AnimatedSprite bomber_button;
	
	//////Cancel bomber Selector
	Sprite cancel2;
	/////Bomber
	Sprite bomb;
	Body bomb_body;
	
	//Boss Bomber
	 SpriteBossBomber BossEnemyBomber;
	
	////Enemy Bomber :)
	Sprite enemybomb;
	Body enemybomb_body;
	
	//Collision guards for the projectiles
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	
	AnimatedSprite moveLeft;	
	AnimatedSprite moveRight;	
	
	AnimatedSprite wheel1;
	Body wheel1_body;
	AnimatedSprite wheel2;
	Body wheel2_body;
	AnimatedSprite wheel3;
	Body wheel3_body;
	AnimatedSprite wheel4;
	Body wheel4_body;
	AnimatedSprite wheel5;
	Body wheel5_body;
	AnimatedSprite wheel6;
	Body wheel6_body;
	AnimatedSprite wheel7;
	Body wheel7_body;
	AnimatedSprite wheel8;
	Body wheel8_body;
	
	////Tanks
	Tank tank1;	
	Body tank1_body;
	
	Tank tank2;
	Body tank2_body;			
								
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	
	Sprite power_bar;
	Sprite power_shot;
	
	Sprite aim;
	float power = 0;
	
	ChangeableText Reloading;
	
	//===========================================================
	// Textures
	//===========================================================
		
	
	TextureRegion tex_xau_sand1;	
	TextureRegion tex_sand;	
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TextureRegion tex_background_sand1;
	
	TextureRegion tex_pixel;
	TextureRegion tex_aimhelper;
	
	TiledTextureRegion tile_moveLeft;	
	TiledTextureRegion tile_moveRight;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;	
	TextureRegion tex_aim;
	
	//Shield
	TextureRegion tex_skirt;
	TiledTextureRegion tiled_skirt_button;	
	TextureRegion tex_cancel;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	
		
	// ===========================================================
	// Methods
	// ===========================================================
	public void CreatGame36() 
	{
		
		// Builds the whole battle: HUD buttons, both tanks with four motor-driven wheels each,
		// static ground bodies, the boss, the per-frame collision rules and the enemy fire timer.
		// mHandler, camera, gameHUD, gameplayScene and the textures must already be set.
		final AutoParallaxBackground Bg = new AutoParallaxBackground(0, 0, 0, 5);
		// The background sprite is bottom-aligned to a 480 px-high scene. A 200 px-high image sits
		// at y = 280. A parallax factor of 0 keeps it still.
		Bg.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_sand1.getHeight(), this.tex_background_sand1)));
		this.gameplayScene.setBackground(Bg);
		//////////////////////////////////////////////////////////////////////
		
		select_target = new ChangeableText(300,100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		//////Cancel sign
		
		cancel2 = new Sprite(680,90,tex_cancel)
		{
			// cancel2 and cancel occupy the same spot at (680,90). Both start hidden, and touching
			// either one leaves bomber or nuke target selection.
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:////Cancel Selector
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
		/////////////////////////////////////////////////////////////////////////////
		
		cancel = new Sprite(680,90,tex_cancel)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:////Cancel Selector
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
		/////////////////////////////////////////////////////////////////////////////
		
		
		skirt = new Sprite(0,0,tex_skirt);
		////

		skirt_button = 
				new AnimatedSprite(380, 15, tiled_skirt_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed)
					{
						// The skirt is attached only once per game. SkirtAllowed goes false
						// straight away, and the button switches to tile 1, its used frame.
						tank1.isArmoured  = true;	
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
		
		// Each button's frame is synced to its flag at build time: tile 0 means available, tile 1
		// means used.
		if(SkirtAllowed)
		{
			skirt_button.setCurrentTileIndex(0);
		}
		else
		{
			skirt_button.setCurrentTileIndex(1);
		}
		

		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		//////Rockets
		
		rocket_button = 
				new AnimatedSprite(480, 15, tiled_rocket_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:			
						if(RocketAllowed)
						{
							// The button only arms the next shot as a rocket; canShootRocket is
							// read when the shot is released.
							canShootRocket = true;
							RocketAllowed= false;
							rocket_button.setCurrentTileIndex(1);
							
						}
					break;
				}
				return true;
			}
		};
		
		if(RocketAllowed)
		{
			rocket_button.setCurrentTileIndex(0);
		}
		else
		{
			rocket_button.setCurrentTileIndex(1);
		}
		

		
		

		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		///Atomic bomb
		nuke_button = 
				new AnimatedSprite(680, 15, tiled_nuke_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
					if(NukeAllowed)
						{
							AddTargetSelector();
							SoundAlarmStop();
							SoundAlarm();
						}
					break;
				}
				return true;
			}
		};
		
		if(NukeAllowed)
		{
			nuke_button.setCurrentTileIndex(0);
		}
		else
		{
			nuke_button.setCurrentTileIndex(1);
		}
		

		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		////Bomber
		bomber_button = 
				new AnimatedSprite(580, 15, tile_bomber_button)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
					    if(BomberAllowed)
					    {
					    	AddTargetSelectorBomber();
					    }
					break;
				}
				return true;
			}
		};
		
		
		if(BomberAllowed)
		{
			bomber_button.setCurrentTileIndex(0);
		}
		else
		{
			bomber_button.setCurrentTileIndex(1);
		}
		
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
		
		
		//////
		power_bar = new Sprite(20,10,this.tex_power_bar);
		
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13,this.tex_power_shot);
		
		gameHUD.attachChild(power_shot);
		
		moveLeft = new AnimatedSprite(20, 410, tile_moveLeft)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
					   if(!tank1.isDEAD)
					   {
							// Left drives the four tank1 motors at +7 and right at -7, each
							// limited by a torque of 30. Release sets speed 0 even when the tank
							// is destroyed, so the wheels stop either way.
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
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
		
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new AnimatedSprite(690, 410, tile_moveRight)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
					
				switch(pAreaTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN:
						if(!tank1.isDEAD)
						{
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
		
		Reloading = new ChangeableText(50,60,font, "Reloading...");
		
		gameHUD.attachChild(Reloading);	
		Reloading.setVisible(false);


		tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_tank_sand.deepCopy()) 
		{
			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown()) 
				{
					// The anchor sits 30 px right of and 30 px above the touch-down point. The
					// drag distance and the shot velocity are both measured from this anchor, not
					// from the finger's start.
					px = pSceneTouchEvent.getX()+30;
					py =  pSceneTouchEvent.getY()-30;	
					isAimSpanning = true;
					
					// isAimSpanning was set true on the line above, so this branch always runs on
					// touch-down. A new AimLine and aim sprite are created for every press.
					if(isAimSpanning)
					{
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1,0,0);
						gameplayScene.attachChild(AimLine);
							
						aim = new Sprite(tank1.TankBody.getX() +tank1.TankBody.getWidth()-5,tank1.TankBody.getY() -tank1.TankBody.getHeight()/4,tex_aim);
							
						gameplayScene.attachChild(aim);
						
						// The move buttons are unregistered while aiming, so a drag across them
						// does not drive the motors. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
								
					}
				}
				else if(pSceneTouchEvent.isActionMove()) 
				{

					//Aim power: move the power marker by the drag distance
					power_shot.setPosition(
							(float) Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + 
							(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), 
							power_shot.getY());
					
					if(isAimSpanning)
					{
							
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+ tank1.TankBody.getWidth(),
								tank1.TankBody.getY()+ +tank1.TankBody.getHeight()/7);
						
						aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-5,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
								
						// These velocities only feed DrawTraject during the drag; the released
						// shot recomputes them with a different divisor.
						vx = (px-pSceneTouchEvent.getX())/1.775f;
						vy =  (py-pSceneTouchEvent.getY())/1.775f;	
								
						DrawTraject(px,py, vx, vy);
					}
				
				} 
				else if(pSceneTouchEvent.isActionUp())
				{
						// The shot velocity divides the drag by 10, while the preview during the
						// move divides it by 1.775. For a drag of 60 px horizontally, the preview
						// uses 33.8 and the shot uses 6.
						vx = (px-pSceneTouchEvent.getX())/10;
						vy =  (py-pSceneTouchEvent.getY())/10;
									
						System.out.println("VX ="+vx);
						System.out.println("VY ="+vy);	
									
						// A shot fires only when release lands left of and below the anchor
						// (px,py). That gives vx > 0 and a negative vy, which is upward in screen
						// coordinates. Releases in any other direction just tear down the aim
						// helpers.
						if(vx > 0 && vy <0 && canShoot==true)// Shoot only forward and upward
						{
							if(canShootRocket)
							{
								SoundRocket();
							}
							else
							{
								SoundShoot();
							}
							
										
							addBall(px, py, vx, vy);
							
							// The muzzle flash x is the hull's x plus three quarters of its width.
							// An 80 px-wide hull puts it 60 px in from the left edge.
							GunShot(tank1.TankBody.getX()+ tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4,
									tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
							
							// canShoot stays false and the tank's touch area stays unregistered
							// until allow2shoot runs 5000 ms later. Until then, touches on tank1
							// cannot start another aim.
							canShoot = false;
										
							Reloading.setVisible(true);
										
							//Disable Player1 touch while reloading
							gameplayScene.unregisterTouchArea(tank1.TankBody);
						}
						
						///Detach the aim helpers on the update thread///
						if (AimLine != null) 
						{
										    // The aim line and aim sprite are detached on the
										    // update thread, so the scene graph changes outside
										    // this touch callback.
										    mEngine.runOnUpdateThread(new Runnable() 
										    {
										        @Override
										        public void run()
										        {
										        	AimLine.detachSelf();
										        }
										    });
						}

						if (aim != null) 
						{
											mEngine.runOnUpdateThread(new Runnable() 
											{
											    @Override
											    public void run() 
											    {
											      aim.detachSelf();
											    }
											});
						}
						////////////////////////////////////////////////////////////////	
									
						power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
						power = 0;
									
						mHandler.postDelayed(allow2shoot, 5000);//5 sec delay
						
						isAimSpanning = false;
										
						gameHUD.registerTouchArea(moveLeft);
						gameHUD.registerTouchArea(moveRight);
				}
		
				return true;
			}
			
		}
		,false,false, true, false);
		
		
		
		this.tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(this.tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite(950, 300, this.tile_tank2_sand),false,false, false,true);
		this.tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(this.tank2.TankBody);
		
		// Each wheel gets its own deepCopy of the tiled region, so each wheel keeps its own tile
		// frame.
		wheel1 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite(190, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite(210, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(960, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		
		
		wheel6 = new AnimatedSprite(980, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		
		wheel7 = new AnimatedSprite(1000, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		
		wheel8 = new AnimatedSprite(1020, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		//////////////////////////////
		final Sprite xau = new Sprite(0, 400, tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);	
		
		final Sprite grass = new Sprite(0, 393,tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		////////////////////////////////////
		
		this.mPhysicsWorld = new PhysicsWorld(/*gravity*/new Vector2(0, SensorManager.GRAVITY_EARTH), true);

		// A static strip 2 px high at y 478, 800 px wide, with density 0, acts as the floor along
		// the bottom edge.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);

		gameplayScene.attachChild(ground);   
		
		// The physics world is registered before the collision handler below. Each frame steps the
		// bodies first, then tests overlaps on the synced sprites.
		this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);


		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank1.TankBody,BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank1.TankBody, tank1_body, true, true) 
		{
			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				super.onUpdate(pSecondsElapsed);	
						
				if(tank1.isArmoured)
				{
					// The skirt is positioned after super.onUpdate, so it follows the hull
					// position that has just been synced from the body.
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY() );
				}

			}
			
		});
		// The string tags identify these bodies to code that reads Box2D user data.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank2.TankBody,BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.tank2.TankBody, tank2_body, true, true) 
		{
			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				super.onUpdate(pSecondsElapsed);
				

			}
		});
		
		tank2_body.setUserData("tank2");
	
		final Sprite pixel1 = new Sprite(0, 390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		
		final Sprite pixel2 = new Sprite(1200, 390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
	
		
		this.wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel1, wheel1_body, true, true));
		
		this.wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel2, wheel2_body, true, true));
		
		this.wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel3, wheel3_body, true, true));
		
		this.wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel4, wheel4_body, true, true));
		
		this.wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel5, wheel5_body, true, true));
		
		this.wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel6, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel6, wheel6_body, true, true));
		
		this.wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld,this.wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel7, wheel7_body, true, true));
		
		this.wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.wheel8, wheel8_body, true, true));

		
		////////////////
		
		RevoluteJointDef MotorJointDef;
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = MotorJointDef;
		
		// The anchor is the wheel's own world centre, so the wheel turns about its axle while
		// pinned to the hull.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;
		
		// Each joint needs its own RevoluteJointDef. The MotorConfigN variables are aliases of
		// MotorJointDef at that moment, so reusing one instance would leave every config holding
		// the last wheel's settings.
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = MotorJointDef;
		
		// Motor numbers do not follow wheel numbers: motor2 drives wheel4, motor3 drives wheel2
		// and motor4 drives wheel3. The move buttons set all four together, so the mapping does
		// not affect driving.
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = MotorJointDef;
		
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = MotorJointDef;
		
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;		
		
	    ////////////////
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig5 = MotorJointDef;
		
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig6 = MotorJointDef;
		
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;	
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig7 = MotorJointDef;
		
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;		
		
		MotorJointDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig8 = MotorJointDef;
		
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;	
		
		////////////////////////
		
		motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		
		motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		
		
		xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau,BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1,BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2,BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		//Add Boss
		AddBossBomber(1300,50);
			
		// Order each frame: pending drops first, then rockets, player bullets, AI bullets, bombs,
		// the nuke and enemy bombs. The defeat and victory checks come last.
		gameplayScene.registerUpdateHandler(new IUpdateHandler()
		{

			// ===========================================================
			// Methods for/from SuperClass/Interfaces
			// ===========================================================

			@Override
			public void onUpdate(float pSecondsElapsed)
			{	
				
				//Drop nuke
				DropNuke();	

				//Drop ally bomb
				DropBomb();
			
				//Drop enemy bomb
				DropEnemyBomb();
			
				////Rockets
				if(rocket != null && rocketCanCollide == true)
				{
				
					if(rocket.collidesWith(BossEnemyBomber)) 
					{
						// Unlike the ground and tank2 rocket branches, this one leaves
						// rocketCanCollide false. Rocket checks are skipped after a boss hit until
						// the flag is set true somewhere else.
						rocketCanCollide = false;
							
						// The explosion is offset by twice the projectile's size. A 10 px rocket
						// at x 300 gets its explosion drawn at x 280.
						ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
						SoundExplosion();
							//Unload Rocket
							mEngine.runOnUpdateThread(new Runnable() 
							{
							    @Override
							    public void run() 
							    {
							    	// The projectile is parked at (1000,1000) rather than removed.
							    	// Both the body transform and the sprite position are set, so
							    	// the two agree until the physics connector next syncs them.
							    	rocket_body.setTransform(1000, 1000, 0);
							    	rocket.setPosition(1000,1000);	
							    }
							});
						
							///Deal damage to boss
							BossEnemyBomber.hitpoints +=1;
							BossEnemyBomber.setCurrentTileIndex(BossEnemyBomber.hitpoints);
						}
					
						if(rocket.collidesWith(xau)) 
						{
							rocketCanCollide = false;
							
							ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
							SoundExplosion();
							//Unload Rocket
							mEngine.runOnUpdateThread(new Runnable() 
							{
							    @Override
							    public void run() 
							    {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000,1000);	
							    }
							});
							
							rocketCanCollide = true;
							
						}
							
						if(rocket.collidesWith(tank2.TankBody)) 
						{
							rocketCanCollide = false;
							player2washitbyrocket = true;
							
							ShotExplosion(rocket.getX()-(rocket.getWidth()*2),rocket.getY()-(rocket.getHeight()*2));
							SoundExplosion();
									
							//Unload Rocket
									mEngine.runOnUpdateThread(new Runnable() 
									{
									    @Override
									    public void run() 
									    {
											rocket_body.setTransform(1000, 1000, 0);
											rocket.setPosition(1000,1000);	
									    }
									});
									
									rocketCanCollide = true;
									
							if(player2washitbyrocket)
							{
								// A rocket destroys tank2 in one hit. HitPoints is forced to 5,
								// above the threshold of 4, so the enemy fire timer (HitPoints <
								// 4) stops firing from now on.
								tank2.HitPoints = 5;
										
								tank2.TankBody.setCurrentTileIndex(1,4);
								
								player2washitbyrocket = false;
								
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);								
							}
						}
				}
							
				////Bullets ///
				if(ball != null && ballCanCollide == true)
				{
					
					if(ball.collidesWith(BossEnemyBomber)) 
					{
						ballCanCollide = false;
							
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
							
						SoundExplosion();

						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
							@Override
							public void run()
						    {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);	
							}
						});
						
						ballCanCollide = true;
						
						///Deal damage to boss
						
						BossEnemyBomber.hitpoints +=1;
						BossEnemyBomber.setCurrentTileIndex(BossEnemyBomber.hitpoints);
						
					}
					
					if(ball.collidesWith(xau)) 
					{
						ballCanCollide = false;
						
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
						SoundExplosion();
						
						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);	
						    }
						});	
						
						ballCanCollide = true;
					}
							
					// ballCanCollide is set true again in the same frame. The parked position
					// keeps the bullet from matching again before its next launch.
					if(ball.collidesWith(tank2.TankBody)) 
					{
						ballCanCollide = false;
						player2washit = true;
						
						ShotExplosion(ball.getX()-(ball.getWidth()*2),ball.getY()-(ball.getHeight()*2));
						SoundExplosion();
							
						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
							public void run() 
						    {
						    	ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);	
						    }
						});	
									
						ballCanCollide = true;
									
						if(player2washit)
						{		
							// Bullets wear tank2 down one point per hit, and the tile column 1 row
							// shows the damage. Hits 1 to 3 show rows 1 to 3; the fourth hit
							// reaches 4 and destroys the tank.
							tank2.HitPoints +=1;
										
							if(tank2.HitPoints >= 4)
							{	
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;	
								
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
								
							}
							else 
							{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
							    player2washit = false;
							}		
						}		
					}
				}			
						
					
				///AI Bullets///		
				if(ball2 != null && ball2CanCollide == true)
				{	
					if(ball2.collidesWith(xau)) 
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
						SoundExplosion();
							
							//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000,1000);	
						    }
						});	
			
						ball2CanCollide = true;
					}
							
					if(ball2.collidesWith(tank1.TankBody)) 
					{
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-(ball2.getWidth()*2),ball2.getY()-(ball2.getHeight()*2));
						SoundExplosion();
						//Unload Bullet
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000,1000);	
						    }
						});	
			
						ball2CanCollide = true;
						
						if(player1washit)
						{
							// Armour absorbs exactly one bullet. The skirt is detached and
							// HitPoints stays unchanged. The death check below still runs, but it
							// can only fire when hits already stood at 4.
							if(tank1.isArmoured)
							{
								tank1.isArmoured = false;
								
								mEngine.runOnUpdateThread(new Runnable() 
								{
								    @Override
								    public void run() 
								    {
								    	skirt.detachSelf(); 
								    }
								});
							}
							else
							{
								tank1.HitPoints +=1;
							}
										
							if(tank1.HitPoints >= 4)
							{
							  tank1.TankBody.setCurrentTileIndex(0,4);	
							  player1washit = false;
							  tank1.isDEAD = true;
							  
							  putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
									
							}
							else
							{
					          tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
							  player1washit = false;
							}
						}
					}
				}
					
				
				
				///Bomb
				if(bomb != null && bombCanCollide == true)
				{
					if(bomb.collidesWith(xau)) 
					{
						bombCanCollide = false;
						
						BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000,1000);	
						    }
						});	
			
						bombCanCollide = true;
					}
							
					if(bomb.collidesWith(tank2.TankBody)) 
					{
						bombCanCollide = false;
						player2washitbyrocket = true;
							
						BombExplosion(bomb.getX()-(bomb.getWidth()*2),bomb.getY()-(bomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000,1000);	
						    }
						});	
									
						bombCanCollide = true;
							
						if(player2washitbyrocket)
						{
							tank2.HitPoints = 5;
										
							tank2.TankBody.setCurrentTileIndex(1,4);
										
							player2washitbyrocket = false;
								
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
									
						}
					}
				}
				

				///////Nukes//////////////////////////////
				if(nuke != null && nukeCanCollide == true)
				{					
					
					// Touching the ground or either tank sets off the nuke, and it always destroys
					// tank2, whichever one it touched. nukeCanCollide is never changed here, so
					// only the deferred move to (1000,1000) ends the contact.
					if(nuke.collidesWith(xau) || nuke.collidesWith(tank1.TankBody)||
							nuke.collidesWith(tank2.TankBody)) 
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX()-(nuke.getWidth()*2),nuke.getY()-(nuke.getHeight()*2));
						
							//Unload Nuke
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	nuke_body.setTransform(1000, 1000, 0);
						    	nuke.setPosition(1000,1000);	
						    }
						});	
										
						// Same one-shot kill as a rocket. HitPoints 5 keeps the enemy fire timer
						// silent.
						tank2.HitPoints = 5;
										
						tank2.TankBody.setCurrentTileIndex(1,4);
										
						player2washitbyrocket = false;
											
						tank2.isDEAD = true;
						
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
						
						
					
					}
				}
				
				/////EnemyBomb
				if(enemybomb != null && enemybombCanCollide == true)
				{
					if(enemybomb.collidesWith(xau)) 
					{
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-(enemybomb.getWidth()*2),enemybomb.getY()-(enemybomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000,1000);	
						    }
						});	
			
						enemybombCanCollide = true;
					}
							
					if(enemybomb.collidesWith(tank1.TankBody)) 
					{
						enemybombCanCollide = false;
						
						BombExplosion(enemybomb.getX()-(enemybomb.getWidth()*2),enemybomb.getY()-(enemybomb.getHeight()*2));
						SoundExplosion();
							
						//Unload Bomb
						mEngine.runOnUpdateThread(new Runnable() 
						{
						    @Override
						    public void run() 
						    {
						    	enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000,1000);	
						    }
						});	
						
						enemybombCanCollide = true;
							
						// An enemy bomb is stopped by the skirt just like a bullet. Without armour
						// it destroys tank1 at once: HitPoints is set to 5 instead of being
						// incremented.
						if(tank1.isArmoured)
						{
							tank1.isArmoured = false;
							
							mEngine.runOnUpdateThread(new Runnable() 
							{
							    @Override
							    public void run() 
							    {
							    	skirt.detachSelf(); 
							    }
							});
						}
						else
						{
							tank1.HitPoints = 5;
										
							tank1.TankBody.setCurrentTileIndex(1,4);
										
							player1washitbyrocket = false;
									
							tank1.isDEAD = true;
									
							putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
						}
					}
				}
				
				// This check runs on every frame. Nothing in this handler clears tank1.isDEAD, so
				// once tank1 is destroyed setDefeat is called again on each later frame.
				if(tank1.isDEAD)
				{
					setDefeat();
				
				}
				
				// Victory needs both conditions in the same frame: tank2 destroyed and the boss's
				// hitpoints counter at 7 or more. The boss counter counts up by one per rocket or
				// bullet hit, so the boss must take at least seven hits.
				if(tank2.isDEAD && BossEnemyBomber.hitpoints >= 7)
				{
					setVictory();
				}
				
			}

			@Override
			public void reset()
			{
				
			}		
		});
		
		//Aimer Helpers
		for(int i=0; i<180;i++)
		{
			// A pool of 180 aim-helper sprites is parked off-screen at (-10,-10). Each one has its
			// own region copy.
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
			
		}
		
		////Enemy AI ///////////////
	
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback()
		{
		     @Override
		     public void onTimePassed(final TimerHandler pTimerHandler) 
		     {
		    	 // The timer fires every 7 seconds and repeats. Enemy fire happens only while
		    	 // tank2 is AI-controlled and has taken fewer than 4 hits.
		    	 if(tank2.isAI && tank2.HitPoints < 4)
		    	 {
		    	  	enemyFire();		
		    	 }	
		    }
		}));
	
		
		// The first allow2shoot is posted after 1000 ms. It runs separately from the 5000 ms
		// reload delay posted after each shot.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(this.gameHUD);
		
	}

	
}
