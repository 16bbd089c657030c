package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.Random;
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

public class Episode1_2 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener  {
	
	  /**
	   * Arguments are density, elasticity, friction. FIXTURE_DEF3's near-zero density gives the
	   * nuke and bomb almost no mass.
	   */
	  static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	  static final FixtureDef FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(1.0f, 0.1f, 0.7f);
	  static final FixtureDef FIXTURE_DEF3 = PhysicsFactory.createFixtureDef(5e-15f, 0.1f, 0.0f);
	  private SharedPreferences NukesLeft;
	  private SharedPreferences.Editor NukesLeftEditor;
	  Sprite ball;
	  Sprite ball2;
	  Sprite ball3;
	  Sprite ball4;
	  Body ball_body;
	  Body ball_body2;
	  Body ball_body3;
	  Body ball_body4;
	  Sprite bomb;
	  Body bomb_body;
	  BossTank bosstank1;
	  Bunker bunker1;
	  Scene gameplayScene;
	  private Handler mHandler;
	  PhysicsWorld mPhysicsWorld;
	  Sprite nuke;
	  Body nuke_body;
	  float px2;
	  float py2;
	  Sprite rocket;
	  Sprite rocket2;
	  Body rocket2_body;
	  Body rocket_body;
	  Tank tank1;
	  Tank tank2;
	  Tank tank3;
	  Tank tank4;
	  TextureRegion tex_ball;
	  TextureRegion tex_bomb;
	  TextureRegion tex_evilbomb;
	  TextureRegion tex_nuke;
	  TextureRegion tex_rocket;
	  TiledTextureRegion tile_flame;
	  TiledTextureRegion tile_gun_shot;
	  TiledTextureRegion tile_shot_explosion;
	  float vx2;
	  float vy2;
	  Random rand = new Random();
	  boolean shootonemade = false;
	  boolean shoottwomade = false;
	  boolean shootthirdmade = false;
	  boolean shootforthmade = false;
	  boolean bosstankshootmade = false;
	  boolean bunkerwashit = false;
	  boolean canShootRocket = false;
	  boolean alreadyNuked = false;
	  boolean alreadyBomb = false;
	
	  public void HitBunker() { //tells bunker to change animation to damaged state
		    // bunkerwashit is cleared after use, so each hit raises hitpoints once. hitpoints
		    // stops at 4 and doubles as the tile index of the bunker image.
		    if(this.bunkerwashit && this.bunker1.hitpoints<4) {
		    bunker1.hitpoints++;
		    this.bunker1.bunker_image.setCurrentTileIndex(bunker1.hitpoints);
		    this.bunkerwashit=false;
		    }
		  }
	  
	  
	  
