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

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, IOnSceneTouchListener {
	
	Tank tank1, tank2,tank3;
	AnimatedSprite nuke_button,rocket_button,skirt_button,bomber_button;
	boolean canShoot = true;
	/**
	 * px, py is the aim anchor, and vx, vy is the last computed shot velocity.
	 */
	float px,py,vx,vy;
	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	PixelPerfectSprite rocket;
	ChangeableText select_target;
	ChangeableText Reloading;
	
	Handler mHandler;
	
	TextureRegion tex_moveLeft,tex_moveRight,tex_bar,tex_bar_ball;
	TextureRegion tex_aim,tex_aimhelper,tex_wheel,tex_ground;
	TextureRegion tex_background3,tex_sandbag,tex_skirt,tex_button_cancel;
	Sprite moveLeft,moveRight,power_bar,power_shot,cancel2;
	Sprite aim,cancel,skirt;
	Line AimLine;
	
	TiledTextureRegion tile_nazi_tank,tile_usa_tank,tile_button_rocket,tile_button_shield,tile_button_nuke,tile_button_airstrike;
	TiledTextureRegion tile_plant;
	
	Font font;
	
	/**
	 * Density 1, elasticity 0.2, friction 0.5, shared by tanks, wheels, ground and sandbags.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
		
	PhysicsWorld mPhysicsWorld;
	
	Body tank1_body,wheel1_body,wheel2_body,wheel3_body,wheel4_body,wheel5_body,wheel6_body,wheel7_body;
	Body tank2_body,wheel8_body,wheel9_body,wheel10_body,wheel11_body;
	Body tank3_body,wheel12_body,wheel13_body,wheel14_body,wheel15_body;
	Body ball_body,ball_body2,ball_body3,rocket_body,bomb_body,nuke_body;
	PixelPerfectSprite ball,ball2,ball3,bomb,nuke;
	
	RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7;
	RevoluteJoint motor8,motor9,motor10,motor11;
	RevoluteJoint motor12,motor13,motor14,motor15;
	
	HUD gameHUD;

	SmoothCamera camera;
	Scene gameScene;
	float CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480;

	boolean isAimSpanning = false;
	
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true, canShootRocket = false;
	boolean NukeAllowed = true, isNukeMode = false;
	boolean BomberAllowed = true,isBomberMode = false;
	
	/**
	 * Each flag guards one projectile's checks in the per-frame collision handler.
	 */
	boolean ballCanCollide = true,rocketCanCollide = true,bombCanCollide = true,nukeCanCollide = true;
	boolean ball2CanCollide = true,ball3CanCollide = true;
	
	boolean player1washit = false, player1washitbyrocket = false;
	boolean player2washit = false, player2washitbyrocket = false;
	boolean player3washit = false, player3washitbyrocket = false;
	
	/**
	 * Reset to 0 on every release.
	 */
	float power = 0;

	/**
	 * Builds the whole level: background, HUD buttons, three tanks with motorised wheels, walls,
	 * ground, plant and sandbags, the per-frame collision handler and the enemy timer. It uses
	 * gameScene, gameHUD, camera, font, mHandler and the texture regions, so all of them must be
	 * set before this is called.
	 */
	public void Map8()
	{	
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// y = 480 - image height puts the background's bottom edge on the bottom of the camera. A
		// parallax factor of 0 keeps it from scrolling.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - this.tex_background3.getHeight(), this.tex_background3)));
	    this.gameScene.setBackground(autoParallaxBackground);
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0f, 0f);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
			
		// cancel2 leaves bomber target selection and cancel leaves nuke target selection. Both sit
		// at (680,90) and start hidden.
		this.cancel2 = new Sprite(680,90,this.tex_button_cancel)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		
		// This gets its own copy of the texture region, so the two cancel sprites do not share
		// one.
		this.cancel = new Sprite(680,90,this.tex_button_cancel.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		
		this.skirt = new Sprite(0,0,tex_skirt);
		// The skirt is one use per map: the first tap sets SkirtAllowed to false and switches to
		// tile 1, the spent look.
		this.skirt_button = new AnimatedSprite(380,15,tile_button_shield.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(SkirtAllowed){
			    	 // While isArmoured is set, the skirt follows the tank and absorbs the next
			    	 // ball2 or ball3 hit.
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
		// The tile is taken from the flag, so a button that is already spent is drawn as spent.
		if(SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);
		
		this.rocket_button = new AnimatedSprite(480,15,tile_button_rocket)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(RocketAllowed){
			    	 // canShootRocket only chooses the rocket sound on release. The button itself
			    	 // is spent after one tap.
			    	 canShootRocket = true;
			    	 RocketAllowed = false;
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
	        
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);
		
		this.nuke_button = new AnimatedSprite(680,15,tile_button_nuke)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(NukeAllowed){
			    	// The alarm is stopped before it is started on each tap.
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
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		
		this.bomber_button = new AnimatedSprite(580,15,tile_button_airstrike)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	// The bomber button is not marked spent here, unlike the skirt and rocket
			    	// buttons.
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
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		this.power_bar = new Sprite(20,10,tex_bar);
		this.gameHUD.attachChild(power_bar);
		this.power_shot = new Sprite(25,13,tex_bar_ball);
		this.gameHUD.attachChild(power_shot);
		
		this.moveLeft = new Sprite(20,410,tex_moveLeft)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	// Positive motor speed moves left and negative moves right. Only tank1's seven
			    	// motors are driven.
			    	if(!tank1.isDEAD){	    	  
			    	  motor1.setMotorSpeed(7f);
			    	  motor2.setMotorSpeed(7f);
			    	  motor3.setMotorSpeed(7f);
			    	  motor4.setMotorSpeed(7f);
			    	  motor5.setMotorSpeed(7f);
			    	  motor6.setMotorSpeed(7f);
			    	  motor7.setMotorSpeed(7f);
			    	}
			    	break;
			    // Release always stops the motors, even when the tank is dead.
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
		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		this.moveRight =  new Sprite(690,410,tex_moveRight)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction())
			    {
			    case TouchEvent.ACTION_DOWN:
			    	if(!tank1.isDEAD){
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
		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
				
		this.Reloading = new ChangeableText(50,60, font,"Reloading...");
	    this.gameHUD.attachChild(Reloading);
	    Reloading.setVisible(false);
	    
		tank1 = new Tank("Player1",new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// The anchor sits 30 px right of and 30 px above the touch point. Drag
					// distance and velocity are measured from this anchor, not from the touch
					// itself.
					px = pSceneTouchEvent.getX() + 30;
				    py = pSceneTouchEvent.getY() - 30;
					isAimSpanning = true;
					
					if(isAimSpanning){
				     // A new line and aim sprite are created on every touch down, and the release
				     // handler detaches them.
				     AimLine = new Line(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
				     AimLine.setColor(1.0f, 0.0f, 0.0f);
				     gameScene.attachChild(AimLine);
				     aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4,tex_aim); 
	                 gameScene.attachChild(aim); 
	                 // The move buttons stop taking touches while aiming, so a drag across them
	                 // cannot drive the tank. They are registered again on release.
	                 gameHUD.unregisterTouchArea(moveLeft);
	                 gameHUD.unregisterTouchArea(moveRight);
					}
				}else if(pSceneTouchEvent.isActionMove()){
					
					// the power marker moves with the drag distance
					power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX())
							+(py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
					
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(),pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
		                aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		                // Preview velocity for the trajectory dots uses a divisor of 1.775; the
		                // shot fired on release uses 10. A drag of 100 px gives about 56.3 here
		                // but 10 when fired.
		                vx = (px-pSceneTouchEvent.getX())/1.775f;
		                vy = (py-pSceneTouchEvent.getY())/1.775f;
					    DrawTraject(px,py,vx,vy);
					}
				    
				}else if(pSceneTouchEvent.isActionUp()){
					// The fired velocity is the offset from the anchor divided by 10. Example:
					// touch down at (100,300) sets the anchor to (130,270); release at (30,370)
					// gives vx = 10 and vy = -10, which fires. The finger must end left of and
					// below the anchor, because screen y grows downward and only vx > 0, vy < 0
					// shoots.
					vx = (px - pSceneTouchEvent.getX())/10;
					vy = (py - pSceneTouchEvent.getY())/10;
					
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					
					// A release that fails this test still runs the cleanup below, including the
					// 5000 ms allow2shoot post.
					if(vx > 0 && vy < 0 && canShoot){
						if(canShootRocket){
							SoundRocket();
						}
						else { 
							 SoundShoot();
						}
						addBall(px, py,vx,vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						
						canShoot = false;
						Reloading.setVisible(true);
						// Once a shot is fired, the tank no longer receives touches, so no new aim
						// can start until its touch area is registered again.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}
					// Detaching is queued to the update thread so the scene graph is not changed
					// while it is being updated or drawn. The null checks cover a release before
					// any aim line or aim sprite exists.
					if(AimLine!=null)
					 mEngine.runOnUpdateThread(new Runnable() {		        
			        	 public void run() { AimLine.detachSelf();}});
					if(aim!=null)
					 mEngine.runOnUpdateThread(new Runnable() {		        
			        	 public void run() { aim.detachSelf();}});
					
					// The power marker goes back to its start so the next drag begins from zero.
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
					// allow2shoot is posted 5000 ms after every release, not only after releases
					// that fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
	                 gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		}, false, false, true, false);
		
		// The player uses column 0 of the tank tiles, and the enemies use column 1.
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2",new AnimatedSprite(630, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(850, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank3.TankBody);
		
		// tank1 has seven wheels 15 px apart (x 10 to 100). Each enemy has four wheels 20 px
		// apart. All wheels are at y 330, just above the ground at y 380.
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		final Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());
		Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());
		
		Sprite wheel8 = new Sprite(640, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(660, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(680, 330, tex_wheel.deepCopy());
		Sprite wheel11 = new Sprite(700, 330, tex_wheel.deepCopy());
		
		Sprite wheel12 = new Sprite(860, 330, tex_wheel.deepCopy());
		Sprite wheel13 = new Sprite(880, 330, tex_wheel.deepCopy());
		Sprite wheel14 = new Sprite(900, 330, tex_wheel.deepCopy());
		Sprite wheel15 = new Sprite(920, 330, tex_wheel.deepCopy());
		
		// ground, Plant and the sandbags are final because the collision handler below reads them.
		final Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		gameScene.attachChild(wheel1);
		gameScene.attachChild(wheel2);
		gameScene.attachChild(wheel3);
		gameScene.attachChild(wheel4);
		gameScene.attachChild(wheel5);
		gameScene.attachChild(wheel6);
		gameScene.attachChild(wheel7);
		
		gameScene.attachChild(wheel8);
		gameScene.attachChild(wheel9);
		gameScene.attachChild(wheel10);
		gameScene.attachChild(wheel11);
		
		gameScene.attachChild(wheel12);
		gameScene.attachChild(wheel13);
		gameScene.attachChild(wheel14);
		gameScene.attachChild(wheel15);
		
		final AnimatedSprite Plant = new AnimatedSprite(250,260,tile_plant);
		 
		gameScene.attachChild(Plant);
		
		final Sprite sandbag1 = new Sprite(550,345,this.tex_sandbag );
		final Sprite sandbag2 = new Sprite(550,310,this.tex_sandbag );
		final Sprite sandbag3 = new Sprite(550,275,this.tex_sandbag);
	
		this.gameScene.attachChild(sandbag1);
		this.gameScene.attachChild(sandbag2);
		this.gameScene.attachChild(sandbag3);
				
		// Gravity is positive y because screen y grows downward.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		
		Shape left = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
	    left.setColor(0f, 0f, 0f);
	    // The right wall is at x = 800 - 2 + 400 = 1198, so the world is about 1200 px wide while
	    // the camera is 800. tank3 at x 850 starts outside the first view.
	    Shape right = new Rectangle(CAMERA_WIDTH - 2 + 400, 360, 2, CAMERA_HEIGHT);
	    right.setColor(0f, 0f, 0f);
	      
	    // Density 0 is used because the walls are static and never moved by forces.
	    FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
	    PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);

		
	    gameScene.attachChild(left);
	    gameScene.attachChild(right);
	    
		// Registering the physics world as an update handler makes it step once per frame.
		this.gameScene.registerUpdateHandler(this.mPhysicsWorld);
		
		tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// The connector copies body position and rotation to the sprite each step. The override
		// also keeps the skirt on the tank while armour is on.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(final float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
				// the armour skirt follows the player's tank
				if(tank1.isArmoured)
				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			}
		});

		// Only tank1's body is given user data.
		tank1_body.setUserData("tank1");
		tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
	    
	    tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		
	    wheel1_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel1, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
		
		wheel2_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel2, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
		
		wheel3_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel3, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
		
		wheel4_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel4, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
		
		wheel5_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel5, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
		
		wheel6_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel6, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
	    
	    wheel7_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel7, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
		
		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
		
		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
		
		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
		
		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
	    
	    wheel12_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel12, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel12, wheel12_body, true, true));
		
		wheel13_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel13, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel13, wheel13_body, true, true));
		
		wheel14_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel14, BodyType.DynamicBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel14, wheel14_body, true, true));
		
		wheel15_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel15, BodyType.DynamicBody, FIXTURE_DEF);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel15, wheel15_body, true, true));
		
	    // each wheel is joined to its tank by a motorised revolute joint
	    RevoluteJointDef MotorConfig = new RevoluteJointDef();
	    // The anchor is the wheel's own centre, so the wheel turns about its axle on the hull.
	    // Speed starts at 0 so the tank stays still until a move button is pressed, and
	    // maxMotorTorque 30 caps the drive.
	    MotorConfig.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
	    MotorConfig.enableMotor = true;
	    MotorConfig.motorSpeed = 0.0f;
	    MotorConfig.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
	    // Motors are not in wheel order (motor2 drives wheel4, motor3 wheel2, motor4 wheel3). This
	    // does not matter only because all seven are always set to the same speed.
	    MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
	    MotorConfig2.enableMotor = true;
	    MotorConfig2.motorSpeed = 0.0f;
	    MotorConfig2.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
	    MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
	    MotorConfig3.enableMotor = true;
	    MotorConfig3.motorSpeed = 0.0f;
	    MotorConfig3.maxMotorTorque = 30f;
	    
	  RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
	    MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
	    MotorConfig4.enableMotor = true;
	    MotorConfig4.motorSpeed = 0.0f;
	    MotorConfig4.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
	    MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
	    MotorConfig5.enableMotor = true;
	    MotorConfig5.motorSpeed = 0.0f;
	    MotorConfig5.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
	    MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
	    MotorConfig6.enableMotor = true;
	    MotorConfig6.motorSpeed = 0.0f;
	    MotorConfig6.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
	    MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
	    MotorConfig7.enableMotor = true;
	    MotorConfig7.motorSpeed = 0.0f;
	    MotorConfig7.maxMotorTorque = 30f;
	    
	 RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
	 	MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
	    MotorConfig8.enableMotor = true;
	    MotorConfig8.motorSpeed = 0.0f;
	    MotorConfig8.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
	    MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
	    MotorConfig9.enableMotor = true;
	    MotorConfig9.motorSpeed = 0.0f;
	    MotorConfig9.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
	    MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
	    MotorConfig10.enableMotor = true;
	    MotorConfig10.motorSpeed = 0.0f;
	    MotorConfig10.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
	 	MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
	    MotorConfig11.enableMotor = true;
	    MotorConfig11.motorSpeed = 0.0f;
	    MotorConfig11.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig12 = new RevoluteJointDef();
	 	MotorConfig12.initialize(wheel12_body, tank3_body, wheel12_body.getWorldCenter());
	    MotorConfig12.enableMotor = true;
	    MotorConfig12.motorSpeed = 0.0f;
	    MotorConfig12.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig13 = new RevoluteJointDef();
	    MotorConfig13.initialize(wheel13_body, tank3_body, wheel13_body.getWorldCenter());
	    MotorConfig13.enableMotor = true;
	    MotorConfig13.motorSpeed = 0.0f;
	    MotorConfig13.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig14 = new RevoluteJointDef();
	    MotorConfig14.initialize(wheel14_body, tank3_body, wheel14_body.getWorldCenter());
	    MotorConfig14.enableMotor = true;
	    MotorConfig14.motorSpeed = 0.0f;
	    MotorConfig14.maxMotorTorque = 30f;
	    
	    RevoluteJointDef MotorConfig15 = new RevoluteJointDef();
	 	MotorConfig15.initialize(wheel15_body, tank3_body, wheel15_body.getWorldCenter());
	    MotorConfig15.enableMotor = true;
	    MotorConfig15.motorSpeed = 0.0f;
	    MotorConfig15.maxMotorTorque = 30f;
	 
	    // Joints are created only after every body they link exists.
	    motor1 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig);
	    motor2 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig2);
	    motor3 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig3);
	    motor4 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig4);
	    motor5 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig5);
	    motor6 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig6);
	    motor7 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig7);
	    
	    motor8 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig8);
	    motor9 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig9);
	    motor10 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig10);
	    motor11 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig11);
	    
	    motor12 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig12);
	    motor13 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig13);
	    motor14 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig14); 
	    motor15 = (RevoluteJoint) this.mPhysicsWorld.createJoint(MotorConfig15);
	    
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
		
		// collision checks for every projectile; a spent projectile is parked off-screen at (1000,1000)
		this.gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
                DropBomb();
				if(rocket!=null&& rocketCanCollide){
				    if(rocket.collidesWith(ground)){
				    	rocketCanCollide = false;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    }
				    
				    if(rocket.collidesWith(tank2.TankBody) ){
				    	rocketCanCollide = false;
				    	player2washitbyrocket = true;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    	
				         if(player2washitbyrocket){
				         tank2.HitPoints = 5;
					     // A rocket is an instant kill: hit points jump to 5, past the limit of 4,
					     // and that also stops the AI timer from acting for this tank.
					     tank2.TankBody.setCurrentTileIndex(1,4);
				         player2washitbyrocket = false;
				         tank2.isDEAD = true;
				         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				         }
				    
				    }
				    
				    if(rocket.collidesWith(tank3.TankBody)){
				    	rocketCanCollide = false;
				    	player3washitbyrocket = true;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    	
				         if(player3washitbyrocket){
				         tank3.HitPoints = 5;
					     tank3.TankBody.setCurrentTileIndex(1,4);
				         player3washitbyrocket = false;
				         tank3.isDEAD = true;
				         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				         }
				    
				    }
				    if(rocket.collidesWith(Plant)){
					    rocketCanCollide = false;
				    	ShotExplosion(rocket.getX()-rocket.getWidth()*2,rocket.getY()-rocket.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	rocket_body.setTransform(1000, 1000, 0);
			        		    rocket.setPosition(1000,1000);
			                }
			            });
				    	rocketCanCollide = true;
				    	// Every hit on the plant advances its tile by one, and reaching tile 5
				    	// sets off the plant explosion. From tile 0, the fifth hit does this. In
				    	// the rocket and ball/ball2 paths it destroys tank1 and tank2; the ball3,
				    	// bomb and nuke paths also destroy tank3.
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				 }
				 
				// ball is the player's shot and is only tested against tank2 and tank3. ball2 and
				// ball3 are only tested against tank1.
				if(ball != null && ballCanCollide){
				    if( ball.collidesWith(ground)){
				    	ballCanCollide = false;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    }
				    
				    if(ball.collidesWith(Plant)){
					    ballCanCollide = false;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				    
				    if(ball.collidesWith(tank2.TankBody)){
				    	ballCanCollide = false;
				    	player2washit = true;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    	
				    	// Each ball hit adds one hit point. Reaching 4 marks the tank dead and
				    	// shows damage row 4; below that, the row shown equals the hit points. For
				    	// example, hit points 2 become 3 and row 3 is shown.
				    	if(player2washit){
				         tank2.HitPoints += 1;
				         if(tank2.HitPoints >= 4){
					     tank2.TankBody.setCurrentTileIndex(1,4);
				         player2washit = false;
				         tank2.isDEAD = true;
				         
				         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				         }
				         else{
				         // setCurrentTileIndex(column,row): enemy tanks use column 1 and the
				         // player uses column 0, with the row as the damage state from 0 to 4.
				         tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
						 player2washit = false; 
				         }
				        }
				         
				    }
				    
				    if(ball.collidesWith(tank3.TankBody)){
				    	ballCanCollide = false;
				    	player3washit = true;
				    	ShotExplosion(ball.getX()-ball.getWidth()*2,ball.getY()-ball.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body.setTransform(1000, 1000, 0);
			        		    ball.setPosition(1000,1000);
			                }
			            });
				    	ballCanCollide = true;
				    	
				    	if(player3washit){
				         tank3.HitPoints += 1;
				         if(tank3.HitPoints >= 4){
					     tank3.TankBody.setCurrentTileIndex(1,4);
				         player3washit = false;
				         tank3.isDEAD = true;
				         
				         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				         }
				         else{
				         tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
						 player3washit = false; 
				         }
				        }
				         
				    }
				 }
				 
				if(ball2!= null && ball2CanCollide){
				    if( ball2.collidesWith(ground)){
				    	ball2CanCollide = false;
				    	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body2.setTransform(1000, 1000, 0);
			        		    ball2.setPosition(1000,1000);
			                }
			            });
				    	ball2CanCollide = true;
				    }
				    if(ball2.collidesWith(Plant)){
					    ball2CanCollide = false;
				    	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body2.setTransform(1000, 1000, 0);
			        		    ball2.setPosition(1000,1000);
			                }
			            });
				    	ball2CanCollide = true;
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				    if( ball2.collidesWith(tank1.TankBody)){
				    	ball2CanCollide = false;
				    	player1washit = true;
				    	ShotExplosion(ball2.getX()-ball2.getWidth()*2,ball2.getY()-ball2.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body2.setTransform(1000, 1000, 0);
			        		    ball2.setPosition(1000,1000);
			                }
			            });
				    	ball2CanCollide = true;
				        
				    	if(player1washit){
				    	    // The else covers only the increment: a hit on armour removes the
				    	    // skirt and adds no damage, but the death check below still runs after
				    	    // an absorbed hit and redraws the current damage row.
				    	    if(tank1.isArmoured){
				    	    	tank1.isArmoured = false;
				    	    	mEngine.runOnUpdateThread(new Runnable() { 
					                public void run(){
					                	skirt.detachSelf();
					                }
					            });
				    	    }
				    		
				    	    else
						    tank1.HitPoints += 1;
				         if(tank1.HitPoints >= 4){
					     tank1.TankBody.setCurrentTileIndex(0,4);
				         player1washit = false;
				         tank1.isDEAD = true;
				         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
				         }
				         else{
				          tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						  player1washit = false; 
				         }
				        }
				         
				    }
				    
				}
				
				if(ball3!= null && ball3CanCollide){
				    if( ball3.collidesWith(ground)){
				    	ball3CanCollide = false;
				    	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body3.setTransform(1000, 1000, 0);
			        		    ball3.setPosition(1000,1000);
			                }
			            });
				    	ball3CanCollide = true;
				    }
				    
				    if( ball3.collidesWith(tank1.TankBody)){
				    	ball3CanCollide = false;
				    	player1washit = true;
				    	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body3.setTransform(1000, 1000, 0);
			        		    ball3.setPosition(1000,1000);
			                }
			            });
				    	ball3CanCollide = true;
				    	if(player1washit){
				    		// Same rule as for ball2: the armour absorbs one hit, and the death
				    		// check that follows runs whether or not damage was added.
				    		if(tank1.isArmoured){
				    	    	tank1.isArmoured = false;
				    	    	mEngine.runOnUpdateThread(new Runnable() { 
					                public void run(){
					                	skirt.detachSelf();
					                }
					            });
				    	    }
				    		
				    	    else
						    tank1.HitPoints += 1;
				         if(tank1.HitPoints >= 4){
					     tank1.TankBody.setCurrentTileIndex(0,4);
				         player1washit = false;
				         tank1.isDEAD = true;
				         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
				         }
				         else{
				          tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
						  player1washit = false; 
				         }
				        }
				         
				    }
				    if(ball3.collidesWith(Plant)){
					    ball3CanCollide = false;
				    	ShotExplosion(ball3.getX()-ball3.getWidth()*2,ball3.getY()-ball3.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	ball_body3.setTransform(1000, 1000, 0);
			        		    ball3.setPosition(1000,1000);
			                }
			            });
				    	ball3CanCollide = true;
				    	Plant.setCurrentTileIndex(Plant.getCurrentTileIndex()+1);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
						         tank3.HitPoints = 5;
							     tank3.TankBody.setCurrentTileIndex(1,4);
						         player3washitbyrocket = false;
						         tank3.isDEAD = true;
						         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				    	}
				    }
				    
				}
				
				if(bomb!= null && bombCanCollide){
				    // Only the top sandbag (y 275) sets off a bomb. sandbag1 and sandbag2 are not
				    // tested.
				    if( bomb.collidesWith(ground) || bomb.collidesWith(sandbag3)){
				    	bombCanCollide = false;
				    	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    }
				    
				    if(bomb.collidesWith(tank2.TankBody) ){
				    	bombCanCollide = false;
				    	player2washitbyrocket = true;
				    	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    	
				         if(player2washitbyrocket){
				         tank2.HitPoints = 5;
					     tank2.TankBody.setCurrentTileIndex(1,4);
				         player2washitbyrocket = false;
				         tank2.isDEAD = true;
				         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				         }
				    
				    }
				    if(bomb.collidesWith(tank3.TankBody) ){
				    	bombCanCollide = false;
				    	player3washitbyrocket = true;
				    	BombExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    	
				         if(player3washitbyrocket){
				         tank3.HitPoints = 5;
					     tank3.TankBody.setCurrentTileIndex(1,4);
				         player3washitbyrocket = false;
				         tank3.isDEAD = true;
				         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				         }
				    
				    }
				    if(bomb.collidesWith(Plant)){
					    bombCanCollide = false;
				    	ShotExplosion(bomb.getX()-bomb.getWidth()*2,bomb.getY()-bomb.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	bomb_body.setTransform(1000, 1000, 0);
			        		    bomb.setPosition(1000,1000);
			                }
			            });
				    	bombCanCollide = true;
				    	// Bomb and nuke set the plant straight to tile 5, so the check that
				    	// follows always passes and one hit sets off the plant explosion.
				    	Plant.setCurrentTileIndex(5);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
						         tank3.HitPoints = 5;
							     tank3.TankBody.setCurrentTileIndex(1,4);
						         player3washitbyrocket = false;
						         tank3.isDEAD = true;
						         putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				    	}
				    }
				}
				
				if(nuke!= null && nukeCanCollide){
				    // Hitting the ground, the top sandbag or any tank, tank1 included, destroys
				    // tank2 and tank3 but never tank1. nukeCanCollide is not cleared here, so this
				    // branch runs again on every frame until the queued parking moves the nuke
				    // away.
				    if( nuke.collidesWith(ground) || nuke.collidesWith(sandbag3) || nuke.collidesWith(tank1.TankBody)
				    		|| nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody)){
				    	SoundNukeExplosion();
				    	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	nuke_body.setTransform(1000, 1000, 0);
			        		    nuke.setPosition(1000,1000);
			                }
			            });
				    	
				    	tank2.HitPoints = 5;
					    tank2.TankBody.setCurrentTileIndex(1,4);
				        player2washitbyrocket = false;
				        tank2.isDEAD = true;
				        putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
				        tank3.HitPoints = 5;
					    tank3.TankBody.setCurrentTileIndex(1,4);
				        player3washitbyrocket = false;
				        tank3.isDEAD = true;
				        putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
				    }
				    // On the plant, the nuke blast is placed twice, at the nuke and again beside
				    // the plant.
				    if(nuke.collidesWith(Plant)){
					    nukeCanCollide = false;
				    	NukeExplosion(nuke.getX()-nuke.getWidth()*2,nuke.getY()-nuke.getHeight()*2);
				    	SoundExplosion();
				    	mEngine.runOnUpdateThread(new Runnable() { 
			                public void run(){
			                	nuke_body.setTransform(1000, 1000, 0);
			        		    nuke.setPosition(1000,1000);
			                }
			            });
				    	nukeCanCollide = true;
				    	Plant.setCurrentTileIndex(5);
				    	if(Plant.getCurrentTileIndex() == 5){
				    		 NukeExplosion(Plant.getX()+100,Plant.getY()-20);
						         tank2.HitPoints = 5;
							     tank2.TankBody.setCurrentTileIndex(1,4);
						         player2washitbyrocket = false;
						         tank2.isDEAD = true;
						         putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
						         tank1.HitPoints = 5;
							     tank1.TankBody.setCurrentTileIndex(1,4);
						         player1washitbyrocket = false;
						         tank1.isDEAD = true;
						         putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_nazi_tank,tank1.TankBody);
				    	}
				    }
				}
				
				// These run on every frame, so setDefeat or setVictory is called again each frame
				// for as long as its condition holds, not just once.
				if(tank1.isDEAD){
					setDefeat();
				}
				// Victory needs both enemies destroyed, whatever destroyed them.
				if(tank2.isDEAD && tank3.isDEAD){
					setVictory();
				}
			}
	        
		} );
		
		// A pool of 180 trajectory dots is created once and parked off-screen at (-10,-10). Each
		// dot has its own copy of the texture region.
		for(int i = 0; i < 180; i++){
		    Aimers.add(new Sprite(-10.0f, -10.0f, tex_aimhelper.deepCopy()));
		    gameScene.attachChild(Aimers.get(i));
		}

		// Repeats every 6 s. tank2 fires at once and moves 0.5 s later. tank3 moves after 0.5 s
		// and fires after 2.5 s, so the two enemies do not act together. An enemy acts only while
		// its hit points are below 4.
		this.gameScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if(tank2.isAI){
					if(tank2.HitPoints < 4){
					 enemyFire();
					 mHandler.postDelayed(MoveTank1, 500);
					}
				}
				if(tank3.isAI){
					if(tank3.HitPoints < 4){
					 mHandler.postDelayed(shoot2, 2500);
					 mHandler.postDelayed(MoveTank2, 500);
					}
				}	
            }
		}));
		
		// allow2shoot runs 1000 ms after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is handed to the camera after all its children and touch areas are in place.
		camera.setHUD(gameHUD);
	}
	
	/**
	 * Posted through mHandler, this hops to the engine update thread so the enemy shot changes the
	 * physics world only between steps, not from the handler's thread.
	 */
	Runnable shoot2 =  new Runnable() {
        public void run() {
        	mEngine.runOnUpdateThread(new Runnable() { 
                public void run(){
             	enemy2Fire();
                }
            });
       }
    };

}
