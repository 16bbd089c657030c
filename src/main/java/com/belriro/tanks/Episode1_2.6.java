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
 * Level activity: builds the HUD, both tanks with motor-driven wheels, the physics world and the
 * per-frame collision and win/lose checks. Player 1 aims by dragging from its own tank.
 */
public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	// ===========================================================
	// Fields
	// ===========================================================

	SmoothCamera camera;
	Scene gameplayScene;
	Font font;
	//HUD
	HUD gameHUD;
	Sprite nuke, skirt, bomb;
	//Sprites
	Sprite  aim, ball, ball2, cancel, cancel2,power_bar, power_shot, rocket;

	Line AimLine;
	Body xau_body, ball_body, ball_body2, rocket_body, nuke_body, bomb_body, tank1_body, wheel1_body, wheel2_body,
			wheel3_body, wheel4_body, wheel5_body, wheel6_body, wheel7_body, wheel8_body, tank2_body;
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6,motor7,motor8;
	
	AnimatedSprite  grass, moveLeft, moveRight, nuke_button, bomber_button, skirt_button, rocket_button, wheel1, wheel2, wheel3, wheel4,
			wheel5, wheel6, wheel7, wheel8, xau;
	ChangeableText Reloading, select_target;
	Tank tank1, tank2;
	private Handler mHandler;
	PhysicsWorld mPhysicsWorld;

	TextureRegion  tex_background_mid2, tex_pixel, tex_skirt, tex_power_shot, tex_power_bar, tex_aim, tex_aimhelper, tex_cancel,tiled_background;
	TiledTextureRegion tiled_tank1, tiled_tank2, tiled_wheel, tiled_xau, tiled_skirt_button, tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button, tile_bomber_button, tile_grass;
	TiledTextureRegion tile_moveLeft, tile_moveRight;
	float px, py, vx, vy;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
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
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	
	float power =0f;
	
	/**
	 * Builds the whole level. It expects the camera, scene, HUD, font, texture regions and
	 * mHandler to be set already, because every one of them is dereferenced here.
	 */
	public void CreatGame1(){
		
		//Setting up Background
		// Parallax background
				AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
				// Placed at 480 minus its height so the image sits on the bottom of the 480-high
				// scene.
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480
						- tiled_background.getHeight(), tiled_background)));
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0,
						40, tex_background_mid2)));
				this.gameplayScene.setBackground(autoParallaxBackground);
		//End setting Background
		
        // Creating HUD
		
        select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
        select_target.setColor(1, 0, 0);
        this.gameHUD.attachChild(select_target);
        select_target.setVisible(false);
        
        // Both cancel sprites share one spot at (680, 90) and start hidden. This one leaves bomber
        // target mode, the other leaves nuke mode.
        cancel2 = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);

		cancel = new Sprite(680, 90, this.tex_cancel) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// The alarm started by the nuke button is stopped before leaving nuke mode.
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);

        skirt = new Sprite(0, 0, this.tex_skirt);
        
        
        // Armour can be bought once per game. Tile 1 marks the button as used, and the connector
        // on tank1 keeps the skirt on the hull while isArmoured holds.
        skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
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
		// The starting tile follows the flag, so a used button shows as used from the start.
		if (SkirtAllowed) {
			skirt_button.setCurrentTileIndex(0);
		} else {
			skirt_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (RocketAllowed) {
						// Only arms the next shot. The release handler on tank1 reads
						// canShootRocket to pick the rocket sound.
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
		} else {
			rocket_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Any running alarm is stopped before it starts again, so a repeat tap
					// restarts it.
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
		} else {
			nuke_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(nuke_button);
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
				}
				return true;
			}
		};
		if (BomberAllowed) {
			bomber_button.setCurrentTileIndex(0);
		} else {
			bomber_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);
		
        
        
        power_bar = new Sprite(20, 10, this.tex_power_bar);
        this.gameHUD.attachChild(power_bar);
        
        power_shot = new Sprite(25, 13, this.tex_power_shot);
        this.gameHUD.attachChild(power_shot);
        
        // Positive motor speed drives tank1 left and negative drives it right. Only motors 1 to 4
        // belong to tank1.
        moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
						motor1.setMotorSpeed(7.0f);
						motor2.setMotorSpeed(7.0f);
						motor3.setMotorSpeed(7.0f);
						motor4.setMotorSpeed(7.0f);
					}
					break;
				// Release always zeroes the motors, even when the tank is dead, so a press made
				// before death can't leave it driving.
				case TouchEvent.ACTION_UP:
					motor1.setMotorSpeed(0.0f);
					motor2.setMotorSpeed(0.0f);
					motor3.setMotorSpeed(0.0f);
					motor4.setMotorSpeed(0.0f);
					break;
				}
				return true;
			}
		};
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		
		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (!tank1.isDEAD) {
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
			}
		};
		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);


		Reloading = new ChangeableText(50, 60, this.font, "Reloading...");
        this.gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);
        
      //End Creating HUD
        
        //Creating Sprites
        
        tank1 = new Tank("Player1", 
        		new AnimatedSprite(100, 300,
                this.tiled_tank1.deepCopy()) {
        	
        	@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
        	{
        		
        		// Touch-down starts aiming. The anchor (px, py) is offset 30 right and 30 up from
        		// the finger, and every later velocity is measured from that anchor.
        		if (pSceneTouchEvent.isActionDown() ){
        			        			
        			px = pSceneTouchEvent.getX()+30;
        	        py = pSceneTouchEvent.getY()-30;
        	        isAimSpanning = true;
        	        
        	        if (isAimSpanning){

        	        AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+ tank1.TankBody.getWidth(),tank1.TankBody.getY()+((tank1.TankBody.getHeight()/6)));
        	        AimLine.setColor(1, 0, 0);
                	gameplayScene.attachChild(AimLine);
                	
                	aim = new Sprite(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4), tex_aim);
                	gameplayScene.attachChild(aim);
                	
                	// The move buttons are taken off the HUD while aiming so the drag can't also
                	// drive the tank. They come back on release.
                	gameHUD.unregisterTouchArea(moveLeft);
                	gameHUD.unregisterTouchArea(moveRight);
        	        }
                	

        		} else if ( pSceneTouchEvent.isActionMove() ){
        			
        		// Moves the power marker to the anchor-to-finger distance. An offset of 30 by 40
        		// puts it at x = 50.
        		power_shot.setPosition((float) Math.sqrt(((px- pSceneTouchEvent.getX())*(px- pSceneTouchEvent.getX())+((py- pSceneTouchEvent.getY())*(py- pSceneTouchEvent.getY())))),power_shot.getY());
        		//Draw aiming line now
        		
        		if (isAimSpanning){
        			        			
        			AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+ tank1.TankBody.getWidth(),tank1.TankBody.getY()+((tank1.TankBody.getHeight()/7)));
        			aim.setPosition(tank1.TankBody.getX()+ tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4));
        			// The preview divides by 1.775 and the real shot divides by 10, so the drawn
        			// path is scaled up from the fired one. A 100 by 50 drag previews (56.3,
        			// -28.2) but fires (10, -5).
        			vx = (px- pSceneTouchEvent.getX()) / 1.775f;
        			vy = (py- pSceneTouchEvent.getY()) / 1.775f;
        			DrawTraject(px, py, vx, vy);
        		}
        			
        		} else if ( pSceneTouchEvent.isActionUp() ){
        			
        			// Release velocity is anchor minus finger over 10. Releasing 100 left and 50
        			// below the anchor gives vx = 10 and vy = -5.
        			vx = (px- pSceneTouchEvent.getX()) / 10;
                    vy = (py- pSceneTouchEvent.getY()) / 10;
                    System.out.println("VX ="+vx);
                    System.out.println("VY ="+vy);
                    // A shot fires only with vx > 0 and vy < 0. That means releasing left of and
                    // below the anchor, which throws right and up because screen y points down.
                    if(vx > 0 && vy <0){
	                    
	                    
	                    if(canShoot)
	                    {
	                    	if (canShootRocket){
	                    		SoundRocket();
	                    	} else {
	                    		SoundShoot();
	                    	}
		                    addBall(px,py,vx,vy);
		                    GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4),
		                    		tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4));
		                    // canShoot is cleared and the tank stops taking touches until the
		                    // allow2shoot runnable posted below runs 5 s later.
		                    canShoot = false;
		                    Reloading.setVisible(true);
		                    gameplayScene.unregisterTouchArea(tank1.TankBody);
	                    }

                    }
                    
                    if (AimLine != null){
                		// Detaching is deferred to the update thread so no entity is removed while
                		// the scene is being walked.
                		mEngine.runOnUpdateThread(new Runnable() {
			                @Override
			                public void run() {
			                	AimLine.detachSelf();
			                }
			            });
                		}
                    
                    if (aim != null){
                		mEngine.runOnUpdateThread(new Runnable() {
			                @Override
			                public void run() {
			                	aim.detachSelf();
			                }
			            });
                		}
                    
                    
                    // The marker and power go back to their starting state whether or not a shot
                    // was fired.
                    power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
                    power =0f;
                    mHandler.postDelayed(allow2shoot,5000);
                    
                    isAimSpanning = false;
                    
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
					
                    
        		}
        			
				return true;
			}
        } , false, false, true , false);
        
        tank1.TankBody.setCurrentTileIndex(0);
        this.gameplayScene.attachChild(tank1.TankBody);
        
        tank2 = new Tank("Player2", 
        		new AnimatedSprite(650, 300,
                this.tiled_tank2), false, false, false , true);
        
        // Tile column 0 is tank1's and column 1 is tank2's. The row is the damage state, with row
        // 4 meaning destroyed.
        tank2.TankBody.setCurrentTileIndex(1);
        this.gameplayScene.attachChild(tank2.TankBody);
        
        // Each wheel gets its own region copy so its frames are separate from the other wheels.
        wheel1=new AnimatedSprite(110,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel1);
        wheel2=new AnimatedSprite(130,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel2);
        wheel3=new AnimatedSprite(150,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel3);
        wheel4=new AnimatedSprite(170,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel4);
        
        wheel5=new AnimatedSprite(660,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel5);
        wheel6=new AnimatedSprite(680,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel6);
        wheel7=new AnimatedSprite(700,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel7);
        wheel8=new AnimatedSprite(720,330,this.tiled_wheel.deepCopy());
        this.gameplayScene.attachChild(wheel8);
        
        xau=new AnimatedSprite(0,400,this.tiled_xau.deepCopy());
        this.gameplayScene.attachChild(xau);
        
        grass = new AnimatedSprite(0,393,this.tile_grass); 
        this.gameplayScene.attachChild(grass);
        //End Creating Sprites
        
        //Create Physics
        
        this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        // A 2-px static floor along the bottom of the 800 by 480 scene. A wall fixture with
        // density 0 is enough for a static body.
        final Shape ground = new Rectangle(0, 478, 800, 2);
        ground.setColor(0, 0, 0);
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
        this.gameplayScene.attachChild(ground);
        //Ground added
        
        this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
        
        tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){ 
        	@Override
        	public void onUpdate(float pSecondsElapsed)
        	{
        		super.onUpdate(pSecondsElapsed);
        		
        	       // The skirt follows the hull only while armoured. After a hit removes the
        	       // armour it is detached and no longer moved.
        	       if (tank1.isArmoured){
        		   skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY());
        	     }
        	}
        });
        // The string tags identify each body by name.
        tank1_body.setUserData("tank1");
        
        tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){ 
        	@Override
        	public void onUpdate(float pSecondsElapsed)
        	{
        		super.onUpdate(pSecondsElapsed);
        	}
        });
        tank2_body.setUserData("tank2");
        
        // Static one-texture bodies at the left and right edges of the scene, x = 0 and x = 800.
        final Sprite pixel1=new Sprite(0,390,this.tex_pixel);
        this.gameplayScene.attachChild(pixel1);
        final Sprite pixel2=new Sprite(800,390,this.tex_pixel.deepCopy());
        this.gameplayScene.attachChild(pixel2);
        
        wheel1_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1,wheel1_body,true,true));     
        wheel2_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2,wheel2_body,true,true));
        wheel3_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3,wheel3_body,true,true));
        wheel4_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4,wheel4_body,true,true));
        
        wheel5_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5,wheel5_body,true,true));     
        wheel6_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6,wheel6_body,true,true));
        wheel7_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7,wheel7_body,true,true));
        wheel8_body=PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8,wheel8_body,true,true));
        
    	RevoluteJointDef config = new RevoluteJointDef();

    	// Create an active motor 
 
    	RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
    	// Each joint pins a wheel to its hull at the wheel's centre, so the wheel spins in place
    	// and its motor drives the hull. The config numbers don't follow the wheel numbers: config
    	// 2 uses wheel4 and config 3 uses wheel2.
    	MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
    	MotorConfig1.enableMotor = true;
    	MotorConfig1.motorSpeed = 0;
    	// Torque is capped at 30, so the speed of ±7 set by the buttons is reached only as far as
    	// that torque allows.
    	MotorConfig1.maxMotorTorque = 30;
    	
    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
    	MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
    	MotorConfig2.enableMotor = true;
    	MotorConfig2.motorSpeed = 0;
    	MotorConfig2.maxMotorTorque = 30;

    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
    	MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
    	MotorConfig3.enableMotor = true;
    	MotorConfig3.motorSpeed = 0;
    	MotorConfig3.maxMotorTorque = 30;
    	
    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
    	MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
    	MotorConfig4.enableMotor = true;
    	MotorConfig4.motorSpeed = 0;
    	MotorConfig4.maxMotorTorque = 30;
    	
    	
    	//Tank 2 Motor
    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
    	MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
    	MotorConfig5.enableMotor = true;
    	MotorConfig5.motorSpeed = 0;
    	MotorConfig5.maxMotorTorque = 30;
    	
    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
    	MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
    	MotorConfig6.enableMotor = true;
    	MotorConfig6.motorSpeed = 0;
    	MotorConfig6.maxMotorTorque = 30;

    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
    	MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
    	MotorConfig7.enableMotor = true;
    	MotorConfig7.motorSpeed = 0;
    	MotorConfig7.maxMotorTorque = 30;
    	
    	new RevoluteJointDef();
    	RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
    	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
    	MotorConfig8.enableMotor = true;
    	MotorConfig8.motorSpeed = 0;
    	MotorConfig8.maxMotorTorque = 30;    	
    	
    	// Joints are created only after every wheel and hull body exists, because initialize needs
    	// both bodies and the anchor.
    	motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
    	motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
    	motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
    	motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
    	motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
    	motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
    	motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
    	motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
    	
    	// The ground sprite is static. Every projectile's ground test checks against this sprite.
    	xau_body=PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	xau_body.setUserData("baseground");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau,xau_body,true,true));
        Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        pixel_body1.setUserData("pixel1");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1,pixel_body1,true,true));
        Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
        pixel_body2.setUserData("pixel2");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2,pixel_body2,true,true));
        
		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float arg0) { 
						
				// Nuke and bomb movement runs each frame before the collision checks, so this
				// frame's positions are tested.
				DropNuke();
				DropBomb();
			
				
				
//Collision Detection

//Rocket
if(rocket != null){
	    if(rocketCanCollide){

	            	// Projectiles are never destroyed. A hit parks the body and sprite at (1000,
	            	// 1000), outside the 800-wide scene, so the same objects can be fired again.
	            	if(rocket.collidesWith(xau)) {
	            		rocketCanCollide = false;
	            		//Explosion
	            		ShotExplosion(rocket.getX()-(rocket.getWidth()*2), rocket.getY()-(rocket.getHeight()*2));
	            		SoundExplosion();
		            	mEngine.runOnUpdateThread(new Runnable() {
			                @Override
			                public void run() {		
			                // Moving a body inside the physics step is deferred to the update
			                // thread.
			                rocket_body.setTransform(1000, 1000, 0);
			                rocket.setPosition(1000, 1000);
		                }});
		            	rocketCanCollide = true;
	            	} 
	            	
	            	
	              // A rocket hit kills at once. HitPoints is forced to 5, which is past the limit
	              // of 4, and the destroyed frame is shown.
	              if(rocket.collidesWith(tank2.TankBody))
	                {
	            	 	rocketCanCollide = false;
	            	 	player2washitbyrocket = true;
		            	ShotExplosion(rocket.getX()-(rocket.getWidth()*2), rocket.getY()-(rocket.getHeight()*2));
		            	SoundExplosion();
			            	mEngine.runOnUpdateThread(new Runnable() {
				                @Override
				                public void run() {
				                rocket_body.setTransform(1000, 1000, 0);
				                rocket.setPosition(1000, 1000);
			                }});
		            		rocketCanCollide = true;
			            	if (player2washitbyrocket){
			            		tank2.HitPoints = 5;
			            		tank2.TankBody.setCurrentTileIndex(1,4);
			            		player2washitbyrocket = false;
			            		tank2.isDEAD = true;
			            		putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2, tank2.TankBody);
			            	}
	            	}
	        	}
	
	    }
