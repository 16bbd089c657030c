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
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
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

public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
    static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
    AnimatedSprite wheel1, wheel2, wheel3, wheel4;
    Sprite skirt, aim, rocket, power_bar, power_shot, cancel, cancel2, mine1, mine2, bomb, nuke;
    Sprite ball, ball2;
    Line AimLine;
    TiledTextureRegion tiled_skirt_button, tiled_rocket_button, tiled_nuke_button, tile_bomber_button, tiled_wheel;
    TiledTextureRegion tile_tank_sand, tile_tank2_sand, tile_biggun_sand;
    Body tank1_body, tank2_body;
    TextureRegion tex_aim, tex_aimhelper;
    TextureRegion tex_skirt, tex_pixel, tex_power_bar, tex_power_shot, tex_xau_sand1, tex_sand, tex_sandbag, tex_sandbag_horizontal, tex_mine, tex_background_sand1, tex_cancel;    
    TiledTextureRegion tile_moveLeft, tile_moveRight;    
    ChangeableText select_target, Reloading;
    AnimatedSprite rocket_button;
    AnimatedSprite moveLeft, moveRight;
    AnimatedSprite nuke_button, bomber_button;
    AnimatedSprite skirt_button;
    Body ball_body, ball_body2, rocket_body, bomb_body, nuke_body;
    Body wheel1_body, wheel2_body, wheel3_body, wheel4_body;
    RevoluteJoint motor1, motor2, motor3, motor4;
    float px, py, vx, vy;
    ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
    boolean canShoot = true;
    boolean player1washit = false;
    boolean player1washitbyrocket = false;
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
    boolean mine1CanCollide = true;
    boolean mine2CanCollide = true;
    float power = 0;
    private Handler mHandler;
    
    PhysicsWorld mPhysicsWorld;
    
    Tank tank1, tank2;
    
    SmoothCamera camera;
    Font font;
    HUD gameHUD;
    Scene gameplayScene;
    
    /**
     * Builds level 30: background, HUD buttons, both tanks, tank1's motorised wheels, static
     * terrain bodies, the per-frame hit handler, aim dots and the enemy fire timer. gameplayScene,
     * gameHUD, font, camera, mHandler and all textures must already be set, because every one of
     * them is used here.
     */
    public void CreatGame30()
	{
		// anh nen
	    AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
	    // Sets the background's top edge so its bottom meets the 480 px screen height. A 200 px
	    // image is placed at y = 280.
	    autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 480 - this.tex_background_sand1.getHeight(), this.tex_background_sand1)));
	    gameplayScene.setBackground(autoParallaxBackground);
	    
	    // doan van thong bao tang target
	    select_target = new ChangeableText(300, 100, font,"Select Target Area :");
	    this.select_target.setColor(1.0f, .0f, .0f);
	    this.gameHUD.attachChild(select_target);
	    this.select_target.setVisible(false);
	    
	    // nut huy target for bomber
	    cancel2 = new Sprite(680, 90, this.tex_cancel)
        {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Cancelling clears the targeting mode and hides the prompt before the
                        // bomber controls are enabled again.
                        isBomberMode = false;
                        select_target.setVisible(false);
                        EnableForBomber();
                        break;
                }
              return true;
            }
        };
        this.gameHUD.attachChild(this.cancel2);
        this.cancel2.setVisible(false);
	    
        // nut huy target for nuke
	    cancel = new Sprite(680, 90, this.tex_cancel)
        {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                	SoundAlarmStop();
                    // Cancelling a nuke also silences the alarm started when the nuke button was
                    // pressed.
                    isNukeMode = false;
                    select_target.setVisible(false);
                    EnableForNuke();
                    break;
                }
              return true;
            }
        };
        this.gameHUD.attachChild(this.cancel);
        this.cancel.setVisible(false);
	    
        // nut kich hoat cac dac dong
        skirt = new Sprite(0, 0, this.tex_skirt);
        skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button)
	    {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    // The skirt can be fitted only once per game. Its flag is never set back to
                    // true here.
                    if(SkirtAllowed == true)
                    {
                    	tank1.isArmoured=true;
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
        // Each special button uses tile 0 while still available and tile 1 once spent, matching
        // its Allowed flag.
        if( SkirtAllowed == true) this.skirt_button.setCurrentTileIndex(0);
        else this.skirt_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(skirt_button);
        this.gameHUD.registerTouchArea(skirt_button);
        
        rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button){
        	  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if( RocketAllowed == true )
                    {
                    	// This arms the next release. At release, canShootRocket chooses the
                    	// rocket sound over the normal shot.
                    	canShootRocket = true;
                    	RocketAllowed = false;
                    	rocket_button.setCurrentTileIndex(1);
                    }
                    break;
                }
              return true;
            }
        };
        if( RocketAllowed == true) this.rocket_button.setCurrentTileIndex(0);
        else this.rocket_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(rocket_button);
        this.gameHUD.registerTouchArea(rocket_button);
        
        nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button){
        	  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if( NukeAllowed == true )
                    {
                    	AddTargetSelector();
                    	// Any alarm still playing is stopped first so two alarms never overlap.
                    	SoundAlarmStop(); // tat san truoc do cho cu'
                    	SoundAlarm();
                    }
                    break;
                }
              return true;
            }
        };
        if( NukeAllowed == true) this.nuke_button.setCurrentTileIndex(0);
        else this.nuke_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(nuke_button);
        this.gameHUD.registerTouchArea(nuke_button);
        
        bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button){
        	  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pAreaTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if( BomberAllowed == true )
                    {
                    	AddTargetSelectorBomber();
                    }
                    break;
                }
              return true;
            }
        };
        if( BomberAllowed == true) this.bomber_button.setCurrentTileIndex(0);
        else bomber_button.setCurrentTileIndex(1);
        this.gameHUD.attachChild(bomber_button);
        this.gameHUD.registerTouchArea(bomber_button);
        
     // Vẽ thanh năng lượng shot
	    power_bar = new Sprite(20, 10, this.tex_power_bar);
	    this.gameHUD.attachChild(power_bar);
	    power_shot = new Sprite(25, 13, this.tex_power_shot);
	    this.gameHUD.attachChild(power_shot);
	    
	 // Vẽ nút điều khiển di chuyển
        moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft)
        {  
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
            	switch(pAreaTouchEvent.getAction()) 
            	{
            	case TouchEvent.ACTION_DOWN:
    				if(!tank1.isDEAD)
    				{
            		// All four motors get the same speed. A positive speed moves left and a
            		// negative one moves right. Releasing always stops them, even after tank1 has
            		// died.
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
        this.gameHUD.attachChild(moveLeft);
        this.gameHUD.registerTouchArea(moveLeft);
        
        moveRight = new AnimatedSprite(690, 410, this.tile_moveRight)
        {
            public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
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
        this.gameHUD.attachChild(moveRight);
        this.gameHUD.registerTouchArea(moveRight);
        
        Reloading = new ChangeableText(50, 60, this.font,"Reloading...");
	    this.gameHUD.attachChild(Reloading);
	    Reloading.setVisible(false);
	    
	 // tank co the di chuyen
    	
    	tank1 = new Tank("Player1", new AnimatedSprite(150, 300, this.tile_tank_sand.deepCopy()){
    		
            @Override
    	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

            	// xac dinh vi tri ban dau
            	if (pSceneTouchEvent.isActionDown()){
            		// The launch origin is offset 30 px right of and 30 px above the touch. The
            		// same px, py feed the power bar, the arc preview and addBall.
            		px = pSceneTouchEvent.getX()+30;
                	py = pSceneTouchEvent.getY()-30;
                	// hien thi truc nghem a ra
        		    isAimSpanning = true;
        		    // isAimSpanning was just set, so this block always runs on a press.
        		    if(isAimSpanning ==true){
        		    	AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(),
        		    			tank1.TankBody.getX()+tank1.TankBody.getWidth(),
        		    			tank1.TankBody.getY()+tank1.TankBody.getHeight()/6);
        		    	AimLine.setColor(1.0f, 0.0f, 0.0f);
        		    	gameplayScene.attachChild(AimLine);
        		    	aim = new Sprite(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
        		    			tank1.TankBody.getY()-tank1.TankBody.getHeight()/4, tex_aim);
        		    	gameplayScene.attachChild(aim);
        		    	// The move buttons stop taking touches while aiming, so a drag across them
        		    	// does not drive the wheels. They are registered again at release.
        		    	gameHUD.unregisterTouchArea(moveLeft);
        		    	gameHUD.unregisterTouchArea(moveRight);
        		    }
            		}
            	else if(pSceneTouchEvent.isActionMove())
            	{
            		// The power bar's x is the straight drag distance in pixels from the launch
            		// origin. A drag of 30 across and 40 down puts it at x = 50.
            		power_shot.setPosition((float)Math.sqrt((px-pSceneTouchEvent.getX())*(px-pSceneTouchEvent.getX()) + (py-pSceneTouchEvent.getY())*(py-pSceneTouchEvent.getY())), power_shot.getY());
	        		if(isAimSpanning==true){
		        		AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX()+tank1.TankBody.getWidth(), tank1.TankBody.getY()+tank1.TankBody.getHeight()/7);
		        		aim.setPosition(tank1.TankBody.getX()+tank1.TankBody.getWidth()-5,
		    			tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		        		// The preview divides the drag by 1.775 but the release at the shot
		        		// divides it by 10, so the dotted arc is drawn with a larger speed than
		        		// the one fired. Dragging 100 px gives about 56.3 here but 10 at release.
		        		vx = (px-pSceneTouchEvent.getX())/1.775f;
		            	vy = (py-pSceneTouchEvent.getY())/1.775f;
		            	DrawTraject(px,py,vx,vy);	            	
		        		}
            	}
            	else if(pSceneTouchEvent.isActionUp())
            	{
        			vx = (px-pSceneTouchEvent.getX())/10;
        			vy = (py-pSceneTouchEvent.getY())/10;
        			System.out.println("VX ="+vx);
        			System.out.println("VY ="+vy);
        			    // A shot leaves only when the release point is left of and below the start
        			    // point. That makes vx positive (toward tank2) and vy negative (upward,
        			    // since screen y grows downward). Any other release fires nothing but
        			    // still clears the aim line and the power bar.
        			    if((vx>0)&&(vy<0)&&(canShoot==true))
		        		{
			        			if(canShootRocket)
			        			{
			        				SoundRocket();
			        				}
			        			else
			        				SoundShoot();
		        				addBall(px,py,vx,vy);
		        				GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4,
		        					 	tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
		        				// canShoot stays false until allow2shoot runs. tank1 also stops
		        				// taking touches, so no new aim can begin meanwhile.
		        				canShoot = false;
		        				Reloading.setVisible(true);
		        				gameplayScene.unregisterTouchArea(tank1.TankBody);
		        			}
	        		if(AimLine != null){
	        			// Detaching is queued onto the update thread because touch callbacks run
	        			// on another thread than the one that walks the scene. Both null checks
	        			// only guard the very first release.
	        			mEngine.runOnUpdateThread(new Runnable()
	        			{
	        				@Override
	        				public void run()
	        				{
	        					AimLine.detachSelf();
	        				}
	        			});
	        			}
	        		if(aim != null){
	        			mEngine.runOnUpdateThread(new Runnable()
	        			{
	        				@Override
	        				public void run()
	        				{
	        					aim.detachSelf();
	        				}
	        			});
	        			}
	        		// The power bar goes back to its starting position and the stored power is
	        		// cleared for the next aim.
	        		power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0;
	        		// This is posted on every release, whether or not a shot left, so a cancelled
	        		// aim also schedules allow2shoot again five seconds later.
	        		mHandler.postDelayed(allow2shoot, 5000);
	        		isAimSpanning = false;
	        		gameHUD.registerTouchArea(moveLeft);
        			gameHUD.registerTouchArea(moveRight);
            	}
    	        return true;
    	    }
    	}, false, false, true, false);
    	// tank1 uses sprite column 0 and tank2 column 1. The damage code picks the row with
    	// setCurrentTileIndex(column, row), and row 4 is the wreck.
    	tank1.TankBody.setCurrentTileIndex(0);
    	gameplayScene.attachChild(tank1.TankBody);
    	
    	tank2 = new Tank("Player2", new AnimatedSprite(650, 250, this.tile_biggun_sand), false, false, false, true);
    	tank2.TankBody.setCurrentTileIndex(1);
    	gameplayScene.attachChild(tank2.TankBody);

    	// The four wheels sit 20 px apart under tank1, starting at x = 160. Each gets its own copy
    	// of the wheel region so they animate independently.
    	wheel1 = new AnimatedSprite(160,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel1);
    	wheel2 = new AnimatedSprite(180,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel2);
    	wheel3 = new AnimatedSprite(200,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel3);
    	wheel4 = new AnimatedSprite(220,330, this.tiled_wheel.deepCopy());  	
    	gameplayScene.attachChild(wheel4);
    	
    	final Sprite xau = new Sprite(0, 400, this.tex_xau_sand1.deepCopy());
    	gameplayScene.attachChild(xau);
    	
    	Sprite grass = new Sprite(0, 393, this.tex_sand.deepCopy());
    	gameplayScene.attachChild(grass);
    	
    	final Sprite sandbag1 = new Sprite(550, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag1);
    	final Sprite sandbag2 = new Sprite(550, 325, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag2);
    	final Sprite sandbag10 = new Sprite(590, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag10);
    	final Sprite sandbag11 = new Sprite(625, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag11);
    	final Sprite sandbag12 = new Sprite(660, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag12);
    	final Sprite sandbag13 = new Sprite(695, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag13);
    	final Sprite sandbag14 = new Sprite(730, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag14);
    	final Sprite sandbag15 = new Sprite(765, 360, this.tex_sandbag);
    	gameplayScene.attachChild(sandbag15);
    	
    	final Sprite sandbag4 = new Sprite(620, 200, this.tex_sandbag_horizontal);
    	gameplayScene.attachChild(sandbag4);
    	final Sprite sandbag5 = new Sprite(690, 200, this.tex_sandbag_horizontal);
    	gameplayScene.attachChild(sandbag5);
    	final Sprite sandbag6 = new Sprite(760, 200, this.tex_sandbag_horizontal);
    	gameplayScene.attachChild(sandbag6);

    	mine1 = new Sprite(100, 395, this.tex_mine.deepCopy());
    	gameplayScene.attachChild(mine1);
    	mine2 = new Sprite(300, 395, this.tex_mine.deepCopy());
    	gameplayScene.attachChild(mine2);
    	
    	
        // Gravity points along positive y because screen y grows downward. The second argument
        // lets resting bodies sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
        FixtureDef ground_fixture = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
        gameplayScene.registerUpdateHandler(mPhysicsWorld);
        
        // body vat ly: tank 1 (dieu khien)
        tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);        
        // While armoured, the skirt sprite is moved onto tank1 on every physics step, so it
        // follows the hull.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
        	@Override
        	public void onUpdate(float pSecondsElapsed){
        		super.onUpdate(pSecondsElapsed);
        		if(tank1.isArmoured)
        		{
        			skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY()); // giap che chan
        			}
        	}
        });
        tank1_body.setUserData("tank1");
        
        // body vat ly: tank 2
        tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody,FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true){
        	@Override
        	public void onUpdate(float pSecondsElapsed){
        		super.onUpdate(pSecondsElapsed);
        	}
        });
        tank2_body.setUserData("tank2");
        
        // Static bodies at x = 0 and x = 800, one at each side edge of the screen.
        Sprite pixel1 = new Sprite(0,390,this.tex_pixel);
    	gameplayScene.attachChild(pixel1);
    	Sprite pixel2 = new Sprite(800,390, this.tex_pixel.deepCopy());
    	gameplayScene.attachChild(pixel2);
        
    	
        
        wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel1, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);            
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
        
        
        wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
        
        wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));

        wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, wheel4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));

        RevoluteJointDef motorJointDef1 = new RevoluteJointDef();
        // Each joint is anchored at its wheel's centre, so the wheel turns on its own axle against
        // the hull. The motor pairing is out of order (motor2 drives wheel4), but every button
        // sets all four motors to one speed, so the order does not matter.
        motorJointDef1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        motorJointDef1.enableMotor = true;
        // With the motor enabled and speed 0, the joint holds the wheels against rolling, limited
        // to a torque of 30. This keeps the tank parked on slopes.
        motorJointDef1.motorSpeed = 0;
        motorJointDef1.maxMotorTorque = 30;
        
        RevoluteJointDef motorJointDef2 = new RevoluteJointDef();
        motorJointDef2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        motorJointDef2.enableMotor = true;
        motorJointDef2.motorSpeed = 0;
        motorJointDef2.maxMotorTorque = 30;
        RevoluteJointDef motorJointDef3 = new RevoluteJointDef();
        motorJointDef3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        motorJointDef3.enableMotor = true;
        motorJointDef3.motorSpeed = 0;
        motorJointDef3.maxMotorTorque = 30;
        RevoluteJointDef motorJointDef4 = new RevoluteJointDef();
        motorJointDef4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        motorJointDef4.enableMotor = true;
        motorJointDef4.motorSpeed = 0;
        motorJointDef4.maxMotorTorque = 30;
        
        
        // createJoint returns the base joint type. The cast is valid because every def here is a
        // RevoluteJointDef.
        motor1 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef1);
        motor2 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef2);
        motor3 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef3);
        motor4 = (RevoluteJoint) mPhysicsWorld.createJoint(motorJointDef4);
        
        // tao nen dat bang pixel mau den
    	Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	pixel_body1.setUserData("pixel1");
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
    	Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	pixel_body2.setUserData("pixel2");
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
    	
    	Body xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	xau_body.setUserData("baseground");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
        
    	Body sandbag1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	sandbag1_body.setUserData("sandbag");
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
    	Body sandbag2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
    	sandbag2_body.setUserData("sandbag");
    	Body sandbag4_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag4, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
    	sandbag4_body.setUserData("sandbag");
    	Body sandbag5_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag5, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
    	sandbag5_body.setUserData("sandbag");
    	Body sandbag6_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag6, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
    	sandbag6_body.setUserData("sandbag");
    	Body sandbag10_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag10, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag10, sandbag10_body, true, true));
    	sandbag10_body.setUserData("sandbag");
    	Body sandbag11_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag11, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag11, sandbag11_body, true, true));
    	sandbag11_body.setUserData("sandbag");
    	Body sandbag12_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag12, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag12, sandbag12_body, true, true));
    	sandbag12_body.setUserData("sandbag");
    	Body sandbag13_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag13, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag13, sandbag13_body, true, true));
    	sandbag13_body.setUserData("sandbag");
    	Body sandbag14_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag14, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag14, sandbag14_body, true, true));
    	sandbag14_body.setUserData("sandbag");
    	Body sandbag15_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, sandbag15, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
    	this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag15, sandbag15_body, true, true));
    	sandbag15_body.setUserData("sandbag");
    	
    	gameplayScene.registerUpdateHandler(new IUpdateHandler()
        {          
            public void onUpdate(float arg0)
            {                            	  
                // Bomb and nuke dropping run before the collision checks on every frame.
                DropNuke();
                DropBomb();
            	
            	/* xem 1 phat rocket da ban co cham dat hay chua ?*/
            	if(rocket!=null && rocketCanCollide==true)
            	{
	            	if(rocket.collidesWith(xau))
	            	{
	            		rocketCanCollide = false;
	            		ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				// setTransform takes physics world units and setPosition takes
	            				// pixels. Both put the object far outside the 800 x 480 play area,
	            				// and body and sprite stay alive rather than being destroyed.
	            				rocket_body.setTransform(1000, 1000, 0);
	            				rocket.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		rocketCanCollide = true;
	            	}
	            	// This is a separate check, not an else, so one frame can both hit the ground
	            	// and hit tank2. A rocket hit destroys tank2 at once.
	            	if(rocket.collidesWith(tank2.TankBody))
	            	{
	            		rocketCanCollide = false;
	            		player2washitbyrocket = true;
	            		ShotExplosion(rocket.getX() - rocket.getWidth() * 2, rocket.getY() - rocket.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				rocket_body.setTransform(1000, 1000, 0);
	            				rocket.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		rocketCanCollide = true;
	            		if(player2washitbyrocket){
		        			// Setting HitPoints to 5, past the limit of 4, also stops the enemy
		        			// fire timer below, which only fires below 4.
		        			tank2.HitPoints=5;
		        			tank2.TankBody.setCurrentTileIndex(1, 4);
		        			player2washitbyrocket = false;
		        			tank2.isDEAD=true;
		        			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
		        		}
	            	}
            	}
            	/* xem 1 phat dan co cham dat hay chua ? */
            	if(ball!=null && ballCanCollide==true)
            	{
	            	if(ball.collidesWith(xau))
	            	{
	            		ballCanCollide = false;
	            		ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body.setTransform(1000, 1000, 0);
	            				ball.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ballCanCollide = true;
	            	}
	            	if(ball.collidesWith(tank2.TankBody))
	            	{
	            		ballCanCollide = false;
	            		player2washit = true;
	            		ShotExplosion(ball.getX() - ball.getWidth() * 2, ball.getY() - ball.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body.setTransform(1000, 1000, 0);
	            				ball.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ballCanCollide = true;
	            		if(player2washit){
	            			// Plain shells wear tank2 down one step per hit. Its sprite row shows
	            			// the damage count, so the third hit shows row 3. The fourth reaches
	            			// 4, shows the wreck row and drops debris.
	            			tank2.HitPoints++;
		        			if(tank2.HitPoints>=4){
		        				tank2.TankBody.setCurrentTileIndex(1, 4);
		        				player2washit = false;
		        				tank2.isDEAD=true;
		        				putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
		        				}
		        			else{
		        				tank2.TankBody.setCurrentTileIndex(1, tank2.HitPoints);
		        				player2washit = false;
		        				}
		        			}
	            		}
            		}
            	/* xem 1 phat dan co cham dat hay chua ? */
            	if(ball2!=null && ball2CanCollide==true)
            	{
	            	if(ball2.collidesWith(xau))
	            	{
	            		ball2CanCollide = false;
	            		ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body2.setTransform(1000, 1000, 0);
	            				ball2.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ball2CanCollide = true;
	            	}
	            	if(ball2.collidesWith(tank1.TankBody))
	            	{
	            		ball2CanCollide = false;
	            		player1washit = true;
	            		ShotExplosion(ball2.getX() - ball2.getWidth() * 2, ball2.getY() - ball2.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				ball_body2.setTransform(1000, 1000, 0);
	            				ball2.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		ball2CanCollide = true;
	            		if(player1washit){
	            			// Armour absorbs one hit. The skirt is removed and hit points stay the
	            			// same. The check below still runs in both cases and redraws the
	            			// current damage row.
	            			if(tank1.isArmoured)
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
	            			tank1.HitPoints++;
		        			if(tank1.HitPoints>=4){
		        				tank1.TankBody.setCurrentTileIndex(0, 4);
		        				player1washit = false;
		        				tank1.isDEAD=true;
		        				putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
		        				}
		        			else{
		        				tank1.TankBody.setCurrentTileIndex(0, tank1.HitPoints);
		        				player1washit = false;
		        				}
		        		}
            		}
            	}
            	// xem 1 phat bomb da ban co cham dat hay chua ?
            	if(bomb!=null && bombCanCollide==true)
            	{
	            	// A bomb goes off on the ground or on any of the eleven sandbags. Any sandbag
	            	// added to the level must be added to this list or bombs will pass through it.
	            	if((bomb.collidesWith(xau))||(bomb.collidesWith(sandbag1))||(bomb.collidesWith(sandbag2)
	            				||(bomb.collidesWith(sandbag4))||(bomb.collidesWith(sandbag5))
	            					||(bomb.collidesWith(sandbag6))||(bomb.collidesWith(sandbag10))
	            						||(bomb.collidesWith(sandbag11))||(bomb.collidesWith(sandbag12))
	            							||(bomb.collidesWith(sandbag13))||(bomb.collidesWith(sandbag14))
	            								||(bomb.collidesWith(sandbag15))))
	            	{
	            		bombCanCollide = false;
	            		BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				bomb_body.setTransform(1000, 1000, 0);
	            				bomb.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		bombCanCollide = true;
	            	}
	            	if(bomb.collidesWith(tank2.TankBody))
	            	{
	            		bombCanCollide = false;
	            		// The bomb reuses the rocket-hit flag because it has the same outcome:
	            		// tank2 is destroyed outright.
	            		player2washitbyrocket = true;
	            		BombExplosion(bomb.getX() - bomb.getWidth() * 2, bomb.getY() - bomb.getHeight() * 2);
	            		SoundExplosion();
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				bomb_body.setTransform(1000, 1000, 0);
	            				bomb.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		bombCanCollide = true;
	            		if(player2washitbyrocket){
		        			tank2.HitPoints=5;
		        			tank2.TankBody.setCurrentTileIndex(1, 4);
		        			player2washitbyrocket = false;
		        			tank2.isDEAD=true;
		        			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
		        		}
	            	}
            	}
            	if(nuke!=null)
            	{
	            	// A nuke goes off on the ground, on any sandbag or on either tank. Wherever it
	            	// lands, tank2 is always destroyed and tank1 takes no damage.
	            	if(	(nukeCanCollide==true)&&
	            		((nuke.collidesWith(xau))||(nuke.collidesWith(sandbag1))||(nuke.collidesWith(sandbag2)
	            				||(nuke.collidesWith(sandbag4))||(nuke.collidesWith(tank1.TankBody))||(nuke.collidesWith(sandbag5))
	            					||(nuke.collidesWith(sandbag6))||(nuke.collidesWith(sandbag10))
	            						||(nuke.collidesWith(sandbag11))||(nuke.collidesWith(sandbag12))
	            							||(nuke.collidesWith(sandbag13))||(nuke.collidesWith(sandbag14))
	            								||(nuke.collidesWith(sandbag15))||(nuke.collidesWith(tank2.TankBody)))) )
	            	{
	            		SoundNukeExplosion();
	            		NukeExplosion(nuke.getX() - nuke.getWidth() * 2, nuke.getY() - nuke.getHeight() * 2);
	            		mEngine.runOnUpdateThread(new Runnable()
	            		{
	            			@Override
	            			public void run()
	            			{
	            				nuke_body.setTransform(1000, 1000, 0);
	            				nuke.setPosition(1000.0f,1000.0f);
	            			}
	            		});
	            		tank2.HitPoints=5;
	        			tank2.TankBody.setCurrentTileIndex(1, 4);
	        			player2washitbyrocket = false;
	        			tank2.isDEAD=true;
	        			putTankDebri(tank2.TankBody.getX(),tank2.TankBody.getY(),tile_tank2_sand,tank2.TankBody);
	            	}
            	}
            	// Mines have no physics body, so they are tested by sprite overlap only, and only
            	// against tank1. Parking the sprite at 1000, 1000 moves it out of reach.
            	if(mine1 !=null && mine1CanCollide == true && mine1.collidesWith(tank1.TankBody))
            	{
            		// This handler never sets the flag back to true, so each mine goes off at most
            		// once.
            		mine1CanCollide = false;
            		SoundExplosion();
            		BombExplosion(mine1.getX() - mine1.getWidth() * 2, mine1.getY() - mine1.getHeight() * 2);
            		mEngine.runOnUpdateThread(new Runnable()
            		{
            			@Override
            			public void run()
            			{
            				mine1.setPosition(1000.0f,1000.0f);
            			}
            		});
            		// As with shells, armour takes the blast instead of the tank. Without armour a
            		// mine destroys tank1 outright.
            		if(tank1.isArmoured)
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
        			tank1.HitPoints=5;
        			tank1.TankBody.setCurrentTileIndex(1, 4);
        			player1washitbyrocket = false;
        			tank1.isDEAD=true;
        			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
        			}
            	}
            	if(mine2 !=null && mine2CanCollide == true && mine2.collidesWith(tank1.TankBody))
            	{
            		mine2CanCollide = false;
            		SoundExplosion();
            		BombExplosion(mine2.getX() - mine2.getWidth() * 2, mine2.getY() - mine2.getHeight() * 2);
            		mEngine.runOnUpdateThread(new Runnable()
            		{
            			@Override
            			public void run()
            			{
            				mine2.setPosition(1000.0f,1000.0f);
            			}
            		});
            		if(tank1.isArmoured)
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
        			tank1.HitPoints=5;
        			tank1.TankBody.setCurrentTileIndex(1, 4);
        			player1washitbyrocket = false;
        			tank1.isDEAD=true;
        			putTankDebri(tank1.TankBody.getX(),tank1.TankBody.getY(),tile_tank_sand,tank1.TankBody);
        			}
            	}
            	// These checks run on every frame, so setDefeat and setVictory keep being called
            	// for as long as the dead flag stays set.
            	if(tank1.isDEAD)
	        	{
	        		setDefeat();
	        	}
            	if(tank2.isDEAD)
	        	{
	        		setVictory();
	        	}
            	
            }
            public void reset()
            {    

            }                
        });
		
		
		// ve 180 but cho duong cong ban
        for(int i =0; i< 180; i++)
        {
        	Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
        	gameplayScene.attachChild(Aimers.get(i));
        }
		
		
		// The enemy fires every 7 seconds, but only while tank2 is AI-controlled and still has
		// fewer than 4 hit points.
		this.gameplayScene.registerUpdateHandler(new TimerHandler(7f, true, new ITimerCallback()
		{
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				if(tank2.isAI && tank2.HitPoints<4)
				{
					enemyFire();
				}
			}
		}));
	
		// The first permission to shoot comes 1 second after the level is built.
		mHandler.postDelayed(allow2shoot, 1000);
		camera.setHUD(gameHUD);
	}
}
