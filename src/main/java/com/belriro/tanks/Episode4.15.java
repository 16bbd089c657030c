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

public class Episode4 extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener{
	
	Handler mHandler;
	
	float px,py,vx,vy;
	TextureRegion tex_bar,tex_bar_ball,tex_aim,tex_moveLeft,tex_moveRight,tex_aimhelper,tex_skirt,tex_button_cancel;		
	Sprite power_bar,power_shot,aim,moveLeft,moveRight,skirt,cancel,cancel2;
	ChangeableText Reloading,select_target;
	Line AimLine;
	ArrayList<Sprite> Aimers=new ArrayList<Sprite>();
	
	TiledTextureRegion tile_usa_tank, tile_nazi_tank,tile_nazi_gun,tile_button_rocket,tile_button_shield,tile_button_nuke,tile_button_airstrike;
	TextureRegion tex_rock,tex_ground,tex_rampnext,tex_ground_superior,tex_ground_support,tex_sandbag,tex_mine,tex_mine_inside;
	Tank tank1,tank2,tank3;
	
	AnimatedSprite rocket_button,skirt_button,nuke_button,bomber_button;
	
    PixelPerfectSprite ball,rocket,ball2,ball3;
    
    TextureRegion tex_wheel;
    
    float CAMERA_WIDTH = 800;
    float CAMERA_HEIGHT = 480;
	SmoothCamera camera;
	Scene gameScene;
	
	HUD gameHUD;
	Font font;
	
	//CONTROL	
	boolean canShoot = true;
	boolean isAimSpanning=false;
	
	//SkirtAllowed : is the shield button allowed to be clicked?
	boolean SkirtAllowed=true;
	//RocketAllowed : is the armor piercing button allowed to be clicked?
	boolean RocketAllowed=true;
	//canShootRocket : can i shoot the armor piercing rocket?
	boolean canShootRocket=false;
	//NukeAllowed : is the nuke button allowed to be clicked?
	boolean NukeAllowed=false;
	//isNukeMode: is the user choosing the nuking destination?
	boolean isNukeMode=false;
	//BomberAllowed: is the bomber button allowed to be clicked? 
	boolean BomberAllowed=false;
	//bomberMode=the same as Nukemode
	boolean isBomberMode=false;
	
	//___________________________________________________________
	//for box2d world
	PhysicsWorld mPhysicsWorld;
	Body tank1_body,tank2_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body rocket_body;
	
	RevoluteJoint motor1,motor2,motor3,motor4,motor5,motor6,motor7,motor8,motor9,motor10,motor11;
	
	Body wheel1_body,wheel2_body,wheel3_body,wheel4_body,wheel5_body,wheel6_body,wheel7_body,wheel8_body,wheel9_body,wheel10_body,wheel11_body;
	