//Ball		
if(ball != null){
	 if(ballCanCollide){
	            	
			 			// The ground test and the tank test both run every frame, so one
			 			// projectile can trigger both in the same frame.
			 			if(ball.collidesWith(xau)) {
	            		ballCanCollide = false;
	            		//Explosion
	            		ShotExplosion(ball.getX()-(ball.getWidth()*2), ball.getY()-(ball.getHeight()*2));
	            		SoundExplosion();
		            	mEngine.runOnUpdateThread(new Runnable() {
			                @Override
			                public void run() {
			                ball_body.setTransform(1000, 1000, 0);
			                ball.setPosition(1000, 1000);
		                }});
		            	ballCanCollide = true;
	            	} 
	  				
	            	
	              if(ball.collidesWith(tank2.TankBody))
	                {
	            	 	ballCanCollide = false;
	            	 	player2washit = true;
		            	ShotExplosion(ball.getX()-(ball.getWidth()*2), ball.getY()-(ball.getHeight()*2));
		            	SoundExplosion();
			            	mEngine.runOnUpdateThread(new Runnable() {
				                @Override
				                public void run() {
				                ball_body.setTransform(1000, 1000, 0);
				                ball.setPosition(1000, 1000);
			                }});
		            	ballCanCollide = true;
		            	if (player2washit){
		            		// A ball adds 1 hit point. The fourth hit (HitPoints >= 4) destroys
		            		// the tank, and below that the row shows the damage so far.
		            		tank2.HitPoints = tank2.HitPoints + 1;
		            				if (tank2.HitPoints >= 4){
		            					tank2.TankBody.setCurrentTileIndex(1,4);
		            					player2washit = false;
		            					tank2.isDEAD = true;
		            					putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2, tank2.TankBody);
		            				} else {
		            		tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
		            		player2washit = false;
		            				}
		            	}
	            	}
	
	            	
	    }
	  }	


