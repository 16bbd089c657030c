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
 * Single-player episode screen. CreatGame15 builds the HUD, both tanks, the buildings and the
 * physics world, then runs all hit checks in one per-frame handler.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	/*VARIABLES*/
	//Engine
    PhysicsWorld mPhysicsWorld;
    Scene gameplayScene;
    HUD gameHUD;
    SmoothCamera camera;
    Font font;
    private Handler mHandler;
    /**
     * Shared fixture for tanks, wheels, ground and buildings: density 1, elasticity 0.2, friction
     * 0.5, in AndEngine's createFixtureDef argument order.
     */
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	//Objects
	Tank tank1,tank2;
	
	//Sprites
	Sprite aim,skirt, power_shot, power_bar,cancel,cancel2,nuke,bomb,ball,ball2,rocket;

	// Texts
	ChangeableText Reloading,select_target;
	
	//Animated Sprites
	AnimatedSprite moveLeft,moveRight,wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8,skirt_button,rocket_button, bomber_button, nuke_button;

	//TextureRegions includes
	TextureRegion tex_xau_asfalto, tex_asfalto,tex_building1,tex_building2,tex_building3,tex_building4,tex_pixel,tex_aim,tex_aimhelper,tex_power_shot, tex_power_bar, tex_skirt,tex_cancel;

	//TiledTextureRegions includes
	TiledTextureRegion tile_moveLeft,tile_moveRight,tiled_tank1,tiled_tank2,tiled_wheel,tiled_skirt_button,tiled_rocket_button,tile_bomber_button,tiled_nuke_button;
	TextureRegion tiled_background_mid,tex_background_city3;

	// ArrayList to store Aiming Balls
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	Line AimLine;
	
	// User Booleans
	boolean canShoot=true;
	/**
	 * Each hit flag is raised and cleared inside the same collision branch, so it is only true
	 * during that branch.
	 */
	boolean player1washit=false;
	boolean player2washit=false;
	/**
	 * Also set by a bomb hit, not only a rocket hit; either one means instant destruction of
	 * tank2.
	 */
	boolean player2washitbyrocket=false;
	/**
	 * True from touch-down on tank1 until release; while true the aim line and aim sprite are
	 * attached and the move buttons are unregistered.
	 */
	boolean isAimSpanning=false;
	boolean SkirtAllowed=true;
	boolean RocketAllowed=true;
	/**
	 * Set by the rocket button; read at release to pick the rocket sound instead of the normal
	 * shot sound.
	 */
	boolean canShootRocket=false;
	boolean NukeAllowed=true;
	boolean isNukeMode=false;
	boolean BomberAllowed=true;
	boolean isBomberMode=false;
	
	// PHYSICS Bodies
	Body tank1_body,tank2_body;  // MONSTER TRUCKS / TANKS
	Body wheel1_body,wheel2_body,wheel3_body,wheel4_body; // wheels of truck nb1
	Body wheel5_body,wheel6_body,wheel7_body,wheel8_body; // wheels of truck nb2
	Body xau_body; // Ground xau 

	//==========================================================================================
	//=======   MISC MISC BOOLEANS AND VARIABLES   =============================================
	//==========================================================================================	
	boolean rocketCanCollide=true;
	/**
	 * Cleared and set again within one collision branch, so each check below runs at most once per
	 * projectile per frame.
	 */
	boolean ballCanCollide=true;
	boolean ball2CanCollide=true;
	boolean bombCanCollide=true;
	boolean nukeCanCollide=true;
	
	//==========================================================================================
	//=======   MOTOR VARIABLES   ==============================================================
	//==========================================================================================
	RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7,motor8;

	//==========================================================================================
	//=======   SHOOTING VARIABLES   ===========================================================
	//==========================================================================================
	
	float px,py,vx,vy;
	/**
	 * Projectiles are parked off screen after impact, not destroyed, so these bodies and their
	 * sprites stay referenced.
	 */
	Body ball_body, ball_body2,rocket_body,bomb_body,nuke_body;
	/**
	 * Reset to 0 on every release, together with the power bar sprite.
	 */
	float power=0;
	
