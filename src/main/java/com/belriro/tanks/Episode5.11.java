package com.belriro.tanks;
import android.hardware.SensorManager;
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

public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {

	/* Chữ Reloading cho biết đang ở giai đoạn "nạp đạn" ko thể bắn được */
	ChangeableText Reloading;

	/**
	 * vx, vy, px and py are shared across the down, move and up phases of one aim gesture.
	 */
	float vx;
	float vy;
	float px;
	float py;
	Line AimLine;
	Sprite aim;
	ArrayList<Sprite> Aimers = new ArrayList<Sprite>();
	float CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480;
	boolean canShoot = true;
	boolean isAimSpanning = false;
	boolean SkirtAllowed = true;
	boolean RocketAllowed = true;
	boolean canShootRocket = false;
	boolean NukeAllowed = true;
	boolean isNukeMode = false;
	boolean BomberAllowed = true;
	boolean isBomberMode = false;
	boolean ballCanCollide = true;
	boolean rocketCanCollide = true;
	boolean bombCanCollide = true;
	boolean nukeCanCollide = true;
	boolean ball2CanCollide = true;
	/**
	 * These hit flags are set and used within the same collision branch.
	 */
	boolean player1washit = false;
	boolean player1washitbyrocket = false;
	boolean player2washit = false;
	boolean player2washitbyrocket = false;

	/* HUD stuff */
	/* Buttons */
	AnimatedSprite skirt_button;
	AnimatedSprite rocket_button;
	AnimatedSprite nuke_button;
	AnimatedSprite bomber_button;
	/* Power bar */
	Sprite power_bar;
	Sprite power_shot;
	Sprite cancel;
	Sprite cancel2;

	/* Texts */
	ChangeableText select_target;

	/* Movement */
	Sprite moveLeft;
	Sprite moveRight;

	/* Objects */

	/* Sprites and bodies */
	Sprite skirt;

	Tank tank1;
	Body tank1_body;

	Tank tank2;
	Body tank2_body;

	Body wheel1_body;
	Body wheel2_body;
	Body wheel3_body;
	Body wheel4_body;
	Body wheel5_body;
	Body wheel6_body;
	Body wheel7_body;

	Body wheel8_body;
	Body wheel9_body;
	Body wheel10_body;
	Body wheel11_body;

	/* Textures */

	/* Button textures in HUD */
	TiledTextureRegion tile_button_shield;
	TiledTextureRegion tile_button_rocket;
	TiledTextureRegion tile_button_nuke;
	TiledTextureRegion tile_button_airstrike;
	TextureRegion tex_button_cancel;
	/* Nazi tank */
	TiledTextureRegion tile_nazi_tank;
	/* US tank */
	TiledTextureRegion tile_usa_tank;

	TiledTextureRegion tile_plant;

	TextureRegion tex_skirt;

	/* Background texture */
	TextureRegion tex_background3;

	/* Ground */
	TextureRegion tex_ground;

	/* Wheel */
	TextureRegion tex_wheel;

	/* Buttons move left move right */
	TextureRegion tex_moveLeft;
	TextureRegion tex_moveRight;

	/* Power bar rectangle and circle */
	/*
	 * In AndEngine Texture = Texture + TextureRegion Texture is picture Region
	 * is region of picture which needed to use so, we need 2 property to draw.
	 * 
	 * tex_bar : Texture region of power bar Tex_bar_ball are graphic of things
	 * connected with power bar.
	 */
	TextureRegion tex_bar_ball;
	TextureRegion tex_bar;

	/* Dot from Aim to tank and Aim graphic */
	TextureRegion tex_aimhelper;
	TextureRegion tex_aim;

	/* Sandbag obstacle */
	TextureRegion tex_sandbag;

	/* Physics */
	/* PhysicsWorld to handle events of scene */
	PhysicsWorld mPhysicsWorld;

	Handler mHandler;

	SmoothCamera camera;
	Font font;
	Scene gameScene;

	// AndEngine provide HUD to display buttons
	HUD gameHUD;
	static final FixtureDef FIXTURE_DEF;
	static {
		// The arguments are density 1, elasticity 0.2 and friction 0.5. The tanks, wheels, ground
		// and sandbags all share this one definition.
		FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.2f, 0.5f);
	}

	PixelPerfectSprite ball;
	PixelPerfectSprite rocket;
	PixelPerfectSprite nuke;
	PixelPerfectSprite bomb;
	PixelPerfectSprite ball2;
	Body rocket_body;
	Body nuke_body;
	Body bomb_body;
	Body ball_body;
	Body ball_body2;


	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;

	RevoluteJoint motor8;
	RevoluteJoint motor9;
	RevoluteJoint motor10;
	RevoluteJoint motor11;
	float power = 0;

	/**
	 * Builds the whole map: the HUD buttons, both tanks and their wheel motors, the physics world,
	 * the per-frame collision rules and the enemy fire timer. gameScene, gameHUD, camera, font,
	 * mHandler and all textures must already be set.
	 */
	public void Map7(){

		/* Background */
		AutoParallaxBackground parallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// A parallax factor of 0 keeps the background still. The y value puts the picture's bottom
		// edge at the camera's bottom: 480 minus its height.
		parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, CAMERA_HEIGHT - tex_background3.getHeight(), tex_background3)));
		gameScene.setBackground(parallaxBackground);

		/* Select target text : Target selector */
		select_target = new ChangeableText(300, 100, font, "Select Target Area :");
		select_target.setColor(1, 0, 0);
		gameHUD.attachChild(select_target);
		select_target.setVisible(false);

		/* Cancel button */
		cancel2 = new Sprite(680, 90, tex_button_cancel){//cancel button dung de huy bo viec dat muc tieu
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					isBomberMode = false;
					select_target.setVisible(false);
					EnableForBomber();
					break;
				case TouchEvent.ACTION_UP:

					break;
				}
				return true;
			}
		};
		gameHUD.attachChild(cancel2);
		cancel2.setVisible(false);

		cancel = new Sprite(680, 90, tex_button_cancel.deepCopy())  // Nút cancel
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					SoundAlarmStop();
					isNukeMode = false;
					select_target.setVisible(false);
					EnableForNuke();
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}

		};

		gameHUD.attachChild(cancel);
		cancel.setVisible(false);

		skirt = new Sprite(0, 0, tex_skirt);

		// The skirt can be used once. The first press arms tank1, attaches the skirt sprite,
		// clears SkirtAllowed and switches to the used frame, and later presses do nothing.
		skirt_button = new AnimatedSprite(380, 15, tile_button_shield.deepCopy())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(SkirtAllowed){

						tank1.isArmoured = true;

						gameScene.attachChild(skirt);

						SkirtAllowed = false;// không cho dùng nữa
						skirt_button.setCurrentTileIndex(1);//đổi thành tấm hình 2 
						SoundPutArmour();
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		// The button's starting frame follows the flag, so a flag already cleared shows the used
		// frame.
		if(SkirtAllowed) skirt_button.setCurrentTileIndex(0);
		else skirt_button.setCurrentTileIndex(1);
		gameHUD.attachChild(skirt_button);
		gameHUD.registerTouchArea(skirt_button);

		rocket_button = new AnimatedSprite(480, 15, tile_button_rocket){
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// The rocket is armed for the next release, where canShootRocket picks the
					// rocket sound. The button then stays used.
					if(RocketAllowed){
						canShootRocket = true;
						RocketAllowed = false;
						rocket_button.setCurrentTileIndex(1);
					}
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		if(RocketAllowed) rocket_button.setCurrentTileIndex(0);
		else rocket_button.setCurrentTileIndex(1);
		gameHUD.attachChild(rocket_button);
		gameHUD.registerTouchArea(rocket_button);

		nuke_button = new AnimatedSprite(680, 15, tile_button_nuke)  // nút hat nhan
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(NukeAllowed){
						AddTargetSelector();
						// Any running alarm is stopped before it is started again.
						SoundAlarmStop();
						SoundAlarm();
					}
					break;
				case TouchEvent.ACTION_UP:

					break;
				}
				return true;
			}
		};
		if(NukeAllowed) nuke_button.setCurrentTileIndex(0);
		else nuke_button.setCurrentTileIndex(1);
		gameHUD.attachChild(nuke_button);
		gameHUD.registerTouchArea(nuke_button);

		bomber_button = new AnimatedSprite(580, 15, tile_button_airstrike){//nút thả bom
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					if(BomberAllowed){
						AddTargetSelectorBomber();
					}

					break;
				case TouchEvent.ACTION_UP:

					break;
				}
				return true;
			}
		};
		if(BomberAllowed) bomber_button.setCurrentTileIndex(0);
		else bomber_button.setCurrentTileIndex(1);
		gameHUD.attachChild(bomber_button);
		gameHUD.registerTouchArea(bomber_button);

		/* Power bar */
		power_bar = new Sprite(20, 10, tex_bar);
		gameHUD.attachChild(power_bar);
		power_shot = new Sprite(25, 13, tex_bar_ball);
		gameHUD.attachChild(power_shot);

		/* Left button */
		moveLeft = new Sprite(20, 410, tex_moveLeft)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:
					// Only tank1's seven motors, 1 to 7, are driven. Motors 8 to 11 on tank2 stay
					// at speed 0 in this method.
					if(!tank1.isDEAD){
						motor1.setMotorSpeed(7);
						motor2.setMotorSpeed(7);
						motor3.setMotorSpeed(7);
						motor4.setMotorSpeed(7);
						motor5.setMotorSpeed(7);
						motor6.setMotorSpeed(7);
						motor7.setMotorSpeed(7);
					}
					break;
				// Release stops the motors even when the tank is dead. With the motor on at speed
				// 0, each joint resists turning up to maxMotorTorque, so the wheels brake.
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

		/* Right button */
		moveRight = new Sprite(690, 410, tex_moveRight)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				switch(pAreaTouchEvent.getAction()){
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

		Reloading = new ChangeableText(50, 60, font, "Reloading...");
		gameHUD.attachChild(Reloading);
		Reloading.setVisible(false); // chữ reloading ẩn đi

		/* Make Tank */
		tank1 = new Tank("Player1", new AnimatedSprite(15, 300, tile_usa_tank.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){

				/* When down touch */
				if(pSceneTouchEvent.isActionDown()){
					// The pull vector is measured from a point 30 right of and 30 above the first
					// touch. For example, touch down at (100, 300) gives px 130 and py 270.
					px = pSceneTouchEvent.getX()+30;
					py = pSceneTouchEvent.getY()-30;

					isAimSpanning = true;
					if(isAimSpanning){
						/* Make aim arrow */
						AimLine = new Line(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(), tank1.TankBody.getY() + tank1.TankBody.getHeight() / 6);
						AimLine.setColor(1, 0 ,0 );
						gameScene.attachChild(AimLine);
						aim = new Sprite(tank1.TankBody.getX() + tank1.TankBody.getWidth()-5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4, tex_aim);
						gameScene.attachChild(aim);

						/* Unregister moveLeft + moveRight so that they could not move */
						gameHUD.unregisterTouchArea(moveLeft);
						gameHUD.unregisterTouchArea(moveRight);
					}
				}

				/* When touch move after taped */
				else if(pSceneTouchEvent.isActionMove()){
					/* Power bar show up */
					power_shot.setPosition((float) Math.sqrt((px - pSceneTouchEvent.getX()) * (px - pSceneTouchEvent.getX()) + (py - pSceneTouchEvent.getY())
							*(py - pSceneTouchEvent.getY())),power_shot.getY());
					if(isAimSpanning){
						AimLine.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), tank1.TankBody.getX() + tank1.TankBody.getWidth(),
								tank1.TankBody.getY() + tank1.TankBody.getHeight() / 7);
						aim.setPosition(tank1.TankBody.getX() + tank1.TankBody.getWidth()-5, tank1.TankBody.getY() - tank1.TankBody.getHeight()/4);
						// The preview divides by 1.775. With the drag above, that gives vx 45.07
						// and vy -45.07, which are passed to DrawTraject.
						vx = (px - pSceneTouchEvent.getX()) / 1.775f;
						vy = (py - pSceneTouchEvent.getY()) / 1.775f;
						DrawTraject(px, py, vx, vy);
					}

				}

				/* Up touch */
				else if(pSceneTouchEvent.isActionUp()){
					// Releasing at (50, 350) after that touch gives vx (130-50)/10 = 8 and vy
					// (270-350)/10 = -8. This is a slingshot: dragging left and down fires right
					// and up.
					vx = (px - pSceneTouchEvent.getX()) / 10;
					vy = (py - pSceneTouchEvent.getY()) / 10;
					System.out.println("VX ="+vx);
					System.out.println("VY ="+vy);
					// A shot fires only if it goes rightward and upward (negative y is up, since
					// gravity points along +y) and reloading is over. Any other release cancels
					// the aim without firing.
					if(vx > 0 && vy < 0 && canShoot){
						if(canShootRocket) {
							SoundRocket();
						}
						else SoundShoot();
						addBall(px, py, vx, vy);
						GunShot(tank1.TankBody.getX()+tank1.TankBody.getWidth() - tank1.TankBody.getWidth()/4 ,
								tank1.TankBody.getY()-tank1.TankBody.getHeight()/4);

						canShoot = false;
						Reloading.setVisible(true);
						// The tank stops taking scene touches after firing, so it cannot start
						// another aim while reloading.
						gameScene.unregisterTouchArea(tank1.TankBody);
					}

					// Detaching is queued to the engine's update thread instead of being done
					// inside the touch callback.
					if(AimLine != null) mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							AimLine.detachSelf();
						}
					});
					if(aim != null) mEngine.runOnUpdateThread(new Runnable(){
						@Override
						public void run() {
							aim.detachSelf();
						}
					});
					power_shot.setPosition(power_shot.getInitialX(), power_shot.getInitialY());
					power = 0f;
					// allow2shoot is posted five seconds after every release, whether or not a
					// shot was fired.
					mHandler.postDelayed(allow2shoot, 5000);
					isAimSpanning = false;
					gameHUD.registerTouchArea(moveLeft);
					gameHUD.registerTouchArea(moveRight);
				}
				return true;
			}
		},false,false,true,false);
		tank1.TankBody.setCurrentTileIndex(0);
		gameScene.attachChild(tank1.TankBody);

		/* Make Nazi tank */
		tank2 = new Tank("Player2",new AnimatedSprite(630, 300, tile_nazi_tank.deepCopy()),false,false,false,true);
		// The first index is the column and the second is the row. Tank1 uses column 0 and tank2
		// column 1, and the row is the damage stage, from 0 up to 4 when destroyed.
		tank2.TankBody.setCurrentTileIndex(1);
		gameScene.attachChild(tank2.TankBody);

		/* Make wheels */
		Sprite wheel1 = new Sprite(10, 330, tex_wheel.deepCopy());
		Sprite wheel2 = new Sprite(25, 330, tex_wheel.deepCopy());
		Sprite wheel3 = new Sprite(40, 330, tex_wheel.deepCopy());
		Sprite wheel4 = new Sprite(55, 330, tex_wheel.deepCopy());
		Sprite wheel5 = new Sprite(70, 330, tex_wheel.deepCopy());
		Sprite wheel6 = new Sprite(85, 330, tex_wheel.deepCopy());  // Tank cho USA
		Sprite wheel7 = new Sprite(100, 330, tex_wheel.deepCopy());

		Sprite wheel8 = new Sprite(640, 330, tex_wheel.deepCopy());
		Sprite wheel9 = new Sprite(660, 330, tex_wheel.deepCopy());
		Sprite wheel10 = new Sprite(680, 330, tex_wheel.deepCopy());  // Tank cho Nazi
		Sprite wheel11 = new Sprite(700, 330, tex_wheel.deepCopy());

		/* Make ground */
		Sprite ground = new Sprite(0, 380, tex_ground);
		gameScene.attachChild(ground);
		/* Attach wheels to scene */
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

		/* Make plant */
		AnimatedSprite Plant = new AnimatedSprite(250, 260, tile_plant);
		gameScene.attachChild(Plant);

		/* Make Sandbags on ground */
		Sprite sandbag1 = new Sprite(550, 345, tex_sandbag);
		Sprite sandbag2 = new Sprite(550, 310, tex_sandbag);
		Sprite sandbag3 = new Sprite(550, 275, tex_sandbag);
		gameScene.attachChild(sandbag1);
		gameScene.attachChild(sandbag2);
		gameScene.attachChild(sandbag3);

		/* Make physics World */
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true);
		/* Left wall */
		Shape l = new Rectangle(0, 360, 2, CAMERA_HEIGHT);
		l.setColor(0, 0, 0);
		/* Right wall */
		Shape r = new Rectangle(CAMERA_WIDTH - 2, 360, 2, CAMERA_HEIGHT);
		r.setColor(0, 0, 0);

		/* Make physics body of walls */
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, l, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, r, BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameScene.attachChild(l);
		gameScene.attachChild(r);

		gameScene.registerUpdateHandler(mPhysicsWorld);

		/* Make physics body of tanks, set tankbody IID fro identification in
		 * collition episode
		 */
		tank1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank1.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// Besides copying the body's position and rotation to the sprite, this moves the skirt
		// onto tank1 on every physics step while the tank is armoured.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank1.TankBody, tank1_body, true, true){
			@Override
			public void onUpdate(float pSecondsElapsed){
				super.onUpdate(pSecondsElapsed);
				if(tank1.isArmoured) skirt.setPosition(tank1.TankBody.getX(), tank1.TankBody.getY());
			}
		});
		// The "tank1" user data tags this body. Tank2's body is not tagged here.
		tank1_body.setUserData("tank1");

		tank2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, tank2.TankBody, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(tank2.TankBody, tank2_body, true, true));

		/* Make physics body of wheels */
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

		wheel8_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel8, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel8, wheel8_body, true, true));

		wheel9_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel9, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel9, wheel9_body, true, true));

		wheel10_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel10, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel10, wheel10_body, true, true));

		wheel11_body = PhysicsFactory.createCircleBody(mPhysicsWorld, wheel11, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(wheel11, wheel11_body, true, true));

		/* Make motorized revolute joints between wheels and tanks */
		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel1 = new RevoluteJointDef ();


		RevoluteJointDef MotorConfig1 = new RevoluteJointDef();
		// The joint pins the wheel to the hull at the wheel's own centre, so it turns in place.
		// Its motor torque is capped at 30.
		MotorConfig1.initialize(wheel1_body, tank1_body, wheel1_body.getWorldCenter());
		MotorConfig1.enableMotor = true;
		MotorConfig1.motorSpeed = 0;
		MotorConfig1.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel4 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig2 = new RevoluteJointDef();
		MotorConfig2.initialize(wheel4_body, tank1_body, wheel4_body.getWorldCenter());
		MotorConfig2.enableMotor = true;
		MotorConfig2.motorSpeed = 0;
		MotorConfig2.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel2 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig3 = new RevoluteJointDef();
		MotorConfig3.initialize(wheel2_body, tank1_body, wheel2_body.getWorldCenter());
		MotorConfig3.enableMotor = true;
		MotorConfig3.motorSpeed = 0;
		MotorConfig3.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel3 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig4 = new RevoluteJointDef();
		MotorConfig4.initialize(wheel3_body, tank1_body, wheel3_body.getWorldCenter());
		MotorConfig4.enableMotor = true;
		MotorConfig4.motorSpeed = 0;
		MotorConfig4.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel5 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig5 = new RevoluteJointDef();
		MotorConfig5.initialize(wheel5_body, tank1_body, wheel5_body.getWorldCenter());
		MotorConfig5.enableMotor = true;
		MotorConfig5.motorSpeed = 0;
		MotorConfig5.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel6 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig6 = new RevoluteJointDef();
		MotorConfig6.initialize(wheel6_body, tank1_body, wheel6_body.getWorldCenter());
		MotorConfig6.enableMotor = true;
		MotorConfig6.motorSpeed = 0;
		MotorConfig6.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel7 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig7 = new RevoluteJointDef();
		MotorConfig7.initialize(wheel7_body, tank1_body, wheel7_body.getWorldCenter());
		MotorConfig7.enableMotor = true;
		MotorConfig7.motorSpeed = 0;
		MotorConfig7.maxMotorTorque = 30;


		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel8 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig8 = new RevoluteJointDef();
		MotorConfig8.initialize(wheel8_body, tank2_body, wheel8_body.getWorldCenter());
		MotorConfig8.enableMotor = true;
		MotorConfig8.motorSpeed = 0;
		MotorConfig8.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel9 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig9 = new RevoluteJointDef();
		MotorConfig9.initialize(wheel9_body, tank2_body, wheel9_body.getWorldCenter());
		MotorConfig9.enableMotor = true;
		MotorConfig9.motorSpeed = 0;
		MotorConfig9.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel10 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig10 = new RevoluteJointDef();
		MotorConfig10.initialize(wheel10_body, tank2_body, wheel10_body.getWorldCenter());
		MotorConfig10.enableMotor = true;
		MotorConfig10.motorSpeed = 0;
		MotorConfig10.maxMotorTorque = 30;

		@SuppressWarnings("unused")
		RevoluteJointDef motorWheel11 = new RevoluteJointDef ();

		RevoluteJointDef MotorConfig11 = new RevoluteJointDef();
		MotorConfig11.initialize(wheel11_body, tank2_body, wheel11_body.getWorldCenter());
		MotorConfig11.enableMotor = true;
		MotorConfig11.motorSpeed = 0;
		MotorConfig11.maxMotorTorque = 30;

		// Joints are built only after every wheel and tank body exists. Motor numbers do not
		// follow wheel numbers (motor2 drives wheel4, motor3 drives wheel2), which does not matter
		// while all seven are set together.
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

		/* Declare ground body and stuff */
		Body xau_body = PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ground, xau_body, true, true));

		/* Sandbags body */
		Body sandbag1_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag1, sandbag1_body, true, true));

		Body sandbag2_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag2, sandbag2_body, true, true));

		Body sandbag3_body = PhysicsFactory.createBoxBody(mPhysicsWorld, sandbag3, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sandbag3, sandbag3_body, true, true));

		/* Update handler */
		gameScene.registerUpdateHandler(new IUpdateHandler(){
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				DropNuke();
				DropBomb();

				/* Collition detection : rocket hit ground */
				if(rocket != null && rocketCanCollide){
					if(rocket.collidesWith(ground)){

						// The CanCollide flag is cleared and then set back later in this same
						// pass, so it does not carry over to the next frame. What ends the hit is
						// the queued move to (1000, 1000).
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
					}

					/* rocket hit tank 2*/
					if(rocket.collidesWith(tank2.TankBody))
					{
						rocketCanCollide = false;
						player2washitbyrocket = true;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;
						if(player2washitbyrocket)
						{
							// A rocket destroys the tank at once. Setting HitPoints to 5 puts it
							// past the threshold of 4 used for ball damage.
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}

					/* rocket hit plant */
					if(rocket.collidesWith(Plant))
					{
						rocketCanCollide = false;
						ShotExplosion(rocket.getX() - rocket.getWidth()*2, rocket.getY()-rocket.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								rocket_body.setTransform(1000, 1000, 0);
								rocket.setPosition(1000, 1000);
							}});
						rocketCanCollide = true;

						// Each ball, ball2 or rocket hit moves the plant one frame on, and the
						// bomb and nuke set it straight to 5. From frame 0, the fifth single hit
						// reaches 5. That sets off an explosion near the plant and destroys both
						// tanks.
						Plant.setCurrentTileIndex(Plant.getCurrentTileIndex() + 1);
						/* If plant. currentTile = 5,  that mean Plant ---------> Explode */
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}


				}

				/* ball fired from tank1 collides with ground*/
				if(ball != null && ballCanCollide){
					if(ball.collidesWith(ground)){

						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;

					}
					/* ball fired from tank1 collides with plant */
					if(ball.collidesWith(Plant))
					{
						ballCanCollide = false;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						Plant.setCurrentTileIndex(Plant.getCurrentTileIndex() + 1);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}
					/* ball fired from tank1 collides with tank2 */
					if(ball.collidesWith(tank2.TankBody)){

						ballCanCollide = false;
						player2washit = true;
						ShotExplosion(ball.getX() - ball.getWidth()*2, ball.getY()-ball.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() { 
								ball_body.setTransform(1000, 1000, 0);
								ball.setPosition(1000, 1000);
							}});
						ballCanCollide = true;
						if(player2washit)
						{ 
							// A ball hit adds one to HitPoints, and row HitPoints shows the
							// damage. Starting from 0, hits one to three show rows 1 to 3, and the
							// fourth hit reaches 4, which destroys the tank.
							tank2.HitPoints ++;
							if(tank2.HitPoints >= 4){
								tank2.TankBody.setCurrentTileIndex(1, 4);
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
				}

				/* ball fired from tank2 collides with ground*/

				if(ball2 != null && ball2CanCollide){
					if(ball2.collidesWith(ground)){

						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
					}

					/* ball fired from tank2 collides with plant */
					if(ball2.collidesWith(Plant))
					{
						ball2CanCollide = false;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
						Plant.setCurrentTileIndex(Plant.getCurrentTileIndex() + 1);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* Both tanks are dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}

					/* Ball fired from tank2 collides with tank1 */
					if(ball2.collidesWith(tank1.TankBody)){

						ball2CanCollide = false;
						player1washit = true;
						ShotExplosion(ball2.getX() - ball2.getWidth()*2, ball2.getY()-ball2.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								ball_body2.setTransform(1000, 1000, 0);
								ball2.setPosition(1000, 1000);
							}});
						ball2CanCollide = true;
						if(player1washit)
						{
							// Armour takes one ball hit in place of damage. The skirt is removed
							// and HitPoints stays the same for that hit.
							if(tank1.isArmoured){
								tank1.isArmoured = false;
								mEngine.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										skirt.detachSelf();
									}});
							}
							else tank1.HitPoints ++;
							if(tank1.HitPoints >= 4){
								tank1.TankBody.setCurrentTileIndex(0, 4);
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



				/* bomb def when it collides with ground */
				if(bomb != null && bombCanCollide){
					// Only sandbag3, the top bag at y 275, is checked. The lower bags sit under it
					// in the stack.
					if(bomb.collidesWith(ground) || bomb.collidesWith(sandbag3)){

						bombCanCollide = false;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
					}
					/* bomb falling down and collide with tank2 */
					if(bomb.collidesWith(tank2.TankBody)){

						bombCanCollide = false;
						player2washitbyrocket = true;
						BombExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						if(player2washitbyrocket)
						{
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
						}
					}

					/* Bomb destroy plant */
					if(bomb.collidesWith(Plant))
					{
						bombCanCollide = false;
						ShotExplosion(bomb.getX() - bomb.getWidth()*2, bomb.getY()-bomb.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								bomb_body.setTransform(1000, 1000, 0);
								bomb.setPosition(1000, 1000);
							}});
						bombCanCollide = true;
						Plant.setCurrentTileIndex(5);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead*/
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}
				}

				/* Nuke collisions */
				if(nuke != null && nukeCanCollide){

					// Any nuke impact, whether on the ground, the top sandbag or either tank,
					// destroys tank2. Tank1 is only affected when the nuke hits the plant.
					if(nuke.collidesWith(ground) || nuke.collidesWith(sandbag3) || nuke.collidesWith(tank1.TankBody) || nuke.collidesWith(tank2.TankBody))
					{
						SoundNukeExplosion();
						NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}});
						tank2.HitPoints = 5;
						tank2.TankBody.setCurrentTileIndex(1, 4);
						player2washitbyrocket = false;
						tank2.isDEAD = true;
						putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);
					}

					if(nuke.collidesWith(Plant))
					{
						nukeCanCollide = false;
						NukeExplosion(nuke.getX() - nuke.getWidth()*2, nuke.getY()-nuke.getHeight()*2);
						SoundExplosion();
						mEngine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								nuke_body.setTransform(1000, 1000, 0);
								nuke.setPosition(1000, 1000);
							}});
						nukeCanCollide = true;
						Plant.setCurrentTileIndex(5);
						if(Plant.getCurrentTileIndex() == 5){
							NukeExplosion(Plant.getX() + 100f, Plant.getY() - 20f);
							/* both tanks dead */
							tank2.HitPoints = 5;
							tank2.TankBody.setCurrentTileIndex(1, 4);
							player2washitbyrocket = false;
							tank2.isDEAD = true;
							putTankDebri(tank2.TankBody.getX(), tank2.TankBody.getY(), tile_nazi_tank, tank2.TankBody);

							tank1.HitPoints = 5;
							tank1.TankBody.setCurrentTileIndex(1, 4);
							player1washitbyrocket = false;
							tank1.isDEAD = true;
							putTankDebri(tank1.TankBody.getX(), tank1.TankBody.getY(), tile_nazi_tank, tank1.TankBody);
						}
					}
				}

				// These checks run every frame, so once a tank is dead the call repeats on each
				// frame. When the plant explodes, both tanks are dead and both calls happen in the
				// same frame, with defeat checked first.
				if(tank1.isDEAD){// tank1 bi chet 
					setDefeat();
				}

				if(tank2.isDEAD){
					setVictory();
				}
			}
		});

		// The 180 trajectory dots are made once and parked off screen at (-10, -10). Each one gets
		// its own copy of the texture region.
		for(int i = 0; i < 180; i ++){
			Aimers.add(new Sprite(-10, -10, tex_aimhelper.deepCopy()));
			//set up diem de ve dan
			gameScene.attachChild(Aimers.get(i));
		}

		/* Enemy tank fires every 6 seconds */
		gameScene.registerUpdateHandler(new TimerHandler(6, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Every tank2 death path leaves HitPoints at 4 or more, so this test also stops
				// the enemy from firing once it is destroyed.
				if(tank2.isAI  && tank2.HitPoints < 4)
				{
					enemyFire();
					// MoveTank1 is posted half a second after each enemy shot.
					mHandler.postDelayed(MoveTank1, 500);
				}
			}
		}));
		// The first shot is allowed one second after the map is built.
		mHandler.postDelayed(allow2shoot, 1000);
		// The HUD is set on the camera last, after all its children are attached.
		camera.setHUD(gameHUD);
	}

}