//Ball2	  
if(ball2 != null){
	if(ball2CanCollide){
	            	
					if(ball2.collidesWith(xau)) {
	            		ball2CanCollide = false;
	            		//Explosion
	            		ShotExplosion(ball2.getX()-(ball2.getWidth()*2), ball2.getY()-(ball2.getHeight()*2));
	            		SoundExplosion();
		            	mEngine.runOnUpdateThread(new Runnable() {
			                @Override
			                public void run() {
			                ball_body2.setTransform(1000, 1000, 0);
			                ball2.setPosition(1000, 1000);
		                }});
		            	ball2CanCollide = true;
	            	} 
	  				
	            	
	              if(ball2.collidesWith(tank1.TankBody))
	                {
	            	 	ball2CanCollide = false;
	            	 	player1washit = true;
		            	ShotExplosion(ball2.getX()-(ball2.getWidth()*2), ball2.getY()-(ball2.getHeight()*2));
		            	SoundExplosion();
			            	mEngine.runOnUpdateThread(new Runnable() {
				                @Override
				                public void run() {
				                ball_body2.setTransform(1000, 1000, 0);
				                ball2.setPosition(1000, 1000);
			                }});
		            	ball2CanCollide = true;
		            	if (player1washit){
		            		// Armour absorbs one whole ball hit. The skirt is removed and
		            		// HitPoints stays the same. Damage above is only counted without
		            		// armour.
		            		if (tank1.isArmoured){
		            			tank1.isArmoured = false;
		            			mEngine.runOnUpdateThread(new Runnable() {
					                @Override
					                public void run() {
					                skirt.detachSelf();
				                }});
		            		} else {
		            			tank1.HitPoints = tank1.HitPoints + 1;
		            		}
		            		if (tank1.HitPoints >= 4){
		            			tank1.TankBody.setCurrentTileIndex(0,4);
		            			player1washit = false;
		            			tank1.isDEAD = true;
		            			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1, tank1.TankBody);
		            		} else {
		            		tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
		            		player1washit = false;
		            		}
		            	}
	            	}
	            	
		}
}
//Bomb
if(bomb != null){
	if(bombCanCollide){
		if(bomb.collidesWith(xau)) {
		 bombCanCollide = false;
		 //Explosion
		 BombExplosion(bomb.getX()-(bomb.getWidth()*2), bomb.getY()-(bomb.getHeight()*2));
		 SoundExplosion();
    		mEngine.runOnUpdateThread(new Runnable() {@Override
			                public void run() {
    			bomb_body.setTransform(1000, 1000, 0);
    			bomb.setPosition(1000, 1000);
    		}});
    		bombCanCollide = true;
		} 
	              if(bomb.collidesWith(tank2.TankBody))
	                {
	            	 	bombCanCollide = false;
	            	 	// The bomb reuses the rocket's flag, so a bomb hit on tank2 also kills at
	            	 	// once.
	            	 	player2washitbyrocket = true;
		            	BombExplosion(bomb.getX()-(bomb.getWidth()*2), bomb.getY()-(bomb.getHeight()*2));
		            	SoundExplosion();
			            	mEngine.runOnUpdateThread(new Runnable() {
				                @Override
				                public void run() {
				                bomb_body.setTransform(1000, 1000, 0);
				                bomb.setPosition(1000, 1000);
			                }});
			            	bombCanCollide = true;
			            	if (player2washitbyrocket){
			            		tank2.HitPoints = 5;
			            		tank2.TankBody.setCurrentTileIndex(1,4);
			            		player2washitbyrocket = false;
			            		tank2.isDEAD = true;
			            		putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2, tank2.TankBody);
			            	}
	            	}
	 
	}
}

