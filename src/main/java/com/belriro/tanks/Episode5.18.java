package com.belriro.tanks;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.content.SharedPreferences;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.qwerjk.andengine.entity.sprite.PixelPerfectSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTextureRegion;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity for levels 49 to 60. It records stars for the level just won and unlocks the next
 * one.
 */
public class Episode5 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener {
	int Level;
	PhysicsWorld mPhysicsWorld;
	Handler mHandler;
	Scene gameScene;
	/**
	 * Density 1, elasticity 0.2, friction 0.5. Shared by every body this class creates.
	 */
	final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	boolean isVictory = false;
	boolean isDefeat = false;
	private SharedPreferences.Editor Level49StarEditor;
	private SharedPreferences.Editor Level50AllowEditor;
	private SharedPreferences.Editor Level50StarEditor;
	private SharedPreferences.Editor Level51AllowEditor;
	private SharedPreferences.Editor Level51StarEditor;
	private SharedPreferences.Editor Level52AllowEditor;
	private SharedPreferences.Editor Level52StarEditor;
	private SharedPreferences.Editor Level53AllowEditor;
	private SharedPreferences.Editor Level53StarEditor;
	private SharedPreferences.Editor Level54AllowEditor;
	private SharedPreferences.Editor Level54StarEditor;
	private SharedPreferences.Editor Level55AllowEditor;
	private SharedPreferences.Editor Level55StarEditor;
	private SharedPreferences.Editor Level56AllowEditor;
	private SharedPreferences.Editor Level56StarEditor;
	private SharedPreferences.Editor Level57AllowEditor;
	private SharedPreferences.Editor Level57StarEditor;
	private SharedPreferences.Editor Level58AllowEditor;
	private SharedPreferences.Editor Level58StarEditor;
	private SharedPreferences.Editor Level59AllowEditor;
	private SharedPreferences.Editor Level59StarEditor;
	private SharedPreferences.Editor Level60AllowEditor;
	private SharedPreferences.Editor Level60StarEditor;
	TextureRegion tex_bomber_good;
	SpriteBomber PlaneBomber;
	SpritePlane PlaneNuker;
	PixelPerfectTextureRegion tex_ball;
	boolean shootforthmade = false;
	/**
	 * Horizontal speed in pixels per second, used by both planes.
	 */
	float DEMO_VELOCITY = 60.0f;
	PixelPerfectSprite ball4;
	Body ball_body4;
	TiledTextureRegion tile_nazi_tank;
	TiledTextureRegion tile_usa_tank;
	TiledTextureRegion tile_shot_explosion;
	TiledTextureRegion tile_flame;
	TextureRegion tex_plane;
	RevoluteJoint motor1;
	RevoluteJoint motor2;
	RevoluteJoint motor3;
	RevoluteJoint motor4;
	RevoluteJoint motor5;
	RevoluteJoint motor6;
	RevoluteJoint motor7;
	Tank tank1;
	
	/**
	 * Flies right across the scene. It raises canDropNuke once past NukeCoordTarget and
	 * is2RemovePlane once off the far side.
	 */
	private class SpritePlane extends Sprite {
        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
 
        public SpritePlane(final float pX, final float pY, final TextureRegion pTextureRegion) {
                super(pX, pY, pTextureRegion);        
                this.registerUpdateHandler(this.mPhysicsHandler);
        }
 
        @Override
        protected void onManagedUpdate(float pSecondsElapsed) {
        	// While still left of the screen, its own handler also gets DEMO_VELOCITY. This adds
        	// to the handler AddPlane registers.
        	if (mX < 0) {
            	this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
        	} else {
            	// Fires when a third of the sprite's width has crossed the target. For example, a
            	// 90 px wide plane at mX 270 triggers at a target of 300.
            	if ((mX + this.getWidth()/3) >= NukeCoordTarget) {
            		canDropNuke = true;
            	}
        	}
        	// Fires only when the whole sprite is past twice the camera width.
        	if ((mX + getWidth()) > CAMERA_WIDTH*2) {
        		is2RemovePlane = true;
        	}
            super.onManagedUpdate(pSecondsElapsed);
        }
	}

	/**
	 * Same flight rules as SpritePlane, but it sets the bomber flags against BomberCoordTarget.
	 */
	private class SpriteBomber extends Sprite {
        private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
 