	/**
	 * This is shared by tanks, wheels and static terrain: density 1, elasticity 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	//is the ball collide able?
	boolean ballCanCollide=true,rocketCanCollide=true,ball2CanCollide=true,ball3CanCollide=true;
	//can the tank collide with the mine?
	boolean tank1CanCollide=true;
	//can the tank collide with the rock object?
	boolean tank1CanCollidewithRock1=true,tank1CanCollidewithRock2=true,tank1CanCollidewithRock3=true;
	//was the tank hit in the current collision check?
	boolean player1washit=false,player2washit=false,player2washitbyrocket=false,player3washit=false,player3washitbyrocket=false;
	float power=0;
	

	
	public void Map11(){
		// The background is black (0,0,0) with one parallax layer of factor 0, so the mine
		// interior does not scroll. It is bottom-aligned by placing it at CAMERA_HEIGHT minus its
		// height.
		AutoParallaxBackground auto = new AutoParallaxBackground(0,0,0f, 5);
		auto.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0,CAMERA_HEIGHT-tex_mine_inside.getHeight(), tex_mine_inside)));	        
		gameScene.setBackground(auto);
		
		
		select_target= new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1f, 0f, 0f);
        gameHUD.attachChild(select_target);
        select_target.setVisible(false);
		
        
        // cancel2 cancels bomber targeting and cancel cancels nuke targeting. Both sit at 680,90,
        // and neither is registered as a touch area here.
        cancel2=new Sprite(680,90,tex_button_cancel){
        	@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		
		// This sprite gets its own copy of the cancel texture region instead of sharing one with
		// cancel2.
		cancel=new Sprite(680,90,tex_button_cancel.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		    
        //___________________________________________________________________________________________________________________________
        skirt=new Sprite(0,0,tex_skirt);
		
		// Tile 0 shows a button as available and tile 1 as spent. The starting flags make shield
		// and rocket available and leave nuke and bomber greyed out.
		skirt_button=new AnimatedSprite(380, 15, tile_button_shield.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// Each power-up can be used once per map: its flag is cleared and tile 1 marks
					// the button as spent.
					if(SkirtAllowed)
					{
						tank1.isArmoured=true;
						// Once attached, the shield is kept on the tank by tank1's physics
						// connector.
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
		
		//do allow this item
		if(SkirtAllowed)
		{
			skirt_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			skirt_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(skirt_button);
		//Don't forget to register button as touchable item
		gameHUD.registerTouchArea(skirt_button);//skirt button					
		
		//ROCKET_SHOOT BUTTON____________________________________________________________-
		rocket_button=new AnimatedSprite(480, 15, tile_button_rocket){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(RocketAllowed)
					{
						// This only arms the rocket; the rocket sound is chosen at release while
						// canShootRocket is set.
						canShootRocket=true;
						RocketAllowed=false;
						rocket_button.setCurrentTileIndex(1);
					}					
					break;
				}
				return true;
			}
		};
		
		//do allow this item
		if(RocketAllowed)
		{
			rocket_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			rocket_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);//rocket button
		//__________________________________________________________________________			
		
		
		//NUKE BUTTON_______________________________________________________________
		nuke_button=new AnimatedSprite(680, 15, tile_button_nuke){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(NukeAllowed)
					{
						AddTargetSelector();	
						// Any alarm still playing is stopped first, so each press starts it
						// afresh.
						SoundAlarmStop();
						SoundAlarm();
					}					
					break;
				}
				return true;
			}
		};
		
		//do allow this item
		if(NukeAllowed)
		{
			nuke_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			nuke_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);//nuke button
		//__________________________________________________________________________			

		//BOMBER BUTTON_______________________________________________________________
		bomber_button=new AnimatedSprite(580, 15, tile_button_airstrike){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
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
		
		//do allow this item
		if(BomberAllowed)
		{
			bomber_button.setCurrentTileIndex(0);
		}
		//if not
		else
		{
			bomber_button.setCurrentTileIndex(1);
		}
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);//bomber button
		//__________________________________________________________________________		
		
		
        
        
        //define and show the power bar
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
        
        power_shot = new Sprite(25, 13, tex_bar_ball);
        gameHUD.attachChild(power_shot);
        
        
        //CREATE MOVE BUTTONS______________________________________________________________________
        moveLeft = new Sprite(20, 410, tex_moveLeft){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD)
					{
						// Motors 1 to 7 are tank1's seven wheels; +7 drives left and -7 drives
						// right. Lifting the finger stops them even when the tank is dead.
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);					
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
		gameHUD.attachChild(moveLeft);		
        gameHUD.registerTouchArea(moveLeft);
        
        moveRight = new Sprite(690, 410, tex_moveRight){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if(!tank1.isDEAD)
					{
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
		
        Reloading = new ChangeableText(50, 60, font, "Reloading...");		
        gameHUD.attachChild(Reloading);
        Reloading.setVisible(false);
        //______________________________________________________________________
        
		tank1 = new Tank("Player1",new AnimatedSprite(15, 190, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {			

			if (pSceneTouchEvent.isActionDown()) 
			{
				// The launch origin sits 30 px right of and 30 px above the touch-down point. Both
				// the trajectory preview and addBall start from here.
				px = pSceneTouchEvent.getX() + 30;
				py = pSceneTouchEvent.getY() - 30;
				
				
				//start aiming
				isAimSpanning=true;
				
				if(isAimSpanning)
				{
					AimLine = new Line(
							pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), 
							tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);					
					AimLine.setColor(1f, 0, 0);
					gameScene.attachChild(AimLine);
					
					aim=new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
					gameScene.attachChild(aim);
					
					//disable move buttons while aiming
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
				}			
			} 
			else if (pSceneTouchEvent.isActionMove()) 
			{
				//the power marker follows the drag distance
				power_shot.setPosition(
						(float)Math.sqrt(((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()))+((py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY()))), 
						power_shot.getY());
				
				if(isAimSpanning)
				{
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(),tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
					aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
					
					// The preview velocity is the drag divided by 1.775, while the fired shot uses
					// the drag divided by 10. A 177.5 px drag gives a preview vx of 100 but a
					// fired vx of 17.75, so changing either divisor changes how the dotted path
					// relates to the real shot.
					vx = (px- pSceneTouchEvent.getX())/1.775f;
					vy = (py- pSceneTouchEvent.getY())/1.775f;										
					DrawTraject(px, py, vx, vy);					
				}
				
			} 
			else if (pSceneTouchEvent.isActionUp()) 
			{
				// The release velocity is the drag from the launch origin divided by 10. Releasing
				// 150 px left of and 100 px below px,py gives vx=15 and vy=-10.
				vx = (px - pSceneTouchEvent.getX())/10;
				vy = (py - pSceneTouchEvent.getY())/10;				
				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);
				
				//do not allow to shoot if the ball just fired
				if(vx>0 && vy<0 && canShoot)
				{					
					if(canShootRocket)
					{
						SoundRocket();
					}
					else{
						SoundShoot();
					}
					
					addBall(px,py,vx,vy);
					GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);									
					canShoot = false;
					Reloading.setVisible(true);	
					// After a shot the tank stops taking touches, so a new aim cannot begin until
					// it is registered again.
					gameScene.unregisterTouchArea(tank1.TankBody);
				}
				if(AimLine!=null)
				{
					// Detaching is deferred to the update thread so the scene's children are
					// changed only inside the engine's update pass.
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
							AimLine.detachSelf();
						}
					});	
				}
				if(aim!=null)
				{
					mEngine.runOnUpdateThread(new Runnable() {						
						@Override
						public void run() {
							aim.detachSelf();
						}
					});
				}
				power_shot.setPosition(
						power_shot.getInitialX(), 
						power_shot.getInitialY());
				power = 0;
				// This is scheduled on every release, whether or not a shot fired, so allow2shoot
				// runs 5 s after each lift of the finger.
				mHandler.postDelayed(allow2shoot, 5000);
				isAimSpanning=false;
				//re-enable move buttons
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
			}	
			return true;
		}
		},false,false,true,false);
		//color the tank one by switching its tile
		tank1.TankBody.setCurrentTileIndex(0);
		//___________________________________________________________________________
		
		tank2 = new Tank("Player2",new AnimatedSprite(640, 220, tile_nazi_tank.deepCopy()),false,false,false,true);
		//color the tank one by switching its tile
		tank2.TankBody.setCurrentTileIndex(1);		
		// Draw order follows attach order, so tank2 is attached before the terrain sprites, while
		// tank1 and tank3 are attached after them.
		gameScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3",new AnimatedSprite(700, 107, tile_nazi_gun.deepCopy()),false,false,false,true);
		//color the tank one by switching its tile
		tank3.TankBody.setCurrentTileIndex(1);		
		
		// Wheels 1 to 7 sit 15 px apart under tank1 at (15,190). Wheels 8 to 11 sit 20 px apart
		// under tank2 at (640,220).
		Sprite wheel1=new Sprite(10, 220, tex_wheel.deepCopy());
		Sprite wheel2=new Sprite(25, 220, tex_wheel.deepCopy());
		Sprite wheel3=new Sprite(40, 220, tex_wheel.deepCopy());
		Sprite wheel4=new Sprite(55, 220, tex_wheel.deepCopy());
		Sprite wheel5=new Sprite(70, 220, tex_wheel.deepCopy());
		Sprite wheel6=new Sprite(85, 220, tex_wheel.deepCopy());
		Sprite wheel7=new Sprite(100, 220, tex_wheel.deepCopy());
		
		Sprite wheel8=new Sprite(650, 250, tex_wheel.deepCopy());
		Sprite wheel9=new Sprite(670, 250, tex_wheel.deepCopy());
		Sprite wheel10=new Sprite(690, 250, tex_wheel.deepCopy());
		Sprite wheel11=new Sprite(710, 250, tex_wheel.deepCopy());
				
		// The rocks start at staggered heights at or above the top edge: y -500, 0 and -900.
		RockSprite rock1=new RockSprite(90, -500, tex_rock);
		gameScene.attachChild(rock1);
		
		RockSprite rock2=new RockSprite(190, 0, tex_rock);
		gameScene.attachChild(rock2);
		
		RockSprite rock3=new RockSprite(290, -900, tex_rock);
		gameScene.attachChild(rock3);
		
		Sprite ground_superior = new Sprite(0, 0,tex_ground_superior);
		gameScene.attachChild(ground_superior);
		PhysicsHandler SuperiorPhysicsHandler=new PhysicsHandler(ground_superior);  
		ground_superior.registerUpdateHandler(SuperiorPhysicsHandler);
		
		Sprite ground2 = new Sprite(600, 280, tex_rampnext);
		gameScene.attachChild(ground2);
		
		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		
		Sprite ground_support = new Sprite(700, 150, tex_ground_support);
		gameScene.attachChild(ground_support);
		
		Sprite sandbag1 = new Sprite(600, 243, tex_sandbag);
		gameScene.attachChild(sandbag1);
		
		final Sprite mine = new Sprite(400, 370, tex_mine);
		gameScene.attachChild(mine);		
		
		gameScene.attachChild(tank1.TankBody);
		gameScene.attachChild(tank3.TankBody);
		
		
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
		
		// Gravity is positive y because AndEngine's y axis points down. The true flag lets resting
		// bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		//build walls so that the characters cannot go off the screen
		Shape botton = new Rectangle(0,CAMERA_HEIGHT-2, CAMERA_WIDTH, 2);
        botton.setColor(0f, 0f, 0f);
        
        Shape roof = new Rectangle(0,0, CAMERA_WIDTH, 2);
        roof.setColor(0f, 0f, 0f);
        
        Shape left = new Rectangle(0,0, 2, CAMERA_HEIGHT);
        left.setColor(0f, 0f, 0f);
        
        // Static walls use density 0, elasticity 0.1 and friction 0.5.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, botton, BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);	
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
        
        gameScene.attachChild(botton);
        gameScene.attachChild(roof);
        gameScene.attachChild(left);      
        
        //add physic world to the main screen of the game
        gameScene.registerUpdateHandler(mPhysicsWorld);
        
        tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);        
        // The connector copies position and rotation to the sprite each step. The override also
        // carries the shield along while armoured, by position only, so the shield never rotates
        // with the hull.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
        	@Override
        	public void onUpdate(float pSecondsElapsed)
        	{
        		super.onUpdate(pSecondsElapsed);
        		if(tank1.isArmoured)
        		{
        			skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
        		}
        	}
        });        
        tank1_body.setUserData("tank1");
        
        
        // Only tank1 and tank2 get bodies; tank3 stays a plain sprite fixed where it was placed.
        tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
        
        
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
        
        wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));
        
        wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));
        
        wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));
        
        
        
        
        RevoluteJointDef motor1define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig1=new RevoluteJointDef();
        // Each joint pins a wheel to the chassis at the wheel's centre. The motor is enabled at
        // speed 0 with torque capped at 30, so the wheels brake rather than roll freely until a
        // move button sets a speed.
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor=true;
        MotorConfig1.motorSpeed=0;
        MotorConfig1.maxMotorTorque=30;
        
        RevoluteJointDef motor2define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig2=new RevoluteJointDef();
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor=true;
        MotorConfig2.motorSpeed=0;
        MotorConfig2.maxMotorTorque=30;
        
        RevoluteJointDef motor3define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig3=new RevoluteJointDef();
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor=true;
        MotorConfig3.motorSpeed=0;
        MotorConfig3.maxMotorTorque=30;
        
        RevoluteJointDef motor4define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig4=new RevoluteJointDef();
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor=true;
        MotorConfig4.motorSpeed=0;
        MotorConfig4.maxMotorTorque=30;
        
        RevoluteJointDef motor5define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig5=new RevoluteJointDef();
        MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor=true;
        MotorConfig5.motorSpeed=0;
        MotorConfig5.maxMotorTorque=30;
        
        RevoluteJointDef motor6define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig6=new RevoluteJointDef();
        MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor=true;
        MotorConfig6.motorSpeed=0;
        MotorConfig6.maxMotorTorque=30;
        
        RevoluteJointDef motor7define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig7=new RevoluteJointDef();
        MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor=true;
        MotorConfig7.motorSpeed=0;
        MotorConfig7.maxMotorTorque=30;
        
        
        // Motors 8 to 11 tie wheels 8 to 11 to tank2, and nothing in this method drives them.
        RevoluteJointDef motor8define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig8=new RevoluteJointDef();
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor=true;
        MotorConfig8.motorSpeed=0;
        MotorConfig8.maxMotorTorque=30;
        
        RevoluteJointDef motor9define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig9=new RevoluteJointDef();
        MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
        MotorConfig9.enableMotor=true;
        MotorConfig9.motorSpeed=0;
        MotorConfig9.maxMotorTorque=30;
        
        RevoluteJointDef motor10define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig10=new RevoluteJointDef();
        MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
        MotorConfig10.enableMotor=true;
        MotorConfig10.motorSpeed=0;
        MotorConfig10.maxMotorTorque=30;
        
        RevoluteJointDef motor11define=new RevoluteJointDef();
        RevoluteJointDef MotorConfig11=new RevoluteJointDef();
        MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
        MotorConfig11.enableMotor=true;
        MotorConfig11.motorSpeed=0;
        MotorConfig11.maxMotorTorque=30;
        
        
        // Joints are created only after every wheel and chassis body exists, since each definition
        // was initialised from those bodies.
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig4);
        motor5 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig5);
        motor6 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig6);
        motor7 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig7);
        
        motor8 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig8);
        motor9 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig9);
        motor10 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig10);
        motor11 = (RevoluteJoint) mPhysicsWorld.createJoint(MotorConfig11);
        
                
        
		// Only ground, sandbag1 and ground2 get physics bodies. ground_superior and ground_support
		// exist only for the sprite overlap tests, so wheels and tanks do not rest on them.
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));
        
        
        Body sandbag_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag_body, true, true));
		
		Body ground2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground2, ground2_body, true, true));
      	
		
		gameScene.registerUpdateHandler(new IUpdateHandler()
		{
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
				DropBomb();
				//collision detection between the rocket and the terrain or the tanks
				if(rocket!=null)
				{
					if(rocketCanCollide)
					{
						//the ground
						if (rocket.collidesWith(ground) || rocket.collidesWith(ground_superior) || rocket.collidesWith(ground_support)) {
							// The flag is cleared and set again within the same pass, so it never
							// blocks a later frame. The projectile is retired by moving its body
							// and sprite to 1000,1000 rather than removing them. The terrain and
							// tank checks below also run in this same pass.
							rocketCanCollide=false;					
							ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
												
								}
							});
							rocketCanCollide=true;
						} 
						//the nazi tank								
						if (rocket.collidesWith(tank2.TankBody)) {
							rocketCanCollide=false;
							player2washitbyrocket=true;
							ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide=true;
							
							if(player2washitbyrocket)
							{
								// A rocket kills outright. HitPoints jumps to 5, past the 4 used
								// by both the wreck rule and the AI fire check (HitPoints<4).
								tank2.HitPoints=5;
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washitbyrocket=false;
								tank2.isDEAD=true;
								putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
							}																	
						} 
						
						//the second nazi tank									
						if (rocket.collidesWith(tank3.TankBody)) {
							rocketCanCollide=false;
							player3washitbyrocket=true;
							ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									rocket_body.setTransform(1000, 1000, 0);
									rocket.setPosition(1000, 1000);
								}
							});
							rocketCanCollide=true;
							
							if(player3washitbyrocket)
							{
								tank3.HitPoints=5;
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washitbyrocket=false;
								tank3.isDEAD=true;
								putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
							}																	
						} 
					}					
				}//end if rocket!=null
				
				//move the ball out of the way when it hits objects
				//the peasant						
				if(ball!=null)
				{
					if(ballCanCollide)
					{
						//the terrain
						if (ball.collidesWith(ground) || ball.collidesWith(ground_superior) || ball.collidesWith(ground_support)) {
							ballCanCollide=false;
							ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();									
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);				
								}
							});
							ballCanCollide=true;
						}
						//the nazi tanks								
						if (ball.collidesWith(tank2.TankBody)) {
							ballCanCollide=false;
							player2washit=true;
							ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide=true;
							//calculate the health point
							if(player2washit)
							{
								// Each cannonball adds one point and the tile row follows
								// HitPoints. Once HitPoints reaches 4, wreck row 4 is shown and
								// the tank counts as dead.
								tank2.HitPoints=tank2.HitPoints+1;
								if(tank2.HitPoints>=4)
								{
									tank2.TankBody.setCurrentTileIndex(1,4);
									player2washit=false;
									tank2.isDEAD=true;
									putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_nazi_tank,tank2.TankBody);
								}
								else
								{
									tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);//switch its tile by health point
									player2washit=false;
								}
							}
						}
						
						//the nazi gun								
						if (ball.collidesWith(tank3.TankBody)) {
							ballCanCollide=false;
							player3washit=true;
							ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body.setTransform(1000, 1000, 0);
									ball.setPosition(1000, 1000);
								}
							});
							ballCanCollide=true;
							//calculate the health point
							if(player3washit)
							{
								tank3.HitPoints=tank3.HitPoints+1;
								if(tank3.HitPoints>=4)
								{
									tank3.TankBody.setCurrentTileIndex(1,4);
									player3washit=false;
									tank3.isDEAD=true;
									putTankDebri(tank3.TankBody.getX(),tank3.TankBody.getY(),tile_nazi_tank,tank3.TankBody);
								}
								else
								{
									tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);//switch its tile by health point
									player3washit=false;
								}
							}
						}
					}					
				}
				
				//the second nazi boss							
				if(ball2!=null)
				{
					if(ball2CanCollide)
					{
						//the terrain
						if (ball2.collidesWith(ground) || ball2.collidesWith(ground_superior)) {
							ball2CanCollide=false;
							ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();								
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide=true;
						}
						
						//the peasant								
						if (ball2.collidesWith(tank1.TankBody)) {
							ball2CanCollide=false;
							player1washit=true;
							ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body2.setTransform(1000, 1000, 0);
									ball2.setPosition(1000, 1000);
								}
							});
							ball2CanCollide=true;
							if(player1washit)
							{
								// Armour soaks one hit: the shield is removed and HitPoints stays
								// put, but the tile is still refreshed from the current HitPoints
								// below.
								if(tank1.isArmoured)
								{
									tank1.isArmoured=false;
									mEngine.runOnUpdateThread(new Runnable() {						
										@Override
										public void run() {
											skirt.detachSelf();
										}});
								}
								else
								{
									tank1.HitPoints=tank1.HitPoints+1;
								}								
								if(tank1.HitPoints>=4)
								{
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								}
								else
								{
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
									player1washit=false;
								}
							}//end if(player1washit)
						}
					}					
				}								
				
				
				//the third nazi boss
				//only the peasant and the terrain can collide with that ball
				
				if(ball3!=null)
				{
					if(ball3CanCollide)
					{
						//the terrain
						if (ball3.collidesWith(ground) || ball3.collidesWith(ground_superior)) {
							ball3CanCollide=false;
							ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();								
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);
								}
							});
							ball3CanCollide=true;
						}
						
						//the peasant								
						if (ball3.collidesWith(tank1.TankBody)) {
							ball3CanCollide=false;
							player1washit=true;
							ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY()-ball3.getHeight()*2);
							SoundExplosion();					
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									ball_body3.setTransform(1000, 1000, 0);
									ball3.setPosition(1000, 1000);
								}
							});
							ball3CanCollide=true;
							
							if(player1washit)
							{
								if(tank1.isArmoured){
									tank1.isArmoured=false;
									mEngine.runOnUpdateThread(new Runnable() {						
										@Override
										public void run() {
											skirt.detachSelf();
										}});
								}
								else
								{
									tank1.HitPoints=tank1.HitPoints+1;
								}								
								if(tank1.HitPoints>=4){
									tank1.TankBody.setCurrentTileIndex(0,4);
									player1washit=false;
									tank1.isDEAD=true;
									putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
								}
								else{
									tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
									player1washit=false;
								}
							}//end if(player1washit)					
						}
					}					
				}
				
				//collision detection between the peasant and the mine
				if(tank1CanCollide)
				{
					// The mine goes off once, because tank1CanCollide is never set back to true.
					// With armour only the shield is lost; without it the tank is destroyed
					// whatever its HitPoints.
					if (tank1.TankBody.collidesWith(mine)) {
						tank1CanCollide=false;
						BombExplosion(mine.getX() - 20, mine.getY()-50);									
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								mine.detachSelf();
							}
						});					
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollide=false;
								}});
						}
						else
						{							
							tank1.TankBody.setCurrentTileIndex(0,4);
							player1washit=false;
							tank1.isDEAD=true;
							putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
						}
					}
				}				
				
				//collision detection between the peasant and the first rock
				//check only while not collided yet
				if(tank1CanCollidewithRock1)
				{
					// A rock that hits is moved back to y=-200 and the flag is set true again, so
					// the same rock can hit again later. Armour absorbs a rock the same way it
					// absorbs a cannonball.
					if (rock1.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock1=false;
						RockExplosion(rock1.getX() - 10, rock1.getY()+5);									
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								rock1.setPosition(rock1.getX(),-200);
							}
						});
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock1=true;
								}
							});
						}
						else
						{
							tank1.HitPoints=tank1.HitPoints+1;
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
								player1washit=false;
							}
						}					
						
						tank1CanCollidewithRock1=true;
					}
				}
				
				//collision detection between the peasant and the second rock
				if(tank1CanCollidewithRock2)
				{
					if (rock2.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock2=false;
						RockExplosion(rock2.getX() - 10, rock2.getY()+5);									
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								rock2.setPosition(rock2.getX(),-200);
							}
						});
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock2=true;
								}
							});
						}
						else
						{
							tank1.HitPoints=tank1.HitPoints+1;
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
								player1washit=false;
							}
						}					
						
						tank1CanCollidewithRock2=true;
					}
				}
				
				//collision detection between the peasant and the third rock
				if(tank1CanCollidewithRock3)
				{
					if (rock3.collidesWith(tank1.TankBody)) {
						tank1CanCollidewithRock3=false;
						RockExplosion(rock3.getX() - 10, rock3.getY()+5);									
						mEngine.runOnUpdateThread(new Runnable() {						
							@Override
							public void run() {
								rock3.setPosition(rock3.getX(),-200);
							}
						});
						
						if(tank1.isArmoured){
							tank1.isArmoured=false;
							mEngine.runOnUpdateThread(new Runnable() {						
								@Override
								public void run() {
									skirt.detachSelf();
									tank1CanCollidewithRock3=true;
								}
							});
						}
						else
						{
							tank1.HitPoints=tank1.HitPoints+1;
							if(tank1.HitPoints>=4){
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit=false;
								tank1.isDEAD=true;
								putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_usa_tank,tank1.TankBody);
							}
							else{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);//switch its tile by health point
								player1washit=false;
							}
						}					
						
						tank1CanCollidewithRock3=true;
					}
				}				
								
				//run setDefeat if the peasant is dead
				if(tank1.isDEAD)
				{
					setDefeat();
				}
				
				//run setVictory if both nazi tanks are dead
				if(tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}				
			}
			public void reset() {
			}
		});	      
		
		
		// The 180 helper dots are created once and parked just off-screen at -10,-10 until
		// positioned.
		for(int i=0;i<180;i++)
		{
			Aimers.add(new Sprite(-10,-10,tex_aimhelper.deepCopy()));
			gameScene.attachChild(Aimers.get(i));
		}
		
		// This repeats every 6 s. tank2 fires at once and tank3 one second later via shoot2, each
		// only while its HitPoints is below 4.
		gameScene.registerUpdateHandler(new TimerHandler(6f, true, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(tank2.isAI && tank2.HitPoints<4){
				enemyFire();}
				if(tank3.isAI && tank3.HitPoints<4){
					mHandler.postDelayed(shoot2,1000);}
				
			}
			
		}));
		
		
		// The player's first shot is allowed 1 s after the map is built.
		mHandler.postDelayed(allow2shoot,1000);
		
		
		camera.setHUD(gameHUD);
		
	}

	/**
	 * This is posted through mHandler, then moved onto the engine's update thread before
	 * enemy2Fire changes the scene.
	 */
	Runnable shoot2 = new Runnable() {
		
		@Override
		public void run() {
			mEngine.runOnUpdateThread(new Runnable() {						
				@Override
				public void run() {
					enemy2Fire();
				}
			});	
		}
	};

	
}