//==========================================================================================
//=======   CREATION OF SCENE     ==========================================================
//==========================================================================================
	
	public void CreatGame15() {
		// Parallax Background
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Builds the whole level; the body and joint steps further down depend on the sprites
		// already being placed. This layer is bottom-aligned to the 480 px scene height: a 200 px
		// tall texture gives y = 280.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_city3.getHeight(), this.tex_background_city3)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 60, this.tiled_background_mid)));
		gameplayScene.setBackground(autoParallaxBackground);

		
		// Target Selector text 
		select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
		// Red prompt. It is only shown while a nuke or bomber target is being picked, and both
		// cancel buttons hide it again.
		select_target.setColor(1, 0, 0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		
		
		// CANCEL Button for bomber
		cancel2 = new Sprite(680, 90,this.tex_cancel)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
		            switch(pAreaTouchEvent.getAction())
		            {
		                    case TouchEvent.ACTION_DOWN:
		                    	// Cancelling bomber mode clears the mode flag and the prompt
		                    	// before EnableForBomber runs.
		                    	isBomberMode=false;
		                    	select_target.setVisible(false);
		                    	EnableForBomber();
		                            break;
		            }
		            return true;
			}
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);

		// CANCEL Button for nuke
		cancel = new Sprite(680, 90,this.tex_cancel)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
		            switch(pAreaTouchEvent.getAction())
		            {
		                    case TouchEvent.ACTION_DOWN:
		                    	// The nuke alarm is stopped first, so cancelling leaves no alarm
		                    	// playing.
		                    	SoundAlarmStop();
		                    	isNukeMode=false;
		                    	select_target.setVisible(false);
		                    	EnableForNuke();
		                            break;
		            }
		            return true;
			}
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		// ARMOUR
		skirt = new Sprite(0, 0, this.tex_skirt);
		
		// SKIRT BUTTON
		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
		            switch(pAreaTouchEvent.getAction())
		            {
		                    case TouchEvent.ACTION_DOWN:
		                    	if (SkirtAllowed)
		                    	{
			    						// One-time armour. It absorbs the next ball2 hit on tank1
			    						// instead of a hit point, and the connector below keeps it
			    						// on the tank.
			    						tank1.isArmoured=true;
			    						gameplayScene.attachChild(skirt);			
			    						// Cleared on first use and never set again here, so the
			    						// button works once per scene. Tile 1 shows the used
			    						// state.
			    						SkirtAllowed=false;
			    						skirt_button.setCurrentTileIndex(1);
			    						SoundPutArmour();
		                    	}
		                    	break;
		            }
		            return true;
			}
		};
		// Tile 0 means available and tile 1 means used. The same convention is used by the rocket,
		// nuke and bomber buttons.
		if (SkirtAllowed) skirt_button.setCurrentTileIndex(0); else skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		// ROCKET BUTTON
		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
		            switch(pAreaTouchEvent.getAction())
		            {
		                    case TouchEvent.ACTION_DOWN:
		                		if (RocketAllowed)
		                		{
		        						// The rocket is only armed here; it is used by the next
		        						// shot released from tank1.
		        						canShootRocket=true;
		        						RocketAllowed=false;
		        						rocket_button.setCurrentTileIndex(1);
		                		}
		                    	break;
		            }
		            return true;
			}
		};
		if (RocketAllowed) rocket_button.setCurrentTileIndex(0); else rocket_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);
		
		// NUKE BUTTON
		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
		            switch(pAreaTouchEvent.getAction())
		            {
		                    case TouchEvent.ACTION_DOWN:
		                		if (NukeAllowed)
		                		{
		    						AddTargetSelector();
		    						// The alarm is stopped before it is started again on every
		    						// nuke-button tap.
		    						SoundAlarmStop();		    						
		    						SoundAlarm();
		                		}
		                    	break;
		            }
		            return true;
			}
		};
		if (NukeAllowed) nuke_button.setCurrentTileIndex(0); else nuke_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		
		// BOMBER BUTTON
		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
		            switch(pAreaTouchEvent.getAction())
		            {
		                    case TouchEvent.ACTION_DOWN:
		                		if (BomberAllowed)
		                		{
		        						AddTargetSelectorBomber();
		                		}
		                    	break;
		            }
		            return true;
			}
		};
		if (BomberAllowed) bomber_button.setCurrentTileIndex(0); else bomber_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		// Power Bar
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		this.gameHUD.attachChild(power_bar);
		   
	    // Power Shot
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		this.gameHUD.attachChild(power_shot);
	    
		//----------------------------------------
		//--------LEFT-RIGHT DIRECTIONAL BUTTONS--
		//----------------------------------------
		//LEFT MOVE
		this.moveLeft = new AnimatedSprite(20,410, this.tile_moveLeft) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch (pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
						{
							// Only motor1..motor4 are driven, and these are the joints on tank1's
							// wheels. The sign of the speed sets the direction: +7 here, -7 on the
							// right button.
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
						}
					break;
					// Motors stop on release even if tank1 is dead, so the tank never keeps
					// driving after the finger lifts.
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
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);

		//RIGHT MOVE
		this.moveRight = new AnimatedSprite(690,410, this.tile_moveRight) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch (pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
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
		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		
		// RELOADING 
		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		//----------------------------------------
		//--------TANKS---------------------------
		//----------------------------------------
		
	    tank1 = new Tank("Player1", new AnimatedSprite(100, 300, (TiledTextureRegion) this.tiled_tank1.deepCopy()) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) 
				    {
							// The shot origin and the reference point for the drag vector sit 30
							// px right of and 30 px above the touch-down point.
							px =  pSceneTouchEvent.getX()+30; 
							py =  pSceneTouchEvent.getY()-30; 
							isAimSpanning=true;

								if (isAimSpanning)
								{
									AimLine = new Line(pSceneTouchEvent.getX(),  pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight())/6);
									AimLine.setColor(1, 0, 0);
									gameplayScene. attachChild(AimLine);
									aim = new Sprite( tank1.TankBody.getX()+tank1.TankBody.getWidth()-5 ,  tank1.TankBody.getY()-(tank1.TankBody.getHeight())/4, tex_aim);
									gameplayScene. attachChild(aim);
									// The move buttons are disabled while aiming, so a drag across
									// them cannot drive the tank. They are registered again on
									// release.
									gameHUD.unregisterTouchArea(moveLeft);
									gameHUD.unregisterTouchArea(moveRight);
									
								}
				    }
					else if (pSceneTouchEvent.isActionMove()) 
					{
						// Power bar x follows the straight drag distance from (px,py). A drag of
						// 60 px across and 80 px down gives x = 100.
						power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY()) * (py - pSceneTouchEvent.getY())), power_shot.getY());
						if (isAimSpanning)
						{
							AimLine.setPosition(pSceneTouchEvent.getX(),  pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+(tank1.TankBody.getHeight())/7);
							aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5 ,  tank1.TankBody.getY()-(tank1.TankBody.getHeight())/4);
							// Preview velocity divides the drag by 1.775. A drag of 71 px gives
							// 40, which is passed to DrawTraject.
							vx = (px - pSceneTouchEvent.getX()) / 1.775f;
							vy = (py - pSceneTouchEvent.getY()) / 1.775f;
							DrawTraject(px,py, vx, vy);
						}
					}
		            else if (pSceneTouchEvent.isActionUp()) 
		            { 	
						// The fired velocity divides the same drag by 10, so a 71 px drag fires at
						// 7.1.
						vx = (px - pSceneTouchEvent.getX()) / 10;
						vy = (py - pSceneTouchEvent.getY()) / 10;
		                System.out.println("VX ="+vx);
		                System.out.println("VY ="+vy);
		                        // Fires only for a drag to the left of and below (px,py). In
		                        // screen coordinates, where y grows downward, that gives a shot
		                        // going right and upward toward tank2.
		                        if (vx>0 && vy<0)
		                        {
									if (canShoot)
									{
										if (canShootRocket) SoundRocket(); else SoundShoot();	
										addBall(px,py, vx, vy);
										// The muzzle flash sits a quarter of the width in from
										// tank1's right edge and a quarter of the height above its
										// top. For an 80 px wide tank that is x + 60.
										GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth()- (tank1.TankBody.getWidth()/4), tank1.TankBody.getY() - (tank1.TankBody.getHeight()/4));
										canShoot=false;
										Reloading.setVisible(true);
										// Removing tank1's touch area stops a new aim from
										// starting during reload.
										gameplayScene.unregisterTouchArea(tank1.TankBody);
									}
		                        }	
		                        // update scene surfaces
		                        if (null!=AimLine)
		                        {
		                            // Detaching is queued onto the update thread because touch
		                            // callbacks can run while the scene is being updated.
		                            mEngine.runOnUpdateThread(new Runnable() 
		                            {
		                                @Override
		                                public void run()
		                                {
		                                	AimLine.detachSelf();
		                                }
		                            });
		                        }

			                        if (null!=aim)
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
			                        
			                        // Release always resets aiming state, even when no shot was
			                        // fired because of direction or reload.
			                        power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
			                        power=0;
									// allow2shoot runs 5000 ms after every release, whether or not
									// a shot was fired.
									mHandler.postDelayed(allow2shoot, 5000);					
									isAimSpanning=false;
									gameHUD.registerTouchArea(moveLeft);
									gameHUD.registerTouchArea(moveRight);
		            }
		            return true;

				}
		},false,false,true,false);
	    
	    // Set tank1 init frame
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		
	    // tank2 is built without a touch listener.
	    tank2 = new Tank("Player2", new AnimatedSprite(650, 300, this.tiled_tank2),false,false,false,true);
	    
	    // Set tank2 init frame
	    tank2.TankBody.setCurrentTileIndex(1);
	    gameplayScene.attachChild(tank2.TankBody);

	    //WHEELS OF TANK 1
	    this.wheel1 = new AnimatedSprite(110,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel1);
	    this.wheel2 = new AnimatedSprite(130,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel2);
	    this.wheel3 = new AnimatedSprite(150,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel3);
	    this.wheel4 = new AnimatedSprite(170,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel4);
	    
	    //WHEELS OF TANK 2
	    this.wheel5 = new AnimatedSprite(660,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel5);
	    this.wheel6 = new AnimatedSprite(680,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel6);
	    this.wheel7 = new AnimatedSprite(700,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel7);
	    this.wheel8 = new AnimatedSprite(720,330, (TiledTextureRegion) this.tiled_wheel.deepCopy());
	    gameplayScene.attachChild(this.wheel8);

		//Building
		Sprite building1 =  new Sprite(330,175, this.tex_building1);
		gameplayScene.attachChild(building1);

		Sprite building2 =  new Sprite(300,150, this.tex_building2);
		gameplayScene.attachChild(building2);

		Sprite building3 =  new Sprite(370,250, this.tex_building3);
		gameplayScene.attachChild(building3);

		Sprite building4 =  new Sprite(420,150, this.tex_building4);
		gameplayScene.attachChild(building4);
		
		// XAU sprite
		Sprite xau_asfalto =  new Sprite(0,400, (TextureRegion)this.tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau_asfalto);

		// GROUND asfalto
		Sprite asfalto =  new Sprite(0,393, this.tex_asfalto);
		gameplayScene.attachChild(asfalto);
		
		// Physics world
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// A 2 px static strip along the bottom of the 800x480 scene.
		Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		// Density 0 for a static body, which never moves anyway.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		// Registering the world with the scene is what steps the physics every frame.
		gameplayScene.registerUpdateHandler(mPhysicsWorld);	
		
		// Create TANK 1 BODY
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,tank1.TankBody,BodyDef.BodyType.DynamicBody,FIXTURE_DEF );
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
		@Override
		public void onUpdate(float pSecondsElapsed) {
		        super.onUpdate(pSecondsElapsed);
		        // When armoured, the skirt sprite is moved to tank1's position after every physics
		        // update of tank1.
		        if (tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());// the armour follows the tank
		}
		});
	    // These userData strings tag the bodies by name.
	    this.tank1_body.setUserData("tank1");

		// Create TANK 2 BODY
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,tank2.TankBody,BodyDef.BodyType.DynamicBody,FIXTURE_DEF );
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
	    	@Override
		public void onUpdate(float pSecondsElapsed) {
		        super.onUpdate(pSecondsElapsed);
		}
		});
	    this.tank2_body.setUserData("tank2");
	    
	    //Pixel-Edges
		Sprite pixel1 =  new Sprite(0,390, this.tex_pixel);
		gameplayScene.attachChild(pixel1);

		Sprite pixel2 =  new Sprite(800,390, (TextureRegion)this.tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
	    // Create WHEELS-BODIES
	     wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel1,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
	     wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel2,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
	     wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel3,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
	     wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel4,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

	     wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel5,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
	     wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel6,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
	     wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel7,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
	     wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld,wheel8,BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
	     mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));

         RevoluteJointDef rjd = new RevoluteJointDef();		  
         
	         RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
	         // Each wheel pivots on its own centre against its tank body. The anchor comes from
	         // the body's current centre, so the bodies must already be at their spawn positions.
	         MotorConfig1. initialize(wheel1_body,tank1_body, wheel1_body.getWorldCenter()) ;
	         MotorConfig1. enableMotor = true ;
	         // With the motor on at speed 0 and a torque limit of 30, the wheels resist turning
	         // and act as a brake until a move button sets a speed.
	         MotorConfig1. motorSpeed = 0 ;
	         MotorConfig1. maxMotorTorque = 30 ;
	         
 	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
	         // Joint numbering does not follow wheel numbering: motor2 drives wheel4, motor3
	         // wheel2 and motor4 wheel3. All four always get the same speed, so this has no
	         // effect.
	         MotorConfig2. initialize(wheel4_body,tank1_body, wheel4_body.getWorldCenter()) ;
	         MotorConfig2. enableMotor = true ;
	         MotorConfig2. motorSpeed = 0 ;
	         MotorConfig2. maxMotorTorque = 30 ;
	    	 
	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
	         MotorConfig3. initialize(wheel2_body,tank1_body, wheel2_body.getWorldCenter()) ;
	         MotorConfig3. enableMotor = true ;
	         MotorConfig3. motorSpeed = 0 ;
	         MotorConfig3. maxMotorTorque = 30 ;
	         
	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
	         MotorConfig4. initialize(wheel3_body,tank1_body, wheel3_body.getWorldCenter()) ;
	         MotorConfig4. enableMotor = true ;
	         MotorConfig4. motorSpeed = 0 ;
	         MotorConfig4. maxMotorTorque = 30 ;
	         
	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig5 = new RevoluteJointDef() ;
	         MotorConfig5.initialize(wheel5_body,tank2_body, wheel5_body.getWorldCenter()) ;
	         MotorConfig5.enableMotor = true ;
	         MotorConfig5.motorSpeed = 0 ;
	         MotorConfig5.maxMotorTorque = 30 ;
	    	 
	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig6 = new RevoluteJointDef() ;
	         MotorConfig6.initialize(wheel6_body,tank2_body, wheel6_body.getWorldCenter()) ;
	         MotorConfig6.enableMotor = true ;
	         MotorConfig6.motorSpeed = 0 ;
	         MotorConfig6.maxMotorTorque = 30 ;
	         
	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig7 = new RevoluteJointDef() ;
	         MotorConfig7.initialize(wheel7_body,tank2_body, wheel7_body.getWorldCenter()) ;
	         MotorConfig7.enableMotor = true ;
	         MotorConfig7.motorSpeed = 0 ;
	         MotorConfig7.maxMotorTorque = 30 ;

	         rjd = new RevoluteJointDef();
	         RevoluteJointDef MotorConfig8 = new RevoluteJointDef() ;
	         MotorConfig8.initialize(wheel8_body,tank2_body, wheel8_body.getWorldCenter()) ;
	         MotorConfig8.enableMotor = true ;
	         MotorConfig8.motorSpeed = 0 ;
	         MotorConfig8.maxMotorTorque = 30 ;

	         /**  setup revolute joint            **/
	         this.motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
	         this.motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
	         this.motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
	         this.motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	         this.motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
	         this.motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
	         this.motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
	         this.motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
	         
	         //GROUND BODY
	         xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld,xau_asfalto,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         xau_body.setUserData("baseground");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau_asfalto, xau_body, true, true));
          
	         //PIXEL-EDGES BODY
	         Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld,pixel1,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         pixel_body1.setUserData("pixel1");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
	         Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld,pixel2,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         pixel_body2.setUserData("pixel2");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));

	         //BUILDING1 BODY
	         Body building1_body = PhysicsFactory.createBoxBody(mPhysicsWorld,building1,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         building1_body.setUserData("building1");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building1, building1_body, true, true));

	         //BUILDING2 BODY
	         Body building2_body = PhysicsFactory.createBoxBody(mPhysicsWorld,building2,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         building2_body.setUserData("building2");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building2, building2_body, true, true));

	         //BUILDING3 BODY
	         Body building3_body = PhysicsFactory.createBoxBody(mPhysicsWorld,building3,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         building3_body.setUserData("building3");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building3, building3_body, true, true));

	         //BUILDING4 BODY
	         Body building4_body = PhysicsFactory.createBoxBody(mPhysicsWorld,building4,BodyDef.BodyType.StaticBody,FIXTURE_DEF );
	         building4_body.setUserData("building4");
	         mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building4, building4_body, true, true));

	        /** ADD COLLISIONS HANDLER**/	
	         gameplayScene.registerUpdateHandler(new IUpdateHandler()
	         {
	                 @Override
	                 public void onUpdate(float arg0) 
	                 {
		               // Called every frame, before the collision checks.
		               DropNuke();
		               DropBomb();
		                 
	                 // ROCKET STUFF
		                 if (null!=rocket)
		                 {
		                	 if (rocketCanCollide)
		                	 {
				                 // Ground or any building ends the rocket with an explosion but no
				                 // damage.
				                 if ((rocket.collidesWith(xau_asfalto)) || (rocket.collidesWith(building1))|| (rocket.collidesWith(building2))|| (rocket.collidesWith(building3))|| (rocket.collidesWith(building4)))
				                 {
				                         rocketCanCollide=false;
				                         // Explosions are drawn offset up and to the left by twice
				                         // the projectile size.
				                         ShotExplosion(rocket.getX()-(rocket.getWidth()*2), rocket.getY()-(rocket.getHeight()*2));
				                         SoundExplosion();
				                         // park the projectile off screen
				                         mEngine.runOnUpdateThread(new Runnable()
				                         {
				                                 @Override
				                                 public void run()
				                                 {
				                              	rocket_body.setTransform(1000,1000, 0);
												rocket.setPosition(1000,1000);
				                                 }
				                         });
				                         rocketCanCollide=true;
				                 }
				                 
				
				                 // A rocket checks only tank2, so it never damages tank1.
				                 if (rocket.collidesWith(tank2.TankBody))
				                 {
				                         rocketCanCollide=false;                
				                         player2washitbyrocket=true;
				                         ShotExplosion(rocket.getX()-(rocket.getWidth()*2), rocket.getY()-(rocket.getHeight()*2));
				                         SoundExplosion();
				                         mEngine.runOnUpdateThread(new Runnable()
				                         {
				                                 @Override
				                                 public void run()
				                                 {
				                                	 rocket_body.setTransform(1000,1000, 0);
													 rocket.setPosition(1000,1000);
				                                 }
				                         });
				                         rocketCanCollide=true;
				                         
				                         if (player2washitbyrocket)
				                         {
				                  	             	// A rocket destroys tank2 at once. HitPoints is set
				                  	             	// to 5, and the frame HitPoints-1 = 4 is the same as
				                  	             	// after four ball hits.
				                  	             	tank2.HitPoints = 5;
				                                	tank2.TankBody.setCurrentTileIndex(1, (tank2.HitPoints-1));
				                                	player2washitbyrocket=false;
				                                	tank2.isDEAD=true;
				                                	putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
				                         }
				                 }
		                	 }
		                 }
	                 // BALL 1 STUFF
		                 if (null!=ball)
		                 {
		                	 if (ballCanCollide)
		                	 {
				                 if ((ball.collidesWith(xau_asfalto)) || (ball.collidesWith(building1))|| (ball.collidesWith(building2))|| (ball.collidesWith(building3))|| (ball.collidesWith(building4)))
				                 {
				                         ballCanCollide=false;
				                         ShotExplosion(ball.getX()-(ball.getWidth()*2), ball.getY()-(ball.getHeight()*2));
				                         SoundExplosion();
				                         mEngine.runOnUpdateThread(new Runnable()
				                         {
				                                 @Override
				                                 public void run()
				                                 {
				                                	 ball_body.setTransform(1000,1000, 0);
													 ball.setPosition(1000, 1000);
				                                 }
				                         });
				                         ballCanCollide=true;
				                 }
				                  
				
				                 // A normal ball checks only tank2.
				                 if (ball.collidesWith(tank2.TankBody))
				                 {
				                         ballCanCollide=false;                
				                         player2washit=true;
				                         ShotExplosion(ball.getX()-(ball.getWidth()*2), ball.getY()-(ball.getHeight()*2));
				                         SoundExplosion();
				                         mEngine.runOnUpdateThread(new Runnable()
				                         {
				                                 @Override
				                                 public void run()
				                                 {
				                                	 ball_body.setTransform(1000,1000, 0);
													 ball.setPosition(1000,1000);
				                                 }
				                         });
				                         ballCanCollide=true;
				                         
				                         if (player2washit)
				                         {
                                             	// Each ball hit advances tank2 one damage frame in
                                             	// column 1. The fourth hit reaches 4, shows frame 4
                                             	// and destroys the tank.
                                             	tank2.HitPoints++;
	                                        	if (tank2.HitPoints>=4)
	                                        	{
	                                        		tank2.TankBody.setCurrentTileIndex(1,4);
		    				                         player2washit=false;
		    				                         tank2.isDEAD=true;
		    				                         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
	                                        	}  
	                                        	else
	                                        	{
                                            		tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
		    				                        player2washit=false;
	                                        	}
				                         }
				                 }
		                	 }
		                 }
	                 // BALL 2 STUFF
			             if (null!=ball2)
			             {
			            	 if (ball2CanCollide)
			            	 {
					    		 if ((ball2.collidesWith(xau_asfalto)) || (ball2.collidesWith(building1))|| (ball2.collidesWith(building2))|| (ball2.collidesWith(building3))|| (ball2.collidesWith(building4)))
					                   {
					                           ball2CanCollide=false;
					                           ShotExplosion(ball2.getX()-(ball2.getWidth()*2), ball2.getY()-(ball2.getHeight()*2));
					                           SoundExplosion();
					                           mEngine.runOnUpdateThread(new Runnable()
					                           {
					                                   @Override
					                                   public void run()
					                                   {
					                                      ball_body2.setTransform(1000,1000, 0);
					                                      ball2.setPosition(1000,1000);
					                                   }
					                           });
					                           ball2CanCollide=true;
					                   }					                 
							
					                 // ball2 is the projectile that can damage tank1.
					                 if (ball2.collidesWith(tank1.TankBody))
					                 {
					                         ball2CanCollide=false;                
					                         player1washit=true;
					                         ShotExplosion(ball2.getX()-(ball2.getWidth()*2), ball2.getY()-(ball2.getHeight()*2));
					                         SoundExplosion();
					                         mEngine.runOnUpdateThread(new Runnable()
					                         {
					                                 @Override
					                                 public void run()
					                                 {
					                                    ball_body2.setTransform(1000,1000, 0);
					                                    ball2.setPosition(1000,1000);
					                                 }
					                         });
					                         ball2CanCollide=true;
					                         
					                         if (player1washit)
					                         {
					                        	 //if armoured
					                        	 if (tank1.isArmoured)
					                        	 {
					                        		 tank1.isArmoured=false;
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
			                                             	tank1.HitPoints++;
					                        	 }
				                                	// Tank1 uses tile column 0 and the same threshold as
				                                	// tank2: 4 hits destroy it.
				                                	if (tank1.HitPoints>=4)
				                                	{
				                                		tank1.TankBody.setCurrentTileIndex(0,4);
		                                                tank1.isDEAD=true;
		                                                player1washit=false;
		                                                putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
				                                	}  
				                                	else
				                                	{
			                                             tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
			                                             player1washit=false;
				                                	}
					                         }
					                 }
			            	 }
			             }
			             
	                 // BOMB STUFF
		                 if (null!=bomb)
		                 {
		                	 if (bombCanCollide)
		                	 {
				                 // Bomb impacts on the ground use BombExplosion instead of
				                 // ShotExplosion.
				                 if ((bomb.collidesWith(xau_asfalto)) || (bomb.collidesWith(building1))|| (bomb.collidesWith(building2))|| (bomb.collidesWith(building3))|| (bomb.collidesWith(building4)))
				                 {
				                         bombCanCollide=false;
				                         BombExplosion(bomb.getX()-(bomb.getWidth()*2), bomb.getY()-(bomb.getHeight()*2));
				                         SoundExplosion();
				                         mEngine.runOnUpdateThread(new Runnable()
				                         {
				                                 @Override
				                                 public void run()
				                                 {
				                              	bomb_body.setTransform(1000,1000, 0);
				                            	bomb.setPosition(1000,1000);
				                                 }
				                         });
				                         bombCanCollide=true;
				                 }
				                 
				
				                 if (bomb.collidesWith(tank2.TankBody))
				                 {
				                         bombCanCollide=false;                
				                         player2washitbyrocket=true;
				                         BombExplosion(bomb.getX()-(bomb.getWidth()*2), bomb.getY()-(bomb.getHeight()*2));
				                         SoundExplosion();
				                         mEngine.runOnUpdateThread(new Runnable()
				                         {
				                                 @Override
				                                 public void run()
				                                 {
				                                	 bomb_body.setTransform(1000,1000, 0);
													 bomb.setPosition(1000,1000);
				                                 }
				                         });
				                         bombCanCollide=true;
				                         
				                         if (player2washitbyrocket)
				                         {
				                  	             	// A bomb hit on tank2 is an instant kill, the same
				                  	             	// as a rocket.
				                  	             	tank2.HitPoints = 5;
				                                	tank2.TankBody.setCurrentTileIndex(1, 4);
				                                	player2washitbyrocket=false;
				                                	tank2.isDEAD=true;
				                                	putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
				                         }
				                 }
		                	 }
		                 }
		                 
		 		         /** NUKE STUFF**/	
		                 if (null!=nuke)
		                 {
		                	 if (nukeCanCollide)
		                	 {
		                     // Unlike other projectiles, the nuke's impact branch always destroys
		                     // tank2, wherever it lands.
		                     if ((nuke.collidesWith(xau_asfalto)) 
		                    		 || (nuke.collidesWith(tank2.TankBody))
		                    		 || (nuke.collidesWith(building1))
		                    		 || (nuke.collidesWith(building2))
		                    		 || (nuke.collidesWith(building3))
		                    		 || (nuke.collidesWith(building4)))
		                     {
		                               SoundNukeExplosion();
		                               NukeExplosion(nuke.getX()-(nuke.getWidth()*2), nuke.getY()-(nuke.getHeight()*2));
		                               
		                               mEngine.runOnUpdateThread(new Runnable()
		                               {
		                                       @Override
		                                       public void run()
		                                       {
		                                      	 nuke_body.setTransform(1000,1000, 0);
		                                      	 nuke.setPosition(1000,1000);
		                                       }
		                               });

		                               // Destruction here does not depend on a hit flag, because
		                               // player2washitbyrocket is only cleared.
		                               tank2.HitPoints = 5;
		                               tank2.TankBody.setCurrentTileIndex(1, 4);
		                               player2washitbyrocket=false;
		                               tank2.isDEAD=true;
		                               putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
		                     }
		                	 }
		                 }
			                 
			             // Checked every frame with no latch, so setDefeat or setVictory is called
			             // again on each frame while the flag is set. Defeat is checked before
			             // victory.
			             if (tank1.isDEAD) setDefeat();
			             if (tank2.isDEAD) setVictory(); 
	           }
				@Override
				public void reset() 
				{
				}
			});
		 
		 //--------------------------------
		 //---CREATE AIM HELPER 
		 //--------------------------------
		 for (int i=0;i<180;i++)
		 {
			 // A pool of 180 aim-helper dots starts at (-10,-10), just outside the view. Each dot
			 // has its own region copy.
			 Aimers.add(new Sprite(-10,-10, (TextureRegion)this.tex_aimhelper.deepCopy()));
			 gameplayScene.attachChild(Aimers.get(i));
		 }

		 //--------------------------------
		 //---ADD FIRING EVENT
		 //--------------------------------
		 gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() 
		 {
			 @Override
			 public void onTimePassed(final TimerHandler pTimerHandler) 
			 {
		 	    	 if (tank2.isAI)
		 	    	 {
		 	    		 // HitPoints below 4 means tank2 is not destroyed. Instant kills set it to
		 	    		 // 5, which also stops fire.
		 	    		 if (tank2.HitPoints<4) enemyFire();
		 	    	 }
			 }
		 }));

		 // First scheduled run of allow2shoot, 1000 ms after the scene is built.
		 mHandler.postDelayed(allow2shoot, 1000);

        // update game HUD
        camera.setHUD(gameHUD);

	}
}