	  public void enemyFire(){ //the enemy tank AI 
		  if(tank1.isDEAD==false){
		// Each power value is nextFloat() in [0,1) plus nextInt(11) in 0..10, so h and u fall in
		// [0,11).
		float h=rand.nextFloat()+ rand.nextInt(11); //random power
		float u=rand.nextFloat()+ rand.nextInt(11);
		// px2, py2, vx2 and vy2 are shared fields that every fire method overwrites.
		px2=tank2.TankBody.getX()-10;
		py2=tank2.TankBody.getY()-10;
		// Both velocity parts are always negative: vx2 in (-14,-3], vy2 in (-13,-2], so the shot
		// goes left and up. vx2 is never zero, which keeps the atan(velY/velX) angle finite.
		vx2=-h-3;
		vy2=-u-2;
		addBall2(px2,py2,vx2,vy2);
		GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4, tank2.TankBody.getY()-tank2.TankBody.getHeight()/4);
		SoundShoot();
		  }
		// Reschedules MoveTank1 every 1000 ms whether or not this call fired, so the loop keeps
		// running after tank1 dies.
		mHandler.postDelayed(MoveTank1, 1000L); //refire again in that many moments
	}
	  
	  
	  public void enemy2Fire(){ 
			// tank3 stops firing once its HitPoints reach 4; the boss tank below stops at 9.
			if(tank1.isDEAD==false && tank3.HitPoints<4){
			float h=rand.nextFloat()+ rand.nextInt(11);//power
			float u=rand.nextFloat()+ rand.nextInt(11);
			px2=tank3.TankBody.getX()-10;
			py2=tank3.TankBody.getY()-10;
			vx2=-h-3;
			vy2=-u-2;
			addBall3(px2,py2,vx2,vy2);
			GunShot(tank3.TankBody.getX()-tank3.TankBody.getWidth()/4, tank3.TankBody.getY()-tank3.TankBody.getHeight()/4);
			SoundShoot();
			}
		}
		
		public void enemy3Fire(){ 
			if(tank1.isDEAD==false && tank4.HitPoints<4){ 
			float h=rand.nextFloat()+ rand.nextInt(11);//power
			float u=rand.nextFloat()+ rand.nextInt(11);
			px2=tank4.TankBody.getX()-10;
			py2=tank4.TankBody.getY()-10;
			vx2=-h-3;
			vy2=-u-2;
			addBall4(px2,py2,vx2,vy2);
			GunShot(tank4.TankBody.getX()-tank4.TankBody.getWidth()/4, tank4.TankBody.getY()-tank4.TankBody.getHeight()/4);
			SoundShoot();
			}
		}
	  
	  public void BossTankFire(){ 
			if(tank1.isDEAD==false && bosstank1.HitPoints<9){ 

			float h=rand.nextFloat()+ rand.nextInt(11);//power
			float u=rand.nextFloat()+ rand.nextInt(11);
			px2=bosstank1.TankBody.getX()-10;
			py2=bosstank1.TankBody.getY()-10;
			vx2=-h-3;
			vy2=-u-2;
			addRocket(px2,py2,vx2,vy2);
			GunShot(bosstank1.TankBody.getX()-bosstank1.TankBody.getWidth()/4, bosstank1.TankBody.getY()-bosstank1.TankBody.getHeight()/4);
			SoundShoot();
			}
		}
	  
	  public boolean multiplo7(float i){
		 // Exact float remainder: 7 or 14.0 give true, 7.5 gives false, and 0 gives true.
		 return i%7==0; 
	  }
	 
	  
	 //adds another item to the game
	  public void addBall(float pX, float pY,float velX,float velY) {
	    // canShootRocket is one-shot: it is cleared after firing. Unlike the balls, every rocket
	    // gets a new sprite and body, and the fields point to the newest.
	    if(canShootRocket==true) { //rocket
	    	rocket = new Sprite(pX, pY, this.tex_rocket);
	    	rocket.registerEntityModifier(new RotationModifier(0.1f, 0.0f, (float) (Math.atan(velY/velX)*(360/Math.PI))));
	    	rocket_body = createBoxHalf(mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	rocket_body.setBullet(true); //makes collision detection a little more precise
	    	rocket_body.setLinearVelocity(new Vector2(velX,velY));
	    	rocket_body.setSleepingAllowed(true);
		gameplayScene.attachChild(rocket);
		this.rocket_body.setUserData("rocket");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket, rocket_body, true, true));
		canShootRocket=false;
	    } else {
	    	
	    // The first shot creates the ball's sprite and body; later shots reuse them, so this
	    // shooter has only one ball in play at a time.
	    if(shootonemade==false){	
	    ball = new Sprite(pX, pY, this.tex_ball);      
	    ball.registerEntityModifier(new RotationModifier(0.1f, 0.0f, (float) (Math.atan(velY/velX)*(360/Math.PI))));
		ball_body = createBoxHalf(mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		    	ball_body.setBullet(true);
		    	ball_body.setUserData("ball");
			gameplayScene.attachChild(ball);
			ball_body.setSleepingAllowed(true);
			ball_body.setLinearVelocity(new Vector2(velX,velY));
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, ball_body, true, true));
		shootonemade=true;
	     }
	    else{ ball.setPosition(pX, pY);
	          // The physics body works in meters at 32 pixels per meter, so pX 320 becomes 10.
	          // Passing angle 0 also resets the body's rotation on every reuse.
	          this.ball_body.setTransform(new Vector2(pX/32,pY/32), 0);
	          this.ball_body.setLinearVelocity(new Vector2(velX,velY));
	     }
	    }//else
	  }//addball

	  public void addBall2(float pX, float pY,float velX,float velY) {
	    // ball_body2, ball_body3 and ball_body4 get no user-data tag, unlike ball_body.
	    if(shoottwomade==false){	
	    ball2 = new Sprite(pX, pY, this.tex_ball);      
	    ball2.registerEntityModifier(new RotationModifier(0.1f, 0.0f, (float) (360/Math.PI*Math.atan(velY/velX))));
	    ball_body2 = createBoxHalf(mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		    	ball_body2.setBullet(true);
		    	this.ball_body2.setLinearVelocity(new Vector2(velX,velY));
		    	ball_body2.setSleepingAllowed(true);
			gameplayScene.attachChild(ball2);
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball2, ball_body2, true, true));
		shoottwomade=true;
	     }
	    else{ ball2.setPosition(pX, pY);
	          this.ball_body2.setTransform(new Vector2(pX/32,pY/32), 0);
	          this.ball_body2.setLinearVelocity(new Vector2(velX,velY));
	     }
	  }//addball2
	  
	  public void addBall3(float pX, float pY,float velX,float velY) {
		    if(shootthirdmade==false){	
		    ball3 = new Sprite(pX, pY, this.tex_ball);      
		    ball3.registerEntityModifier(new RotationModifier(0.1f, 0.0f, (float) (360/Math.PI*Math.atan(velY/velX))));
		    ball_body3 = createBoxHalf(mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			    	ball_body3.setBullet(true);
			    	this.ball_body3.setLinearVelocity(new Vector2(velX,velY));
			    	ball_body3.setSleepingAllowed(true);
				gameplayScene.attachChild(ball3);
		    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball3, ball_body3, true, true));
			shootthirdmade=true;
		     }
		    else{ ball3.setPosition(pX, pY);
		          this.ball_body3.setTransform(new Vector2(pX/32,pY/32), 0);
		          this.ball_body3.setLinearVelocity(new Vector2(velX,velY));
		     }
		  }//addball3
	  public void addBall4(float pX, float pY,float velX,float velY) {
		    if(shootforthmade==false){	
		    ball4 = new Sprite(pX, pY, this.tex_ball);  
		    ball4.registerEntityModifier(new RotationModifier(0.1f, 0.0f, (float) (360/Math.PI*Math.atan(velY/velX))));
		    ball_body4 = createBoxHalf(mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
			    	ball_body4.setBullet(true);
			    	this.ball_body4.setLinearVelocity(new Vector2(velX,velY));
			    	ball_body4.setSleepingAllowed(true);
				gameplayScene.attachChild(ball4);
		    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball4, ball_body4, true, true));
			shootforthmade=true;
		     }
		    else{ ball4.setPosition(pX, pY);
		          this.ball_body4.setTransform(new Vector2(pX/32,pY/32), 0);
		          this.ball_body4.setLinearVelocity(new Vector2(velX,velY));
		     }
		  }//addball4
	  
	 public void addNuke(float px, float py){
		 if(alreadyNuked==false){
			 SoundNukeFall();
			// Spawns 20 px to the right of the touch point.
			nuke = new Sprite(20 + px, py, this.tex_nuke);   
			nuke_body = createBoxHalf(mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
				nuke_body.setUserData("nuke");
				gameplayScene.attachChild(nuke);
		    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(nuke, nuke_body, true, true));
		    }
	    // Runs on every call, even when no nuke was spawned. An unset count reads as 3, so the
	    // first call stores 2. Nothing here stops the count from going below 0.
	    int newnumber=NukesLeft.getInt("NukesLeft", 3)-1; //decrement the preferences
	    NukesLeftEditor.putInt("NukesLeft", newnumber); 
	    NukesLeftEditor.commit();
	  }
	 
	 public void addBomb(float px, float py){
		 if(alreadyBomb==false){
		 bomb = new Sprite(20+px, py, this.tex_bomb);   
		    bomb_body = createBoxHalf(mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
		    bomb_body.setUserData("bomb");
			gameplayScene.attachChild(bomb);
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bomb, bomb_body, true, true));
		 }
	  }
	 
	 public void addRocket(float px, float py,float VelX,float VelY){
			if(bosstankshootmade==false){	
				// deepCopy gives this sprite its own texture region rather than sharing
				// tex_evilbomb's.
				rocket2 = new Sprite(px , py, this.tex_evilbomb.deepCopy());   
				rocket2.registerEntityModifier(new RotationModifier(0.1f, 0.0f, (float) (360/Math.PI*Math.atan(VelY/VelX))));
				rocket2_body = createBoxHalf(mPhysicsWorld, rocket2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF2);
			    	rocket2_body.setBullet(true);
			    	rocket2_body.setLinearVelocity(new Vector2(VelX,VelY));
			    	rocket2_body.setSleepingAllowed(true);
			    	rocket2_body.setUserData("EnemyRocket");
			    	gameplayScene.attachChild(rocket2);
			    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket2, rocket2_body, true, true));
				bosstankshootmade=true;
			     }
			    else{ rocket2.setPosition(px, py);
			    // Same pixel-to-meter conversion as the balls: 32 pixels per meter.
			    rocket2_body.setTransform(new Vector2(px/32,py/32), 0);
			    rocket2_body.setLinearVelocity(new Vector2(VelX,VelY));
			     }
		}//addrocket
	   

		//Make the gun shot animation visible
		 
		public void GunShot(float px, float py){
			
			final AnimatedSprite gun_shot = new AnimatedSprite(px, py, this.tile_gun_shot);
			gameplayScene.attachChild(gun_shot);
		    gun_shot.animate(50);
		    Runnable removeBattle = new Runnable() { //removes animation
		    public void run() {
		      mEngine.runOnUpdateThread(new Runnable() {
		      public void run() {
			gun_shot.detachSelf();
		      }
		    });
		    }
		  };
		      // 50*24 = 1200 ms, long enough for 24 frames at 50 ms each. The handler thread posts
		      // the detach to the update thread so the scene is not changed while the engine runs.
		      mHandler.postDelayed(removeBattle, (50*24));
		}
		
		//Make the shot explosion animation visible after tank explodes
		 
		public void ShotExplosion(float px, float py){
			
			final AnimatedSprite shot_explosion = new AnimatedSprite(px, py, this.tile_shot_explosion);
			gameplayScene.attachChild(shot_explosion);
		    shot_explosion.animate(50);
		    Runnable removeBattle = new Runnable() { //removes animation
		    public void run() {
		      mEngine.runOnUpdateThread(new Runnable() {
		      public void run() {
		    	  shot_explosion.detachSelf();
		      }
		    });
		    }
		  };
		      // Same 1200 ms removal as GunShot, for the same reasons.
		      mHandler.postDelayed(removeBattle, (50*24));
		}
		
		//fires the animated flame, no need to remove because it repeats
		public void SetFlame(float px, float py){
			
			final AnimatedSprite flame = new AnimatedSprite(px, py, this.tile_flame);
			gameplayScene.attachChild(flame);
			flame.setScale(2.5f);
		    // animate() loops by default, so the flame stays attached and keeps playing.
		    flame.animate(50);	
		            
}
	
}
