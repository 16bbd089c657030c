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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener
{
	//--------------------
	// TEXTURES
	//--------------------
	TextureRegion tex_sandbag,tex_sandbag2,tex_sandbag_horizontal,tex_xau2,tex_grass2,tex_background_mid2,tex_background_plane,tiled_background2;
	TiledTextureRegion  tiled_tank1,tiled_tank2,tile_moveLeft,tile_moveRight,tile_bomber_button;
	TiledTextureRegion  tiled_wheel,tiled_nuke_button,tiled_rocket_button,tiled_skirt_button;
	TextureRegion tex_power_bar,tex_power_shot;
	TextureRegion tex_aim;
	TextureRegion tex_pixel;
	TextureRegion tex_skirt;
	TextureRegion tex_aimhelper;
	TextureRegion tex_cancel;
	//--------------------
	// VARIABLES
	//--------------------
	Scene gameplayScene;
	private Handler mHandler;
	float px,py;
	ArrayList<Sprite> Aimers=new ArrayList<Sprite>();
	
	AnimatedSprite moveLeft,moveRight,skirt_button,rocket_button,nuke_button,bomber_button;
	Sprite power_bar,power_shot,aim,skirt,rocket,cancel,cancel2,nuke,bomb,ball,ball2;
	Body ball_body,ball_body2,bomb_body,nuke_body,rocket_body;
	Line AimLine;
	boolean canShoot=true;
    boolean player1washit=false,player2washit=false,player2washitbyrocket=false;
     boolean isAimSpanning=false;
     boolean SkirtAllowed=true,RocketAllowed=true,canShootRocket=false,NukeAllowed=true,isNukeMode=false,BomberAllowed=true,isBomberMode=false;
    ChangeableText Reloading,select_target;
	float vx,vy;
    boolean rocketCanCollide=true,ballCanCollide=true,ball2CanCollide=true,bombCanCollide=true,nukeCanCollide=true ;
	/**
	 * The shared fixture for tanks, wheels and scenery has density 1, elasticity 0.2 and friction
	 * 0.5.
	 */
	static final FixtureDef FIXTURE_DEF =PhysicsFactory.createFixtureDef(1.0f,0.2f,0.5f);
    RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7,motor8;
	float power=0f;
	//--------------------
	// OBJECTS
	//--------------------
	SmoothCamera camera;
	HUD gameHUD;
	Font font;
	PhysicsWorld mPhysicsWorld;
	Tank tank1,tank2;
	AnimatedSprite wheel1,wheel2,wheel3,wheel4,wheel5,wheel6,wheel7,wheel8;
	Body wheel1_body,wheel2_body,wheel3_body,wheel4_body,wheel5_body,wheel6_body,wheel7_body,wheel8_body,xau_body;
	Body tank1_body,tank2_body;
	//--------------------
	public void CreatGame4()
	{
		// AUTOPARALLAX
		AutoParallaxBackground myBG8=new AutoParallaxBackground(0.0f, 0.0f, 0.0f, 5);
		// The ground layer is bottom-aligned to the 480 px scene height.
		myBG8.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480-tiled_background2.getHeight(), tiled_background2)));
		// Parallax factor 0 keeps a layer still. The plane layer at -4 scrolls twice as fast as
		// the mid layer at -2.
		myBG8.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-4.0f, new Sprite(0, 50, tex_background_plane)));
		myBG8.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 60, tex_background_mid2)));
		gameplayScene.setBackground(myBG8);
	    //BOMBER FLAG
		select_target=new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1,0,0);	
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		//CANCEL2
		cancel2=new Sprite(680,90,tex_cancel)
		{
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
					{
						isBomberMode=false;
                        select_target.setVisible(false);
                        EnableForBomber();
					}
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		//CANCEL
				cancel=new Sprite(680,90,tex_cancel) 
				{
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
					{
						switch(pAreaTouchEvent.getAction()) 
						{
							case TouchEvent.ACTION_DOWN:
							{
								// Cancelling nuke targeting also silences the alarm started by the
								// nuke button.
								SoundAlarmStop();
								isNukeMode=false;
								select_target.setVisible(false);
								EnableForNuke();
							}
						}
						return true;
					}
				};
				gameHUD.attachChild(cancel);
				cancel.setVisible(false);
		//SKIRT
		skirt=new Sprite(0,0,tex_skirt);
		skirt_button=new AnimatedSprite(380, 15, tiled_skirt_button)
		{

			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
					{
						// The skirt can be put on only once. SkirtAllowed is cleared on first use
						// and nothing here restores it.
						if(SkirtAllowed==true)
						{
							tank1.isArmoured=true;
							gameplayScene.attachChild(skirt);
							SkirtAllowed=false;
							skirt_button.setCurrentTileIndex(1);
							SoundPutArmour();
						}
					}
				}
				return true;
			}
		};
		// Tile 0 means the ability is still available and tile 1 means it is used. This is set
		// from the flag so a rebuilt HUD shows the current state.
		if(SkirtAllowed==true)
		{
			skirt_button.setCurrentTileIndex(0);
		}
		else if(SkirtAllowed==false)
		{
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
       //ROCKET
		rocket_button=new AnimatedSprite(480, 15, tiled_rocket_button)
		{

			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
					{
						if(RocketAllowed==true)
						{						
							// This only arms the next shot as a rocket. The choice is read on
							// release to pick the rocket sound.
							canShootRocket=true;
							RocketAllowed=false;
							rocket_button.setCurrentTileIndex(1);
						}
					}
				}
				return true;
			}
		};
		if(RocketAllowed==true)
		{
			rocket_button.setCurrentTileIndex(0);
		}
		else if(RocketAllowed==false)
		{
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		//NUKE
		nuke_button=new AnimatedSprite(680, 15, tiled_nuke_button)
		{

			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
					{
						if(NukeAllowed==true)
						{			
							// The alarm is stopped before it restarts, so repeated presses do not
							// layer several alarms. NukeAllowed is not cleared here.
							AddTargetSelector();	
							SoundAlarmStop();
							SoundAlarm();
						}
					}
				}
				return true;
			}
		};
		if(NukeAllowed==true)
		{
			nuke_button.setCurrentTileIndex(0);
		}
		else if(NukeAllowed==false)
		{
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		//BOMBER BUTTON
		bomber_button=new AnimatedSprite(580, 15, tile_bomber_button)
		{

			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
			{
				switch(pAreaTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
					{
						if(BomberAllowed==true)
						{			
							AddTargetSelectorBomber();							
						}
					}
				}
				return true;
			}
		};
		if(BomberAllowed==true)
		{
			bomber_button.setCurrentTileIndex(0);
		}
		else if(BomberAllowed==false)
		{
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		//POWER BAR
		power_bar=new Sprite(20, 10, tex_power_bar);
		gameHUD.attachChild(power_bar);		
		power_shot=new Sprite(25, 13, tex_power_shot);
		gameHUD.attachChild(power_shot);
		//MOVE LEFT
		moveLeft=new AnimatedSprite(20, 410, tile_moveLeft)
		{
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			 {

				 switch(pSceneTouchEvent.getAction())
				 {
				 	case TouchEvent.ACTION_DOWN:
				 	{
						// Only tank1's motors, 1–4, are driven here. A positive speed moves it
						// left and a negative one moves it right.
						if(!tank1.isDEAD)
						{
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);
							motor4.setMotorSpeed(7);
						}
				 		break;
				 	}
				 	case TouchEvent.ACTION_UP:
					{
				 		// Release always stops the motors, even once the tank is dead, so a held
				 		// button cannot leave it rolling.
				 		motor1.setMotorSpeed(0);
				 		motor2.setMotorSpeed(0);
				 		motor3.setMotorSpeed(0);
				 		motor4.setMotorSpeed(0);	
				 		break;
				 	}
				 }
				return true;
			 }
		};
		gameHUD.attachChild(moveLeft);
		gameHUD.registerTouchArea(moveLeft);
		//MOVE RIGHT
		moveRight=new AnimatedSprite(690, 410, tile_moveRight)
		{
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			 {

				 switch(pSceneTouchEvent.getAction())
				 {
				 	case TouchEvent.ACTION_DOWN:
				 	{
				 		if(!tank1.isDEAD)
						{
				 		motor1.setMotorSpeed(-7);
				 		motor2.setMotorSpeed(-7);
				 		motor3.setMotorSpeed(-7);
				 		motor4.setMotorSpeed(-7);
						}
				 		break;
				 	}
				 	case TouchEvent.ACTION_UP:
					{
				 		motor1.setMotorSpeed(0);
				 		motor2.setMotorSpeed(0);
				 		motor3.setMotorSpeed(0);
				 		motor4.setMotorSpeed(0);
				 		
				 		break;
				 	}
				 }
			return true;
			 }
		};
		gameHUD.attachChild(moveRight);
		gameHUD.registerTouchArea(moveRight);
		//RELOADING
		Reloading=new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
        //TANK 1
		tank1=new Tank("Player1",new AnimatedSprite(100, 300, tiled_tank1.deepCopy())
		{
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// The launch origin is offset 30 px right of and 30 px above the touch point.
					// Every velocity and power value is measured from this offset point, not from
					// the finger.
					px=pSceneTouchEvent.getX()+30;
					py=pSceneTouchEvent.getY()-30;
					isAimSpanning=true;
					if(isAimSpanning)
					{
						AimLine= new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1, 0, 0);
						gameplayScene.attachChild(AimLine);
						aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
						gameplayScene.attachChild(aim);
						// The move buttons are disabled while aiming so a drag across them does
						// not drive the wheels. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}
				else if(pSceneTouchEvent.isActionMove())
				{
					// The power marker's x becomes the straight-line drag length from px,py. Touch
					// down at (100,300) gives px=130, py=270; moving to (70,310) gives
					// sqrt(60²+40²)≈72.1, so the marker sits at x≈72.1.
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());

					if(isAimSpanning)
					{
					 AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
					 aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					 // These are preview-only velocities for the trajectory helpers. With the drag
					 // above, vx≈33.8 and vy≈-22.5.
					 vx=(px-pSceneTouchEvent.getX())/1.775f;
					 vy=(py-pSceneTouchEvent.getY())/1.775f;
					 DrawTraject(px,py,vx,vy);
					}
					
				}
				else if(pSceneTouchEvent.isActionUp())
				{
					// Release divides by 10 while the preview divides by 1.775, so the fired speed
					// is about 0.18 of the previewed one. For the same drag (dx=60, dy=-40) the
					// shot gets vx=6, vy=-4.
					vx=(px-pSceneTouchEvent.getX())/10;
					vy=(py-pSceneTouchEvent.getY())/10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// A shot fires only when the release point is left of and below px,py, which
					// gives rightward and upward launch velocity. A tap with no drag still gives
					// vx=3, vy=-3 because of the 30-pixel offset, so it fires.
					if(vx>0&&vy<0&&canShoot==true)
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
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						canShoot=false;
						Reloading.setVisible(true);
						// After a shot, tank1 stops receiving touches in this scene, so no new aim
						// can start until its touch area is registered again.
						gameplayScene.unregisterTouchArea(tank1.TankBody);
					}
					if(AimLine!=null)
					{
						  // The detach is deferred to the update thread so the scene graph is not
						  // changed from the touch callback.
						  mEngine.runOnUpdateThread(new Runnable()
							{
								@Override
								public void run()
								{	
									AimLine.detachSelf();
								}
							});			
					}
					if(aim!=null)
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
					// The power marker and stored power return to their start on every release.
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power=0f;
					// This is posted on every release, whether or not a shot left the barrel.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning=false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		},false, false, true,false);
		// Tile 0 is tank1's undamaged frame and tile 1 is tank2's, matching the column-per-tank
		// layout used for damage.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		//TANK 2
	    tank2=new Tank("Player2",new AnimatedSprite(650, 300, tiled_tank2),false, false, false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		// tank2's sprite registers no touch handler, so only tank1 can be aimed by touch.
		gameplayScene.attachChild(tank2.TankBody);
		//WHEEL OF TANKS
		wheel1=new AnimatedSprite(110, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2=new AnimatedSprite(130, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3=new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4=new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);		
		wheel5=new AnimatedSprite(660, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6=new AnimatedSprite(680, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7=new AnimatedSprite(700, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8=new AnimatedSprite(720, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);		
		//XAU
 	    Sprite xau2=new Sprite(0, 400, tex_xau2.deepCopy());
 	    gameplayScene.attachChild(xau2);
 	   //GRASS
	    Sprite grass2=new Sprite(0,393,tex_grass2.deepCopy());
	    gameplayScene.attachChild(grass2);
	    //SANDBAG NO 1
 	    Sprite sandbag =new Sprite(600,361,tex_sandbag);
 	    gameplayScene.attachChild(sandbag );
 	    //SANDBAG NO2
 	    Sprite sandbag2 =new Sprite(750,322,tex_sandbag2);
 	    gameplayScene.attachChild(sandbag2);
        //SANDBAG NO 3 - HORIZONTAL
 	    Sprite sandbag3 =new Sprite(710,290,tex_sandbag_horizontal);
 	    gameplayScene.attachChild(sandbag3);
        //SANDBAG NO 4 - HORIZONTAL
 	    Sprite sandbag4 =new Sprite(674,290,tex_sandbag_horizontal);
 	    gameplayScene.attachChild(sandbag4);
 	    //PHYSICSWORLD
		mPhysicsWorld=new PhysicsWorld(new Vector2(0,SensorManager.GRAVITY_EARTH),true);
		//GROUND
		final Shape ground = new Rectangle( 0, 478, 800, 2);
		ground.setColor(0,0,0);
		// Density 0 with friction 0.5 suits a static body, which never moves.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);		
		gameplayScene.attachChild(ground);
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		//REGISTER BODY TO TANK1
		tank1_body=PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody,BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body,true, true)
		{
				public void onUpdate(float pSecondsElapsed) 
				{
					super.onUpdate(pSecondsElapsed);
					// The skirt follows the tank body on each physics update while armour is
					// active. It is positioned at the tank's top-left, not centred.
					if(tank1.isArmoured==true)
					{
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());	
					}
				}
		});
		tank1_body.setUserData("tank1");
		//REGISTER BODY TO TANK2
		tank2_body=PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody,BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body,true, true)
		{
				public void onUpdate(float pSecondsElapsed) 
				{
					super.onUpdate(pSecondsElapsed);
				}
		});
		tank2_body.setUserData("tank2");
		//PIXEL
		Sprite pixel=new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel);
		//WHEEL1
        wheel1_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
        //WHEEL2
        wheel2_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
        //WHEEL3
        wheel3_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
        //WHEEL4
        wheel4_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
        //WHEEL5
        wheel5_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
        //WHEEL6
        wheel6_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
        //WHEEL7
        wheel7_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
        //WHEEL8
        wheel8_body=PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
       //////////////////////////////
		//REVOLUTEJOINTDEF - MOTORS
		RevoluteJointDef MotorConfig1=new RevoluteJointDef();
		// Each wheel is pinned at its own centre to its tank body. Motors 1–4 belong to tank1 and
		// 5–8 to tank2.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor=true;
		MotorConfig1.motorSpeed=0;
		// The torque cap of 30 limits how hard the wheels can push the body.
		MotorConfig1.maxMotorTorque=30;
        RevoluteJointDef MotorConfig2=new RevoluteJointDef();
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor=true;
		MotorConfig2.motorSpeed=0;
		MotorConfig2.maxMotorTorque=30;
	    RevoluteJointDef MotorConfig3=new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor=true;
		MotorConfig3.motorSpeed=0;
		MotorConfig3.maxMotorTorque=30;
		RevoluteJointDef MotorConfig4=new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor=true;
		MotorConfig4.motorSpeed=0;
		MotorConfig4.maxMotorTorque=30;
		
		RevoluteJointDef MotorConfig5=new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor=true;
		MotorConfig5.motorSpeed=0;
		MotorConfig5.maxMotorTorque=30;
		RevoluteJointDef MotorConfig6=new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor=true;
		MotorConfig6.motorSpeed=0;
		MotorConfig6.maxMotorTorque=30;
		RevoluteJointDef MotorConfig7=new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor=true;
		MotorConfig7.motorSpeed=0;
		MotorConfig7.maxMotorTorque=30;
		RevoluteJointDef MotorConfig8=new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor=true;
		MotorConfig8.motorSpeed=0;
		MotorConfig8.maxMotorTorque=30;
		motor1=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		motor2=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		motor3=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		motor4=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
	    motor5=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		motor6=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		motor7=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		motor8=(RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
		//ASIGN PHYSICSCONNECTOR TO XAU 
		xau_body=PhysicsFactory.createBoxBody(mPhysicsWorld, xau2 , BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau2 , xau_body, true, true));
		//ASIGN PHYSICSCONNECTOR TO PIXEL
		final Body pixel_body=PhysicsFactory.createBoxBody(mPhysicsWorld,pixel, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body.setUserData("pixel");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel , pixel_body, true, true));
		//ASIGN PHYSICSCONNECTOR TO SANDBAG
		final Body sandbag_body=PhysicsFactory.createBoxBody(mPhysicsWorld,sandbag, BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body.setUserData("sandbag");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag , sandbag_body, true, true));
		//ASIGN PHYSICSCONNECTOR TO SANDBAG 2
		final Body sandbag_body2=PhysicsFactory.createBoxBody(mPhysicsWorld,sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body2.setUserData("sandbag2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2 , sandbag_body2, true, true));
		//ASIGN PHYSICSCONNECTOR TO SANDBAG 3
		final Body sandbag_body3=PhysicsFactory.createBoxBody(mPhysicsWorld,sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		// sandbag3 and sandbag4 carry the same "sandbag2" label as sandbag2, so anything matching
		// on user data cannot tell them apart.
		sandbag_body3.setUserData("sandbag2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3 , sandbag_body3, true, true));
		//ASIGN PHYSICSCONNECTOR TO SANDBAG 4
		final Body sandbag_body4=PhysicsFactory.createBoxBody(mPhysicsWorld,sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		sandbag_body4.setUserData("sandbag2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4 , sandbag_body4, true, true));
		//REGISTER UPDATESHANDLER
		gameplayScene.registerUpdateHandler(new IUpdateHandler()
		{
			public void onUpdate(float arg0) 
			{//DROP NUKE & BOMB
				DropNuke();
				DropBomb();
				//FOR ROCKET------------------------------------------------------------------------------------------------------------
				if(rocket!=null&&rocketCanCollide==true)
				{
                   if(rocket.collidesWith(xau2))
                   {
                       rocketCanCollide=false;
   	                   ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
   	                   SoundExplosion();
   	          	       	mEngine.runOnUpdateThread(new Runnable()
   		    			{
   		    				@Override
   		    				public void run()
   		    				{
   		    					// Both body and sprite are moved, because collidesWith tests the
   		    					// sprite and the physics connector would otherwise pull the sprite
   		    					// back to the body.
   		    					rocket_body.setTransform(1000,1000,0);
   		    					rocket.setPosition(1000,1000);    					
   		    				}
   		    			});
   	          	       	rocketCanCollide=true;
                   }
                   if(rocket.collidesWith(tank2.TankBody))
                   {
                	  rocketCanCollide=false;
                	  player2washitbyrocket=true;
   	                  ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
   	                  SoundExplosion();
   	                	mEngine.runOnUpdateThread(new Runnable()
	    			{
	    				@Override
	    				public void run()
	    				{
	    					rocket_body.setTransform(1000,1000,0);
	    					rocket.setPosition(1000,1000);
	    				}
	    			});
   	                	rocketCanCollide=true;	
   	      	    	// A rocket is an instant kill. HitPoints is set to 5, which is past the death
   	      	    	// threshold of 4, and the tile is forced to damage row 4.
   	      	    	if(player2washitbyrocket==true)
   	      	    	{   	      		
   	      	    	   	tank2.HitPoints=5;
   	    				tank2.TankBody.setCurrentTileIndex(1,4);
   	    				player2washitbyrocket=false;
   	    				tank2.isDEAD=true;
   	    				putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
   	      	    	}
                   }
				 }
				//FOR BALL1---------------------------------------------------------------------------------------------------------------				
                if(ball!=null&&ballCanCollide==true)
				{
                   if(ball.collidesWith(xau2))
                   {
                       ballCanCollide=false;
   	                   ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
   	                   SoundExplosion();
   	          	       	mEngine.runOnUpdateThread(new Runnable()
   		    			{
   		    				@Override
   		    				public void run()
   		    				{
   		    					ball_body.setTransform(1000,1000,0);
   		    					ball.setPosition(1000,1000);    					
   		    				}
   		    			});
   	          	       ballCanCollide=true;
                   }
                   if(ball.collidesWith(tank2.TankBody))
                   {
                	  ballCanCollide=false;
                	  player2washit=true;
   	                  ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
   	                  SoundExplosion();
   	                	mEngine.runOnUpdateThread(new Runnable()
	    			{
	    				@Override
	    				public void run()
	    				{
	    					ball_body.setTransform(1000,1000,0);
	    					ball.setPosition(1000,1000);
	    				}
	    			});
   	                	ballCanCollide=true;	
   	      	    	if(player2washit==true)
   	      	    	{   	      		
   	      	    	    // Each ball hit adds one point. Hits 1–3 show damage tiles 1–3, and the
   	      	    	    // fourth hit reaches 4, which marks tank2 dead.
   	      	    	    tank2.HitPoints=(int)tank2.HitPoints+1;
   	      	    	    if(tank2.HitPoints>=4)
   	      	    	    {
   	      	    		tank2.TankBody.setCurrentTileIndex(1,4);
   	    				player2washit=false;
   	    				tank2.isDEAD=true;
   	    				putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
   	      	    	    }
   	      	    	  else
   	      	    	  {
   	      	    	 	  // Column 1 of the tank sheet is tank2 and column 0 is tank1. The row is
   	      	    	 	  // the damage level.
   	      	    	 	  tank2.TankBody.setCurrentTileIndex(1,(int)tank2.HitPoints);    				
   	    				  player2washit=false;  
   	      	    	  }
   	      	    	}
                   }
				 }
			   //FOR BALL2-------------------------------------------------------------------------------------------------------------------
                if(ball2!=null&&ball2CanCollide==true)
				{
                   if(ball2.collidesWith(xau2))
                   {
                	   ball2CanCollide=false;
   	                   ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
   	                   SoundExplosion();
   	          	       	mEngine.runOnUpdateThread(new Runnable()
   		    			{
   		    				@Override
   		    				public void run()
   		    				{
   		    					ball_body2.setTransform(1000,1000,0);
   		    					ball2.setPosition(1000,1000);    					
   		    				}
   		    			});
   	          	        ball2CanCollide=true;
                   }
                   if(ball2.collidesWith(tank1.TankBody))
                   {
                	  ball2CanCollide=false;
                	  player1washit=true;
   	                  ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
   	                  SoundExplosion();
   	                	mEngine.runOnUpdateThread(new Runnable()
	    			{
	    				@Override
	    				public void run()
	    				{
	    					ball_body2.setTransform(1000,1000,0);
	    					ball2.setPosition(1000,1000);
	    				}
	    			});
   	                   ball2CanCollide=true;	
   	                  //STILL SHOOT OR HITPOINTS
   	      	    	if(player1washit==true)
   	      	    	{   	   
   	      	    	    // Armour absorbs one hit completely: HitPoints stays unchanged and the
   	      	    	    // skirt is removed. SkirtAllowed is never reset here, so the skirt can be
   	      	    	    // worn only once.
   	      	    	    if(tank1.isArmoured==true)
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
   	      	 	         tank1.HitPoints=(int)tank1.HitPoints+1;
   	      	    	    }   	      		
   	      	    	    // This check also runs after an armoured hit, but HitPoints is unchanged
   	      	    	    // then, so only the unarmoured path can reach 4.
   	      	    	    if(tank1.HitPoints>=4)
   	      	    	    {
   	      	    		tank1.TankBody.setCurrentTileIndex(0,4);
   	    				player1washit=false;
   	    				tank1.isDEAD=true;
   	    				putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
   	      	    	    }
   	      	    	  else
   	      	    	  {
   	      	    	 	  tank1.TankBody.setCurrentTileIndex(0,(int)tank1.HitPoints);    				
   	    				  player1washit=false;  
   	      	    	  }
   	      	    	}
                   }
				}
                //FOR BOMB --------------------------------------------------------------------------------------------------
                if(bomb!=null&&bombCanCollide==true)
				{
                   // A bomb on ground or a sandbag only explodes. Only contact with tank2 kills.
                   if(bomb.collidesWith(xau2)||bomb.collidesWith(sandbag)||bomb.collidesWith(sandbag2)||bomb.collidesWith(sandbag3)||bomb.collidesWith(sandbag4))
                   {
                	   bombCanCollide=false;
   	                   BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
   	                   SoundExplosion();
   	          	       	mEngine.runOnUpdateThread(new Runnable()
   		    			{
   		    				@Override
   		    				public void run()
   		    				{
   		    					bomb_body.setTransform(1000,1000,0);
   		    					bomb.setPosition(1000,1000);    					
   		    				}
   		    			});
   	          	       	bombCanCollide=true;
                   }
                   if(bomb.collidesWith(tank2.TankBody))
                   {
                	  bombCanCollide=false;
                	  player2washitbyrocket=true;//SHOULD CHANGE WITH  A BOMB PARAM
   	                  BombExplosion(bomb.getX()-bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
   	                  SoundExplosion();
   	                	mEngine.runOnUpdateThread(new Runnable()
	     			{
	     				@Override
	     				public void run()
	     				{
	     					bomb_body.setTransform(1000,1000,0);
	     					bomb.setPosition(1000,1000);
	     				}
	     			});	
   	                 bombCanCollide=true;	
   	      	    	if(player2washitbyrocket==true)
   	      	    	{   	      		
   	      	    	   	tank2.HitPoints=5;
   	    				tank2.TankBody.setCurrentTileIndex(1,4);
   	    				player2washitbyrocket=false;
   	    				tank2.isDEAD=true;
   	    				putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
   	      	    	}
                   }
				 }
              //FOR NUKE ---------------------------------------
                if(nuke!=null&&nukeCanCollide==true)
                {
                 // No nukeCanCollide guard is changed here. Contact with any of these sprites, the
                 // ground included, marks tank2 dead.
                 if(nuke.collidesWith(xau2)||nuke.collidesWith(tank2.TankBody)||nuke.collidesWith(sandbag)||nuke.collidesWith(sandbag2)||nuke.collidesWith(sandbag3)||nuke.collidesWith(sandbag4))
                 {
                	 SoundNukeExplosion();
 	                 NukeExplosion(nuke.getX()-nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
 	                 mEngine.runOnUpdateThread(new Runnable()
 	    			 {
 	    				@Override
 	    				public void run()
 	    				{
 	    					nuke_body.setTransform(1000,1000,0);
 	    					nuke.setPosition(1000,1000);    					
 	    				}
 	    			 });
 	                 tank2.HitPoints=5;
	    			 tank2.TankBody.setCurrentTileIndex(1,4);
	    			 player2washitbyrocket=false;
	    			 tank2.isDEAD=true;
	    			 putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);   	      	    	
                 }	                 
                }
                //FOR PLAYER 1
                if(tank1.isDEAD)
                {
                	setDefeat();
                }
                //FOR PLAYER 2
                if(tank2.isDEAD)
                {
                	setVictory();
                }
              //--------------------------------------------------------- 
			}

			@Override
			public void reset() 
			{	
			}		
		});
		//TIMER - INTELLIGENT FOR TANK2
		
		gameplayScene.registerUpdateHandler(new TimerHandler(7,true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
			    // tank2 fires every 7 seconds only while HitPoints is below 4. Rocket, bomb and
			    // nuke kills set 5, so they stop its fire as well.
			    if (tank2.isAI==true)
			    {
			    	if(tank2.HitPoints<4)
			    	{
			    		enemyFire();
			    	}
			    		
			    }
				
			}
		}));
       // All 180 trajectory helper sprites are created once here and parked at -10,-10, outside
       // the visible scene.
       for(int i=0;i<180;i++)
       {
    	   Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
    	   gameplayScene.attachChild(Aimers.get(i));    	   
       }
		// The first shot is allowed one second after setup, while later shots are allowed five
		// seconds after each release.
		mHandler.postDelayed(allow2shoot, 1000);
		//PUT HUD INTO CAMERA
		camera.setHUD(gameHUD);
		
	}
}
