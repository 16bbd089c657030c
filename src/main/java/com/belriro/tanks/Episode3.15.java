package com.belriro.tanks;

import android.content.SharedPreferences;
import android.os.Handler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import java.util.Random;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class Episode3 extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener{
	int Level ;
	  
	  final static FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.2f, 0.5f);
	  final static FixtureDef FIXTURE_DEF2 = PhysicsFactory.createFixtureDef(1.0f, 0.1f, 0.7f);
	  /**
	   * Near-zero density makes these bodies almost massless, so they barely push whatever they
	   * hit; friction is 0.
	   */
	  final static FixtureDef FIXTURE_DEF3 = PhysicsFactory.createFixtureDef(0.000000000000005f, 0.1f, 0.0f);
	  
	  
	 
		Body ball_body;
		Body ball_body2;
		Body ball_body3;
		Body ball_body4;
		Body rocket_body;
		Body rocket2_body;
		Body nuke_body;
		Body bomb_body;
		Body enemybomb_body;
		
		Random rand = new Random();
		
		
		
	 
	    Sprite ball;
	    Sprite ball2;
	    Sprite ball3;
	    Sprite ball4;
	    Sprite rocket;
	    Sprite rocket2;
	    Sprite nuke;
	    Sprite bomb;
	    Sprite enemybomb;
	    AnimatedSprite nuke_button;
	    AnimatedSprite bomber_button;
	    ChangeableText select_target;
	    
	    boolean shootonemade = false;
	    boolean shoottwomade = false;
	    boolean shootthirdmade = false;
	    boolean shootforthmade = false;
	 
	    // The player input drag point
	    private float mTouchX=0;
	    private float mTouchY=0;
	    private float mTouchOffsetX=0;
	    private float mTouchOffsetY=0;  
	    
	    
	    boolean canShootRocket = false;
	    boolean NukeAllowed = true;
	    boolean isNukeMode = false;
	    float NukeCoordTarget;
	    boolean alreadyNuked = false;
	    boolean BomberAllowed = true;
	    boolean isBomberMode = false;
	    boolean alreadyBomb = false;
	    float BomberCoordTarget; 

	  
	  Scene gameplayScene;
	  PhysicsWorld mPhysicsWorld;
	  
	  SmoothCamera camera ;
	  
	  TextureRegion tex_ball;
	  TextureRegion tex_rocket;
	  TextureRegion tex_evilbomb;
	  TextureRegion tex_nuke;
	  TextureRegion tex_bomb;
	  TiledTextureRegion tile_gun_shot;
	  TiledTextureRegion tile_shot_explosion;
	  TiledTextureRegion tile_flame;
   
	  
	  private Handler mHandler;
	  private SharedPreferences NukesLeft;
	  private SharedPreferences.Editor NukesLeftEditor;
	  
	  
	  /**
	   * Launch values of the latest enemy shot; every enemy fire call overwrites them.
	   */
	  float px2;
	  float py2;
	  float vx2;
	  float vy2;
	  
	  
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		
	  // Bomber targeting is checked on its own, not in the chain below, so an ACTION_UP in bomber
	  // mode also reaches the nuke or scroll branch.
	  if (isBomberMode && pTouchEvent.getAction()==TouchEvent.ACTION_UP){
			  // The target uses scene x from TouchEvent.getX(), so a scrolled camera still yields
			  // the world x under the finger.
			  BomberCoordTarget = pTouchEvent.getX();
			  // The aircraft spawns at x = -200, left of the scene, and flies toward the stored
			  // target.
			  AddBomber(-200,30);
			  isBomberMode = false;
			  select_target.setVisible(false);
			  EnableForBomber();
			  bomber_button.setCurrentTileIndex(1);
			  // Nothing in this class sets BomberAllowed back to true, so one bomber per activity.
			  BomberAllowed = false;
				
			}
		
	  if (isNukeMode ){
		  if (pTouchEvent.getAction()==TouchEvent.ACTION_UP){
			  NukeCoordTarget = pTouchEvent.getX();
			  AddPlane(-200,30);
			  isNukeMode = false;
			  select_target.setVisible(false);
			  EnableForNuke();
			  nuke_button.setCurrentTileIndex(1);
			  NukeAllowed = false;
			  SoundAlarmStop();
			}
		
		}
	  else{
	// Only these levels let a drag scroll the camera; on all others touches outside a targeting
	// mode are ignored.
	if (Level == 5 || Level == 6 ||Level ==  7 || Level ==8 || Level ==16 || Level == 24 || Level == 34 || Level == 36 ){	
	  if (pTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	        // Raw screen coordinates are used here, not scene ones, so moving the camera does not
	        // change the measured drag delta.
	        mTouchX = pTouchEvent.getMotionEvent().getX();
	        mTouchY = pTouchEvent.getMotionEvent().getY();
	  }
	  
	  else if(pTouchEvent.getAction()==TouchEvent.ACTION_MOVE)
	    {
	        float mTouchXnew = pTouchEvent.getMotionEvent().getX();
	        float mTouchYnew = pTouchEvent.getMotionEvent().getY();
	        mTouchOffsetX = mTouchXnew - mTouchX;
	        mTouchOffsetY = mTouchYnew - mTouchY;
	        
			// keep the camera center between 400 and 800
			float newScrollX = camera.getCenterX() - mTouchOffsetX;
			// Dragging right (positive offset) moves the center left. Example: center 700 and
			// offset -150 give 850, clamped to 800.
			if(newScrollX >=800){		
			newScrollX = 800;	
			} 
			if(newScrollX <=400){		
			newScrollX = 400;	
			}
			// The vertical center stays fixed at 240; only horizontal scrolling is allowed.
			camera.setCenter(newScrollX, 240);
		
	              
	        // Storing the new point makes each MOVE apply only the change since the last event.
	        mTouchX = mTouchXnew;
	        mTouchY = mTouchYnew;
	    }
	    }
	}
		  
		return true;
	}

	  @Override
	  public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
	    // The accelerometer axes are swapped: sensor Y drives gravity x and sensor X drives
	    // gravity y.
	    final Vector2 gravity = Vector2Pool.obtain(pAccelerometerData.getY(), pAccelerometerData.getX());
	    this.mPhysicsWorld.setGravity(gravity);
	    // The pooled vector is returned once gravity is set; it must not be used after this call.
	    Vector2Pool.recycle(gravity);
	  }
	  
	   public void enemyFire(){
		   if (!tank1. isDEAD){
			    // nextFloat() in [0,1) plus nextInt(11) in 0..10 gives a value in [0,11).
			    float random1 = rand.nextFloat()+ rand.nextInt(11);
			    float random2 = rand.nextFloat()+ rand.nextInt(11);
			    px2 = tank2.TankBody.getX()-10;
			    py2 = tank2.TankBody.getY()-10;
			    // vx2 falls in (-14,-3] and vy2 in (-13,-2], so every enemy shot heads toward
			    // smaller x and y.
			    vx2 = -random1-3;
			    vy2= -random2-2;
				addBall2(px2,py2,vx2,vy2);
				GunShot(tank2.TankBody.getX()-tank2.TankBody.getWidth()/4, tank2.TankBody.getY()-tank2.TankBody.getHeight()/4);
				SoundShoot();
		   }
		   // MoveTank1 is posted one second later on every call, also when tank1 is dead, so the
		   // enemy cycle keeps running.
		   mHandler.postDelayed(MoveTank1, 1000);  
	   }
	   
	   public void enemy2Fire(){
		   // tank3 only fires once its HitPoints have dropped below 4; enemy3Fire does the same
		   // for tank4.
		   if (!tank1. isDEAD && tank3.HitPoints < 4){
			    float random1 = rand.nextFloat()+ rand.nextInt(11);
			    float random2 = rand.nextFloat()+ rand.nextInt(11);
			    px2 = tank3.TankBody.getX()-10;
			    py2 = tank3.TankBody.getY()-10;
			    vx2 = -random1-3;
			    vy2= -random2-2;
				addBall2(px2,py2,vx2,vy2);
				GunShot(tank3.TankBody.getX()-tank3.TankBody.getWidth()/4, tank3.TankBody.getY()-tank3.TankBody.getHeight()/4);
				SoundShoot();
		   }
	   }
	   public void enemy3Fire(){
		   if (!tank1. isDEAD && tank4.HitPoints < 4){
			    float random1 = rand.nextFloat()+ rand.nextInt(11);
			    float random2 = rand.nextFloat()+ rand.nextInt(11);
			    px2 = tank4.TankBody.getX()-10;
			    py2 = tank4.TankBody.getY()-10;
			    vx2 = -random1-3;
			    vy2= -random2-2;
				addBall2(px2,py2,vx2,vy2);
				GunShot(tank4.TankBody.getX()-tank4.TankBody.getWidth()/4, tank4.TankBody.getY()-tank4.TankBody.getHeight()/4);
				SoundShoot();
		   }
	   }
	   
	   boolean canEnemyDropBomb = false ;
	   boolean canEnemyDropBombAgain = true;
	   
	   /**
	    * Float remainder: 14 gives true, 14.5 gives false, and 0 also counts as a multiple.
	    */
	   public boolean multiplo7(float i){ //metodo para verificar se o número é múltiplo de 7
	        if(i % 7 == 0){        
	            return true;
	        }else{
	            return false;
	        }
	    }

	  
	  
	  /**
	   * Add a Ball to World
	   */
	  public void addBall(float pX,float pY,float velX,float velY){
	    // A pending rocket takes precedence over the ball and uses up the grant, so one rocket per
	    // setting of canShootRocket.
	    if(this.canShootRocket){               
	    	rocket = new Sprite(pX, pY, this.tex_rocket);     
		    rocket.registerEntityModifier(new RotationModifier(0.1f, 0, (float) (360 / Math.PI * Math.atan(velY / velX))));
	
		    rocket_body =  createBoxHalf(this.mPhysicsWorld, rocket, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		    rocket_body.setBullet(true);
		    rocket_body.setLinearVelocity(new Vector2(velX, velY));
		    rocket_body.setSleepingAllowed(true);  
	      // The string tag is how this body is told apart from the other bodies; keep it in step
	      // with code that compares it.
	      rocket_body.setUserData("rocket");
	      gameplayScene.attachChild(rocket);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket, rocket_body, true, true));     
	      this.canShootRocket  = false;
	      
	    }
	   else if(!shootonemade){
		    ball = new Sprite(pX, pY, this.tex_ball);
		    ball.registerEntityModifier(new RotationModifier(0.1f, 0, (float) (360 / Math.PI * Math.atan(velY / velX))));
		    ball_body =  createBoxHalf(this.mPhysicsWorld, ball, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		    ball_body.setBullet(true);
		    ball_body.setUserData("ball");
		    gameplayScene.attachChild(ball);
		    ball_body.setSleepingAllowed(true);  
		    ball_body.setLinearVelocity(new Vector2(velX, velY));
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, ball_body, true, true));        
	      this.shootonemade = true;
	    }else {
	      // set the position in the body
	      ball.setPosition(pX, pY);
	      // Box2D works in meters: 32 pixels per meter, so pX = 320 becomes 10. The angle is reset
	      // to 0.
	      ball_body.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }
	  
 public void addBall2(float pX,float pY,float velX,float velY){
	    // create the ball on the first shot, reuse it afterwards
	    if(!shoottwomade){                   
	    	ball2 = new Sprite(pX, pY, this.tex_ball);  
	    	ball2.registerEntityModifier(new RotationModifier(
	          0.1f, 0, (float) (360 / Math.PI * Math.atan(velY /
	              velX))));
	    	ball_body2 =  createBoxHalf(this.mPhysicsWorld, ball2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	ball_body2.setBullet(true);
	    	ball_body2.setLinearVelocity(new Vector2(velX, velY));
	    	ball_body2.setSleepingAllowed(true);    
	      gameplayScene.attachChild(ball2);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball2, ball_body2, true, true));       
	      this.shoottwomade = true;
	    }else {
	      // set the position in the body
	      ball2.setPosition(pX, pY);
	      ball_body2.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body2.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }
 
 public void addBall3(float pX,float pY,float velX,float velY){
	    // create the ball on the first shot, reuse it afterwards
	    if(!shootthirdmade){                   
	    	ball3 = new Sprite(pX, pY, this.tex_ball);  
	    	ball3.registerEntityModifier(new RotationModifier(
	          0.1f, 0, (float) (360 / Math.PI * Math.atan(velY /
	              velX))));
	    	ball_body3 =  createBoxHalf(this.mPhysicsWorld, ball3, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	ball_body3.setBullet(true);
	    	ball_body3.setLinearVelocity(new Vector2(velX, velY));
	    	ball_body3.setSleepingAllowed(true);    
	      gameplayScene.attachChild(ball3);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball3, ball_body3, true, true));       
	      this.shootthirdmade = true;
	    }else {
	      // set the position in the body
	      ball3.setPosition(pX, pY);
	      ball_body3.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body3.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }
 
 public void addBall4(float pX,float pY,float velX,float velY){
	    // create the ball on the first shot, reuse it afterwards
	    if(!shootforthmade){                   
	    	ball4 = new Sprite(pX, pY, this.tex_ball);  
	    	ball4.registerEntityModifier(new RotationModifier(
	          0.1f, 0, (float) (360 / Math.PI * Math.atan(velY /
	              velX))));
	    	ball_body4 =  createBoxHalf(this.mPhysicsWorld, ball4, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
	    	ball_body4.setBullet(true);
	    	ball_body4.setLinearVelocity(new Vector2(velX, velY));
	    	ball_body4.setSleepingAllowed(true);    
	      gameplayScene.attachChild(ball4);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball4, ball_body4, true, true));       
	      this.shootforthmade = true;
	    }else {
	      // set the position in the body
	      ball4.setPosition(pX, pY);
	      ball_body4.setTransform(new Vector2(pX/32, pY/32), 0);
	      ball_body4.setLinearVelocity(new Vector2(velX, velY));
	    }
	  }




   public void getSmoke(){
	   
   }
   
	  public void addNuke (final float px , final float py )
	    {
		   if (alreadyNuked == false ){
		   SoundNukeFall();
		   // Each drop gets its own copy of the texture region; the sprite starts 20 px right of
		   // the given x.
		   nuke=new Sprite(20+px, py, tex_nuke.deepCopy() );  
		    nuke_body =  createBoxHalf(this.mPhysicsWorld, nuke, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
		    nuke_body.setUserData("nuke");
		    gameplayScene.attachChild(nuke);
		    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(nuke, nuke_body, true, true));     
		   }
		   
		   // The stored count drops on every call, also when alreadyNuked skips the drop, with no
		   // lower bound here. With no saved value the default 3 becomes 2.
		   int newnumber =  NukesLeft.getInt("NukesLeft", 3 ) - 1 ;
		   NukesLeftEditor.putInt("NukesLeft",  newnumber ); 
		   // commit() writes synchronously, so the new count is on disk before this method
		   // returns.
		   NukesLeftEditor.commit();  
	    }
	  public void addBomb (final float px , final float py )
	    {
		   if (alreadyBomb == false ){
		   bomb=new Sprite(20+px, py, tex_bomb.deepCopy() );  
		    bomb_body =  createBoxHalf(this.mPhysicsWorld, bomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
		    bomb_body.setUserData("bomb");
		    gameplayScene.attachChild(bomb);
		    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(bomb, bomb_body, true, true));     
		   }
	    }
	  public void addEnemyBomb (final float px , final float py )
	    {
		  
	   enemybomb=new Sprite(20+px, py, tex_bomb.deepCopy() );  
	    enemybomb_body =  createBoxHalf(this.mPhysicsWorld, enemybomb, BodyDef.BodyType.DynamicBody, FIXTURE_DEF3);
	    enemybomb_body.setUserData("AntiGoodBomb");
	    enemybomb_body.setBullet(true);
	    gameplayScene.attachChild(enemybomb);
	    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(enemybomb, enemybomb_body, true, true));     
	    // Both flags are cleared, so no further enemy bomb is dropped until something sets them
	    // again.
	    canEnemyDropBomb = false;
	    canEnemyDropBombAgain = false;
	    }
	  
	  
	  public void addRocket(float px,float py,float VelX,float VelY){
		   rocket2 = new Sprite(px, py, this.tex_evilbomb.deepCopy());     
		   rocket2.registerEntityModifier(new RotationModifier(0.1f, 0, (float) (360 / Math.PI * Math.atan(VelY / VelX))));

		   rocket2_body =  createBoxHalf(this.mPhysicsWorld, rocket2, BodyDef.BodyType.DynamicBody, FIXTURE_DEF2);
		   rocket2_body.setBullet(true);
		   rocket2_body.setLinearVelocity(new Vector2(VelX, VelY));
		   rocket2_body.setSleepingAllowed(true);  
		   rocket2_body.setUserData("EnemyRocket");
	      gameplayScene.attachChild(rocket2);
	      this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rocket2, rocket2_body, true, true));     
		 }
	  
	  public void GunShot(float px,float py){
		  final  AnimatedSprite gun_shot = new AnimatedSprite(px,py , this.tile_gun_shot);
	      gameplayScene.attachChild(gun_shot);
	      // 50 ms per animation frame.
	      gun_shot.animate( 50);
	      Runnable removeBattle = new Runnable() {
                @Override
                public void run() {
                	// The detach runs on the engine's update thread so the scene graph is not
                	// changed while it is being updated or drawn.
                	Episode3.this.mEngine.runOnUpdateThread(new Runnable(){
	        	        @Override
	        	        public void run(){
                	gun_shot.stopAnimation();  
                	gun_shot.detachSelf();  
	 
	        	        }
      });
    }};

	               // The flash is removed 1200 ms after it appears.
	               mHandler.postDelayed(removeBattle, 1200); 
	}
	  public void ShotExplosion(float px,float py){
		  final  AnimatedSprite shot_explosion = new AnimatedSprite(px,py , this.tile_shot_explosion);
	      gameplayScene.attachChild(shot_explosion);
	      shot_explosion.animate( 50);
	      Runnable removeBattle = new Runnable() {
                @Override
                public void run() {
                	Episode3.this.mEngine.runOnUpdateThread(new Runnable(){
	        	        @Override
	        	        public void run(){
                	shot_explosion.stopAnimation();  
                	shot_explosion.detachSelf();  
	 
	        	        }
      });
    }};

	               mHandler.postDelayed(removeBattle, 1200); 
	}
	  /**
	   * Unlike the shot effects, the flame is never detached here and keeps animating.
	   */
	  public void SetFlame(float px,float py){
		  final  AnimatedSprite flame = new AnimatedSprite(px,py , this.tile_flame);
	      gameplayScene.attachChild(flame);
	      flame.setScale(2.5f);
	      flame.animate( 50);
	}

}