        public SpriteBomber(final float pX, final float pY, final TextureRegion pTextureRegion) {
                super(pX, pY, pTextureRegion);        
                this.registerUpdateHandler(this.mPhysicsHandler);
        }
 
        @Override
        protected void onManagedUpdate(float pSecondsElapsed) {
        	if (mX < 0) {
            	this.mPhysicsHandler.setVelocityX(DEMO_VELOCITY);
        	} else {
            	if ((mX + this.getWidth()/3) >= BomberCoordTarget) {
            		canDropBomb = true;
            	}
        	}
        	if ((mX + getWidth()) > CAMERA_WIDTH*2) {
        		is2RemoveBomber = true;
        	}
            super.onManagedUpdate(pSecondsElapsed);
        }
	}

	/**
	 * Only one ball4 sprite and body ever exist. The first call builds them, and later calls move
	 * the same body and give it a new velocity.
	 */
	public void addBall4(float pX, float pY, float velX, float velY)
	{ 
		if (shootforthmade == false) {
	        ball4 = new PixelPerfectSprite(pX, pY, tex_ball);
	    	ball4.registerEntityModifier(new RotationModifier(0.1f,0,(float) ((360/Math.PI)*(Math.atan(velY/velX)))));
	        ball_body4 = createBoxHalf(this.mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	        // Bullet mode keeps a fast ball from passing through thin bodies between steps.
	        ball_body4.setBullet(true);
	    	ball_body4.setLinearVelocity(new Vector2(velX, velY));	  
	    	ball_body4.setSleepingAllowed(true);

	        this.gameScene.attachChild(ball4);
	        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball4, ball_body4, true, true));
	        shootforthmade = true;           
		} else {
	        ball4.setPosition(pX, pY);
	        // Box2D works in metres, so pixels are divided by 32. Setting the transform also
	        // resets the body's angle to 0.
	        ball_body4.setTransform(new Vector2(pX / 32, pY / 32), 0);
	    	ball_body4.setLinearVelocity(new Vector2(velX, velY));        
		}
	}
	
	/**
	 * The bomber flies right at DEMO_VELOCITY. Its own update handler sets the drop and removal
	 * flags.
	 */
	public void AddBomber(float px, float py) {
		SoundBomber();
		PlaneBomber = new SpriteBomber(px,py,tex_bomber_good);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneBomber);
		PlaneBomber.registerUpdateHandler(physicsHandler); 
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		this.gameScene.attachChild(this.PlaneBomber);
	}

	public void AddPlane(float px, float py) {
		SoundPlane();
		PlaneNuker = new SpritePlane(px,py,tex_plane);
		PhysicsHandler physicsHandler = new PhysicsHandler(PlaneNuker);
		PlaneNuker.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(DEMO_VELOCITY, 0);
		this.gameScene.attachChild(this.PlaneNuker);
	}
	
	/**
	 * Plays at 50 ms per frame and is removed after 1200 ms.
	 */
	public void ShotExplosion(float px, float py) {
		final AnimatedSprite shot_explosion = new AnimatedSprite(px, py, tile_shot_explosion);	
		this.gameScene.attachChild(shot_explosion);   				
		shot_explosion.animate(50);
		Runnable removeBattle = new Runnable() {
			public void run() {
				// The delayed task runs on the Android handler's thread. Detaching is passed to
				// the engine's update thread so the scene is not changed during an update.
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {
						shot_explosion.stopAnimation();
						shot_explosion.detachSelf();
					}
				});
			}
		};
		mHandler.postDelayed (removeBattle, 1200);
	}
	
	/**
	 * Adds wreck sprites whose tile depends on the texture, plus a burning flame. The tank
	 * argument only sets where the flame goes.
	 */
	public void putTankDebri(float px, float py, TiledTextureRegion mTexture, final AnimatedSprite tank) {
		if (mTexture.getTexture() == tile_nazi_tank) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py, tile_nazi_tank.deepCopy());			    				
			tank_debri.setCurrentTileIndex(1, 4);
			this.gameScene.attachChild(tank_debri);
		}

		if (mTexture.getTexture() == tile_usa_tank) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py, tile_usa_tank.deepCopy());			    				
			tank_debri.setCurrentTileIndex(0, 4);
			this.gameScene.attachChild(tank_debri);
		}

		if (mTexture.getTexture() == tile_nazi_tank) {
			AnimatedSprite tank_debri = new AnimatedSprite(px, py, tile_nazi_tank.deepCopy());			    				
			tank_debri.setCurrentTileIndex(1, 4);
			this.gameScene.attachChild(tank_debri);
		}

		// The flame sits 35 px right of and 35 px above the tank's position and is drawn at 1.5
		// times its size.
		final AnimatedSprite flame = new AnimatedSprite(tank.getX()+35, tank.getY()-35, tile_flame.deepCopy());
		flame.setScale(1.5f);
		flame.animate(50);
		this.gameScene.attachChild(flame);
	}
		
    private Body createBoxHalf( final PhysicsWorld pPhysicsWorld, final Sprite pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
	    // The half-extents are in metres. A 64x32 sprite gives halfWidth 1 and halfHeight 0.5.
	    final float halfWidth = pShape.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
	    final float halfHeight = pShape.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO_DEFAULT;
	
	    final float top = -halfHeight;
	    final float bottom = halfHeight;
	    final float left = -halfWidth;
	    final float right = halfWidth;
	    
	    // Box of half the sprite's size, centred on it
	    final Vector2[] VERTICES = { new Vector2(left/2, top/2), new Vector2(right/2, top/2), new Vector2(right/2, bottom/2), new Vector2(left/2, bottom/2) }; 
	    
	    // Continuing the 64x32 example, the vertices are at ±0.5 and ±0.25 m. That makes a 1 x 0.5
	    // m box, which is 32x16 px.
	    return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, VERTICES, pBodyType, pFixtureDef);
	}	
	
	/**
	 * The first call stops all seven motors and schedules the defeat screen at 2.5 s and the exit
	 * at 8 s. Later calls do nothing.
	 */
	public void setDefeat() {
		if (isDefeat == false) {
			
			motor1.setMotorSpeed(0);
			motor2.setMotorSpeed(0);
			motor3.setMotorSpeed(0);
			motor4.setMotorSpeed(0);
			motor5.setMotorSpeed(0);
			motor6.setMotorSpeed(0);
			motor7.setMotorSpeed(0);
			
			mHandler.postDelayed (defeat, 2500);
			mHandler.postDelayed (exitGame, 8000);	
		}
		
		// Setting both flags means whichever of defeat or victory comes first wins. A later
		// setVictory then records no stars.
		isDefeat = true;
		isVictory = true;
	}

	
	/**
	 * The first call shows the victory screen after 2.5 s, saves the star rating for the current
	 * level and unlocks the next level.
	 */
	public void setVictory() {
		if (isVictory == false) {
			mHandler.postDelayed (victory, 2500);
			
			// Stars come from the tank's remaining HitPoints: 0 gives 3 stars, 1 gives 2, and 2 to
			// 4 give 1. Any other value leaves the stored star count unchanged, but the commit
			// still runs.
			if (Level == 49) { 
				if (tank1.HitPoints == 0) {
					Level49StarEditor.putInt("Stars49", 3);
				}
				if (tank1.HitPoints == 1) {
					Level49StarEditor.putInt("Stars49", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level49StarEditor.putInt("Stars49", 1);
				}
				Level49StarEditor.commit();
				
				Level50AllowEditor.putBoolean("Allow50", true); 
				Level50AllowEditor.commit();	
			}
			
			if (Level == 50) { 
				if (tank1.HitPoints == 0) {
					Level50StarEditor.putInt("Stars50", 3);
				}
				if (tank1.HitPoints == 1) {
					Level50StarEditor.putInt("Stars50", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level50StarEditor.putInt("Stars50", 1);
				}
				Level50StarEditor.commit();
				
				Level51AllowEditor.putBoolean("Allow51", true); 
				Level51AllowEditor.commit();	
			}
			
			if (Level == 51) { 
				if (tank1.HitPoints == 0) {
					Level51StarEditor.putInt("Stars51", 3);
				}
				if (tank1.HitPoints == 1) {
					Level51StarEditor.putInt("Stars51", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level51StarEditor.putInt("Stars51", 1);
				}
				Level51StarEditor.commit();
				
				Level52AllowEditor.putBoolean("Allow52", true); 
				Level52AllowEditor.commit();	
			}
			
			if (Level == 52) { 
				if (tank1.HitPoints == 0) {
					Level52StarEditor.putInt("Stars52", 3);
				}
				if (tank1.HitPoints == 1) {
					Level52StarEditor.putInt("Stars52", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level52StarEditor.putInt("Stars52", 1);
				}
				Level52StarEditor.commit();
				
				Level53AllowEditor.putBoolean("Allow53", true); 
				Level53AllowEditor.commit();	
			}
			
			
			if (Level == 53) { 
				if (tank1.HitPoints == 0) {
					Level53StarEditor.putInt("Stars53", 3);
				}
				if (tank1.HitPoints == 1) {
					Level53StarEditor.putInt("Stars53", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level53StarEditor.putInt("Stars53", 1);
				}
				Level53StarEditor.commit();		
				Level54AllowEditor.putBoolean("Allow54", true); 
				Level54AllowEditor.commit();	
			}			
			

			if (Level == 54) { 
				if (tank1.HitPoints == 0) {
					Level54StarEditor.putInt("Stars54", 3);
				}
				if (tank1.HitPoints == 1) {
					Level54StarEditor.putInt("Stars54", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level54StarEditor.putInt("Stars54", 1);
				}
				Level54StarEditor.commit();		
				Level55AllowEditor.putBoolean("Allow55", true); 
				Level55AllowEditor.commit();	
			}			
			

			if (Level == 55) { 
				if (tank1.HitPoints == 0) {
					Level55StarEditor.putInt("Stars55", 3);
				}
				if (tank1.HitPoints == 1) {
					Level55StarEditor.putInt("Stars55", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level55StarEditor.putInt("Stars55", 1);
				}
				Level55StarEditor.commit();		
				Level56AllowEditor.putBoolean("Allow56", true); 
				Level56AllowEditor.commit();	
			}			
			
			if (Level == 56) { 
				if (tank1.HitPoints == 0) {
					Level56StarEditor.putInt("Stars56", 3);
				}
				if (tank1.HitPoints == 1) {
					Level56StarEditor.putInt("Stars56", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level56StarEditor.putInt("Stars56", 1);
				}
				Level56StarEditor.commit();		
				Level57AllowEditor.putBoolean("Allow57", true); 
				Level57AllowEditor.commit();	
			}	
			
			if (Level == 57) { 
				if (tank1.HitPoints == 0) {
					Level57StarEditor.putInt("Stars57", 3);
				}
				if (tank1.HitPoints == 1) {
					Level57StarEditor.putInt("Stars57", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level57StarEditor.putInt("Stars57", 1);
				}
				Level57StarEditor.commit();		
				Level58AllowEditor.putBoolean("Allow58", true); 
				Level58AllowEditor.commit();	
			}	
			
			if (Level == 58) { 
				if (tank1.HitPoints == 0) {
					Level58StarEditor.putInt("Stars58", 3);
				}
				if (tank1.HitPoints == 1) {
					Level58StarEditor.putInt("Stars58", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level58StarEditor.putInt("Stars58", 1);
				}
				Level58StarEditor.commit();		
				Level59AllowEditor.putBoolean("Allow59", true); 
				Level59AllowEditor.commit();	
			}	
			
			if (Level == 59) { 
				if (tank1.HitPoints == 0) {
					Level59StarEditor.putInt("Stars59", 3);
				}
				if (tank1.HitPoints == 1) {
					Level59StarEditor.putInt("Stars59", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level59StarEditor.putInt("Stars59", 1);
				}
				Level59StarEditor.commit();		
				Level60AllowEditor.putBoolean("Allow60", true); 
				Level60AllowEditor.commit();	
			}	
			
			// Level 60 unlocks nothing further.
			if (Level == 60) { 
				if (tank1.HitPoints == 0) {
					Level60StarEditor.putInt("Stars60", 3);
				}
				if (tank1.HitPoints == 1) {
					Level60StarEditor.putInt("Stars60", 2);
				}
				if ((tank1.HitPoints == 2)||(tank1.HitPoints == 3)||(tank1.HitPoints == 4)) {
					Level60StarEditor.putInt("Stars60", 1);
				}
				Level60StarEditor.commit();
			}	//last level
		}
		
		// Setting isDefeat as well keeps a later setDefeat from stopping the motors or showing the
		// defeat screen.
		isVictory = true;
		isDefeat = true;
		
		// This is outside the guard, so every call schedules another exit 8 s later.
		mHandler.postDelayed (exitGame, 8000);
	}
}
