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

/**
 * Activity for map 8. It receives accelerometer and scene touch events. Map8 builds the whole
 * scene into gameScene and gameHUD, which must exist before it is called.
 */
public class Episode4 extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener {
		ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
		/**
		 * Fixture with density 1, elasticity 0.2 and friction 0.5. Tanks, wheels, ground and
		 * sandbag all share it.
		 */
		static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
		/**
		 * Posted through mHandler, then passed to the update thread, so enemy2Fire touches the
		 * engine only from the update thread.
		 */
		Runnable shoot2 = new Runnable() {
	        public void run() {
 	    	        mEngine.runOnUpdateThread(new Runnable() {
					
					public void run() {
						enemy2Fire();
					}
				});			
	        }
	     };
	     Runnable shoot3 = new Runnable() {
		        public void run() {
	 	    	        mEngine.runOnUpdateThread(new Runnable() {
						
						public void run() {
							enemy3Fire();
						}
					});			
		        }
		     };
		/**
		 * The edge walls below are sized from these values, so changing them moves the physics
		 * boundaries.
		 */
		float CAMERA_WIDTH = 800;
		float CAMERA_HEIGHT = 480;
		// ===========================================================
		// Fields
		// ===========================================================

		
		SmoothCamera camera;
		Handler mHandler;
		Scene gameScene;
		PhysicsWorld mPhysicsWorld;
		HUD gameHUD;
		TextureRegion tex_aim,tex_moveLeft,tex_moveRight,tex_wheel,tex_ground_superior,tex_ground,tex_bar,tex_bar_ball,tex_aimhelper,tex_mine_inside,tex_ground_support,tex_skirt;
		TiledTextureRegion tile_usa_tank,tile_nazi_tank,tile_button_shield,tile_button_rocket,tile_button_nuke,tile_button_airstrike;
		TextureRegion tex_button_cancel,tex_sandbag;
		Line AimLine;
		Font font;
		Sprite aim,cancel,cancel2,moveLeft,moveRight,skirt;
		ChangeableText select_target,Reloading;
		PixelPerfectSprite ball,ball2,ball3,ball4,rocket;
		Body wheel1_body,wheel2_body,wheel3_body,wheel4_body,wheel5_body,wheel6_body,wheel7_body,ball_body,ball_body2,ball_body3,ball_body4,rocket_body,tank1_body;
		RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7;
		Sprite  power_shot,power_bar;
		float vx,vy,px,py;
		Tank tank1,tank2,tank3,tank4;
		AnimatedSprite rocket_button,skirt_button,nuke_button,bomber_button;
		/**
		 * Each special weapon keeps an "Allowed" flag that allows one use per scene. The button
		 * tiles are set from these flags when Map8 runs.
		 */
		boolean canShoot=true,isAimSpanning=false,SkirtAllowed=true,RocketAllowed=true,canShootRocket=false,NukeAllowed=false,isNukeMode=false,BomberAllowed=false,isBomberMode=false;
		boolean ballCanCollide=true,rocketCanCollide=true,ball2CanCollide=true,ball3CanCollide=true,ball4CanCollide=true;
		boolean player1washit=false,player2washit=false,player2washitbyrocket=false,player3washit=false,player3washitbyrocket=false,
						player4washit=false,player4washitbyrocket=false;
		float power=0;
		
		
					/** Builds the map 8 scene: HUD buttons, tanks, physics bodies and collision handling. */
			public void Map8() {
			
				/* Create the sprites and add them to the scene. */
				final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
				// A parallax factor of 0 keeps the background layer still, bottom-aligned to the
				// camera height.
				autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_mine_inside.getHeight(), this.tex_mine_inside)));
				gameScene.setBackground(autoParallaxBackground);
			
				select_target  = new ChangeableText(300, 100, this.font, "Select Target Area :");
				select_target.setColor(1,0,0);
				gameHUD.attachChild(select_target);
				select_target.setVisible(false);
				cancel2 = new Sprite(680,90,tex_button_cancel){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							isBomberMode=false;
							select_target.setVisible(false);
							EnableForBomber();
							break;
						}
						return true;
					}
				};
				gameHUD.attachChild(cancel2);
				cancel2.setVisible(false);
				
				cancel = new Sprite(680,90,tex_button_cancel.deepCopy()){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							SoundAlarmStop();
							isNukeMode=false;
							select_target.setVisible(false);
							EnableForNuke();
							break;
						}
						return true;
					}
				};
				gameHUD.attachChild(cancel);
				cancel.setVisible(false);
				skirt= new Sprite(0,0,tex_skirt);
				skirt_button = new AnimatedSprite(380, 15,tile_button_shield.deepCopy()){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	// The shield can be used once. SkirtAllowed is cleared, and the skirt
			            	// then follows the tank in the connector below.
			            	if(SkirtAllowed){
			            	tank1.isArmoured=true;
			            	gameScene.attachChild(skirt);
			            	SkirtAllowed=false;
			            	skirt_button.setCurrentTileIndex(1);
			            	SoundPutArmour();
			            	
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				// Tile 0 means the weapon is available and tile 1 means it is used up. The button
				// reflects the flag as it stood on entering the scene.
				if(SkirtAllowed)
					skirt_button.setCurrentTileIndex(0);
				else
					skirt_button.setCurrentTileIndex(1);
				gameHUD.attachChild(skirt_button);
				gameHUD.registerTouchArea(skirt_button);
				
				rocket_button = new AnimatedSprite(480, 15,tile_button_rocket){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	// This only arms the next shot as a rocket. The shot itself is fired
			            	// when the tank's aim drag is released.
			            	if(RocketAllowed){
			            	canShootRocket=true;
			            	RocketAllowed=false;
			            	rocket_button.setCurrentTileIndex(1);
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				if(RocketAllowed)
					rocket_button.setCurrentTileIndex(0);
				else
					rocket_button.setCurrentTileIndex(1);
				gameHUD.attachChild(rocket_button);
				gameHUD.registerTouchArea(rocket_button);
				
				nuke_button = new AnimatedSprite(680, 15,tile_button_nuke){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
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
				
				if(NukeAllowed)
					nuke_button.setCurrentTileIndex(0);
				else
					nuke_button.setCurrentTileIndex(1);
				gameHUD.attachChild(nuke_button);
				gameHUD.registerTouchArea(nuke_button);
				
				bomber_button = new AnimatedSprite(580, 15,tile_button_airstrike){
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch (pAreaTouchEvent.getAction()) {
			            case TouchEvent.ACTION_DOWN:
			            	if(BomberAllowed){
			            		AddTargetSelectorBomber();
			            	}
			            	break;
						}
						return true;
					}
					
				};
				
				if(BomberAllowed)
					bomber_button.setCurrentTileIndex(0);
				else
					bomber_button.setCurrentTileIndex(1);
				gameHUD.attachChild(bomber_button);
				gameHUD.registerTouchArea(bomber_button);
				
				
				power_bar = new Sprite(20, 10, tex_bar);
				gameHUD.attachChild(power_bar);
				power_shot = new Sprite(25, 13, tex_bar_ball);
				gameHUD.attachChild(power_shot);
				moveLeft = new Sprite(20,410,tex_moveLeft){
					
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch(pAreaTouchEvent.getAction())
						{
						case TouchEvent.ACTION_DOWN:
							if(!tank1.isDEAD){
							// All seven wheel motors get the same speed so the wheels turn
							// together. Positive 7 moves the tank left, and -7 in moveRight moves
							// it right.
							motor1.setMotorSpeed(7);
							motor2.setMotorSpeed(7);
							motor3.setMotorSpeed(7);	
							motor4.setMotorSpeed(7);
							motor5.setMotorSpeed(7);	
							motor6.setMotorSpeed(7);
							motor7.setMotorSpeed(7);	
							}
							break;
						// The motors stop on release even when the tank is dead, so a drive
						// started before death still ends.
						case TouchEvent.ACTION_UP:
							motor1.setMotorSpeed(0);
							motor2.setMotorSpeed(0);
							motor3.setMotorSpeed(0);	
							motor4.setMotorSpeed(0);
							motor5.setMotorSpeed(0);	
							motor6.setMotorSpeed(0);
							motor7.setMotorSpeed(0);	
							break;
						}
					return true;
					}
				};
				gameHUD.attachChild(moveLeft);
		        gameHUD.registerTouchArea(moveLeft);
				
		        moveRight = new Sprite(690,410,tex_moveRight){
					
					@Override
		            public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		            {
						switch(pAreaTouchEvent.getAction())
						{
						case TouchEvent.ACTION_DOWN:
							if(!tank1.isDEAD){
							motor1.setMotorSpeed(-7);
							motor2.setMotorSpeed(-7);
							motor3.setMotorSpeed(-7);	
							motor4.setMotorSpeed(-7);
							motor5.setMotorSpeed(-7);	
							motor6.setMotorSpeed(-7);
							motor7.setMotorSpeed(-7);	
							}
							break;
						case TouchEvent.ACTION_UP:
							motor1.setMotorSpeed(0);
							motor2.setMotorSpeed(0);
							motor3.setMotorSpeed(0);	
							motor4.setMotorSpeed(0);
							motor5.setMotorSpeed(0);	
							motor6.setMotorSpeed(0);
							motor7.setMotorSpeed(0);	
							break;
						}
					return true;
					}
				};
				gameHUD.attachChild(moveRight);
		        gameHUD.registerTouchArea(moveRight);
		        
		        
		        
		        Reloading= new ChangeableText(50, 60, this.font, "Reloading...");
				gameHUD.attachChild(Reloading);
				Reloading.setVisible(false);
				
		        /* Add the player tank on the left side. */
				
				tank1 =new Tank("Player1",new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()){
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						
						// The aim anchor sits 30 px right of and 30 px above the touch-down point.
						// Power and velocity are measured from this anchor, not from the finger's
						// start.
						px=pSceneTouchEvent.getX()+30;
						py=pSceneTouchEvent.getY()-30;
						
						isAimSpanning=true;		
						// isAimSpanning was set on the line above, so this branch always runs on
						// touch-down.
						if(isAimSpanning)
						{
							AimLine=new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
							tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
							AimLine.setColor(1, 0, 0);
							gameScene.attachChild(AimLine);
							
							aim =  new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
							gameScene.attachChild(aim);
							// The move buttons are disabled while aiming so the drag cannot also
							// drive the tank. They are registered again on release.
							gameHUD.unregisterTouchArea(moveLeft);
							gameHUD.unregisterTouchArea(moveRight);
						}
					} else if (pSceneTouchEvent.isActionMove()) {
						
						// The power marker's x is set to the finger's distance from the anchor.
						// Releasing at the touch-down point gives sqrt(30² + 30²) ≈ 42.4.
						power_shot.setPosition((float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()))
								+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), power_shot.getY());
						if(isAimSpanning)
						{
							
							AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(),
							tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
							aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							// The preview uses a divisor of 1.775, while the launch uses 10. A
							// finger 100 px left of the anchor previews vx ≈ 56.3 but fires with
							// vx = 10.
							vx = (px-pSceneTouchEvent.getX())/1.775f;
							vy = (py-pSceneTouchEvent.getY())/1.775f;
							DrawTraject(px,py,vx,vy);
							
							
						}
						
					} else if (pSceneTouchEvent.isActionUp()) {
					
						vx = (px-pSceneTouchEvent.getX())/10;
						vy = (py-pSceneTouchEvent.getY())/10;
						System.out.println("VX ="+vx);
						System.out.println("VY ="+vy);
						// A shot is fired only when vx > 0 and vy < 0, which means the finger
						// ended left of and below the anchor. The ball then leaves to the right
						// and upward, since scene y grows downward.
						if(vx>0 && vy<0 && canShoot)
						{
							if(canShootRocket)SoundRocket();
							else SoundShoot();
							addBall(px,py,vx,vy);
							
							GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
							canShoot=false;
							Reloading.setVisible(true);
							// The tank stops taking touches after a shot. canShoot and Reloading
							// are left as they are here; the allow2shoot runnable posted below
							// runs 5000 ms later.
							gameScene.unregisterTouchArea(tank1.TankBody);
						}
						
						// Detaching is deferred to the update thread instead of being done inside
						// this touch callback.
						if(AimLine!=null){
							mEngine.runOnUpdateThread(new Runnable() {
								
								public void run() {
									AimLine.detachSelf();
								}
							});
							}
							if(aim!=null){
								mEngine.runOnUpdateThread(new Runnable() {
									
									public void run() {
										aim.detachSelf();
									}
								});
								}

							// The power marker and power are reset on every release, whether or
							// not a shot was fired.
							power_shot.setPosition(power_shot.getInitialX(),power_shot.getInitialY());
							power=0;
							mHandler.postDelayed(allow2shoot, 5000);
							isAimSpanning=false;
							gameHUD.registerTouchArea(moveLeft);
							gameHUD.registerTouchArea(moveRight);
					}
					
					return true;	
					}
				}
				,false,false,true,false);
					
				// The player uses tile column 0 and the enemies use column 1. Row 0 shows an
				// undamaged tank.
				tank1.TankBody.setCurrentTileIndex(0);
		        
				
				tank2 = new Tank("Player2",new AnimatedSprite(700, 335, tile_nazi_tank.deepCopy()),false,false,false,true);
				tank2.TankBody.setCurrentTileIndex(1);
				gameScene.attachChild(tank2.TankBody);
				
				tank3 = new Tank("Player3",new AnimatedSprite(700, 205, tile_nazi_tank.deepCopy()),false,false,false,true);
				tank3.TankBody.setCurrentTileIndex(1);
				
				tank4 = new Tank("Player4",new AnimatedSprite(700, 80, tile_nazi_tank.deepCopy()),false,false,false,true);
				tank4.TankBody.setCurrentTileIndex(1);
				
				Sprite wheel1 = new Sprite(10,220,tex_wheel.deepCopy());
				Sprite wheel2 = new Sprite(25,220,tex_wheel.deepCopy());
				Sprite wheel3 = new Sprite(40,220,tex_wheel.deepCopy());
				Sprite wheel4 = new Sprite(55,220,tex_wheel.deepCopy());
				Sprite wheel5 = new Sprite(70,220,tex_wheel.deepCopy());
				Sprite wheel6 = new Sprite(85,220,tex_wheel.deepCopy());
				Sprite wheel7 = new Sprite(100,220,tex_wheel.deepCopy());
				
				
				Sprite ground_superior = new Sprite(0, 0, tex_ground_superior);
				gameScene.attachChild(ground_superior);
				final PhysicsHandler physicsHandler = new PhysicsHandler(ground_superior);
				ground_superior.registerUpdateHandler(physicsHandler);
			
				
				Sprite ground = new Sprite(0, 380, tex_ground);
				gameScene.attachChild(ground);
				
				Sprite ground_support = new Sprite(700, 250, tex_ground_support);
				gameScene.attachChild(ground_support);
				
				Sprite ground_support2 = new Sprite(700, 125, tex_ground_support);
				gameScene.attachChild(ground_support2);
				
				Sprite sandbag1 = new Sprite(650, 340, tex_sandbag);					
				gameScene.attachChild(sandbag1);
				
				gameScene.attachChild(tank1.TankBody);
				gameScene.attachChild(tank3.TankBody);
				gameScene.attachChild(tank4.TankBody);
				gameScene.attachChild(wheel1);
				gameScene.attachChild(wheel2);
				gameScene.attachChild(wheel3);
				gameScene.attachChild(wheel4);
				gameScene.attachChild(wheel5);
				gameScene.attachChild(wheel6);
				gameScene.attachChild(wheel7);
				

				// Gravity points along positive y because scene y grows downward.
				mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
				
				// Screen-edge rectangles are 2 px thick, built from the camera size.
				final Shape botton = new Rectangle(0,CAMERA_HEIGHT-2, CAMERA_WIDTH,2);
				botton.setColor(0,0,0);
				final Shape roof = new Rectangle(0,0, CAMERA_WIDTH,2);
				roof.setColor(0,0,0);
				final Shape left = new Rectangle(0,0, 2,CAMERA_HEIGHT);
				left.setColor(0,0,0);
				final Shape right = new Rectangle(CAMERA_WIDTH-2,0, 2,CAMERA_HEIGHT);
				right.setColor(0,0,0);
				// Density 0 is paired with static bodies, so the walls never move.
				final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
				PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
				PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
				PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
				gameScene.attachChild(botton);
				gameScene.attachChild(roof);
				gameScene.attachChild(left);
				gameScene.registerUpdateHandler(this.mPhysicsWorld);
				
				tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
				// The skirt sprite is moved to the tank on each physics update only while
				// tank1.isArmoured is true.
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
					@Override
					public void onUpdate(float pSecondsElapsed) {
						super.onUpdate(pSecondsElapsed);
						if(tank1.isArmoured){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
						}
						
					}
				});
				tank1_body.setUserData("tank1");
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
				
				//ghep xe vao ban xe
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig1=new RevoluteJointDef();
				// The anchor is at the wheel's centre so each wheel spins on its own axle against
				// the tank body. maxMotorTorque 30 limits how hard the motor can drive.
				MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
				MotorConfig1.enableMotor=true;
				MotorConfig1.motorSpeed=0;
				MotorConfig1.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig2=new RevoluteJointDef();
				MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
				MotorConfig2.enableMotor=true;
				MotorConfig2.motorSpeed=0;
				MotorConfig2.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig3=new RevoluteJointDef();
				MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
				MotorConfig3.enableMotor=true;
				MotorConfig3.motorSpeed=0;
				MotorConfig3.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig4=new RevoluteJointDef();
				MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
				MotorConfig4.enableMotor=true;
				MotorConfig4.motorSpeed=0;
				MotorConfig4.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig5=new RevoluteJointDef();
				MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
				MotorConfig5.enableMotor=true;
				MotorConfig5.motorSpeed=0;
				MotorConfig5.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig6=new RevoluteJointDef();
				MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
				MotorConfig6.enableMotor=true;
				MotorConfig6.motorSpeed=0;
				MotorConfig6.maxMotorTorque=30f;
				
				new RevoluteJointDef();
				RevoluteJointDef MotorConfig7=new RevoluteJointDef();
				MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
				MotorConfig7.enableMotor=true;
				MotorConfig7.motorSpeed=0;
				MotorConfig7.maxMotorTorque=30f;
				
				// The joints are created after every wheel body and tank1_body exist, because each
				// definition refers to both bodies.
				motor1=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
				motor2=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
				motor3=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
				motor4=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
				motor5=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
				motor6=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
				motor7=(RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
				
				
				final Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body,true,true));
				
				final Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body,true,true));
			
				
				gameScene.registerUpdateHandler(new IUpdateHandler() {

					public void reset() {
					}

					
					public void onUpdate(float pSecondsElapsed) {
						// DropNuke and DropBomb run first on every frame, before the projectile
						// collision checks.
						DropNuke();
						DropBomb();
						// Any ground piece stops the rocket. A tank hit is tested separately after
						// that, in the same frame.
						if (rocket != null && rocketCanCollide) {
							if ((rocket.collidesWith(ground))
									|| ((rocket.collidesWith(ground_superior)))
									|| (rocket.collidesWith(ground_support))
									|| ((rocket.collidesWith(ground_support2)))) {
								// The flag is cleared and restored within this same call, so the
								// rocket is tested again next frame. Only the deferred move keeps
								// the same hit from repeating.
								rocketCanCollide = false;
								
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										// The projectile is kept rather than destroyed. Body and
										// sprite are both moved to (1000, 1000), far outside the
										// 800x480 view, so they stop touching anything on screen.
										// The move is deferred to the next update-thread pass,
										// outside this handler's checks.
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
							}
							if ((rocket.collidesWith(tank2.TankBody))) {
								rocketCanCollide = false;
								player2washitbyrocket=true;
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
								if(player2washitbyrocket){
								// A rocket hit sets HitPoints straight to 5. That kills in one
								// shot and, being at least 4, also stops the 6 s fire timer for
								// this tank.
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket=false;
								tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
								}
							}
							if ((rocket.collidesWith(tank3.TankBody))) {
								rocketCanCollide = false;
								player3washitbyrocket=true;
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
								if(player3washitbyrocket){
									tank3.HitPoints=5;
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washitbyrocket=false;
									tank3.isDEAD=true;
									putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
									}
							}
							if ((rocket.collidesWith(tank4.TankBody))) {
								rocketCanCollide = false;
								player4washitbyrocket=true;
								ShotExplosion(rocket.getX()- rocket.getWidth()*2, rocket
										.getY()- rocket.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										rocket_body.setTransform(1000, 1000, 0);
										rocket.setPosition(1000, 1000);
									}
								});
								rocketCanCollide = true;
								if(player4washitbyrocket){
									tank4.HitPoints=5;
									tank4.TankBody.setCurrentTileIndex(1,4);
									player4washitbyrocket=false;
									tank4.isDEAD=true;
									putTankDebri(tank4.TankBody.getX(),tank4.TankBody.getY(),tile_nazi_tank,tank4.TankBody);
									}
							}
						}
						// ball is the player's shell, which hits the enemy tanks. ball2, ball3 and
						// ball4 hit only tank1.
						if (ball !=null  && ballCanCollide) {
							if ((ball.collidesWith(ground))
									|| ((ball.collidesWith(ground_superior)))
									|| (ball.collidesWith(ground_support))) {
								ballCanCollide = false;
								
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								ballCanCollide = true;
							}
							if ((ball.collidesWith(tank2.TankBody))) {
								ballCanCollide = false;
								player2washit=true;
								
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								
								if(player2washit){
									// Each ball hit adds one point. Points 1 to 3 select a damage
									// row in the enemy column (column 1). At 4 the tank is marked
									// dead and row 4, the wreck frame, is shown. For example,
									// three hits show row 3 and a fourth hit destroys the tank.
									tank2.HitPoints=tank2.HitPoints+1;
									if(tank2.HitPoints>=4){
									
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit=false;
									tank2.isDEAD=true;
									putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
									
									}else{
									
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
									player2washit=false;
									}
								}
								
								ballCanCollide = true;
							}
							if ((ball.collidesWith(tank3.TankBody))) {
								ballCanCollide = false;
								player3washit=true;
								
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								
								ballCanCollide = true;
								if(player3washit){
									tank3.HitPoints=tank3.HitPoints+1;
									if(tank3.HitPoints>=4){
									
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washit=false;
									tank3.isDEAD=true;
									putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
									
									}else{
									
									tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
									player3washit=false;
									}
								}
							}
							if ((ball.collidesWith(tank4.TankBody))) {
								ballCanCollide = false;
								player4washit=true;
							
								ShotExplosion(ball.getX()- ball.getWidth()*2, ball
										.getY()- ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body.setTransform(1000, 1000, 0);
										ball.setPosition(1000, 1000);
									}
								});
								
								ballCanCollide = true;
								if(player4washit){
									tank4.HitPoints=tank4.HitPoints+1;
									if(tank4.HitPoints>=4){
									
									tank4.TankBody.setCurrentTileIndex(1,4);
									player4washit=false;
									tank4.isDEAD=true;
									putTankDebri(tank4.TankBody.getX(),tank4.TankBody.getY(),tile_nazi_tank,tank4.TankBody);
									
									}else{
									
									tank4.TankBody.setCurrentTileIndex(1,tank4.HitPoints);
									player4washit=false;
									}
								}
							}
						}//ball1
						
						
						if (ball2 !=null  && ball2CanCollide) {
							if ((ball2.collidesWith(ground))
									|| ((ball2.collidesWith(ground_superior)))) {
								ball2CanCollide = false;
								
								ShotExplosion(ball2.getX()- ball2.getWidth()*2, ball2
										.getY()- ball2.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body2.setTransform(1000, 1000, 0);
										ball2.setPosition(1000, 1000);
									}
								});
								ball2CanCollide = true;
							}

							if ((ball2.collidesWith(tank1.TankBody))) {
								ball2CanCollide = false;
								player1washit=true;
							
								ShotExplosion(ball2.getX()- ball2.getWidth()*2, ball2
										.getY()- ball2.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body2.setTransform(1000, 1000, 0);
										ball2.setPosition(1000, 1000);
									}
								});
								ball2CanCollide = true;
								
								if(player1washit){
									
									// The shield absorbs one hit in place of a point: the skirt is
									// removed and HitPoints stays the same. An armoured player
									// tank therefore survives four hits and dies on the fifth.
									if(tank1.isArmoured){
										tank1.isArmoured=false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											
											public void run() {
												skirt.detachSelf();
											}
										});
										
									}else{
									tank1.HitPoints=tank1.HitPoints+1;
									}
									if(tank1.HitPoints>=4){
									
									// The player uses column 0 of the tile sheet, and the enemies
									// use column 1.
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
									}else{
										
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
									player1washit=false;
									}
								}
							}
						}
						//ball2
						
						
						if (ball3 !=null  && ball3CanCollide) {
							if ((ball3.collidesWith(ground))
									|| ((ball3.collidesWith(ground_superior)))) {
								ball3CanCollide = false;
							
								ShotExplosion(ball3.getX()- ball3.getWidth()*2, ball3
										.getY()- ball3.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body3.setTransform(1000, 1000, 0);
										ball3.setPosition(1000, 1000);
									}
								});
								ball3CanCollide = true;
							}

							if ((ball3.collidesWith(tank1.TankBody))) {
								ball3CanCollide = false;
								player1washit=true;
								
								ShotExplosion(ball3.getX()- ball3.getWidth()*2, ball3
										.getY()- ball3.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body3.setTransform(1000, 1000, 0);
										ball3.setPosition(1000, 1000);
									}
								});
								ball3CanCollide = true;
								
								if(player1washit){
									if(tank1.isArmoured){
										tank1.isArmoured=false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											public void run() {
												skirt.detachSelf();
											}
										});
									}else{
									tank1.HitPoints=tank1.HitPoints+1;
									}
									if(tank1.HitPoints>=4){
									
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									
									
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
									
									
									}else{
										
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
									player1washit=false;
									}
								}
							}
						}//ball3
					
						
						
						if (ball4 !=null  && ball4CanCollide) {
							if ((ball4.collidesWith(ground))
									|| ((ball4.collidesWith(ground_superior)))) {
								ball4CanCollide = false;
								
								ShotExplosion(ball4.getX()- ball4.getWidth()*2, ball4
										.getY()- ball4.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body4.setTransform(1000, 1000, 0);
										ball4.setPosition(1000, 1000);
									}
								});
								ball4CanCollide = true;
							}

							if ((ball4.collidesWith(tank1.TankBody))) {
								ball4CanCollide = false;
								player1washit=true;
							
								ShotExplosion(ball4.getX()- ball4.getWidth()*2, ball4
										.getY()- ball4.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable() {
									
									
									public void run() {
										ball_body4.setTransform(1000, 1000, 0);
										ball4.setPosition(1000, 1000);
									}
								});
								ball4CanCollide = true;
								if(player1washit){
									if(tank1.isArmoured){
										tank1.isArmoured=false;
										mEngine.runOnUpdateThread(new Runnable() {
											
											public void run() {
												skirt.detachSelf();
											}
										});
									}else{
									tank1.HitPoints=tank1.HitPoints+1;
									}
									if(tank1.HitPoints>=4){
									
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
									}else{
										
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
									player1washit=false;
									}
								}
							}
						}//ball4
						// check defeat
						if(tank1.isDEAD){
							// This is checked on every update, so setDefeat keeps being called for
							// as long as tank1 stays dead.
							setDefeat();
						}// check victory
						// Victory needs all three enemy tanks dead.
						if(tank2.isDEAD && tank3.isDEAD & tank4.isDEAD){
							setVictory();
						}
						
					}
				});
		
		
				// 180 trajectory dots are created once and parked off-screen at (-10, -10) until
				// they are positioned.
				for(int i=0;i<180;i++)
				{
					Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
					gameScene.attachChild(Aimers.get(i));
				}
				
				// This timer repeats every 6 s. tank2 fires at once, while tank3 and tank4 follow
				// 1 s and 3 s later, which staggers enemy shots. A tank with HitPoints of 4 or
				// more is skipped.
				gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
					
					public void onTimePassed(TimerHandler pTimerHandler) {

							if(tank2.isAI)
						{
							if(tank2.HitPoints<4)
							{
	                			enemyFire();
							}
						}


						if(tank3.isAI)
						{
							if(tank3.HitPoints<4)
							{
									mHandler.postDelayed(shoot2, 1000); //Wait 1 second before shooting

							}
						}
				
						if(tank4.isAI)
						{
									if(tank4.HitPoints<4)
									{
											mHandler.postDelayed(shoot3, 3000); //Wait 3 seconds before shooting

									}
						}
						
					}
				}));
			
				
				// The player's first shot is allowed by the runnable that runs 1 s after the scene
				// is built.
				mHandler.postDelayed(allow2shoot, 1000);  
				
				camera.setHUD(gameHUD);
			}

		
}
