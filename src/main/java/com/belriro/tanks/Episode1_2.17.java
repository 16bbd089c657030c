package com.belriro.tanks;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MotionEvent;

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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{
	
	private Handler mHandler;
		
	
	//------------------------------------------------
	// габаритно-весовые параметры и инерция. Объединяются в одну структуру
	//------------------------------------------------
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	//------------------------------------------------
	// сцена, камера, интерфейс
	//------------------------------------------------
	SmoothCamera camera;
	Scene gameplayScene;
	HUD gameHUD;
	Font font;
	PhysicsWorld mPhysicsWorld;
	
	//------------------------------------------------
	// спрайты и тексты
	//------------------------------------------------
	Line AimLine;
	ChangeableText Reloading;
	ChangeableText select_target;
	Sprite aim;
	Sprite ball;
	Sprite ball2;
	Sprite bomb;
	Sprite nuke;
	Sprite rocket;
	Sprite cancel;
	Sprite cancel2;
	Sprite power_bar;
	Sprite power_shot;
	Sprite skirt;
	AnimatedSprite bomber_button;
	AnimatedSprite nuke_button;
	AnimatedSprite rocket_button;
	AnimatedSprite skirt_button;
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	ArrayList<Sprite> Aimers = new ArrayList<>();
	
	//------------------------------------------------
	// танки
	//------------------------------------------------
	Tank tank1;
	Tank tank2;
	
	//------------------------------------------------
	// физические тела и моторы
	//------------------------------------------------
	Body ball_body;
	Body ball_body2;
	Body bomb_body;
	Body nuke_body;
	Body rocket_body;
	Body tank1_body;
	Body tank2_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body xau_body;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	
	//------------------------------------------------
	// текстуры
	//------------------------------------------------
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_asfalto;
	TextureRegion tex_background_city1;
	TextureRegion tex_cancel;
	TextureRegion tex_pixel;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_skirt;
	TextureRegion tex_xau_asfalto;
	TiledTextureRegion tile_bomber_button;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_tank1;
	TiledTextureRegion tiled_tank2;
	TiledTextureRegion tiled_wheel;
	
	//------------------------------------------------
	// галочки
	//------------------------------------------------
	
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
	
	//------------------------------------------------
	// динамические переменные
	//------------------------------------------------
	float px;
	float py;
	float vx;
	float vy;
	float power = 0;
	

	
//_________________________________________________________________________________________________________________
	
	public void CreatGame13(){
		// Black clear colour with a scroll rate of 5. The only entity has factor 0, so the city
		// picture never scrolls.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Aligns the picture's bottom edge with the 480 px scene height.
		final Sprite background = new Sprite(0, 480 - this.tex_background_city1.getHeight(), this.tex_background_city1);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, background));
		gameplayScene.setBackground(autoParallaxBackground);	
		
		
		select_target = new ChangeableText(300,100,font,"Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		
		// Both cancel buttons share one position. This one leaves bomber mode, the other leaves
		// nuke mode.
		cancel2 = new Sprite(680, 90, tex_cancel){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case MotionEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;}
				return true;
			}};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		cancel = new Sprite(680, 90, tex_cancel){
			
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case MotionEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;}
				
				return true;
			}};
			gameHUD.attachChild(cancel);
			cancel.setVisible(false);
		
		skirt = new Sprite(0,0,tex_skirt);
		skirt_button = new AnimatedSprite(380,15,tiled_skirt_button){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case MotionEvent.ACTION_DOWN:
					// Armour can be bought only once per level. The flag is cleared and the button
					// greyed as it is attached.
					if (SkirtAllowed){
						tank1.isArmoured = true;
						gameplayScene.attachChild(skirt);
						SkirtAllowed = false;
						skirt_button.setCurrentTileIndex(1);
						SoundPutArmour();
						}
					break;}
				
				return true;
			}};
			// Tile 0 shows the power as available and tile 1 as spent. The button reflects
			// whatever the flag already holds.
			if (SkirtAllowed){ skirt_button.setCurrentTileIndex(0);} else {skirt_button.setCurrentTileIndex(1);}
			gameHUD.attachChild(skirt_button);
			gameHUD.registerTouchArea(skirt_button);
			
			rocket_button = new AnimatedSprite(480,15,tiled_rocket_button){
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					switch(pAreaTouchEvent.getAction()){
					case MotionEvent.ACTION_DOWN:
						// The rocket is taken on press. canShootRocket is read on release only to
						// pick the rocket sound.
						if (RocketAllowed){
							canShootRocket = true;
							RocketAllowed = false;
							rocket_button.setCurrentTileIndex(1);
							}
						break;}
					
					return true;
				}};
				if (RocketAllowed){ rocket_button.setCurrentTileIndex(0);} else {rocket_button.setCurrentTileIndex(1);}
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				nuke_button = new AnimatedSprite(680,15,tiled_nuke_button){
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
						switch(pAreaTouchEvent.getAction()){
						case MotionEvent.ACTION_DOWN:
							if (NukeAllowed){
								AddTargetSelector();
								SoundAlarmStop();
								SoundAlarm();
								
								}
							break;}
						
						return true;
					}};
					if (NukeAllowed){ nuke_button.setCurrentTileIndex(0);} else {nuke_button.setCurrentTileIndex(1);}
					gameHUD.attachChild(nuke_button);
					gameHUD.registerTouchArea(nuke_button);
					
					bomber_button = new AnimatedSprite(580, 15, tile_bomber_button){
						@Override
						public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
							switch(pAreaTouchEvent.getAction()){
							case MotionEvent.ACTION_DOWN:
								if (BomberAllowed){
									AddTargetSelectorBomber();
									}
								break;}
							return true;
						}};
						if (BomberAllowed){bomber_button.setCurrentTileIndex(0);} else {bomber_button.setCurrentTileIndex(1);}
						gameHUD.attachChild(bomber_button);
						gameHUD.registerTouchArea(bomber_button);
						
		power_bar = new Sprite(20,10,tex_power_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13,tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		moveLeft = new AnimatedSprite(20,410, tile_moveLeft){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case MotionEvent.ACTION_DOWN:
					if(!tank1.isDEAD){
					// A positive motor speed drives tank1 left and a negative one drives it right.
					// Releasing always stops the motors, even once the tank is dead.
					motor1.setMotorSpeed(7);
					motor2.setMotorSpeed(7);
					motor3.setMotorSpeed(7);
					motor4.setMotorSpeed(7);
					}
					break;
				case MotionEvent.ACTION_UP:
					motor1.setMotorSpeed(0);
					motor2.setMotorSpeed(0);
					motor3.setMotorSpeed(0);
					motor4.setMotorSpeed(0);
					break;}
				return true;
			}};
			gameHUD.attachChild(moveLeft);
			gameHUD.registerTouchArea(moveLeft);
			
			
			moveRight = new AnimatedSprite(690, 410, tile_moveRight){
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){
					switch(pAreaTouchEvent.getAction()){
					case MotionEvent.ACTION_DOWN:
						if(!tank1.isDEAD){
						motor1.setMotorSpeed(-7);
						motor2.setMotorSpeed(-7);
						motor3.setMotorSpeed(-7);
						motor4.setMotorSpeed(-7);
						}
						break;
					case MotionEvent.ACTION_UP:
						motor1.setMotorSpeed(0);
						motor2.setMotorSpeed(0);
						motor3.setMotorSpeed(0);
						motor4.setMotorSpeed(0);
						break;}
					return true;
				}};
				gameHUD.attachChild(moveRight);
				gameHUD.registerTouchArea(moveRight);
			
		Reloading = new ChangeableText(50,60,font,"Reloading...");	
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
								
		// Player 1 TANK ///////////////////////////////////////////////
		final TiledTextureRegion tank = this.tiled_tank1.deepCopy();
		final AnimatedSprite tankbody = new AnimatedSprite(100,300, tank ){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY){ // <- самое начало выполнения кода при нажатии - прицеливание
					
				// isAimSpanning is set just before its test, so this branch always runs on a
				// press. Each press makes a new line and aim sprite, which release detaches.
				if(pSceneTouchEvent.isActionDown()){
				// The shot origin is 30 px right of and 30 px above the first touch. Velocity is
				// measured from this point, not from the touch itself.
				px = (pSceneTouchEvent.getX()+30);
				py = (pSceneTouchEvent.getY()-30);
				isAimSpanning = true;
				if(isAimSpanning){
				AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
				AimLine.setColor(1, 0, 0);
				gameplayScene.attachChild(AimLine);	
				aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4 ,tex_aim );
				gameplayScene.attachChild(aim);	
				// The move buttons stop taking touches while aiming, so dragging over them does
				// not drive the tank. They are registered again on every release.
				gameHUD.unregisterTouchArea(moveLeft);
				gameHUD.unregisterTouchArea(moveRight);
					}
				} else 
				if(pSceneTouchEvent.isActionMove()){
				// The power marker's x is the straight distance from (px, py) to the finger. At
				// the press point itself this is already sqrt(30² + 30²) ≈ 42.4, because of the 30
				// px origin offset.
				power_shot.setPosition((float) Math.sqrt(
					(px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+
					(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))
					,power_shot.getY());
				if(isAimSpanning){
				AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
				aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
				// The drag preview divides the offset by 1.775, but release divides by 10, so
				// previewed velocities are about 5.63 times the fired ones. A 100 px offset
				// previews as 56.3 and fires as 10. Change both divisors together, or the drawn
				// path stops matching the shot.
				vx = (px-pSceneTouchEvent.getX())/1.775f;
				vy = (py-pSceneTouchEvent.getY())/1.775f;
				DrawTraject(px,py,vx,vy);
				} 
				} else
				if(pSceneTouchEvent.isActionUp()){
				vx = (px-pSceneTouchEvent.getX())/10f;
				vy = (py-pSceneTouchEvent.getY())/10f;
				System.out.println("VX =" + vx);
				System.out.println("VY =" + vy);
				// A shot fires only when release is left of and below (px, py): vx > 0 and vy < 0,
				// which sends it rightwards and up towards tank2. For example, a press at (200,
				// 300) gives px = 230 and py = 270; a release at (130, 370) gives vx = 10 and vy =
				// -10.
				if (vx > 0 && vy < 0 && canShoot){
					if(canShootRocket){
						SoundRocket();
					} else{
						SoundShoot();
					}
					
					addBall(px,py,vx,vy);
					GunShot(tank1.TankBody.getX() +tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					canShoot = false;
					Reloading.setVisible(true);
					// After a shot, tank1 stops taking touches, so no new aim can start while
					// Reloading is shown.
					gameplayScene.unregisterTouchArea(tank1.TankBody);
				}
				
				
				// Detaching is queued onto the update thread because the scene graph is changed
				// there, not from the touch callback.
				if ( AimLine != null ){
				mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							AimLine.detachSelf(); 
							}});}
				if ( aim != null){
				mEngine.runOnUpdateThread(new Runnable(){
					@Override
					public void run(){
						aim.detachSelf(); 
						}});}
				
					// The power marker returns to its start, ready for the next aim.
					power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
					power = 0;
					// allow2shoot is posted on every release, whether or not a shot was fired.
					mHandler.postDelayed(allow2shoot,5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
					}			
				return true;
			}};
		tank1 = new Tank("Player1",tankbody,false,false,true,false);
		// Tile column 0 is tank1's art and column 1 is tank2's. The row is the damage level 0–4,
		// with row 4 meaning destroyed, as used by the hit handlers below.
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
															////////////////////////////////////////////////
		
		// Player 2 TANK ///////////////////////////////////////////////
		tank2 = new Tank("Player2",new AnimatedSprite(650,300, tiled_tank2),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		////////////////////////////////////////////////////////////////
		
		// WHEELS ///////////////////////////////////////////////////////
		wheel1 = new AnimatedSprite(110,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		wheel2 = new AnimatedSprite(130,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		wheel3 = new AnimatedSprite(150,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		wheel4 = new AnimatedSprite(170,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		wheel5 = new AnimatedSprite(660,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		wheel6 = new AnimatedSprite(680,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		wheel7 = new AnimatedSprite(700,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		wheel8 = new AnimatedSprite(720,330,tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		//////////////////////////////////////////////////////////
		
		
		// BACKGROUND SIMPLE ///////////////////////////////////////////////
		final Sprite xau = new Sprite(0,400,tex_xau_asfalto.deepCopy());
		gameplayScene.attachChild(xau);
		final Sprite grass = new Sprite(0,393,tex_asfalto);
		gameplayScene.attachChild(grass);
		////////////////////////////////////////////////////////////////////
		
		// PHYSICSWORLD + GROUND /////////////////////////////////////
		
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// A 2 px static strip along the bottom of an 800×480 scene keeps bodies from falling out.
		final Shape ground = new Rectangle(0, 478, 800, 2);
		ground.setColor(0, 0, 0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		gameplayScene.attachChild(ground);
		
		//////////////////////////////////////////////////////////////
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		// PHYSICS TANKS AND WHEELS ////////////////////////////////////
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// Position and rotation both follow the body. While tank1 is armoured, the skirt is moved
		// onto the tank every physics step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
				if(tank1.isArmoured){
					skirt.setPosition(tank1.TankBody.getX(),tank1.TankBody.getY()); // броня следует за танком
					
			}}});
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
					
			}});
		tank2_body.setUserData("tank2");
		
		// Static one-texture bodies at x 0 and x 800, the left and right edges of the scene.
		final Sprite pixel1 = new Sprite(0,390,tex_pixel);
		gameplayScene.attachChild(pixel1);
		final Sprite pixel2 = new Sprite(800,390,tex_pixel.deepCopy());
		gameplayScene.attachChild(pixel2);
		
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
		////////////////////////////////////////////////////////////
		
		// START PHYSIC PART - MOVING /////////////////////////////////////////////
		
		RevoluteJointDef moveConfig = new RevoluteJointDef();
		// Each wheel is pinned to its tank at the wheel's centre. With the motor enabled at speed
		// 0 and torque 30, the joint holds the wheel still, so a tank stays put until a move
		// button sets a speed.
		moveConfig.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		// motor1–motor4 drive wheels 1, 4, 2 and 3 of tank1. The move buttons always set all four
		// together, so this order does not matter. motor5–motor8 belong to tank2 and are never
		// driven here.
		motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		moveConfig = new RevoluteJointDef();
		moveConfig.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		moveConfig.enableMotor = true;
		moveConfig.motorSpeed = 0;
		moveConfig.maxMotorTorque = 30; 
		motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(moveConfig);
		
		//////////////////////////////////////////////////////////////////////////
		
		
		// PHYSICS BACKGROUND //////////////////////
		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		/////////////////////////////////////////
		
		// UPDATE HANDLER ///////////////////////////////
		this.gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
				
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Hits are found by sprite overlap (collidesWith) each frame, not by Box2D
				// contacts. A spent projectile is not destroyed: its body and sprite are moved to
				// (1000, 1000), off screen, and reused. The move is queued with runOnUpdateThread,
				// so it takes effect after this pass.
				DropNuke();
				DropBomb();
				
				// с обычной ракетой //////////////
				
				if(rocket != null && rocketCanCollide){
				// Ground and tank checks both run in the same pass. A projectile overlapping both
				// xau and tank2 triggers both branches.
				if(rocket.collidesWith(xau)){
					rocketCanCollide = false;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000,1000);
							}});
					rocketCanCollide = true;}
				
				if(rocket.collidesWith(tank2.TankBody)){
					rocketCanCollide = false;
					player2washitbyrocket = true;
					ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							rocket_body.setTransform(1000, 1000, 0);
							rocket.setPosition(1000,1000);
							}});				
					rocketCanCollide = true;
					if (player2washitbyrocket){
						// A rocket hit sets HitPoints to 5, past the destroy threshold of 4, so
						// one rocket always destroys tank2.
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
					}
					}
			}// конец- если ракета существует	/////////////////////////
				
				// +++++++++++++++++++++++++++++++++++++++++++ ||
				
				
				// с обычным шаром ///////////////////////
				
				
				
				if(ball != null && ballCanCollide){
					if(ball.collidesWith(xau)){
						ballCanCollide = false;
						ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000,1000);
								}});
							
						ballCanCollide = true; }
						
						if(ball.collidesWith(tank2.TankBody)){
							ballCanCollide = false;
							player2washit = true;
							ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run(){
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000,1000);
									}});
							
							ballCanCollide = true;
							if (player2washit){
							// Each ball hit adds 1. Hits 1–3 pick damage row 1–3 of column 1, and
							// the fourth shows row 4 and marks tank2 dead.
							tank2.HitPoints = tank2.HitPoints + 1;
								if (tank2.HitPoints >= 4){
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit = false;
									tank2.isDEAD = true;
									putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
								} else{
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
									player2washit = false;
									
								}
						}
						}
					}
				//+++++++++++++++++++++++++++++++++++++++++++++++
				// шар противника
				if(ball2 != null && ball2CanCollide){
					if(ball2.collidesWith(xau)){
						ball2CanCollide = false;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000,1000);
								}});
							
						ball2CanCollide = true; }
						
					if(ball2.collidesWith(tank1.TankBody)){
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000,1000);
								}});
							
						ball2CanCollide = true;
						if (player1washit){
							// Armour absorbs exactly one hit. It clears isArmoured and detaches
							// the skirt, and HitPoints is left unchanged for that hit.
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run(){
										skirt.detachSelf();
										}});
								
								} else{
									tank1.HitPoints = tank1.HitPoints + 1;
								}
						
							if (tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tiled_tank1,tank1.TankBody);
							} else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
								
							}
							}
					}}
				
				//++++++++++++++++++++++++++++++++++
				// бомбер
				
				if(bomb != null && bombCanCollide){
					if(bomb.collidesWith(xau)){
						bombCanCollide = false;
						BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000,1000);
								}});
								bombCanCollide = true;}
						
						if(bomb.collidesWith(tank2.TankBody)){
							bombCanCollide = false;
							player2washitbyrocket = true;
							BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){
								@Override
								public void run(){
									bomb_body.setTransform(1000, 1000, 0);
									bomb.setPosition(1000,1000);
									}});
							bombCanCollide = true;
							if (player2washitbyrocket){
								// A bomb hit on tank2 is treated like a rocket: HitPoints 5 and
								// instant destruction.
								tank2.HitPoints = 5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
							}
						}
								
					}
				
				// ядерная ракета
				if (nuke != null && nukeCanCollide){
				// The nuke destroys tank2 whether it lands on the ground or on the tank.
				if(nuke.collidesWith(xau)||nuke.collidesWith(tank2.TankBody)){
					SoundNukeExplosion();
					NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
					mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							nuke_body.setTransform(1000, 1000, 0);
							nuke.setPosition(1000,1000);
							}});
					tank2.HitPoints = 5;
					tank2.TankBody.setCurrentTileIndex(1,4);
					player2washitbyrocket = false;
					tank2.isDEAD = true;
					putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tiled_tank2,tank2.TankBody);
				}
			}
					
					// Both flags are checked on every update after a tank dies, so setDefeat and
					// setVictory run once per frame, not once. If both tanks die, defeat runs
					// first.
					if (tank1.isDEAD){
						setDefeat();
					}
					if(tank2.isDEAD){
						setVictory();
					}
					
				}});
				
		
				
				///////////////////////////////////////////////
		// AIM HELPERS ///////////////////////////////////////
		
		for(int i =0; i < 180; i++){
		Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
		gameplayScene.attachChild(Aimers.get(i)); }
		////////////////////////////////////////////////////////////////
		
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7,true,new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler){
				if(tank2.isAI){
					if(tank2.HitPoints < 4){
					enemyFire();}
				}
		}}));		
		// allow2shoot first runs 1 second after setup.
		mHandler.postDelayed(allow2shoot,1000);
		// The HUD is attached last, after all its buttons exist.
		this.camera.setHUD(gameHUD);
		
		
	} // конец создания игры ---------------------------------------------------------------------------------------
	


}
