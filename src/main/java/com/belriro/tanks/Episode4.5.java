package com.belriro.tanks;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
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

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener  {    

	/**
	 * Density 1, elasticity 0.2 and friction 0.5, shared by the hull, the wheels and the ground.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);

	SmoothCamera camera;
	Font font;
	HUD gameHUD;
	Scene gameScene;
	Handler mHandler;
	
	TextureRegion tex_background, tex_background_mid;
	TextureRegion tex_bar,tex_bar_ball;
	TextureRegion tex_skirt;
	TextureRegion tex_button_cancel;	
	TextureRegion tex_mountain1, tex_wheel, tex_ground, tex_ground_support, tex_mountain_inside, tex_aim, tex_moveLeft,tex_moveRight,tex_aimhelper;
	TiledTextureRegion tile_button_rocket,tile_button_shield, tile_button_nuke;
	TiledTextureRegion tile_button_airstrike;
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_nazi_tank;
	Sprite skirt,aim,cancel,cancel2,power_shot,power_bar;
	Sprite moveLeft,moveRight;
	Tank tank1, tank2, tank3;
	RevoluteJoint motor1, motor2, motor3, motor4, motor5, motor6, motor7 ;
	Body tank1_body;
	Body wheel1_body,wheel2_body,wheel3_body;
	Body wheel4_body,wheel5_body,wheel6_body, wheel7_body;
	Body rocket_body,ball_body,ball_body2,ball_body3;
	PixelPerfectSprite rocket,ball,ball2,ball3; //cu dan
	AnimatedSprite skirt_button,rocket_button,nuke_button,bomber_button;
	ChangeableText select_target;
	ChangeableText Reloading;
	Line AimLine;
	

	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
		
	float CAMERA_WIDTH = 800;
	float CAMERA_HEIGHT = 480;
	
	boolean canShoot = true;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = false;
	boolean isNukeMode = false;
	boolean BomberAllowed = false;
	boolean isBomberMode = false;
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;

	boolean player1washit = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	
	/**
	 * px,py is the launch point and vx,vy the velocity taken from the drag away from it.
	 */
	float px,vx;
	float py,vy;
	float power = 0;


	PhysicsWorld mPhysicsWorld;
	/**
	 * This is delivered through mHandler and then handed to the update thread, so enemy2Fire runs
	 * on the thread that steps the physics world.
	 */
	Runnable shoot2 = new Runnable(){	  
		@Override
		public void run(){
			 mEngine.runOnUpdateThread(	new Runnable(){	@Override	public void run(){enemy2Fire(); }});
		}
	};

	
	public void Map1() {
		// The last argument is the scroll rate. The far layer has factor 0 and stays put, while
		// the mid layer at factor 2 moves.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The far image is placed so that its bottom edge meets the bottom of the 480 px screen.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - tex_background.getHeight(), tex_background)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(2.0f, new Sprite(0, 60, tex_background_mid)));
		gameScene.setBackground(autoParallaxBackground);
		select_target = new ChangeableText(300, 100, font,"Select Target Area :");
		select_target.setColor(1,0,0);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// cancel2 leaves bomber target mode and cancel leaves nuke mode. Both sit at 680,90 and
		// start hidden.
		cancel2 = new Sprite(680,90,this.tex_button_cancel)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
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
		
		// Only this cancel stops the alarm, which pairs with the alarm started by the nuke button.
		cancel = new Sprite(680,90,tex_button_cancel.deepCopy())
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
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
		
		skirt = new Sprite(0,0, tex_skirt); 
		
		// The shield is single use. The first press arms tank1, attaches the skirt and switches to
		// tile 1. Later presses do nothing because SkirtAllowed stays false.
		skirt_button = new AnimatedSprite(380,15,tile_button_shield.deepCopy())
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   if(SkirtAllowed == true){
		            	   tank1.isArmoured = true;
		            	   gameScene.attachChild(skirt);
		            	   
		            	    SkirtAllowed = false;
		            	    
		            	    skirt_button.setCurrentTileIndex(1);
		            	    
		            	    SoundPutArmour();
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		// Tile 0 shows the item as available and tile 1 as used or locked, matching the flag at
		// build time.
		if(SkirtAllowed ==true) this.skirt_button.setCurrentTileIndex(0);
		else this.skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.skirt_button);
		this.gameHUD.registerTouchArea(this.skirt_button);
		
		// A press only arms canShootRocket for a later shot and spends the one rocket. At release,
		// that flag picks the rocket sound over the shell sound.
		rocket_button = new AnimatedSprite(480,15,tile_button_rocket)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   if(RocketAllowed == true){
		            	    canShootRocket = true;
		            	    
		            	    RocketAllowed = false;
		            	    
		            	    rocket_button.setCurrentTileIndex(1);
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		if(RocketAllowed ==true) this.rocket_button.setCurrentTileIndex(0);
		else this.rocket_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.rocket_button);
		this.gameHUD.registerTouchArea(this.rocket_button);

		nuke_button = new AnimatedSprite(680,15,tile_button_nuke)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   // With NukeAllowed false as initialised, a press does nothing.
		            	   if(NukeAllowed == true){
		            	     AddTargetSelector();
		            	     SoundAlarmStop();
		            	     SoundAlarm();
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		if(NukeAllowed ==true) this.nuke_button.setCurrentTileIndex(0);
		else this.nuke_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.nuke_button);
		this.gameHUD.registerTouchArea(this.nuke_button);

		bomber_button = new AnimatedSprite(580,15,tile_button_airstrike)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		          switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:		            
		            	   // With BomberAllowed false as initialised, a press does nothing.
		            	   if(BomberAllowed == true){
		            	     AddTargetSelectorBomber();
		            	   }
		                	break;
		            	
		          }
		          return true;
		     }
		};
		if(BomberAllowed ==true) this.bomber_button.setCurrentTileIndex(0);
		else this.bomber_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(this.bomber_button);
		this.gameHUD.registerTouchArea(this.bomber_button);
		
		power_bar = new Sprite(20,10,tex_bar);
		this.gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25,13,tex_bar_ball);
		this.gameHUD.attachChild(power_shot);
		
		moveLeft = new Sprite(20,410,tex_moveLeft)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		         switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:
		            	   if(tank1.isDEAD == false){
		 		                	// Giving all seven motors the same speed keeps the wheels from
		 		                	// fighting each other, and only the sign sets the direction:
		 		                	// +7 here and -7 on moveRight. A dead tank ignores presses,
		 		                	// but a release still stops the motors.
		 		                	motor1.setMotorSpeed(7f);
		 		                	motor2.setMotorSpeed(7f);
		 		                	motor3.setMotorSpeed(7f);
		 		                	motor4.setMotorSpeed(7f);
		 		                	motor5.setMotorSpeed(7f);
		 		                	motor6.setMotorSpeed(7f);
		 		                	motor7.setMotorSpeed(7f);
		            	   }
		                	break;
		               case TouchEvent.ACTION_UP:
		 					motor1.setMotorSpeed(0f); 
		 					motor2.setMotorSpeed(0f); 
		 					motor3.setMotorSpeed(0f); 
		 					motor4.setMotorSpeed(0f); 
		 					motor5.setMotorSpeed(0f); 
		 					motor6.setMotorSpeed(0f); 
		 					motor7.setMotorSpeed(0f);
		                	break;		            
		          }
		          return true;
		     }	
		};
		this.gameHUD.attachChild(this.moveLeft);
		this.gameHUD.registerTouchArea(this.moveLeft);
		moveRight = new Sprite(690,410,tex_moveRight)
		{
			 public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaX, float pTouchAreaY)
		     {
		         switch(pAreaTouchEvent.getAction())
		          {
		               case TouchEvent.ACTION_DOWN:
		            	   if(tank1.isDEAD == false){
								  	motor1.setMotorSpeed(-7f);
								 	motor2.setMotorSpeed(-7f);
								 	motor3.setMotorSpeed(-7f);
								 	motor4.setMotorSpeed(-7f);
								 	motor5.setMotorSpeed(-7f);
								 	motor6.setMotorSpeed(-7f);
								 	motor7.setMotorSpeed(-7f);
		            	   }
		                	break;
		               case TouchEvent.ACTION_UP:
							motor1.setMotorSpeed(0f); 
							motor2.setMotorSpeed(0f); 
							motor3.setMotorSpeed(0f); 
							motor4.setMotorSpeed(0f); 
							motor5.setMotorSpeed(0f); 
							motor6.setMotorSpeed(0f); 
							motor7.setMotorSpeed(0f);
		                	break;		            
		          }
		          return true;
		     }	
		};
		this.gameHUD.attachChild(this.moveRight);
		this.gameHUD.registerTouchArea(this.moveRight);
		
		Reloading = new ChangeableText( 50, 60, font, "Reloading..." );
		this.gameHUD.attachChild( Reloading );
		Reloading.setVisible(false);

		tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_usa_tank.deepCopy())
		
			{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {			
				if (pSceneTouchEvent.isActionDown()){
					// The launch point sits 30 px right of and 30 px above the first touch. Every
					// drag distance and velocity is measured from this offset point, not from
					// where the finger went down.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;
					isAimSpanning = true;
					if(isAimSpanning == true){
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+(tank1.TankBody.getWidth()), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
						AimLine.setColor(1,0,0);
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim);
						gameScene.attachChild(aim);
						// The move buttons are taken off the HUD while aiming, so a second finger
						// cannot drive the tank mid-aim. They are registered again on release.
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}else if (pSceneTouchEvent.isActionMove()) {
					// the power marker moves with the drag distance from the touch start
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					if (isAimSpanning == true){
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+(tank1.TankBody.getWidth()), tank1.TankBody.getY()+(tank1.TankBody.getHeight()/7));
					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					
					vx = (px-pSceneTouchEvent.getX())/1.775f; vy = (py-pSceneTouchEvent.getY())/1.775f;
					DrawTraject(px, py, vx, vy);
					}
			
					}else if(pSceneTouchEvent.isActionUp()){
					// The fired velocity is the drag from px,py divided by 10, while the preview
					// during the drag divides by 1.775. Dragging 100 px left of px previews vx
					// 56.3 but fires with vx 10, so the two differ by a factor of about 5.6.
					vx = (px-pSceneTouchEvent.getX())/10; vy = (py-pSceneTouchEvent.getY())/10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// Only a drag that ends left of and below px,py fires. vx>0 and vy<0 mean a
					// shot going right and upward, since screen y grows downward. Any other
					// release still clears the aim, resets power and schedules allow2shoot.
					if(vx>0 && vy<0 && canShoot == true){
						if(canShootRocket)
							SoundRocket();
						else
							SoundShoot();
						addBall(px,py, vx, vy);		
							GunShot(tank1.TankBody.getX()+(tank1.TankBody.getWidth()-(tank1.TankBody.getWidth()/4)), tank1.TankBody.getY()-(tank1.TankBody.getHeight()/4));
							canShoot = false;
							Reloading.setVisible(true);	
							// After a shot, touching the tank does nothing until its touch area is
							// registered again. "Reloading..." is shown meanwhile.
							gameScene.unregisterTouchArea(tank1.TankBody);

					}
					if ( AimLine != null ){
						// Detaching is queued on the update thread, so the scene is not changed
						// from the touch handler while the engine walks it.
						mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){AimLine.detachSelf();	}});
					}
					if(aim != null)
						{mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){aim.detachSelf();}});}
					
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
			
					// allow2shoot is posted after every release, whether a shot fired or not, with
					// a 5 s delay. A second release within 5 s posts a second one.
					mHandler.postDelayed(allow2shoot, 5000); 
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
					}		
					return true;
			}

		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);
		
		

		// Tanks 2 and 3 start at x 870 and 1095. This is past the 800 px camera width but inside
		// the right wall.
		tank2 = new Tank("Player2", new AnimatedSprite(870, 75, this.tile_nazi_tank.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(this.tank2.TankBody);
		 
		tank3 = new Tank("Player3", new AnimatedSprite(1095, 285, this.tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		
		// Seven wheels sit 15 px apart from x 135 to 225 at y 330, under the hull placed at
		// 140,300.
		Sprite wheel1 = new Sprite(135, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(150, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(165, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(180, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(195, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(210, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(225, 330, tex_wheel.deepCopy());
		
		
		Sprite mountain_inside = new Sprite(800, 180, tex_mountain_inside.deepCopy() );
		gameScene.attachChild(mountain_inside);
		
		Sprite mountain = new Sprite(800, 100, tex_mountain1);
		gameScene.attachChild(mountain);
		PhysicsHandler physicsHandler = new PhysicsHandler(mountain);	
		mountain.registerUpdateHandler(physicsHandler);
		
		Sprite ground_support = new Sprite( 1100,330, tex_ground_support);
		gameScene.attachChild(ground_support);
		
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		

		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		

		Sprite ground = new Sprite(0, 400, tex_ground.deepCopy());
		gameScene.attachChild(ground);	
		
		// Gravity is positive y because the screen's y axis points down.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), true);		
		// The static walls enclose a world 1200 px wide (CAMERA_WIDTH + 400), wider than the 800
		// px camera. The floor is 2 px thick at y 478, and the right wall is at x 1198. There is
		// no top wall, so shots can rise above the screen and fall back.
		Shape botton = new Rectangle(0,CAMERA_HEIGHT-2,CAMERA_WIDTH +400,2);
		botton.setColor(0, 0, 0);
		Shape left = new Rectangle(0,0,2,CAMERA_HEIGHT);
		left.setColor(0, 0, 0);
		Shape right = new Rectangle(CAMERA_WIDTH +400-2,0,2,CAMERA_HEIGHT);
		right.setColor(0, 0, 0);
		// Density 0 suits static walls; only elasticity 0.1 and friction 0.5 take effect.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);

		PhysicsFactory.createBoxBody(mPhysicsWorld, botton,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right,BodyDef.BodyType.StaticBody, wallFixtureDef);

		gameScene.attachChild(botton);
		gameScene.attachChild(left);
		gameScene.attachChild(right);

		gameScene.registerUpdateHandler(mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// The connector copies position and rotation from the body each step. While armoured, the
		// skirt follows the hull's x and y here, but not its rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
				public void onUpdate(float pSecondsElapsed){
					super.onUpdate(pSecondsElapsed);
					if(tank1.isArmoured == true){
						skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
					}
					
			}});
		tank1_body.setUserData("tank1");
		wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
		wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	 	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
	 	
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig1 = new RevoluteJointDef();  
		  // Each joint pins a wheel's centre to the hull. With the motor enabled at speed 0, it
		  // brakes the wheel with up to 30 torque, so the tank resists rolling until a move button
		  // sets a speed.
		  MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter()); 
		  MotorConfig1.enableMotor = true;
		  MotorConfig1.motorSpeed = 0;
		 MotorConfig1.maxMotorTorque = 30.0f;
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig2 = new RevoluteJointDef();   
		   MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter()); 
		  MotorConfig2.enableMotor = true;
		   MotorConfig2.motorSpeed = 0;
		  MotorConfig2.maxMotorTorque = 30.0f;
		  
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig3 = new RevoluteJointDef();  
		  MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter()); 
		  MotorConfig3.enableMotor = true;
		  MotorConfig3.motorSpeed = 0;
		 MotorConfig3.maxMotorTorque = 30.0f;
		 
		  
		  new RevoluteJointDef();
		  RevoluteJointDef MotorConfig4 = new RevoluteJointDef();  
		   MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter()); 
		  MotorConfig4.enableMotor = true;
		   MotorConfig4.motorSpeed = 0;
		  MotorConfig4.maxMotorTorque = 30.0f;
		  
		  new RevoluteJointDef();
		  RevoluteJointDef MotorConfig5 = new RevoluteJointDef();   
		   MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter()); 
		  MotorConfig5.enableMotor = true;
		   MotorConfig5.motorSpeed = 0;
		  MotorConfig5.maxMotorTorque = 30.0f;
		  
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig6 = new RevoluteJointDef();  
		  MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter()); 
		  MotorConfig6.enableMotor = true;
		  MotorConfig6.motorSpeed = 0;
		 MotorConfig6.maxMotorTorque = 30.0f;
		 
		  
		 new RevoluteJointDef();
		 RevoluteJointDef MotorConfig7 = new RevoluteJointDef();  
		  MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter()); 
		  MotorConfig7.enableMotor = true;
		  MotorConfig7.motorSpeed = 0;
		 MotorConfig7.maxMotorTorque = 30.0f;
				 
		 // Motor numbers do not follow wheel numbers; for example, motor2 drives wheel4. This only
		 // works because every motor is always given the same speed.
		 motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
		 motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
		 motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
		 motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
		 motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
		 motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
		 motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
		
		 Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld,  ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		 xau_body.setUserData("baseground");
		 mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		 // Hits are detected by sprite overlap with collidesWith on every frame, not by Box2D
		 // contact callbacks.
		 gameScene.registerUpdateHandler(new IUpdateHandler() {
				@Override
				public void onUpdate(float pSecondsElapsed) {
					DropNuke();
					DropBomb();
					if(rocket!=null)	if(rocketCanCollide) {
					if(rocket.collidesWith(ground) ||rocket.collidesWith(mountain)||rocket.collidesWith(ground_support)){
						rocketCanCollide  = false;
						ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						
						SoundExplosion();
						// the spent shell is parked off-screen instead of being destroyed
						mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	rocket_body.setTransform(1000,1000,0);	rocket.setPosition(1000,1000);  }});
						rocketCanCollide  = true;
						}
						if(rocket.collidesWith(tank2.TankBody)){
							rocketCanCollide  = false;
							player2washitbyrocket = true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	rocket_body.setTransform(1000,1000,0);	rocket.setPosition(1000,1000);  }});
							rocketCanCollide  = true;
							if(player2washitbyrocket == true){
										// A rocket hit sets HitPoints to 5 and destroys the tank
										// at once, whatever damage it already had. Shells need
										// four hits.
										tank2.HitPoints = 5;
										tank2.TankBody.setCurrentTileIndex(1,4);
										player2washitbyrocket = false;
										tank2.isDEAD = true;
										putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
							}
						}
						if(rocket.collidesWith(tank3.TankBody)){
							rocketCanCollide  = false;
							player3washitbyrocket = true;
							ShotExplosion(rocket.getX()-rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	rocket_body.setTransform(1000,1000,0);	rocket.setPosition(1000,1000);  }});
							rocketCanCollide  = true;
							if(player3washitbyrocket == true){
										tank3.HitPoints = 5;
										tank3.TankBody.setCurrentTileIndex(1,4);
										player3washitbyrocket = false;
										tank3.isDEAD = true;
										putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
							}
						}
					}
					
					if(ball != null)
						if(ballCanCollide){
				  if(ball.collidesWith(ground) || ball.collidesWith(mountain)||ball.collidesWith(ground_support)){
						ballCanCollide  = false;
								ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body.setTransform(1000,1000,0);	ball.setPosition(1000,1000);  }});
								ballCanCollide  = true;
								}
							
						if(ball.collidesWith(tank2.TankBody)){
							ballCanCollide  = false;
							player2washit = true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body.setTransform(1000,1000,0);	ball.setPosition(1000,1000);  }});
							ballCanCollide  = true;
							if(player2washit == true){
								tank2.HitPoints = tank2.HitPoints+1;
								// Each shell adds one hit, and the row shown equals the hit count,
								// so a second hit shows row 2. The fourth hit shows row 4 and
								// destroys the tank. Column 1 is the enemy sheet; the player uses
								// column 0.
								if(tank2.HitPoints >= 4) {
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit = false;
									tank2.isDEAD = true;
									putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
								}
								else {
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
									player2washit = false;
								}
								}
							}
						if(ball.collidesWith(tank3.TankBody)){
							ballCanCollide  = false;
							player3washit = true;
							ShotExplosion(ball.getX()-ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body.setTransform(1000,1000,0);	ball.setPosition(1000,1000);  }});
							ballCanCollide  = true;
							if(player3washit == true){
								tank3.HitPoints = tank3.HitPoints+1;
								if(tank3.HitPoints >= 4) {
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washit = false;
									tank3.isDEAD = true;
									putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_nazi_tank, tank3.TankBody);
								}
								else {
									tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
									player3washit = false;
								}
							}
								
							}
						}							
					if(ball2 != null)
					if(ball2CanCollide){
					 // ball2 and ball3 only burst on ground and mountain. Unlike ball and rocket,
					 // they do not burst on ground_support.
					 if(ball2.collidesWith(ground)|| ball2.collidesWith(mountain)){
						ball2CanCollide = false;
								ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
								SoundExplosion();
								mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body2.setTransform(1000,1000,0);	ball2.setPosition(1000,1000);  }});
								ball2CanCollide = true;
					  }
						
						if(ball2.collidesWith(tank1.TankBody)){
							ball2CanCollide = false;
							player1washit = true;
							ShotExplosion(ball2.getX()-ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body2.setTransform(1000,1000,0);	ball2.setPosition(1000,1000);  }});
							ball2CanCollide = true;
							if(player1washit == true){
								// Armour absorbs exactly one hit and is then removed. The
								// hit-point check below still runs and redraws the current damage
								// row.
								if(tank1.isArmoured == true){
										tank1.isArmoured = false;
										mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	skirt.detachSelf(); }});
										
								}else
										tank1.HitPoints = tank1.HitPoints+1;
								//neu ko armour thi tank bi nhan 1 sat thuong
								//nhung neu dang co armour chi k cho` tank hit points nhung bi mat armour 
								
								
									if(tank1.HitPoints >= 4) {
										tank1.TankBody.setCurrentTileIndex(0,4);
										player1washit = false;
										tank1.isDEAD = true;
										putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
									}
									else {
										tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
										player1washit = false;
									}
								}
							}				
					}
					
					if(ball3 != null)
						if(ball3CanCollide){
				 if(ball3.collidesWith(ground) || ball3.collidesWith(mountain)){
					ball3CanCollide = false;
							ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body3.setTransform(1000,1000,0);	ball3.setPosition(1000,1000);  }});
							ball3CanCollide = true;
					  }
				if(ball3.collidesWith(tank1.TankBody)){
					ball3CanCollide = false;
					player1washit = true;
					ShotExplosion(ball3.getX()-ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
					SoundExplosion();
					mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	ball_body3.setTransform(1000,1000,0);	ball3.setPosition(1000,1000);  }});
					ball3CanCollide = true;
					if(player1washit == true){
						if(tank1.isArmoured == true){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){	@Override	public void run(){ 	skirt.detachSelf(); }});
								
						}else
								tank1.HitPoints = tank1.HitPoints+1;
						//neu ko armour thi tank bi nhan 1 sat thuong
						//nhung neu dang co armour chi k cho` tank hit points nhung bi mat armour 
						
						
							if(tank1.HitPoints >= 4) {
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_usa_tank, tank1.TankBody);
							}
							else {
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
					}
					}	
						}
					// Both checks run on every frame for as long as their condition holds.
					if(tank1.isDEAD) setDefeat();
					if(tank2.isDEAD && tank3.isDEAD) setVictory ();
				}

				
				@Override
				public void reset() {
					
				}
			});
		 
		// The 180 dot sprites are made once, each with its own copy of the region, and parked at
		// -10,-10 out of view.
		for (int i=0; i<180;i++) {
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		
		
		// This repeats every 6 s. tank2 fires only while it is AI-controlled and has fewer than 4
		// hits. shoot2 is posted 1 s later on every tick, with no check on tank3 here.
		gameScene.registerUpdateHandler(new TimerHandler(6.0f, true, new ITimerCallback(){
		    public void onTimePassed(TimerHandler pTimerHandler)
		    { if ((tank2.isAI == true)&&(tank2.HitPoints < 4)){
						enemyFire();
		    	}
					Episode4.this.mHandler.postDelayed(Episode4.this.shoot2, 1000);
		    }
		}));

		// The first shot is allowed 1 s after the map is built.
		mHandler.postDelayed(allow2shoot, 1000); 
		
		camera.setHUD(this.gameHUD);

		
	}

	

}
