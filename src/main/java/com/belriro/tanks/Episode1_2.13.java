package com.belriro.tanks;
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

public class Episode1_2 extends LayoutGameActivity implements
		IAccelerometerListener, Scene.IOnSceneTouchListener {
	AnimatedSprite grass;
	AnimatedSprite wheel1,wheel2,wheel3,wheel4;
	TiledTextureRegion tiled_tank1,tiled_tank2,tiled_AT_gun,tiled_wheel,tiled_skirt_button,
	tiled_rocket_button,tiled_nuke_button,tile_grass,tile_bomber_button,tile_moveLeft,tile_moveRight;
	TextureRegion tex_pixel,tex_xau2,tex_background_mid2,tex_aim,tex_aimhelper,
	tex_power_bar,tex_power_shot,tex_skirt,tex_penedo,tex_cancel,tiled_background;
	/**
	 * Camera
	 */
	SmoothCamera camera;
	/**
	 * HUD configuration
	 */
	HUD gameHUD;
	AnimatedSprite skirt_button,rocket_button,nuke_button,bomber_button;
	AnimatedSprite moveLeft,moveRight;
	Sprite power_bar,power_shot,aim,skirt,cancel,cancel2;
	/**
	 * Scene configuration
	 */
	Scene gameplayScene;
	
	private Handler mHandler;
	
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	PhysicsWorld mPhysicsWorld;
	Body tank1_body,tank2_body,wheel1_body,wheel2_body,wheel3_body,wheel4_body,xau_body,ball_body,ball_body2,rocket_body,
	nuke_body,bomb_body;
	RevoluteJoint motor1,motor2,motor3,motor4;
	Line AimLine;
	Tank tank1,tank2;
	float px,py,vx,vy;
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
	Sprite ball,ball2,rocket,nuke,bomb;
	float power = 0;
	Font font;
	ChangeableText Reloading;
	ChangeableText select_target;
	AnimatedSprite xau;
	
	public void CreatGame9(){
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The background sprite is aligned so its bottom edge sits at y = 480.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - this.tiled_background.getHeight(), this.tiled_background)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-2.0f, new Sprite(0, 40, this.tex_background_mid2)));
		this.gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		this.select_target.setColor(1, 0, 0);
		this.gameHUD.attachChild(this.select_target);
		select_target.setVisible(false);
		cancel2 = new Sprite(680, 90, tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		cancel = new Sprite(680, 90, tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()){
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
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		skirt = new Sprite(0,0,tex_skirt);
		skirt_button = new AnimatedSprite(380, 15, tiled_skirt_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Armour can be bought once per level. The flag is cleared and tile 1 marks
					// the button as used.
					if(SkirtAllowed){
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
		// The initial button frame follows the current flag, so a cleared flag shows as used from
		// the start.
		if(SkirtAllowed){
			this.skirt_button.setCurrentTileIndex(0);
		}
		else{
			this.skirt_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(this.skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);
		
		rocket_button = new AnimatedSprite(480, 15, tiled_rocket_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// The rocket button only arms the next shot. Here canShootRocket just selects
					// the firing sound.
					if(RocketAllowed){
					canShootRocket = true;
					RocketAllowed = false;
					rocket_button.setCurrentTileIndex(1);
					}
					break;
				}
				return true;
			}
		};
		if(RocketAllowed){
			rocket_button.setCurrentTileIndex(0);
		}
		else{
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(this.rocket_button);
		gameHUD.registerTouchArea(rocket_button);
		
		nuke_button = new AnimatedSprite(680, 15, tiled_nuke_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					
					if(NukeAllowed){
					AddTargetSelector();
					SoundAlarmStop();
					SoundAlarm();
					}
					break;
				}
				return true;
			}
		};
		if(NukeAllowed){
			nuke_button.setCurrentTileIndex(0);
		}
		else{
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(this.nuke_button);
		gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
					AddTargetSelectorBomber();
					}
					break;
				}
				return true;
			}
		};
		if(BomberAllowed){
			bomber_button.setCurrentTileIndex(0);
		}
		else{
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(this.bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		this.power_bar = new Sprite(20, 10, this.tex_power_bar);
		this.gameHUD.attachChild(this.power_bar);
		this.power_shot = new Sprite(25, 13, this.tex_power_shot);
		this.gameHUD.attachChild(this.power_shot);
		
		this.moveLeft = new AnimatedSprite(20, 410, tile_moveLeft){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent ,float X, float Y) {
		    	switch(pSceneTouchEvent.getAction()){
		    	case TouchEvent.ACTION_DOWN: 
		    		if(!tank1.isDEAD){
		    			// The left button drives all motors at +7 and the right button at -7.
		    			// Press does nothing once tank1 is dead, but release always stops the
		    			// motors.
		    			motor1.setMotorSpeed(7f);
		    			motor2.setMotorSpeed(7f);
		    			motor3.setMotorSpeed(7f);
		    			motor4.setMotorSpeed(7f);
		    		}
		    		break;  
		    	case TouchEvent.ACTION_UP: 
		    		motor1.setMotorSpeed(0f);
		    		motor2.setMotorSpeed(0f);
		    		motor3.setMotorSpeed(0f);
		    		motor4.setMotorSpeed(0f);
		    		break;
		    	}
				return true;
			}
		};
		this.gameHUD.attachChild(this.moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		this.moveRight = new AnimatedSprite(690, 410, tile_moveRight){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent ,float X, float Y) {
		    	switch(pSceneTouchEvent.getAction()){
		    	case TouchEvent.ACTION_DOWN: 
		    		if(!tank1.isDEAD){
		    			motor1.setMotorSpeed(-7f);
		    			motor2.setMotorSpeed(-7f);
		    			motor3.setMotorSpeed(-7f);
		    			motor4.setMotorSpeed(-7f);
		    		}
		    		break;  
		    	case TouchEvent.ACTION_UP: 
		    		motor1.setMotorSpeed(0f);
		    		motor2.setMotorSpeed(0f);
		    		motor3.setMotorSpeed(0f);
		    		motor4.setMotorSpeed(0f);
		    		break;
		    	}
				return true;
			}
		};
		this.gameHUD.attachChild(this.moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		this.gameHUD.attachChild(Reloading);		
		Reloading.setVisible(false);
		
		// tank1 and the wheels use deep copies of their regions, so changing one sprite's tile
		// does not change another's.
		tank1 = new Tank("Player1",new AnimatedSprite(100, 300, tiled_tank1.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if(pSceneTouchEvent.isActionDown()){
			        /* Remember finger position at the beginning. */
		            px = pSceneTouchEvent.getX()+30;
		            py = pSceneTouchEvent.getY()-30;
		            isAimSpanning = true;
			        if(isAimSpanning){      
			            /* Create the line to be added to the scene. */
			        	AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/6);
			            AimLine.setColor(1, 0, 0);
			            gameplayScene.attachChild(AimLine);
			            aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
			 	        gameplayScene.attachChild(aim);
			 	        // While aiming, the move buttons take no touches, so a drag across them
			 	        // cannot drive the tank. They are registered again on release.
			 	        gameHUD.unregisterTouchArea(moveLeft);
			 	        gameHUD.unregisterTouchArea(moveRight);
			            }
				}
		        else if(pSceneTouchEvent.isActionMove()){ 
		        	// The power marker's x is the straight-line drag distance from the anchor.
		        	// Example: a drag of 30 px and 40 px puts it at x = 50. Release moves it back
		        	// to its initial position.
		        	power_shot.setPosition((float)Math.sqrt((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX()) +
		        			(py - pSceneTouchEvent.getY())*(py - pSceneTouchEvent.getY())), power_shot.getY());
		        	if(isAimSpanning){
		        	AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/7);
		        	aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		        	// Preview velocity for the trajectory dots. Example: with the finger 50 px
		        	// left of and 30 px below the anchor, vx ≈ 28.2 and vy ≈ -16.9.
		        	vx = (px - pSceneTouchEvent.getX())/1.775f;
		        	vy = (py - pSceneTouchEvent.getY())/1.775f;
		        	DrawTraject(px,py,vx,vy);
		        	}
		        }
		        else if(pSceneTouchEvent.isActionUp()){
		        	// The launch velocity uses a divisor of 10, not the 1.775 used for the
		        	// preview, so the two differ for the same drag. Example: releasing 100 px left
		        	// of the anchor gives vx = 10 here, while the same move while aiming gives vx
		        	// ≈ 56.3.
		        	vx = (px - pSceneTouchEvent.getX())/10;
		        	vy = (py - pSceneTouchEvent.getY())/10;
		        	System.out.println("VX ="+vx);
		        	System.out.println("VY ="+vy);
		        	// A shot fires only when vx > 0 and vy < 0, i.e. the finger is released left
		        	// of and below the anchor (px, py), and only while canShoot is set. Any other
		        	// release still clears the aim and restarts the reload timer below.
		        	if((vx>0)&&(vy<0)){
				        if(canShoot){
				        	if(canShootRocket){
				        		SoundRocket();
				        	}else{
				        		SoundShoot();
				        	}
				        	addBall(px, py, vx, vy);
				        	// The muzzle flash sits a quarter of the tank's width in from its
				        	// right edge. Example: with a width of 80 it appears at x + 60.
				        	GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth() - ((tank1.TankBody.getWidth()/4)), tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
			        		canShoot = false;
			        		Reloading.setVisible(true);
			        		// After firing, tank1 stops taking scene touches, so it cannot be
			        		// aimed again until its touch area is registered again.
			        		gameplayScene.unregisterTouchArea(tank1.TankBody);
				        }
		        	}
		        	if(AimLine!=null){
		        		// Removing the aim line and the aim sprite is deferred to the update
		        		// thread, like every other scene change made from the handlers in this
		        		// class.
		        		mEngine.runOnUpdateThread(new Runnable() {
							
							 @Override
							 public void run() {
							AimLine.detachSelf();
							    }
		        		 });
		        	}
		        	if(aim!=null){
		        		mEngine.runOnUpdateThread(new Runnable() {
						
						 @Override
						 public void run() {
						aim.detachSelf();
						    }
					 });
					}
		        	power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
		        	power=0;
		        	// Shooting is re-allowed 5 seconds after every release, whether or not a shot
		        	// was fired.
		        	mHandler.postDelayed(allow2shoot, 5000);
		        	isAimSpanning = false;
		        	gameHUD.registerTouchArea(moveLeft);
		 	        gameHUD.registerTouchArea(moveRight);
		        }
				return true;
			}
		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		tank2 = new Tank("Player2",new AnimatedSprite(650, 300, tiled_AT_gun),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		
		gameplayScene.attachChild(tank2.TankBody);
		wheel1 = new AnimatedSprite(110, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170, 330, tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		Sprite master_xau = new Sprite(0, 400, tex_xau2);
		this.grass = new AnimatedSprite(0, 393, tile_grass);
		// Positive y gravity matches screen coordinates, where y grows downward.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);
		// A static 2 px floor spans the full 800 px width at the bottom edge, y = 478 to 480.
		Shape ground = new Rectangle(0, 478 , 800 , 2 );
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides syncing tank1, this connector moves the skirt with the tank while armour is on.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if(tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
				}
			}
		});
		// String tags are set on bodies so they can be identified from a Body alone.
		tank1_body.setUserData("tank1");
		
		this.tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
			}
		});
		tank2_body.setUserData("tank2");
		// Static bodies are placed at x = 0 and x = 800.
		Sprite pixel1 = new Sprite(0, 390, tex_pixel);
		
		this.gameplayScene.attachChild(pixel1);
		Sprite pixel2 = new Sprite(800, 390, tex_pixel.deepCopy());
		
		this.gameplayScene.attachChild(pixel2);
		wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		RevoluteJointDef tmpDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// Each wheel is pinned to tank1's body at the wheel's own centre by a motorised revolute
		// joint. Motors start at speed 0 with a maximum torque of 30. All four are always driven
		// together, so the order of motor1 to motor4 does not matter.
		MotorConfig1.initialize(wheel1_body,tank1_body,wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0.0f;
		MotorConfig1.maxMotorTorque = 30.0f;
		tmpDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body,tank1_body,wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0.0f;
		MotorConfig2.maxMotorTorque = 30.0f;
		tmpDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body,tank1_body,wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0.0f;
		MotorConfig3.maxMotorTorque = 30.0f;
		tmpDef = new RevoluteJointDef();
		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body,tank1_body,wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0.0f;
		MotorConfig4.maxMotorTorque = 30.0f;
		motor1 = (RevoluteJoint)(mPhysicsWorld.createJoint(MotorConfig1));
		motor2 = (RevoluteJoint)(mPhysicsWorld.createJoint(MotorConfig2));
		motor3 = (RevoluteJoint)(mPhysicsWorld.createJoint(MotorConfig3));
		motor4 = (RevoluteJoint)(mPhysicsWorld.createJoint(MotorConfig4));
		
		this.xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, master_xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		
		this.xau_body.setUserData("baseground");
	
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(master_xau, xau_body, true, true));
		
		final Sprite penedo = new Sprite(300, 210, tex_penedo);	
		this.gameplayScene.attachChild(penedo);
		this.gameplayScene.attachChild(master_xau);
		this.gameplayScene.attachChild(this.grass);
		final Body penedo_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, penedo, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		penedo_body.setUserData("penedo");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(penedo, penedo_body, true, true));
		
		final Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		final Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		// Per-frame collision checks for every projectile, then the win / lose check.
		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
				DropBomb();
				// Projectiles are never detached. On impact, the body and the sprite are both
				// moved to (1000, 1000) so the connector does not pull the sprite back and it
				// cannot collide again. The CanCollide flag is set back within the same call, so
				// checks resume next frame.
				if(rocket!=null){
					if(rocketCanCollide){
						if ((rocket.collidesWith(xau))||(rocket.collidesWith(penedo))){
							rocketCanCollide = false;
							ShotExplosion(rocket.getX() - (rocket.getWidth()*2),rocket.getY() - (rocket.getHeight()*2));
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
						if (rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX() - (rocket.getWidth()*2),rocket.getY() - (rocket.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide = true;
							// A rocket hit destroys tank2 at once: HitPoints jumps to 5, the frame
							// is set to row 4 and the tank is marked dead.
							if(player2washitbyrocket){
					    		tank2.HitPoints = 5;
					    		tank2.TankBody.setCurrentTileIndex(1,4);
					    		player2washitbyrocket =false;
					    		tank2.isDEAD = true;
					    		putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
				    		}
						}
					}
				}
				if(ball!=null){
					if(ballCanCollide){
						if ((ball.collidesWith(xau))||(ball.collidesWith(penedo))){
							ballCanCollide = false;
							ShotExplosion(ball.getX() - (ball.getWidth()*2),ball.getY() - (ball.getHeight()*2));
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
						if (ball.collidesWith(tank2.TankBody)){
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX() - (ball.getWidth()*2),ball.getY() - (ball.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide = true;
							// Each plain shell adds one hit point of damage, and the row of column
							// 1 shows it. Example: a third hit shows tile (1,3), and a fourth
							// reaches 4, which shows tile (1,4) and destroys tank2.
							if(player2washit){
	                            tank2.HitPoints++;
	                            if(tank2.HitPoints>=4){
	                                    tank2.TankBody.setCurrentTileIndex(1,4);
	                                    player2washit =false;
	                                    tank2.isDEAD = true;
	                                    putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
	                            }else{
	                                    tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
	                                    player2washit =false;
	                            }
							}
						}
					}
				}
				
				if(ball2!=null){
					if(ball2CanCollide){
						if ((ball2.collidesWith(xau))||(ball2.collidesWith(penedo))){
							ball2CanCollide = false;
							ShotExplosion(ball2.getX() - (ball2.getWidth()*2),ball2.getY() - (ball2.getHeight()*2));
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
						if (ball2.collidesWith(tank1.TankBody)){
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX() - (ball2.getWidth()*2),ball2.getY() - (ball2.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide = true;
							if(player1washit){
								// Armour absorbs one enemy shell. The skirt is removed and
								// HitPoints is left unchanged, so the frame set below stays the
								// same.
								if(tank1.isArmoured){
									tank1.isArmoured = false;
									mEngine.runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											skirt.detachSelf();
										}
									});
								}else{
									tank1.HitPoints++;
								}
	                            
	                            if(tank1.HitPoints>=4){
	                                    tank1.TankBody.setCurrentTileIndex(0,4);
	                                    player1washit =false;
	                                    tank1.isDEAD = true;
	                                    putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tiled_tank1, tank1.TankBody);
	                            }else{
	                                    tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
	                                    player1washit =false;
	                            }
                            }
						}
					}
				}
				if(bomb!=null){
					if(bombCanCollide){
						if ((bomb.collidesWith(xau))||(bomb.collidesWith(penedo))){
							bombCanCollide = false;
							BombExplosion(bomb.getX() - (bomb.getWidth()*2),bomb.getY() - (bomb.getHeight()*2));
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
						if (bomb.collidesWith(tank2.TankBody)){
							bombCanCollide = false;
							player2washitbyrocket = true;
							BombExplosion(bomb.getX() - (bomb.getWidth()*2),bomb.getY() - (bomb.getHeight()*2));
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000, 1000);
								}
							});
							bombCanCollide = true;
							// A bomb that touches tank2 destroys it outright, reusing the rocket
							// flag and outcome.
							if(player2washitbyrocket){
					    		tank2.HitPoints = 5;
					    		tank2.TankBody.setCurrentTileIndex(1,4);
					    		player2washitbyrocket =false;
					    		tank2.isDEAD = true;
					    		putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
				    		}
						}
					}
				}
				if(nuke!=null){
					if(nukeCanCollide){
						// The nuke destroys tank2 whether it lands on the ground, the rock or the
						// tank itself.
						if (((nuke.collidesWith(xau))||(nuke.collidesWith(tank2.TankBody))||(nuke.collidesWith(penedo)))){
							SoundNukeExplosion();
							NukeExplosion(nuke.getX() - (nuke.getWidth()*2),nuke.getY() - (nuke.getHeight()*2));
							mEngine.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									nuke_body.setTransform(1000, 1000, 0);
									nuke.setPosition(1000, 1000);
								}
							});
							tank2.HitPoints = 5;
				    		tank2.TankBody.setCurrentTileIndex(1,4);
				    		player2washitbyrocket =false;
				    		tank2.isDEAD = true;
				    		putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tiled_tank2, tank2.TankBody);
						}
					}
				}
				// The end state is checked every frame, and defeat is tested before victory.
				if(tank1.isDEAD){
					setDefeat();
				}
				if(tank2.isDEAD){
					setVictory();
				}
			}
			@Override
			public void reset() {
			}
			});
		// A fixed pool of 180 trajectory dots is created once and parked off-screen at (-10, -10).
		// Each dot gets its own copy of the region.
		for(int i=0;i<180;i++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
		}
		for(int i=0;i<180;i++){
			this.gameplayScene.attachChild(Aimers.get(i));
		}
		gameplayScene.registerUpdateHandler(new TimerHandler(7, true, new ITimerCallback(){
			@Override
			public void onTimePassed(
					TimerHandler pTimerHandler) {
				// The enemy fires every 7 seconds only while it is AI-driven and has fewer than 4
				// hit points. Rocket, bomb and nuke kills set 5, so those stop it too.
				if((tank2.isAI)&&(tank2.HitPoints<4)){
					enemyFire();
				}
			}
		}));
		
		// The first shot is possible 1 second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}
}
