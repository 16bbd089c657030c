package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
import java.util.Random;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode4 extends LayoutGameActivity
	implements IAccelerometerListener, Scene.IOnSceneTouchListener 
{
	/**
	 * One fixture shared by every body created here: density 1, elasticity 0.2, friction 0.5.
	 */
	static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0F, 0.2F, 0.5F);
	
	Scene gameScene;
	HUD gameHUD;
	PhysicsWorld mPhysicsWorld;
	
	Random rand = new Random();
	
	Sprite moveLeft, moveRight, cancel, cancel2;
	Tank tank1, tank2, tank3, tank4;
	
	Handler mHandler;	
	
	TextureRegion tex_plane, tex_bomber_good;
	PixelPerfectTextureRegion tex_nuke, tex_bomb;
	AnimatedSprite bomber_button, nuke_button, rocket_button, skirt_button;
	
	TiledTextureRegion tile_gunshot, tile_rock_explosion, tile_nazi_tank, tile_usa_tank, 
		tile_flame, tile_shot_explosion;
	
	//Projectiles
	PixelPerfectTextureRegion  tex_rocket, tex_ball;
	PixelPerfectSprite ball, ball2, ball3, ball4, nuke, rocket, bomb;
	
	Body ball_body, ball_body2, ball_body3, ball_body4, rocket_body, nuke_body, bomb_body;
	
	float px2, py2, vx2, vy2;
	boolean shootonemade = false;
	boolean shoottwomade = false;
	boolean shootthirdmade = false;
	boolean shootforthmade = false;
	boolean canShootRocket = false;
	
	//Nuke
	ChangeableText select_target;
	boolean isNukeMode = false;
	boolean canDropNuke = false;
	boolean alreadyNuked = false;
	float NukeCoordTarget;
	private SharedPreferences NukesLeft;
    private SharedPreferences.Editor NukesLeftEditor;
	
	//Bomber
	boolean isBomberMode = false;
	boolean canDropBomb = false;
	boolean alreadyBomb = false;
	SpriteBomber PlaneBomber;
	SpritePlane PlaneNuker;
	//Target for the bomber
	float BomberCoordTarget;
	
	float DEMO_VELOCITY = 60.0F;
	
	private class SpriteBomber extends Sprite
	{
		private final PhysicsHandler mPhysicsHandler;

		public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) 
		{
			super(pX, pY, pTextureRegion);
			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			// While the bomber is still left of the screen edge, its own handler keeps pushing it
			// right at DEMO_VELOCITY.
			if(this.mX < 0)
			{
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			}
			else
			{
				// The drop flag is raised once a third of the sprite's width has reached the
				// target x. With a 90 px wide plane and a target of 300, that happens at mX = 270.
				if(mX + getWidth()/3 >= BomberCoordTarget)
				{
					canDropBomb = true;
				}
			}
			
			// Removal is flagged only after the right edge is past twice the camera width, so the
			// plane flies fully out of view first.
			if (mX + getWidth() > CAMERA_WIDTH * 2)
			{
				is2RemoveBomber = true;
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	private class SpritePlane extends Sprite
	{
		private final PhysicsHandler mPhysicsHandler;

		public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion) 
		{
			super(pX, pY, pTextureRegion);
			mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(mPhysicsHandler);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed)
		{
			// Same flight rules as SpriteBomber, but it raises canDropNuke and is2RemovePlane
			// instead.
			if(this.mX < 0)
			{
				this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
			}
			else
			{
				if(mX + getWidth()/3 >= NukeCoordTarget)
				{
					canDropNuke = true;
				}
			}
			
			if (mX + getWidth() > CAMERA_WIDTH * 2)
			{
				is2RemovePlane = true;
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
	
	/**
	 * Undoes DisableForBomber: hides cancel2 and gives touch back to the tank, the move buttons
	 * and the other weapon buttons.
	 */
	public void EnableForBomber()
	{
		gameHUD.unregisterTouchArea(cancel2);
		cancel2.setVisible(false);

		
		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(nuke_button);
	}
	
	/**
	 * Undoes DisableForTheNuke in the same way, this time with cancel as the button that is
	 * hidden.
	 */
	public void EnableForNuke()
	{
		gameHUD.unregisterTouchArea(cancel);
		cancel.setVisible(false);

		gameScene.registerTouchArea(tank1.TankBody);
		gameHUD.registerTouchArea(moveLeft);
		gameHUD.registerTouchArea(moveRight);
		gameHUD.registerTouchArea(skirt_button);
		gameHUD.registerTouchArea(rocket_button);
		gameHUD.registerTouchArea(bomber_button);
	}
	
	public void AddTargetSelector()
	{
		isNukeMode = true;
		select_target.setVisible(true);

		DisableForTheNuke();
	}
	
	/**
	 * While a nuke target is being picked, cancel is the only control left responding to touch.
	 */
	public void DisableForTheNuke()
	{
		gameHUD.registerTouchArea(cancel);
		cancel.setVisible(true);
		
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(bomber_button);
	}
	
	public void AddTargetSelectorBomber()
	{
		isBomberMode = true;
		select_target.setVisible(true);

		DisableForBomber();
	}
	
	/**
	 * While a bomber target is being picked, cancel2 is the only control left responding to touch.
	 */
	public void DisableForBomber()
	{
		gameHUD.registerTouchArea(cancel2);
		cancel2.setVisible(true);
		
		gameScene.unregisterTouchArea(tank1.TankBody);
		gameHUD.unregisterTouchArea(moveLeft);
		gameHUD.unregisterTouchArea(moveRight);
		gameHUD.unregisterTouchArea(skirt_button);
		gameHUD.unregisterTouchArea(rocket_button);
		gameHUD.unregisterTouchArea(nuke_button);
	}
	
	//Player ball;
	public void addBall(final float pX, final float pY, final float velX, final float velY)
	{		
		//Rocket was used, switch it off
		if (canShootRocket)
		{
			//Rocket is pixelperfect
			rocket = new PixelPerfectSprite(pX, pY, this.tex_rocket);
			// Converts the launch angle from radians to degrees and doubles it. For example, velX
			// = -5 and velY = -5 give atan(1) = 45 degrees, so the sprite turns 90 degrees over
			// 0.1 s.
			rocket.registerEntityModifier(new RotationModifier(0.1f,
					0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));
			
			rocket_body = createBoxHalf(this.mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);

			// Bullet mode gives this fast body continuous collision in Box2D, so it does not pass
			// through thin bodies between steps.
			rocket_body.setBullet(true);
			rocket_body.setLinearVelocity(new Vector2(velX, velY));
			rocket_body.setSleepingAllowed(true);
			
			// This tag is how the rocket's body is told apart from the balls by its user data.
			rocket_body.setUserData("rocket");

			gameScene.attachChild(rocket);
			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(rocket, rocket_body, true, true));
			// A rocket is used up after one shot; the next call fires a normal ball again.
			canShootRocket = false;
		}
		else
		{
			// Only one player ball exists. The first shot creates it, and later shots move the
			// same body and give it a new velocity.
			if(shootonemade == false)
			{
	
				ball = new PixelPerfectSprite(pX, pY, this.tex_ball);
				ball.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));
	
				ball_body = createBoxHalf(this.mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody,
						FIXTURE_DEF);
	
				ball_body.setBullet(true);
				ball_body.setUserData("ball");
				gameScene.attachChild(ball);
	
				ball_body.setSleepingAllowed(true);
				ball_body.setLinearVelocity(new Vector2(velX, velY));
	
				this.mPhysicsWorld.registerPhysicsConnector(new 
						PhysicsConnector(ball, ball_body, true, true));
	
				shootonemade = true;
	
			}
			else
			{
				this.ball.setPosition(pX, pY);
	
				// 32 pixels per physics meter
				ball_body.setTransform(new Vector2(pX / 32.0f,
						pY / 32.0f), 0);
				ball_body.setLinearVelocity(new Vector2(velX, velY));
			}
		}
	}
	
	public void GunShot(float px, float py)
	{
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py,
				tile_gunshot.deepCopy());
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);	
		
		Runnable removeBattle = new Runnable() 
		{
			public void run() 
			{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					public void run() 
					{
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		// The Handler fires after 1.2 s, and the detach is handed to the engine's update thread
		// instead of being done from the Handler's thread.
		mHandler.postDelayed(removeBattle, 1200);
	}
	
	public void RockExplosion(float px, float py)
	{
		final AnimatedSprite gun_shot = new AnimatedSprite(px, py,
				tile_rock_explosion.deepCopy());
		gun_shot.setScale(1.4f);
		gameScene.attachChild(gun_shot);
		gun_shot.animate(50);	
		
		Runnable removeBattle = new Runnable() 
		{
			public void run() 
			{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					public void run() 
					{
						gun_shot.stopAnimation();
						gun_shot.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}
	
	public void enemy2Fire()
	{
		if(tank1.isDEAD == false)
		{
			// This tank fires only while its HitPoints are below 4.
			if(tank3.HitPoints < 4)
			{
				// rand1 and rand2 are in [0, 11), so vx2 is in (-14, -3] and vy2 is in (-13, -2].
				// The shot always goes up and to the left.
				float rand1 = rand.nextFloat() + rand.nextInt(11);
				float rand2 = rand.nextFloat() + rand.nextInt(11);

				px2 = tank3.TankBody.getX() - 10;
				py2 = tank3.TankBody.getY() - 10;
				
				vx2 = -rand1-3;
				vy2 = -rand2-2;
				addBall3(px2, py2, vx2, vy2);
				
				this.GunShot(tank3.TankBody.getX() - tank3.TankBody.getWidth()/4,
						tank3.TankBody.getY() - tank3.TankBody.getHeight()/4);
				
				this.SoundShoot();
			}
		}
	}
	
public void enemy3Fire()
	{
		if(tank1.isDEAD == false)
		{
			if(tank4.HitPoints < 4)
			{
				float rand1 = rand.nextFloat() + rand.nextInt(11);
				float rand2 = rand.nextFloat() + rand.nextInt(11);

				px2 = tank4.TankBody.getX() - 10;
				py2 = tank4.TankBody.getY() - 10;
				vx2 = -rand1-3;
				vy2 = -rand2-2;
				addBall4(px2, py2, vx2, vy2);
				
				this.GunShot(tank4.TankBody.getX() - tank4.TankBody.getWidth()/4,
						tank4.TankBody.getY() - tank4.TankBody.getHeight()/4);
				this.SoundShoot();
			}
		}
	}
	
	public void DropNuke()
	{
		if((canDropNuke == true) && (alreadyNuked == false))
		{
			// addNuke creates a sprite only while alreadyNuked is false, so it must run before the
			// flag is set.
			addNuke(this.NukeCoordTarget, 30);
			canDropNuke = false;
			alreadyNuked = true;
		}
	}
	
	//Nuke itself
	public void addNuke(final float px, final float py)
	{
		if (alreadyNuked == false)
		{
			SoundNukeFall();

			// The nuke spawns 20 px right of the target x, at the height passed in (30 from
			// DropNuke).
			nuke = new PixelPerfectSprite(20 + px, py, this.tex_nuke);
			nuke_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);

			this.gameScene.attachChild(nuke);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(nuke, nuke_body, true, true));				
		}
		
		//Reduce by 1 after attaching the sprite
		int minus_one = NukesLeft.getInt("NukesLeft", 3);
		minus_one--;
		NukesLeftEditor.putInt("NukesLeft", minus_one);
		NukesLeftEditor.commit();
	}
	
	public void DropBomb()
	{
		if((canDropBomb == true) && (alreadyBomb == false))
		{
			// This is a one-shot drop. alreadyBomb is set after addBomb because addBomb does
			// nothing once the flag is true.
			addBomb(this.BomberCoordTarget, 30);
			canDropBomb = false;
			alreadyBomb = true;
		}
	}
	
	
	public void addBomb(final float px, final float py)
	{
		if (alreadyBomb == false)
		{
			bomb = new PixelPerfectSprite(20 + px, py, this.tex_bomb);
			bomb_body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);


			this.gameScene.attachChild(bomb);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(bomb, bomb_body, true, true));
		}
	}
		
	public void enemyFire()
	{
		if(tank1.isDEAD == false)
		{
			float rand1 = rand.nextFloat() + rand.nextInt(11);
			float rand2 = rand.nextFloat() + rand.nextInt(11);

			px2 = tank2.TankBody.getX() - 10;
			py2 = tank2.TankBody.getY() - 10;
			
			vx2 = -rand1-3;
			vy2 = -rand2-2;
			addBall2(px2, py2, vx2, vy2);
			
			this.GunShot(tank2.TankBody.getX() - tank2.TankBody.getWidth()/4,
					tank2.TankBody.getY() - tank2.TankBody.getHeight()/4);
			
			this.SoundShoot();
		}
		// MoveTank1 is posted again after 1 s, whether or not tank1 is dead.
		mHandler.postDelayed(MoveTank1, 1000);
		}
	/**
	 * This method and addBall3 and addBall4 each reuse one enemy ball: they create it on the first
	 * call and reposition it on later calls.
	 */
	public void addBall2(final float pX, final float pY, final float velX, final float velY)
	{
		if(shoottwomade == false)
		{

			ball2 = new PixelPerfectSprite(pX, pY, this.tex_ball);
			ball2.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));

			
			ball_body2 = createBoxHalf(this.mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);

			ball_body2.setBullet(true);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
			
			ball_body2.setSleepingAllowed(true);
			gameScene.attachChild(ball2);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(ball2, ball_body2, true, true));

			shoottwomade = true;

		}
		else
		{
			this.ball2.setPosition(pX, pY);

			ball_body2.setTransform(new Vector2(pX / 32.0f,
					pY / 32.0f), 0);
			ball_body2.setLinearVelocity(new Vector2(velX, velY));
		}
	}
	
	public void addBall3(final float pX, final float pY, final float velX, final float velY)
		{
		if(shootthirdmade == false)
		{

			ball3 = new PixelPerfectSprite(pX, pY, this.tex_ball);

			ball3.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));
			
			ball_body3 = createBoxHalf(this.mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody,
					FIXTURE_DEF);		

			ball_body3.setBullet(true);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
			
			ball_body3.setSleepingAllowed(true);
			gameScene.attachChild(ball3);

			this.mPhysicsWorld.registerPhysicsConnector(new 
					PhysicsConnector(ball3, ball_body3, true, true));

			shootthirdmade = true;

		}
		else
		{
			this.ball3.setPosition(pX, pY);

			ball_body3.setTransform(new Vector2(pX / 32.0f,
					pY / 32.0f), 0);
			ball_body3.setLinearVelocity(new Vector2(velX, velY));
		}
		}
	
	public void addBall4(final float pX, final float pY, final float velX, final float velY)
	{
	if(shootforthmade == false)
	{

		ball4 = new PixelPerfectSprite(pX, pY, this.tex_ball);
		ball4.registerEntityModifier(new RotationModifier(0.1f, 0, (float)(57.2957795 * Math.atan( velY / velX ) * 2)));

		
		ball_body4 = createBoxHalf(this.mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody,
				FIXTURE_DEF);
		
		ball_body4.setBullet(true);
		ball_body4.setLinearVelocity(new Vector2(velX, velY));
		
		ball_body4.setSleepingAllowed(true);
		gameScene.attachChild(ball4);

		this.mPhysicsWorld.registerPhysicsConnector(new 
				PhysicsConnector(ball4, ball_body4, true, true));

		shootforthmade = true;

	}
	else
	{
		this.ball4.setPosition(pX, pY);

		ball_body4.setTransform(new Vector2(pX / 32.0f,
				pY / 32.0f), 0);
		ball_body4.setLinearVelocity(new Vector2(velX, velY));
	}
	}
	
	public void AddBomber(float px, float py)
	{
		SoundBomber();
		
		// The bomber starts moving right at once here, without waiting for its own handler.
		PlaneBomber = new SpriteBomber(px, py, this.tex_bomber_good);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneBomber);
		PlaneBomber.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		
		gameScene.attachChild(PlaneBomber);
	}
	
	public void AddPlane(float px, float py)
	{
		SoundPlane();
		
		PlaneNuker = new SpritePlane(px, py, this.tex_plane);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneNuker);
		PlaneNuker.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		
		gameScene.attachChild(PlaneNuker);
	}
	
	public void ShotExplosion(float px, float py)
	{
		final AnimatedSprite shot_explosion = new AnimatedSprite(px, py,
				tile_shot_explosion);
		gameScene.attachChild(shot_explosion);
		shot_explosion.animate(50);	
		
		Runnable removeBattle = new Runnable() 
		{
			public void run() 
			{
				mEngine.runOnUpdateThread(new Runnable() 
				{
					public void run() 
					{
						shot_explosion.stopAnimation();
						shot_explosion.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed(removeBattle, 1200);
	}
	
	public void putTankDebri(float px, float py, TiledTextureRegion mTexture, 
			AnimatedSprite tank)
	{
		//Enemy
		if(mTexture.getTexture() == tile_nazi_tank)
		{
			// Tile index (1, 4) is the wreck frame for the enemy texture; the player texture uses
			// (0, 4).
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_nazi_tank.deepCopy());

			tank_debri.setCurrentTileIndex(1, 4);
			gameScene.attachChild(tank_debri);
		}

		//player
		if(mTexture.getTexture() == tile_usa_tank)
		{
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_usa_tank.deepCopy());
			tank_debri.setCurrentTileIndex(0, 4);
			
			gameScene.attachChild(tank_debri);
		}

		//Enemy
		if(mTexture.getTexture() == tile_nazi_tank)
		{
			AnimatedSprite tank_debri = new AnimatedSprite(px, py,
					tile_nazi_tank.deepCopy());
			tank_debri.setCurrentTileIndex(1, 4);
			gameScene.attachChild(tank_debri);
		}
		
		// The flame sits 35 px right of and 35 px above the tank's position, scaled to 1.5 times
		// its size, and keeps animating.
		AnimatedSprite flame = new AnimatedSprite(tank.getX() + 35, 
				tank.getY() - 35, this.tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);
		gameScene.attachChild(flame);
	}

}