// A nuke destroys tank2 whether it lands on the ground or on the tank.
if(nuke != null){
	if(nukeCanCollide)
	{	if(
	            		
	            		nuke.collidesWith(xau)
	                    	||
	            		nuke.collidesWith(tank2.TankBody)
	            )
	            {
	            		SoundNukeExplosion();
		            	NukeExplosion(nuke.getX()-(nuke.getWidth()*2), nuke.getY()-(nuke.getHeight()*2));
		            	mEngine.runOnUpdateThread(new Runnable() {@Override
			                public void run() {
		            		nuke_body.setTransform(1000, 1000, 0);
		            		nuke.setPosition(1000, 1000);
		            	}});
		            	tank2.HitPoints = 5;
	            		tank2.TankBody.setCurrentTileIndex(1,4);
	            		player2washitbyrocket = false;
	            		tank2.isDEAD = true;
	            		putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2, tank2.TankBody);
		     
	              
	            } 
	            	
	}
}

// Both end checks run every frame while a tank is dead. Defeat is checked before victory.
if (tank1.isDEAD){
	setDefeat();
}

if (tank2.isDEAD){
	setVictory();
}

           	

//End CollisionDetection

			}
		});
        
      //This the AI firing routine
        this.gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback() {                      
        	@Override
        	  public void onTimePassed(final TimerHandler pTimerHandler){
        		
        		
              // Every 7 s tank2 fires back, but only while it is AI-driven and below 4 hit points.
              // A rocket, bomb or nuke sets 5, which stops it.
              if(tank2.isAI){
              if (tank2.HitPoints < 4){
            	  enemyFire();
            	  }
              }
        		}
        }));
        
        // The first allow2shoot run comes 1 s after setup.
        mHandler.postDelayed(allow2shoot, 1000);
        
        this.camera.setHUD(this.gameHUD);

        // 180 aim-helper sprites start off screen at (-10, -10). Attaching them last draws them
        // above everything else in the scene.
        for(int i=0; i<180; i++){
        	Aimers.add(new Sprite(-10, -10, this.tex_aimhelper.deepCopy()));
        	this.gameplayScene.attachChild(Aimers.get(i));
        }
        
	}
}
