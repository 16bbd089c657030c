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

public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, IOnSceneTouchListener{
	
	SmoothCamera camera;
	Font font;
	HUD gameHUD;
	Scene gameplayScene;
	PhysicsWorld mPhysicsWorld;
	
	Tank tank1;
	Tank tank2;
	Tank tank3;
	
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;
	boolean player3washit = false;
	boolean player3washitbyrocket = false;
	
	Sprite aim;
	Line AimLine;
	boolean isAimSpanning = false;
	
	AnimatedSprite moveLeft;
	AnimatedSprite moveRight;
	
	Sprite skirt;
	AnimatedSprite skirt_button;
	boolean SkirtAllowed = true;

	Sprite rocket;
	AnimatedSprite rocket_button;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	
	Sprite nuke;
	AnimatedSprite nuke_button;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	
	Sprite bomb;
	Sprite enemybomb;
	AnimatedSprite bomber_button;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	
	boolean rocketCanCollide = true;
	boolean ballCanCollide = true;
	boolean ball2CanCollide = true;
	boolean ball3CanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean enemybombCanCollide = true;
	
	Sprite power_bar;
	Sprite power_shot;
	
	ChangeableText Reloading;

	TextureRegion tex_skirt;
	TextureRegion tex_power_bar;
	TextureRegion tex_power_shot;
	TextureRegion tex_sand;
	TextureRegion tex_sandbag;
	TextureRegion tex_xau_sand1;
	TextureRegion tex_background_sand1;
	TextureRegion tex_cancel;
	TextureRegion tex_aim;
	TextureRegion tex_aimhelper;
	TextureRegion tex_pixel;
	
	TiledTextureRegion tiled_skirt_button;
	TiledTextureRegion tiled_rocket_button;
	TiledTextureRegion tiled_nuke_button;
	TiledTextureRegion tile_bomber_button;
	
	TiledTextureRegion tiled_wheel;
	TiledTextureRegion tile_tank_sand;
	TiledTextureRegion tile_tank2_sand;
	TiledTextureRegion tile_moveLeft;
	TiledTextureRegion tile_moveRight;
	
	/**
	 * This fixture is shared by all tanks, wheels and static props: density 1, elasticity 0.2,
	 * friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f); 

	Body tank1_body;
	Body tank2_body;
	Body tank3_body;
	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;
	Body wheel8_body;
	Body ball_body;
	Body ball_body2;
	Body ball_body3;
	Body rocket_body;
	Body bomb_body;
	Body enemybomb_body;
	Body nuke_body;
	Body xau_body;
	
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	RevoluteJoint motor8;
	
	AnimatedSprite wheel1;
	AnimatedSprite wheel2;
	AnimatedSprite wheel3;
	AnimatedSprite wheel4;
	AnimatedSprite wheel5;
	AnimatedSprite wheel6;
	AnimatedSprite wheel7;
	AnimatedSprite wheel8;
	
	Sprite ball;
	Sprite ball2;
	Sprite ball3;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	
	float power = 0;
	
	boolean canShoot = true;
	
	private Handler mHandler;
	
	/**
	 * This is posted through mHandler, so it runs on that handler's thread. It hands enemy2Fire to
	 * the update thread, so the shot is made alongside the engine's updates.
	 */
	Runnable shoot2 = new Runnable()
	{
		public void run()
		{
			mEngine.runOnUpdateThread(new Runnable() {					
				@Override
				public void run() {
					enemy2Fire();
				}
			});			
		}
	};
	
	float px;
	float py;
	float vx;
	float vy;

	ChangeableText select_target;
	Sprite cancel;
	Sprite cancel2;

	public void CreatGame34()
	{
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// The background is bottom-aligned on a 480-pixel-high screen: y = 480 - height, so a
		// 200-pixel image starts at y 280. Its parallax factor is 0, so it stays still.
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(0, 480 - this.tex_background_sand1.getHeight(), tex_background_sand1)));
		this.gameplayScene.setBackground(autoParallaxBackground);
		
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1.0f, 0.0f, 0.0f);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);
		
		// Both cancel sprites sit hidden at (680, 90). cancel2 leaves bomber mode; cancel leaves
		// nuke mode and stops the alarm.
		this.cancel2 = new Sprite(680, 90, this.tex_cancel){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						isBomberMode = false;
						select_target.setVisible(false);
						EnableForBomber();
					}
				return true;
			};
		};
		this.gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);
		
		this.cancel = new Sprite(680, 90, this.tex_cancel){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						SoundAlarmStop();
						isNukeMode = false;
						select_target.setVisible(false);
						EnableForNuke();
					}
				return true;
			};
		};
		this.gameHUD.attachChild(cancel);
		cancel.setVisible(false);
		
		skirt = new Sprite(0, 0, this.tex_skirt);
		
		skirt_button = new AnimatedSprite(380, 15, this.tiled_skirt_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (SkirtAllowed)
						{
							// The skirt goes into the scene once, and the flag makes the button
							// single-use.
							tank1.isArmoured = true;
							gameplayScene.attachChild(skirt);
							SkirtAllowed = false;
							skirt_button.setCurrentTileIndex(1);
							
							SoundPutArmour();						
						}
					}
				
				return true;
			};
		};
		// The tile shows whether the power is still available: 0 means unused, 1 means spent. The
		// buttons below follow the same rule.
		if (SkirtAllowed)
			skirt_button.setCurrentTileIndex(0);
		else
			skirt_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(skirt_button);
		this.gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, this.tiled_rocket_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (RocketAllowed)
						{
							// This arms the next shot as a rocket. Here it only selects the firing
							// sound.
							canShootRocket = true;
							RocketAllowed = false;
							rocket_button.setCurrentTileIndex(1);
						}
					}
				
				return true;
			};
		};
		if (RocketAllowed)
			rocket_button.setCurrentTileIndex(0);
		else
			rocket_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(rocket_button);
		this.gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, this.tiled_nuke_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (NukeAllowed)
						{
							AddTargetSelector();
							// Any alarm already playing is stopped before a new one starts.
							SoundAlarmStop();
							SoundAlarm();
						}
					}
				
				return true;
			};
		};
		if (NukeAllowed)
			nuke_button.setCurrentTileIndex(0);
		else
			nuke_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(nuke_button);
		this.gameHUD.registerTouchArea(nuke_button);
		
		bomber_button = new AnimatedSprite(580, 15, this.tile_bomber_button){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (BomberAllowed)
						{
							AddTargetSelectorBomber();
						}
					}
				
				return true;
			};
		};
		if (BomberAllowed)
			bomber_button.setCurrentTileIndex(0);
		else
			bomber_button.setCurrentTileIndex(1);
		this.gameHUD.attachChild(bomber_button);
		this.gameHUD.registerTouchArea(bomber_button);
		
		power_bar = new Sprite(20, 10, this.tex_power_bar);
		gameHUD.attachChild(power_bar);
		
		power_shot = new Sprite(25, 13, this.tex_power_shot);
		gameHUD.attachChild(power_shot);
		
		moveLeft = new AnimatedSprite(20, 410, this.tile_moveLeft){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
						{
							// Positive speed moves tank1 left and negative speed moves it right.
							// Releasing either button stops all four motors, even after the tank
							// is dead.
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
			};
		};

		this.gameHUD.attachChild(moveLeft);
		this.gameHUD.registerTouchArea(moveLeft);
		
		moveRight = new AnimatedSprite(690, 410, this.tile_moveRight){
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (!tank1.isDEAD)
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
			};
		};

		this.gameHUD.attachChild(moveRight);
		this.gameHUD.registerTouchArea(moveRight);
		
		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		this.gameHUD.attachChild(Reloading);
		Reloading.setVisible(false);
		
		// Each tank and wheel gets a deepCopy of its tiled region, because the current tile is
		// held in the region. A shared region would change every sprite's frame at once.
		tank1 = new Tank("Player1", new AnimatedSprite(140, 300, this.tile_tank_sand.deepCopy()){
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()) {
				// The anchor sits 30 pixels right of and 30 up from the first touch. So a tap
				// released where it landed still gives vx = 3, vy = -3 and fires a shot if
				// canShoot is set.
				px = pSceneTouchEvent.getX() + 30;
				py = pSceneTouchEvent.getY() - 30;
				isAimSpanning = true;
				if (isAimSpanning){			
					AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/6);
					AimLine.setColor(1.0f, 0.0f, 0.0f);
					gameplayScene.attachChild(AimLine);
					
					aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth() - 5, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4, tex_aim);
					gameplayScene.attachChild(aim);
					
					// The movement buttons stop taking touches while aiming, so a drag over them
					// cannot start the motors. They are registered again on release.
					gameHUD.unregisterTouchArea(moveLeft);
					gameHUD.unregisterTouchArea(moveRight);
				}
			}
			else if(pSceneTouchEvent.isActionMove()) {
				// The power bar's x is set to the straight-line drag distance from the anchor.
				// Example: 30 pixels across and 40 down place it at x = 50. It returns to its
				// initial spot on release.
				power_shot.setPosition((float)Math.sqrt((px - pSceneTouchEvent.getX())*(px - pSceneTouchEvent.getX())+(py - pSceneTouchEvent.getY())*(py - pSceneTouchEvent.getY())), power_shot.getY());
				if (isAimSpanning)	{		
					AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight()/7);
					aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()  - 5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
					
					// The preview divides the drag by 1.775, while the release below divides it by
					// 10. For the same drag the two vectors differ by a factor of about 5.6.
					// Example: a 35.5-pixel offset previews as 20 and fires as 3.55.
					vx = (px - pSceneTouchEvent.getX())/(1.775f);		
					vy = (py - pSceneTouchEvent.getY())/(1.775f);
				
					DrawTraject(px, py, vx, vy);
				}
			}
			else if(pSceneTouchEvent.isActionUp()) {
				vx = (px - pSceneTouchEvent.getX())/10.0f;
				vy = (py - pSceneTouchEvent.getY())/10.0f;

				System.out.println("VX ="+vx);
				System.out.println("VY ="+vy);
				// A shot leaves only when the release point lies left of and below the anchor (px,
				// py). That is because vx = (px - x)/10 must be positive and vy = (py - y)/10
				// negative, with screen y growing downward. Example: anchor (200, 270) and release
				// (150, 320) give vx = 5, vy = -5, and the shot fires. Releases in any other
				// quadrant are ignored.
				if (vx>0 && vy<0 && canShoot)
				{	
					
					if (canShootRocket)
					{
						SoundRocket();
					}
					else
					{
						SoundShoot();
					}
					addBall(px, py, vx, vy);
					// The muzzle flash goes at three quarters of the hull width, a quarter of its
					// height above its top. Example: an 80x40 hull at (140, 300) flashes at (200,
					// 290).
					GunShot(tank1.TankBody.getX() + tank1.TankBody.getWidth()-tank1.TankBody.getWidth()/4, tank1.TankBody.getY()- tank1.TankBody.getHeight()/4);
					canShoot = false;
					Reloading.setVisible(true);
					// After a shot, the tank takes no more aim touches from the scene, and the
					// Reloading text stays visible.
					gameplayScene.unregisterTouchArea(tank1.TankBody); 
				}
				
				// Detaching is deferred with runOnUpdateThread, so the sprite leaves the scene
				// between updates rather than while the scene walks its children. The null checks
				// cover a release that arrives with no earlier down on the tank.
				if (AimLine!=null)
				mEngine.runOnUpdateThread(new Runnable() {					
					@Override
					public void run() {
						AimLine.detachSelf();											
					}
				});
				if (aim!=null)
					mEngine.runOnUpdateThread(new Runnable() {					
						@Override
						public void run() {
							aim.detachSelf();											
						}
					});
				power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
				power = 0;
				
				// The reload callback is posted 5000 ms after every release, whether or not a shot
				// left.
				mHandler.postDelayed(allow2shoot, 5000);	
				
				isAimSpanning = false;
				gameHUD.registerTouchArea(moveLeft);
				gameHUD.registerTouchArea(moveRight);
			}

			return true;
		};
		}, false, false, true, false);
		
		tank1.TankBody.setCurrentTileIndex(0);
		gameplayScene.attachChild(tank1.TankBody);
		
		tank2 = new Tank("Player2", new AnimatedSprite(900, 300, this.tile_tank2_sand.deepCopy()), false, false, false, true);
		tank2.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank2.TankBody);
		
		tank3 = new Tank("Player3", new AnimatedSprite(700, 300, this.tile_tank2_sand.deepCopy()), false, false, false, true);
		tank3.TankBody.setCurrentTileIndex(1);
		gameplayScene.attachChild(tank3.TankBody);
		
		wheel1 = new AnimatedSprite(150, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel1);
		
		wheel2 = new AnimatedSprite(170, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel2);
		
		wheel3 = new AnimatedSprite(190, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel3);
		
		wheel4 = new AnimatedSprite(210, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel4);
		
		wheel5 = new AnimatedSprite(910, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel5);
		
		wheel6 = new AnimatedSprite(930, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel6);
		
		wheel7 = new AnimatedSprite(950, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel7);
		
		wheel8 = new AnimatedSprite(970, 330, this.tiled_wheel.deepCopy());
		gameplayScene.attachChild(wheel8);
		
		Sprite xau = new Sprite(0, 400, this.tex_xau_sand1.deepCopy());
		gameplayScene.attachChild(xau);
		
		Sprite grass = new Sprite(0, 393, this.tex_sand.deepCopy());
		gameplayScene.attachChild(grass);
		
		Sprite sandbag1 = new Sprite(600, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag1);
		
		Sprite sandbag2 = new Sprite(600, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag2);
		
		Sprite sandbag3 = new Sprite(1160, 360, this.tex_sandbag);
		gameplayScene.attachChild(sandbag3);
		
		Sprite sandbag4 = new Sprite(1160, 325, this.tex_sandbag);
		gameplayScene.attachChild(sandbag4);
		
		Sprite sandbag5 = new Sprite(1160, 290, this.tex_sandbag);
		gameplayScene.attachChild(sandbag5);
		
		Sprite sandbag6 = new Sprite(1160, 255, this.tex_sandbag);
		gameplayScene.attachChild(sandbag6);
		
		// Positive y gravity pulls toward the bottom of the screen, matching AndEngine's downward
		// y. The second argument lets bodies sleep.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		// This is a 2-pixel floor along y 478 to 480, across the first 800 pixels.
		Shape ground = new Rectangle(0,478,800,2);
		ground.setColor(0,0,0);
		// The values are density 0, elasticity 0.1 and friction 0.5, in the order
		// PhysicsFactory.createFixtureDef takes them. Density has no effect on a static body.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f,0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		this.gameplayScene.attachChild(ground);
		gameplayScene.registerUpdateHandler(mPhysicsWorld);
		
		AddEnemyBomber(1600, 50);
		
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		// While armoured, the skirt is moved to the hull's position after every physics step, so
		// it follows the tank.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				if(tank1.isArmoured)
					skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			}
		});
		// This tags the body with a string that can be read back through getUserData.
		tank1_body.setUserData("tank1");
		
		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));
		tank2_body.setUserData("tank2");
		
		tank3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank3.TankBody, BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank3.TankBody, tank3_body, true, true));
		tank3_body.setUserData("player3");
		
		// Static one-pixel bodies at x = 0 and x = 1600, the two ends of the level.
		Sprite pixel1 = new Sprite(0, 390, this.tex_pixel);
		this.gameplayScene.attachChild(pixel1);
		
		Sprite pixel2 = new Sprite(1600, 390, this.tex_pixel.deepCopy());
		this.gameplayScene.attachChild(pixel2);
		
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
		
		new RevoluteJointDef();
		// Each wheel is pinned to its hull at the wheel's centre, with a motor whose torque is
		// capped at 30. Motors 1 to 4 drive tank1 and 5 to 8 drive tank2. tank3 has neither wheels
		// nor motors.
		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		MotorConfig1.initialize(wheel1_body , tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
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
		
		// A joint can only be made once both of its bodies exist, so these calls follow all the
		// body creation above.
		motor1 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig1);
		motor2 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig2);
		motor3 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig3);
		motor4 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig4);
		motor5 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig5);
		motor6 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig6);
		motor7 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig7);
		motor8 = (RevoluteJoint)mPhysicsWorld.createJoint(MotorConfig8);
		
		// The sand body is static. Any projectile touching it counts as a ground hit in the update
		// handler.
		xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, xau, BodyType.StaticBody, FIXTURE_DEF);
		xau_body.setUserData("baseground");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(xau, xau_body, true, true));
		
		Body pixel_body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel1, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body1.setUserData("pixel1");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel1, pixel_body1, true, true));
		
		Body pixel_body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, pixel2, BodyType.StaticBody, FIXTURE_DEF);
		pixel_body2.setUserData("pixel2");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(pixel2, pixel_body2, true, true));
		
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));
		
		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));
		
		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));
		
		Body sandbag4_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag4, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag4, sandbag4_body, true, true));
		
		Body sandbag5_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag5, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag5, sandbag5_body, true, true));
		
		Body sandbag6_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag6, BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag6, sandbag6_body, true, true));
		
		gameplayScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float arg0) {
				DropNuke();

				DropBomb();
				
				DropEnemyBomb();
				
				if (rocket != null && rocketCanCollide)
				{
					if (rocket.collidesWith(xau))
					{
						rocketCanCollide = false;
						// The explosion is placed up and left of the projectile by twice its size.
						// Example: a 10x10 ball at (300, 400) explodes at (280, 380).
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								// The projectile is parked at (1000, 1000), body and sprite both,
								// rather than destroyed. Its field stays non-null, so this handler
								// keeps testing it every frame.
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
					}
					if (rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if(player2washitbyrocket)
						{	
							// Rocket and bomb hits are fatal. HitPoints 5 is past the death
							// threshold of 4, and it keeps the enemy fire timer from picking this
							// tank.
							tank2.HitPoints = 5;

							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						}
					}					
					if (rocket.collidesWith(tank3.TankBody))
					{
						rocketCanCollide = false;
						player3washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY() - rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}
						});
						rocketCanCollide = true;
						if(player3washitbyrocket)
						{	
							tank3.HitPoints = 5;

							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
						}
					}
				}
				
				if (ball != null && ballCanCollide)
				{
					if (ball.collidesWith(xau))
					{	
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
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
					if (ball.collidesWith(tank2.TankBody))
					{	
						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if(player2washit)
						{	
							// Ball hits count up, and the fourth one kills. The second tile
							// argument is the row and tracks damage: rows 1 to 3 for hits, row 4
							// for the wreck. The first argument is the column: 1 for enemy tanks,
							// 0 for tank1.
							tank2.HitPoints++;
							if (tank2.HitPoints>=4)
							{
								tank2.TankBody.setCurrentTileIndex(1,4);
								player2washit = false;
								tank2.isDEAD = true;
								putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
							}
							else
							{
								tank2.TankBody.setCurrentTileIndex(1,tank2.HitPoints);
								player2washit = false;
							}
						}
					}		
					if (ball.collidesWith(tank3.TankBody))
					{	
						ballCanCollide = false;
						player3washit = true;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY() - ball.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}
						});
						ballCanCollide = true;
						if(player3washit)
						{	
							tank3.HitPoints++;
							if (tank3.HitPoints>=4)
							{
								tank3.TankBody.setCurrentTileIndex(1,4);
								player3washit = false;
								tank3.isDEAD = true;
								putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
							}
							else
							{
								tank3.TankBody.setCurrentTileIndex(1,tank3.HitPoints);
								player3washit = false;
							}
						}
					}
				}
				
				if (ball2 != null && ball2CanCollide)
				{
					if (ball2.collidesWith(xau))
					{	
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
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
					if (ball2.collidesWith(tank1.TankBody))
					{	
						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY() - ball2.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}
						});
						ball2CanCollide = true;
						if(player1washit)
						{
							// Armour absorbs the hit: the skirt is removed and HitPoints is left
							// unchanged. The tile is still reset to the current HitPoints below.
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								
								mEngine.runOnUpdateThread(new Runnable() {					
									@Override
									public void run() {
										skirt.detachSelf();											
									}
								});
								
							}
							else
							{
								tank1.HitPoints++;
								
							}
							if (tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}
					}		
				}			
				
				if (ball3 != null && ball3CanCollide)
				{
					if (ball3.collidesWith(xau))
					{	
						ball3CanCollide = false;
						ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY() - ball3.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;
					}
					if (ball3.collidesWith(tank1.TankBody))
					{	
						ball3CanCollide = false;
						player1washit = true;
						ShotExplosion(ball3.getX() - ball3.getWidth()*2, ball3.getY() - ball3.getHeight()*2);
						SoundExplosion();	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								ball_body3.setTransform(1000, 1000, 0);
								ball3.setPosition(1000, 1000);
							}
						});
						ball3CanCollide = true;
						if(player1washit)
						{
							if (tank1.isArmoured)
							{
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable() {					
									@Override
									public void run() {
										skirt.detachSelf();											
									}
								});															
							}
							else
							{
								tank1.HitPoints++;
							}
							if (tank1.HitPoints>=4)
							{
								tank1.TankBody.setCurrentTileIndex(0,4);
								player1washit = false;
								tank1.isDEAD = true;
								putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
							}
							else
							{
								tank1.TankBody.setCurrentTileIndex(0,tank1.HitPoints);
								player1washit = false;
							}
						}
					}
				}
				
				if (bomb != null && bombCanCollide)
				{
					// Only sandbag2 and sandbag6, the top bag of each stack, are tested. The lower
					// bags do not set off bombs.
					if (bomb.collidesWith(xau) || bomb.collidesWith(sandbag6) || bomb.collidesWith(sandbag2))
					{
						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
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
					if (bomb.collidesWith(tank2.TankBody))
					{
						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						if(player2washitbyrocket)
						{	
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1,4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						}
					}
					if (bomb.collidesWith(tank3.TankBody))
					{
						bombCanCollide = false;
						player3washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY() - bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}
						});
						bombCanCollide = true;
						if(player3washitbyrocket)
						{	
							tank3.HitPoints = 5;
							tank3.TankBody.setCurrentTileIndex(1,4);
							player3washitbyrocket = false;
							tank3.isDEAD = true;
							putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
						}
					}
				}
				
				if (nuke != null && nukeCanCollide)
				{
					// Any contact of the nuke with the ground, any tank or the top sandbags kills
					// both enemies. tank1 is in the list only as a trigger and takes no damage
					// here.
					if (nuke.collidesWith(xau) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody) || nuke.collidesWith(tank3.TankBody) || nuke.collidesWith(sandbag6) || nuke.collidesWith(sandbag2))
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY() - nuke.getHeight()*2);	
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}
						});
						
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1,4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_tank2_sand, tank2.TankBody);
						
						tank3.HitPoints = 5;
						tank3.TankBody.setCurrentTileIndex(1,4);
						player3washitbyrocket = false;
						tank3.isDEAD = true;
						putTankDebri(tank3.TankBody.getX(), tank3.TankBody.getY(), tile_tank2_sand, tank3.TankBody);
					}
				}
				
				if (enemybomb != null && enemybombCanCollide)
				{
					if (enemybomb.collidesWith(xau) || enemybomb.collidesWith(sandbag6) || enemybomb.collidesWith(sandbag2))
					{
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
					}
					if (enemybomb.collidesWith(tank1.TankBody))
					{
						enemybombCanCollide = false;
						BombExplosion(enemybomb.getX() - enemybomb.getWidth()*2, enemybomb.getY() - enemybomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable() {					
							@Override
							public void run() {
								enemybomb_body.setTransform(1000, 1000, 0);
								enemybomb.setPosition(1000, 1000);
							}
						});
						enemybombCanCollide = true;
						
						// Against the enemy bomb, armour saves tank1 outright. Without armour, the
						// hit is fatal in one blow.
						if (tank1.isArmoured)
						{
							tank1.isArmoured = false;
							mEngine.runOnUpdateThread(new Runnable() {					
								@Override
								public void run() {
									skirt.detachSelf();											
								}
							});					
						}
						else
						{				
							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1,4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_tank_sand, tank1.TankBody);
						}
					}
				}
				

				// Both end checks run every frame, after all hits are applied. If tank1 and both
				// enemies die in the same frame, setDefeat runs before setVictory.
				if (tank1.isDEAD)
				{
					setDefeat();
				}
				
				if (tank2.isDEAD && tank3.isDEAD)
				{
					setVictory();
				}
			}
		});

		// The 180 helper sprites are made once and parked at (-10, -10), outside the visible area.
		for (int i = 0; i<180; i++)
		{
			Aimers.add(new Sprite(-10,-10, tex_aimhelper.deepCopy()));
			gameplayScene.attachChild(Aimers.get(i));
		}
		
		// This repeats every 7 s. tank2 fires at once and tank3 2.5 s later through mHandler, so
		// the enemies' shots are staggered. Tanks with HitPoints of 4 or more are skipped.
		gameplayScene.registerUpdateHandler(new TimerHandler(7.0f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// HitPoints below 4 means alive. Fatal hits set 4 or 5, which stops this tank's
				// fire.
				if (tank2.isAI && tank2.HitPoints < 4)
				{
					enemyFire();
				}
				
				if (tank3.isAI && tank3.HitPoints < 4)
				{
					mHandler.postDelayed(shoot2, 2500);
				}
			}
		}));
		
		// The first callback allowing a shot comes 1 s after setup.
		mHandler.postDelayed(allow2shoot, 1000);
		
		this.camera.setHUD(gameHUD);

	}
}
