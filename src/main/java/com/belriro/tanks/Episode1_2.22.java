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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	
	/**
	 * Density 1, elasticity 0.2, friction 0.5, shared by tanks, wheels, ground and buildings.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	
	
	SmoothCamera camera;

	Scene gameplayScene;
	
	Font font;
	
	HUD gameHUD;
	
	PhysicsWorld mPhysicsWorld;
	
	ChangeableText select_target;
	
	Sprite skirt;
	
	TextureRegion tex_skirt;
	
	AnimatedSprite skirt_button;
	
	TiledTextureRegion tiled_skirt_button;
	
	AnimatedSprite rocket_button;
	
	TiledTextureRegion tiled_rocket_button;
	
	AnimatedSprite nuke_button;
	
	TiledTextureRegion tiled_nuke_button;
	
	AnimatedSprite bomber_button;
	
	TiledTextureRegion tile_bomber_button;
	
	Sprite power_bar;
	
	TextureRegion tex_power_bar;
	
	Sprite power_shot;
	
	TextureRegion tex_power_shot;

	AnimatedSprite moveLeft;
	
	TiledTextureRegion tile_moveLeft;

	AnimatedSprite moveRight;
	
	TiledTextureRegion tile_moveRight;
	
	Sprite aim;
	
	TextureRegion tex_aim;
	
	Line AimLine;
	
	Tank tank1;
	
	TiledTextureRegion tiled_tank1;
	
	Body tank1_body;
	
	Tank tank2;
	
	TiledTextureRegion tiled_tank2;
	
	Body tank2_body;
	
	Tank tank3;
	
	TiledTextureRegion tiled_AT_gun;
	
	Body tank3_body;
	
	TextureRegion tex_pixel;
	
	AnimatedSprite wheel1;
	
	TiledTextureRegion tiled_wheel;
	
	Body wheel1_body;
	
	AnimatedSprite wheel2;
	
	Body wheel2_body;
	
	AnimatedSprite wheel3;
	
	Body wheel3_body;
	
	AnimatedSprite wheel4;
	
	Body wheel4_body;
	
	AnimatedSprite wheel5;
	
	Body wheel5_body;
	
	AnimatedSprite wheel6;
	
	Body wheel6_body;
	
	AnimatedSprite wheel7;
	
	Body wheel7_body;
	
	AnimatedSprite wheel8;
	
	Body wheel8_body;
	
	RevoluteJoint motor1;
	
	RevoluteJoint motor2;
	
	RevoluteJoint motor3;
	
	RevoluteJoint motor4;
	
	RevoluteJoint motor5;
	
	RevoluteJoint motor6;
	
	RevoluteJoint motor7;
	
	RevoluteJoint motor8;
	
	Sprite ball;
	
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	boolean canShoot = true;
	
	Sprite ball2;
	
	Sprite ball3;
	
	TextureRegion tex_aimhelper;
	
	Body xau_body;
	
	Body ball_body;
	
	Body ball_body2;
	
	Body ball_body3;
	
	Body bomb_body;
	
	Body nuke_body;
	
	TextureRegion tex_xau_asfalto;
	
	TextureRegion tex_asfalto;
	
	TextureRegion tex_cancel;
	
	Sprite cancel;
	
	Sprite bomb;
	
	Sprite nuke;
	
	TextureRegion tex_building5;
	
	Sprite cancel2;
	
	TextureRegion tex_background_city5;
	
	boolean player1washit = false;
	
	boolean player2washit = false;
	
	boolean player2washitbyrocket = false;
	
	boolean player3washit = false;
	
	boolean player3washitbyrocket = false;
	
	float px;
	
	float py;
	
	float vx;
	
	float vy;
	
	float power = 0;
	
	boolean isAimSpanning = false;
	
	boolean SkirtAllowed = true;
	
	boolean RocketAllowed = true;
	
	boolean canShootRocket = false;
	
	Sprite rocket;
	
	Body rocket_body;
	
	boolean NukeAllowed = true;
	
	boolean isNukeMode = false;
	
	boolean BomberAllowed = true;
	
	boolean isBomberMode = false;
	
	boolean rocketCanCollide = true;
	
	boolean ballCanCollide = true;
	
	boolean ball2CanCollide = true;
	
	boolean ball3CanCollide = true;
	
	boolean bombCanCollide = true;
	
	boolean nukeCanCollide = true;
	
	ChangeableText Reloading;
	
	private Handler mHandler;
	
	
	/**
	 * The Handler runs this delayed callback off the engine's update thread, so it hands
	 * enemy2Fire back to that thread to keep it in step with the physics and scene updates.
	 */
	Runnable shoot2 = new Runnable(){

		@Override
		public void run() {
			Episode1_2.this.mEngine.runOnUpdateThread(new Runnable(){

				@Override
				public void run() {
					Episode1_2.this.enemy2Fire();
					
				}
				
			});
			
		}
		
	};
	
	
	
	
	/**
	 * Building Scene#18
	 */
	
	public void CreatGame18(){
		
		
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);	
		

		// city 5 background
		
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 480 - tex_background_city5.getHeight(), this.tex_background_city5)));
		// A parallax factor of 0 keeps the city still. The sprite is bottom-aligned, e.g. a 200 px
		// tall image starts at y = 280.
		gameplayScene.setBackground(autoParallaxBackground);
		
		
		
		// MUST select text
		
		select_target = new ChangeableText(300, 100, this.font, "Select Target Area :");
		select_target.setColor(1.0F,0.0F,0.0F);
		this.gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		
		// cancel bomber mode button
		
		cancel2 = new Sprite(680, 90, tex_cancel) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			Episode1_2.this.isBomberMode = false;
			Episode1_2.this.select_target.setVisible(false);
			Episode1_2.this.EnableForBomber();
			break;
		}
		return true;
		};
		};
		
		/** no need to register this touch area **/
		this.gameHUD.attachChild(cancel2);
		// cancel and cancel2 share the same spot. Only their visibility separates them.
		cancel2.setVisible(false);
		
		// cancel nuke button
		
		cancel = new Sprite(680, 90, tex_cancel) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			Episode1_2.this.SoundAlarmStop();
			Episode1_2.this.isNukeMode = false;
			Episode1_2.this.select_target.setVisible(false);
			Episode1_2.this.EnableForNuke();
			break;
		}
		return true;
		};
		};
		
		/** no need to register this touch area **/
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		
		
		// Tank Skirt
		
		skirt = new Sprite(0, 0, tex_skirt);

		
		// Skirt HUD button
		
		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// The skirt can be bought only once per game. The button then shows its used frame.
			if (Episode1_2.this.SkirtAllowed){
				Episode1_2.this.tank1.isArmoured = true;
				Episode1_2.this.gameplayScene.attachChild(skirt);
				Episode1_2.this.SkirtAllowed = false;
				Episode1_2.this.skirt_button.setCurrentTileIndex(1);
				Episode1_2.this.SoundPutArmour();
			}
			break;
		}
		return true;
		};
		};
		// The starting frame mirrors the flag, so the button is correct whichever way the flag was
		// set.
		if (this.SkirtAllowed){
			this.skirt_button.setCurrentTileIndex(0);
		}else{
			this.skirt_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		
		// Rocket HUD button
		
		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// This arms the rocket for the next shot, and the release handler plays the rocket
			// sound while it is armed.
			if (Episode1_2.this.RocketAllowed){
				Episode1_2.this.canShootRocket = true;
				Episode1_2.this.RocketAllowed = false;
				Episode1_2.this.rocket_button.setCurrentTileIndex(1);
			}
			break;
		}
		return true;
		};
		};
		if (this.RocketAllowed){
			this.rocket_button.setCurrentTileIndex(0);
		}else{
			this.rocket_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);
		
		
		// Nuke HUD button
		
		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// The alarm is stopped before it is started on every press.
			if (Episode1_2.this.NukeAllowed){
				Episode1_2.this.AddTargetSelector();
				Episode1_2.this.SoundAlarmStop();
				Episode1_2.this.SoundAlarm();
			}
			break;
		}
		return true;
		};
		};
		if (this.NukeAllowed){
			this.nuke_button.setCurrentTileIndex(0);
		}else{
			this.nuke_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		
		
		// Bomber HUD button
		
		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (Episode1_2.this.BomberAllowed){
				Episode1_2.this.AddTargetSelectorBomber();
			}
			break;
		}
		return true;
		};
		};
		if (this.BomberAllowed){
			this.bomber_button.setCurrentTileIndex(0);
		}else{
			this.bomber_button.setCurrentTileIndex(1);
		}
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		// power bar and power indicator
		
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		this.gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		this.gameHUD.attachChild(power_shot);
		
		// Move Left HUD button
		
		moveLeft = new AnimatedSprite(20,410, this.tile_moveLeft) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
				// A dead tank cannot start moving, but releasing the button still stops the
				// motors.
				if (!Episode1_2.this.tank1.isDEAD){
					// Positive motor speed drives the wheels for the left button and negative for
					// the right. Both buttons share the same four motors.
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
		
		// Move Right HUD button
	
		moveRight = new AnimatedSprite(690,410, this.tile_moveRight) {
		@Override
		public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
		switch(pAreaTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
				if (!Episode1_2.this.tank1.isDEAD){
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
		
		
		// Reloding Text
		
		Reloading = new ChangeableText (50, 60, this.font , "Reloading...");
		this.gameHUD.attachChild(Reloading);
		this.Reloading.setVisible(false);
		
		
		// Tanks
		
		tank1 = new Tank("Player1", new AnimatedSprite(20, 240, this.tiled_tank1.deepCopy()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				if(pSceneTouchEvent.isActionDown()) {
					// The aiming anchor sits 30 px right of and 30 px above the touch-down point.
					// All drag distances and velocities are measured from here, not from the
					// finger's first position.
					Episode1_2.this.px = pSceneTouchEvent.getX() + 30;
					Episode1_2.this.py = pSceneTouchEvent.getY()- 30;
					Episode1_2.this.isAimSpanning = true;
					if (Episode1_2.this.isAimSpanning){
							Episode1_2.this.AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), Episode1_2.this.tank1.TankBody.getX()+Episode1_2.this.tank1.TankBody.getWidth(), Episode1_2.this.tank1.TankBody.getY() + (Episode1_2.this.tank1.TankBody.getHeight()/6));
							Episode1_2.this.AimLine.setColor(1.0F,0.0F,0.0F);
							Episode1_2.this.gameplayScene.attachChild(Episode1_2.this.AimLine);
							Episode1_2.this.aim = new Sprite(Episode1_2.this.tank1.TankBody.getX()+Episode1_2.this.tank1.TankBody.getWidth()-5,Episode1_2.this.tank1.TankBody.getY()-Episode1_2.this.tank1.TankBody.getHeight()/4,Episode1_2.this.tex_aim);
							Episode1_2.this.gameplayScene.attachChild(Episode1_2.this.aim);
							// The move buttons stop taking touches while aiming, so a drag across
							// them cannot drive the tank. They are registered again on release.
							Episode1_2.this.gameHUD.unregisterTouchArea(Episode1_2.this.moveLeft);
							Episode1_2.this.gameHUD.unregisterTouchArea(Episode1_2.this.moveRight);
				
					}
				}else if(pSceneTouchEvent.isActionMove()){
					// The power marker's x becomes the straight-line distance from the anchor to
					// the finger, e.g. 30 px across and 40 px down puts it at x = 50. It is reset
					// to its starting spot on release.
					Episode1_2.this.power_shot.setPosition((float)Math.sqrt(((Episode1_2.this.px-pSceneTouchEvent.getX())*(Episode1_2.this.px-pSceneTouchEvent.getX()))+((Episode1_2.this.py-pSceneTouchEvent.getY())*(Episode1_2.this.py-pSceneTouchEvent.getY()))), Episode1_2.this.power_shot.getY());
					if (Episode1_2.this.isAimSpanning){
						Episode1_2.this.AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), Episode1_2.this.tank1.TankBody.getX()+Episode1_2.this.tank1.TankBody.getWidth(), Episode1_2.this.tank1.TankBody.getY() + (Episode1_2.this.tank1.TankBody.getHeight()/7));
						Episode1_2.this.aim.setPosition(Episode1_2.this.tank1.TankBody.getX()+Episode1_2.this.tank1.TankBody.getWidth()-5, Episode1_2.this.tank1.TankBody.getY()-Episode1_2.this.tank1.TankBody.getHeight()/4);
						// The preview velocity handed to DrawTraject is the drag vector divided by
						// 1.775, e.g. a 71 px drag becomes 40.
						Episode1_2.this.vx = (Episode1_2.this.px - pSceneTouchEvent.getX())/1.775F;
						Episode1_2.this.vy = (Episode1_2.this.py - pSceneTouchEvent.getY())/1.775F;
						Episode1_2.this.DrawTraject(Episode1_2.this.px, Episode1_2.this.py, Episode1_2.this.vx, Episode1_2.this.vy);
						
					}
				}else if(pSceneTouchEvent.isActionUp()){
					// Release velocity is the drag vector divided by 10, e.g. releasing 60 px left
					// and 40 px below the anchor gives vx = 6, vy = -4. The preview divides by
					// 1.775, so the release and the preview are scaled differently.
					Episode1_2.this.vx = (Episode1_2.this.px - pSceneTouchEvent.getX())/10; 
					Episode1_2.this.vy = (Episode1_2.this.py - pSceneTouchEvent.getY())/10; 
					System.out.println("VX =" + Episode1_2.this.vx);
					System.out.println("VY =" + Episode1_2.this.vy);
					// A shot fires only when the finger is released left of and below the anchor
					// (vx > 0, vy < 0), so the shell always leaves up and to the right, and only
					// while canShoot is set. Any other release just ends aiming.
					if (Episode1_2.this.vx > 0 && Episode1_2.this.vy < 0 && Episode1_2.this.canShoot){
						if (Episode1_2.this.canShootRocket){
							Episode1_2.this.SoundRocket();
						}else{
							Episode1_2.this.SoundShoot();
						}
						addBall(Episode1_2.this.px, Episode1_2.this.py, Episode1_2.this.vx, Episode1_2.this.vy);
						// The muzzle flash sits three quarters of the way across the tank, a
						// quarter of its height above its top edge.
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);
						Episode1_2.this.canShoot = false;
						Episode1_2.this.Reloading.setVisible(true);
						// After a shot the tank's own touch area is unregistered, so new drags on
						// it are ignored until it is registered again.
						Episode1_2.this.gameplayScene.unregisterTouchArea(Episode1_2.this.tank1.TankBody);
					}
					
					if (Episode1_2.this.AimLine != null){
						// Detaching runs on the update thread so the scene graph is not changed
						// while it is being drawn or updated.
						Episode1_2.this.mEngine.runOnUpdateThread(new Runnable(){

							@Override
							public void run() {
								Episode1_2.this.AimLine.detachSelf();
								
							}
							
						});
					}
					if (Episode1_2.this.aim != null){
						Episode1_2.this.mEngine.runOnUpdateThread(new Runnable(){

							@Override
							public void run() {
								Episode1_2.this.aim.detachSelf();
								
							}
							
						});
					}
					Episode1_2.this.power_shot.setPosition(Episode1_2.this.power_shot.getInitialX(), Episode1_2.this.power_shot.getInitialY());
					Episode1_2.this.power = 0;
					// allow2shoot is posted to run 5 seconds after every release, including
					// releases that did not fire.
					Episode1_2.this.mHandler.postDelayed(allow2shoot, 5000);
					Episode1_2.this.isAimSpanning = false;
					Episode1_2.this.gameHUD.registerTouchArea(Episode1_2.this.moveLeft);
					Episode1_2.this.gameHUD.registerTouchArea(Episode1_2.this.moveRight);
				}
				return true; }},false,false,true,false);
		// Frame column 0 holds the player's art and column 1 the enemies'. The row shows damage,
		// with row 4 used for the wreck.
		this.tank1.TankBody.setCurrentTileIndex(0);
		this.gameplayScene.attachChild(tank1.TankBody);
		this.tank2 = new Tank("Player2", new AnimatedSprite(350, 300, this.tiled_tank2),false, false, false,true);
		this.tank2.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(tank2.TankBody);
		tank3 = new Tank("Player3", new AnimatedSprite(650, 240, this.tiled_AT_gun),false, false, false,true);
		tank3.TankBody.setCurrentTileIndex(1);
		this.gameplayScene.attachChild(this.tank3.TankBody);
		
		// Wheels
		
		this.wheel1 = new AnimatedSprite(30,270,this.tiled_wheel.deepCopy());
		// Every wheel gets its own region copy for the same reason, so each can animate on its
		// own.
		this.gameplayScene.attachChild(this.wheel1);
		this.wheel2 = new AnimatedSprite(50,270,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel2);
		this.wheel3 = new AnimatedSprite(70,270,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel3);
		this.wheel4 = new AnimatedSprite(90,270,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel4);
		this.wheel5 = new AnimatedSprite(360,330,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel5);
		this.wheel6 = new AnimatedSprite(380,330,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel6);
		this.wheel7 = new AnimatedSprite(400,330,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel7);
		this.wheel8 = new AnimatedSprite(420,330,this.tiled_wheel.deepCopy());
		this.gameplayScene.attachChild(this.wheel8);
		
	
		// Building
		
		final Sprite building = new Sprite(10, 280, this.tex_building5);
		this.gameplayScene.attachChild(building);
		final Sprite building3 = new Sprite(135, 280, this.tex_building5);
		this.gameplayScene.attachChild(building3);
		final Sprite building2 = new Sprite(665, 280, this.tex_building5);
		this.gameplayScene.attachChild(building2);
		
		
        // Grounds
            
		final Sprite xau = new Sprite(0, 400, this.tex_xau_asfalto.deepCopy());
		this.gameplayScene.attachChild(xau);
		// The asphalt strip starts 7 px above the base ground and is attached after it, so it
		// draws on top.
		final Sprite grass = new Sprite(0, 393, this.tex_asfalto);
		this.gameplayScene.attachChild(grass);
            
           
        // Physics World
            
            this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);

            // world bounds
            final Shape ground = new Rectangle(0, 478, 800, 2); 
            // The 2 px floor strip sits at the very bottom of the 480 px view.
            ground.setColor(0.0F,0.0F,0.0F);
            // Density 0 suits the static floor strip, since a static body has no mass.
            final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
            PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
            this.gameplayScene.attachChild(ground);

            // register update handler
            this.gameplayScene.registerUpdateHandler(this.mPhysicsWorld);
            
		// Creating body by my self > Square shape > Place at TankBody Sprite
            
        this.tank1_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
        // While armoured, the skirt sprite is moved onto the tank after every physics update,
        // because the skirt has no body of its own.
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
        	@Override
        		public void onUpdate(float pSecondsElapsed){
        			super.onUpdate(pSecondsElapsed);
        			if (tank1.isArmoured){
        				skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
        			}
        		}
        });
        tank1_body.setUserData("tank1");
        this.tank2_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank2.TankBody , BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
        tank2_body.setUserData("tank2");
        // The third enemy is a static body with no wheels, so shots and bombs never move it.
        this.tank3_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this.tank3.TankBody , BodyType.StaticBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
        // Bodies are tagged with these strings. The third enemy's tag is "player3", not "tank3",
        // so any code reading the tags must match these exact strings.
        tank3_body.setUserData("player3");
        
        // blank pixel
        
		final Sprite pixel1 = new Sprite(0, 290, this.tex_pixel);
		this.gameplayScene.attachChild(pixel1);
		final Sprite pixel2 = new Sprite(1200, 290, this.tex_pixel.deepCopy());
		this.gameplayScene.attachChild(pixel2);
        
        // create Wheels body
		
        this.wheel1_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel1, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel1, wheel1_body, true, true));
        this.wheel2_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel2, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel2, wheel2_body, true, true));
        this.wheel3_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel3, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel3, wheel3_body, true, true));
        this.wheel4_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel4, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel4, wheel4_body, true, true));
        this.wheel5_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel5, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel5, wheel5_body, true, true));
        this.wheel6_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel6, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel6, wheel6_body, true, true));
        this.wheel7_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel7, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel7, wheel7_body, true, true));
        this.wheel8_body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.wheel8, BodyType.DynamicBody, FIXTURE_DEF);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));
        
        RevoluteJointDef RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
        
        // Wheels 1 to 4 are pinned to tank1 at their own centres. The motors are not in wheel
        // order: motor2 drives wheel4 and motors 3 and 4 drive wheels 2 and 3. The move buttons
        // always set all four together.
        MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
        MotorConfig1.enableMotor = true;
        // With the motor enabled at speed 0, the joint holds the wheel still up to the maximum
        // torque, so a parked tank resists rolling.
        MotorConfig1.motorSpeed = 0;
        // The 30 torque cap limits how hard the wheels can push, including when they are climbing.
        MotorConfig1.maxMotorTorque = 30.0f;

        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
        
        MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
        MotorConfig2.enableMotor = true;
        MotorConfig2.motorSpeed = 0;
        MotorConfig2.maxMotorTorque = 30.0f;
        
        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
        
        MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
        MotorConfig3.enableMotor = true;
        MotorConfig3.motorSpeed = 0;
        MotorConfig3.maxMotorTorque = 30.0f;
        
        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
        
        MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
        MotorConfig4.enableMotor = true;
        MotorConfig4.motorSpeed = 0;
        MotorConfig4.maxMotorTorque = 30.0f;
        
        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
        
        MotorConfig5.initialize(wheel5_body, tank2_body, wheel5_body.getWorldCenter());
        MotorConfig5.enableMotor = true;
        MotorConfig5.motorSpeed = 0;
        MotorConfig5.maxMotorTorque = 30.0f;
        
        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
        
        MotorConfig6.initialize(wheel6_body, tank2_body, wheel6_body.getWorldCenter());
        MotorConfig6.enableMotor = true;
        MotorConfig6.motorSpeed = 0;
        MotorConfig6.maxMotorTorque = 30.0f;
        
        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
        
        MotorConfig7.initialize(wheel7_body, tank2_body, wheel7_body.getWorldCenter());
        MotorConfig7.enableMotor = true;
        MotorConfig7.motorSpeed = 0;
        MotorConfig7.maxMotorTorque = 30.0f;
        
        RevoluteJointDef = new RevoluteJointDef();
        
        RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
        
        MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
        MotorConfig8.enableMotor = true;
        MotorConfig8.motorSpeed = 0;
        MotorConfig8.maxMotorTorque = 30.0f;
        
        // The joint defs only hold settings. The joints exist once created here, after both bodies
        // in each pair are built.
        this.motor1 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig1);
        this.motor2 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig2);
        this.motor3 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig3);
        this.motor4 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig4);
        this.motor5 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig5);
        this.motor6 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig6);
        this.motor7 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig7);
        this.motor8 = (RevoluteJoint)this.mPhysicsWorld.createJoint(MotorConfig8);
        
        // xau
        
        
        this.xau_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
        this.xau_body.setUserData("baseground");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
        
        // pixel1
        
        final Body pixel_body1 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
        pixel_body1.setUserData("pixel1");
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
        
		// pixel2
				
		final Body pixel_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
        
		// buliding
				
		final Body building_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building, BodyType.StaticBody, FIXTURE_DEF);
		building_body.setUserData("building");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building, building_body, true, true));
		
		// buliding2
				
		final Body building_body2 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building2, BodyType.StaticBody, FIXTURE_DEF);
		building_body2.setUserData("building2");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building2, building_body2, true, true));
		
		// buliding3
						
		final Body building_body3 = PhysicsFactory.createBoxBody(this.mPhysicsWorld, building3, BodyType.StaticBody, FIXTURE_DEF);
		building_body3.setUserData("building3");
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(building3, building_body3, true, true));
	
        
        
        // GAMEPLAY loop > Check collision here
			
		final IUpdateHandler gameLoop = new IUpdateHandler() {
					
			@Override
			public void onUpdate(float arg0) {
					
				// Nuke and bomb drops are advanced every frame before any collision test.
				DropNuke();
				DropBomb();
				
				// Move Ball / Rocket out of the scene after a hit
				
				// Rocket
				
				if (Episode1_2.this.rocket != null && Episode1_2.this.rocketCanCollide){
					
					// ground
					
					if (Episode1_2.this.rocket.collidesWith(xau) || Episode1_2.this.rocket.collidesWith(building2) || Episode1_2.this.rocket.collidesWith(building3) || Episode1_2.this.rocket.collidesWith(building)){
						Episode1_2.this.rocketCanCollide = false;
						// The explosion is drawn up and to the left by twice the projectile's
						// size, e.g. a 10 px ball at (300, 200) puts the explosion at (280, 180).
						Episode1_2.this.ShotExplosion(Episode1_2.this.rocket.getX()-(Episode1_2.this.rocket.getWidth()*2), Episode1_2.this.rocket.getY()-(Episode1_2.this.rocket.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								// Projectiles are reused rather than destroyed, so a hit parks
								// both body and sprite far outside the 800x480 view. setTransform
								// takes physics-world units while setPosition takes pixels. The
								// move runs on the update thread because bodies must not be moved
								// during the physics step.
								Episode1_2.this.rocket_body.setTransform(1000, 1000, 0);
								Episode1_2.this.rocket.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.rocketCanCollide = true;
					}
					
					// Tank2
					
					if (Episode1_2.this.rocket.collidesWith(Episode1_2.this.tank2.TankBody)){
						Episode1_2.this.rocketCanCollide = false;
						Episode1_2.this.player2washitbyrocket = true;
						Episode1_2.this.ShotExplosion(Episode1_2.this.rocket.getX()-(Episode1_2.this.rocket.getWidth()*2), Episode1_2.this.rocket.getY()-(Episode1_2.this.rocket.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.rocket_body.setTransform(1000, 1000, 0);
								Episode1_2.this.rocket.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.rocketCanCollide = true;
						
						
						if (Episode1_2.this.player2washitbyrocket){
							// A rocket sets HitPoints to 5, past the kill threshold of 4, so one
							// rocket destroys the tank. The 7-second fire timer also stops for it,
							// since it only fires below 4.
							Episode1_2.this.tank2.HitPoints = 5; // hit points
							Episode1_2.this.tank2.TankBody.setCurrentTileIndex(1,4);
							Episode1_2.this.player2washitbyrocket = false;
							Episode1_2.this.tank2.isDEAD = true;
							putTankDebri(Episode1_2.this.tank2.TankBody.getX(),Episode1_2.this.tank2.TankBody.getY(), tiled_tank2, Episode1_2.this.tank2.TankBody);
						}
						
					}
					
					// Tank3
					
					
					if (Episode1_2.this.rocket.collidesWith(Episode1_2.this.tank3.TankBody)){
						Episode1_2.this.rocketCanCollide = false;
						Episode1_2.this.player3washitbyrocket = true;
						Episode1_2.this.ShotExplosion(Episode1_2.this.rocket.getX()-(Episode1_2.this.rocket.getWidth()*2), Episode1_2.this.rocket.getY()-(Episode1_2.this.rocket.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.rocket_body.setTransform(1000, 1000, 0);
								Episode1_2.this.rocket.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.rocketCanCollide = true;
						
						
						if (Episode1_2.this.player3washitbyrocket){
							Episode1_2.this.tank3.HitPoints = 5; // hit points
							Episode1_2.this.tank3.TankBody.setCurrentTileIndex(1,4);
							Episode1_2.this.player3washitbyrocket = false;
							Episode1_2.this.tank3.isDEAD = true;
							putTankDebri(Episode1_2.this.tank3.TankBody.getX(),Episode1_2.this.tank3.TankBody.getY(),Episode1_2.this.tiled_tank2, Episode1_2.this.tank3.TankBody);
						}
						
					}
				}
				
				// Ball
				
				if (Episode1_2.this.ball != null && Episode1_2.this.ballCanCollide){
					if (Episode1_2.this.ball.collidesWith(xau) || Episode1_2.this.ball.collidesWith(building2) || Episode1_2.this.ball.collidesWith(building3) || Episode1_2.this.ball.collidesWith(building)){
						Episode1_2.this.ballCanCollide = false;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball.getX()-(Episode1_2.this.ball.getWidth()*2),Episode1_2.this.ball.getY()-(Episode1_2.this.ball.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body.setTransform(1000, 1000, 0);
								Episode1_2.this.ball.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.ballCanCollide = true;
						
					}
					
					// Tank2
					
					if (Episode1_2.this.ball.collidesWith(Episode1_2.this.tank2.TankBody)){
						Episode1_2.this.ballCanCollide = false;
						Episode1_2.this.player2washit = true;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball.getX()-(Episode1_2.this.ball.getWidth()*2),Episode1_2.this.ball.getY()-(Episode1_2.this.ball.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body.setTransform(1000, 1000, 0);
								Episode1_2.this.ball.setPosition(1000, 1000);
							}
						});
						Episode1_2.this.ballCanCollide = true;
						
						
						
						if (Episode1_2.this.player2washit){
							// Each ball hit adds one point and the sprite row follows HitPoints,
							// showing damage stages 1 to 3. The fourth hit shows row 4, the wreck,
							// and marks the tank dead.
							Episode1_2.this.tank2.HitPoints++; // hit points
							if (Episode1_2.this.tank2.HitPoints >= 4 ){
								Episode1_2.this.tank2.TankBody.setCurrentTileIndex(1,4);
								Episode1_2.this.player2washit = false;
								Episode1_2.this.tank2.isDEAD = true;
								putTankDebri(Episode1_2.this.tank2.TankBody.getX(),Episode1_2.this.tank2.TankBody.getY(),Episode1_2.this.tiled_tank2, Episode1_2.this.tank2.TankBody);
							}else{
								Episode1_2.this.tank2.TankBody.setCurrentTileIndex(1,Episode1_2.this.tank2.HitPoints);
								Episode1_2.this.player2washit = false;
							}
							
						}
						
					}
					
					// Tank3
					
					if (Episode1_2.this.ball.collidesWith(Episode1_2.this.tank3.TankBody)){
						Episode1_2.this.ballCanCollide = false;
						Episode1_2.this.player3washit = true;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball.getX()-(Episode1_2.this.ball.getWidth()*2),Episode1_2.this.ball.getY()-(Episode1_2.this.ball.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body.setTransform(1000, 1000, 0);
								Episode1_2.this.ball.setPosition(1000, 1000);
							}
						});
						Episode1_2.this.ballCanCollide = true;
						
						
						
						if (Episode1_2.this.player3washit){
							Episode1_2.this.tank3.HitPoints++; // hit points
							if (Episode1_2.this.tank3.HitPoints >= 4 ){
								Episode1_2.this.tank3.TankBody.setCurrentTileIndex(1,4);
								Episode1_2.this.player3washit = false;
								Episode1_2.this.tank3.isDEAD = true;
								putTankDebri(Episode1_2.this.tank3.TankBody.getX(),Episode1_2.this.tank3.TankBody.getY(),Episode1_2.this.tiled_tank2, Episode1_2.this.tank3.TankBody);
							}else{
								Episode1_2.this.tank3.TankBody.setCurrentTileIndex(1,Episode1_2.this.tank3.HitPoints);
								Episode1_2.this.player3washit = false;
							}
							
						}
						
					}
					
				}
					
				if (ball2 != null && ball2CanCollide){
					
					// ground

					if (Episode1_2.this.ball2.collidesWith(xau) || Episode1_2.this.ball2.collidesWith(building2) || Episode1_2.this.ball2.collidesWith(building3) || Episode1_2.this.ball2.collidesWith(building)){
						Episode1_2.this.ball2CanCollide = false;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball2.getX()-(Episode1_2.this.ball2.getWidth()*2), Episode1_2.this.ball2.getY()-(Episode1_2.this.ball2.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body2.setTransform(1000, 1000, 0);
								Episode1_2.this.ball2.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.ball2CanCollide = true;
					}
				
					// Tank 1
					
					if (Episode1_2.this.ball2.collidesWith(Episode1_2.this.tank1.TankBody)){
						Episode1_2.this.ball2CanCollide = false;
						Episode1_2.this.player1washit = true;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball2.getX()-(Episode1_2.this.ball2.getWidth()*2), Episode1_2.this.ball2.getY()-(Episode1_2.this.ball2.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body2.setTransform(1000, 1000, 0);
								Episode1_2.this.ball2.setPosition(1000, 1000);
							}
						});
						Episode1_2.this.ball2CanCollide = true;
					
						if (Episode1_2.this.player1washit){
						
							// The skirt absorbs one hit without adding a point, then is removed.
							// The threshold check below still runs but finds the count unchanged.
							if (Episode1_2.this.tank1.isArmoured){
								Episode1_2.this.tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){

									@Override
									public void run() {
										skirt.detachSelf();										
									}
									
								});
							}else{
								Episode1_2.this.tank1.HitPoints++; // hit points
							}
							if (Episode1_2.this.tank1.HitPoints >= 4 ){
								Episode1_2.this.tank1.TankBody.setCurrentTileIndex(0,4);
								Episode1_2.this.player1washit = false;
								Episode1_2.this.tank1.isDEAD = true;
								putTankDebri(Episode1_2.this.tank1.TankBody.getX(),Episode1_2.this.tank1.TankBody.getY(), tiled_tank1, Episode1_2.this.tank1.TankBody);
							}else{
								Episode1_2.this.tank1.TankBody.setCurrentTileIndex(0,Episode1_2.this.tank1.HitPoints);
								Episode1_2.this.player1washit = false;
							}
						
						}
					}
					
				}
				
				if (ball3 != null && ball3CanCollide){
					
					// ground

					if (Episode1_2.this.ball3.collidesWith(xau) || Episode1_2.this.ball3.collidesWith(building2) || Episode1_2.this.ball3.collidesWith(building3) || Episode1_2.this.ball3.collidesWith(building)){
						Episode1_2.this.ball3CanCollide = false;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball3.getX()-(Episode1_2.this.ball3.getWidth()*2), Episode1_2.this.ball3.getY()-(Episode1_2.this.ball3.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body3.setTransform(1000, 1000, 0);
								Episode1_2.this.ball3.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.ball3CanCollide = true;
					}
				
					// Tank1
					
					if (Episode1_2.this.ball3.collidesWith(Episode1_2.this.tank1.TankBody)){
						Episode1_2.this.ball3CanCollide = false;
						Episode1_2.this.player1washit = true;
						Episode1_2.this.ShotExplosion(Episode1_2.this.ball3.getX()-(Episode1_2.this.ball3.getWidth()*2), Episode1_2.this.ball3.getY()-(Episode1_2.this.ball3.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.ball_body3.setTransform(1000, 1000, 0);
								Episode1_2.this.ball3.setPosition(1000, 1000);
							}
						});
						Episode1_2.this.ball3CanCollide = true;
					
					
						if (Episode1_2.this.player1washit){
						
							if (Episode1_2.this.tank1.isArmoured){
								Episode1_2.this.tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){

									@Override
									public void run() {
										skirt.detachSelf();										
									}
									
								});
							}else{
								Episode1_2.this.tank1.HitPoints++; // hit points
							}
							if (Episode1_2.this.tank1.HitPoints >= 4 ){
								Episode1_2.this.tank1.TankBody.setCurrentTileIndex(0,4);
								Episode1_2.this.player1washit = false;
								Episode1_2.this.tank1.isDEAD = true;
								putTankDebri(Episode1_2.this.tank1.TankBody.getX(),Episode1_2.this.tank1.TankBody.getY(), tiled_tank1, Episode1_2.this.tank1.TankBody);
							}else{
								Episode1_2.this.tank1.TankBody.setCurrentTileIndex(0,Episode1_2.this.tank1.HitPoints);
								Episode1_2.this.player1washit = false;
							}
						
						}
					}
					
				}
				
				// Bomb
				
				if (Episode1_2.this.bomb != null && Episode1_2.this.bombCanCollide){	
					// ground
					
					if (Episode1_2.this.bomb.collidesWith(xau) || Episode1_2.this.bomb.collidesWith(building2) || Episode1_2.this.bomb.collidesWith(building3) || Episode1_2.this.bomb.collidesWith(building)){
						Episode1_2.this.bombCanCollide = false;
						Episode1_2.this.BombExplosion(Episode1_2.this.bomb.getX()-(Episode1_2.this.bomb.getWidth()*2), Episode1_2.this.bomb.getY()-(Episode1_2.this.bomb.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.bomb_body.setTransform(1000, 1000, 0);
								Episode1_2.this.bomb.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.bombCanCollide = true;
					}
					
					// Tank2
					
					if (Episode1_2.this.bomb.collidesWith(Episode1_2.this.tank2.TankBody)){
						Episode1_2.this.bombCanCollide = false;
						// A bomb reuses the rocket flag, so it kills outright like a rocket.
						Episode1_2.this.player2washitbyrocket = true;
						Episode1_2.this.BombExplosion(Episode1_2.this.bomb.getX()-(Episode1_2.this.bomb.getWidth()*2), Episode1_2.this.bomb.getY()-(Episode1_2.this.bomb.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.bomb_body.setTransform(1000, 1000, 0);
								Episode1_2.this.bomb.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.bombCanCollide = true;
						
						
						if (Episode1_2.this.player2washitbyrocket){
							Episode1_2.this.tank2.HitPoints = 5; // hit points
							Episode1_2.this.tank2.TankBody.setCurrentTileIndex(1,4);
							Episode1_2.this.player2washitbyrocket = false;
							Episode1_2.this.tank2.isDEAD = true;
							putTankDebri(Episode1_2.this.tank2.TankBody.getX(),Episode1_2.this.tank2.TankBody.getY(), tiled_tank2, Episode1_2.this.tank2.TankBody);
						}
						
					}
					
					// Tank3
					
					
					if (Episode1_2.this.bomb.collidesWith(Episode1_2.this.tank3.TankBody)){
						Episode1_2.this.bombCanCollide = false;
						Episode1_2.this.player3washitbyrocket = true;
						Episode1_2.this.BombExplosion(Episode1_2.this.bomb.getX()-(Episode1_2.this.bomb.getWidth()*2), Episode1_2.this.bomb.getY()-(Episode1_2.this.bomb.getHeight()*2));
						Episode1_2.this.SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.bomb_body.setTransform(1000, 1000, 0);
								Episode1_2.this.bomb.setPosition(1000, 1000);
								
							}
						});
						Episode1_2.this.bombCanCollide = true;
						
						
						if (Episode1_2.this.player3washitbyrocket){
							Episode1_2.this.tank3.HitPoints = 5; // hit points
							Episode1_2.this.tank3.TankBody.setCurrentTileIndex(1,4);
							Episode1_2.this.player3washitbyrocket = false;
							Episode1_2.this.tank3.isDEAD = true;
							putTankDebri(Episode1_2.this.tank3.TankBody.getX(),Episode1_2.this.tank3.TankBody.getY(),Episode1_2.this.tiled_AT_gun, Episode1_2.this.tank3.TankBody);
						}
						
					}
				}
				
				// Nuke
				
				if (Episode1_2.this.nuke != null && nukeCanCollide){	
					// ground
					
					if (Episode1_2.this.nuke.collidesWith(xau) || Episode1_2.this.nuke.collidesWith(building2) || Episode1_2.this.nuke.collidesWith(building3) || Episode1_2.this.nuke.collidesWith(building) || Episode1_2.this.nuke.collidesWith(Episode1_2.this.tank2.TankBody) || Episode1_2.this.nuke.collidesWith(Episode1_2.this.tank3.TankBody)){
						
						// A nuke that touches the ground, any building or either enemy kills both
						// enemies, however far apart they are.
						Episode1_2.this.SoundNukeExplosion();
						
						Episode1_2.this.NukeExplosion(Episode1_2.this.nuke.getX()-(Episode1_2.this.nuke.getWidth()*2), Episode1_2.this.nuke.getY()-(Episode1_2.this.nuke.getHeight()*2));
						
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								Episode1_2.this.nuke_body.setTransform(1000, 1000, 0);
								Episode1_2.this.nuke.setPosition(1000, 1000);
								
							}
						});
						
						
					
						Episode1_2.this.tank2.HitPoints = 5; // hit points
						Episode1_2.this.tank2.TankBody.setCurrentTileIndex(1,4);
						Episode1_2.this.player2washitbyrocket = false;
						Episode1_2.this.tank2.isDEAD = true;
						putTankDebri(Episode1_2.this.tank2.TankBody.getX(),Episode1_2.this.tank2.TankBody.getY(), tiled_tank2, Episode1_2.this.tank2.TankBody);
						
						Episode1_2.this.tank3.HitPoints = 5; // hit points
						Episode1_2.this.tank3.TankBody.setCurrentTileIndex(1,4);
						Episode1_2.this.player3washitbyrocket = false;
						Episode1_2.this.tank3.isDEAD = true;
						putTankDebri(Episode1_2.this.tank3.TankBody.getX(),Episode1_2.this.tank3.TankBody.getY(), tiled_AT_gun, Episode1_2.this.tank3.TankBody);
						
					}
				}
			
				// GameOVer
				
				if (Episode1_2.this.tank1.isDEAD){
					// This is checked every frame, so setDefeat is reached again on each frame
					// while tank1 stays dead. If all three tanks die, both defeat and victory are
					// reached in the same frame.
					Episode1_2.this.setDefeat();
				}
				
				// GAMEOVER
				
				if (Episode1_2.this.tank2.isDEAD && Episode1_2.this.tank3.isDEAD){
					// Victory needs both enemies dead. A nuke marks both at once.
					Episode1_2.this.setVictory();
				}
				
			}
		
			@Override
			public void reset() { }
					
		};
		this.gameplayScene.registerUpdateHandler(gameLoop);
		

		
		// trajectory helper sprites, parked off screen
		
		for (int i = 0;i < 180;i++){
			// This pool of 180 trajectory dots is built once and starts at (-10, -10), just
			// outside the view.
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			this.gameplayScene.attachChild(Aimers.get(i));
		}

        // enemy fire every 7 seconds, the second enemy 2.5 seconds later
		
		final TimerHandler spriteTimerHandler = new TimerHandler(7, true, new ITimerCallback() {
		      @Override
		      public void onTimePassed(final TimerHandler pTimerHandler) {
		    	  // An enemy keeps firing only while it is AI-controlled and has fewer than 4 hit
		    	  // points.
		    	  if (tank2.isAI && tank2.HitPoints < 4){
		    		  enemyFire();
		    	  }
		    	  if (tank3.isAI && tank3.HitPoints < 4){
		    		  // The second enemy fires 2.5 seconds after each 7-second tick, so the two
		    		  // shots are staggered.
		    		  mHandler.postDelayed(shoot2, 2500);
		    	  }
		      }
		});
		
		this.gameplayScene.registerUpdateHandler(spriteTimerHandler);
		// The first allow2shoot runs 1 second after the scene is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD goes on the camera only after all its children are attached.
		this.camera.setHUD(this.gameHUD);
		
	}

}
