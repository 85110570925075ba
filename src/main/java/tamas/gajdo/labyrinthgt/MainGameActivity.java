/*
 * Runs a labyrinth ball game on AndEngine with Box2D physics. A splash scene shows while a
 * one-second timer loads textures, sounds and the menu and game scenes. The menu's start button
 * loads a labyrinth string array, turns its cells into bricks, an exit and a ball, and switches to
 * the game scene. The ball moves by touch-set velocity, by accelerometer-driven gravity, or by an
 * autopilot that follows waypoints from a breadth-first fill outward from the exit; the same route
 * can be drawn as arrows. A per-frame handler notices the ball reaching the exit, times the run
 * and offers a dialog to retry the map, go to the next one or download one. Brick colour, sound
 * and control mode are saved in shared preferences.
 */
package tamas.gajdo.labyrinthgt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

import tamas.gajdo.labyrinthgt.model.Arrow;
import tamas.gajdo.labyrinthgt.model.Ball;
import tamas.gajdo.labyrinthgt.model.Brick;
import tamas.gajdo.labyrinthgt.model.Exit;
import tamas.gajdo.labyrinthgt.model.Labyrinth;
import tamas.gajdo.labyrinthgt.model.MazeCell;

/**
 * Serves as both the accelerometer listener and the game scene's touch listener, so sensor
 * readings, touches, button handlers and the frame handler all read and write the same instance
 * fields.
 */
public class MainGameActivity extends BaseGameActivity implements IAccelerationListener,IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int CAMERA_WIDTH = 800;
	protected static final int CAMERA_HEIGHT = 480;
	/**
	 * Side of one maze cell in pixels before scaling. buildLabyrinth multiplies it by scale =
	 * 6/rows, so the rows always span 720 pixels, the camera width minus the 80-pixel button bar.
	 * For example, 12 rows give 60-pixel cells.
	 */
	private static final int boxWidth = 120;

	private static final String PREFS_NAME = "labyrinthGTpref";
	private static final String TILE_PREF = "tile_pref";
	private static final String SOUND_PREF = "sound_pref";
	private static final String HELP_PREF = "help_pref";
	private static final String CONTROL_PREF = "control_pref";
	
	//Sound
	private Music levelComplete;
	private Music thatsAllFolks;
	private Music collisionSound;
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	
	private enum SceneType {
		/**
		 * currentScene holds one of these values; onKeyDown sends GAME and OPTIONS back to MAIN,
		 * and onAccelerationChanged acts only in GAME.
		 */
		SPLASH, MAIN, OPTIONS, GAME;
	}
	
	//Helpers for autopilot
	private int[][] maze;
	/**
	 * The maze field above is a copy of the labyrinth grid that calculateRoute overwrites with
	 * breadth-first distances. mazeCellsToCheck is that search's queue: it is only appended to and
	 * read by index, and maxItemToCheck counts its entries.
	 */
	private List<MazeCell> mazeCellsToCheck;
	/**
	 * mazeCellsToGo holds the autopilot waypoints, which are the cells where the route changes
	 * direction, followed by the exit. moveIndex is the waypoint the ball is heading for.
	 */
	private List<MazeCell> mazeCellsToGo;
	private int maxItemToCheck;
	private int moveIndex;
	
	//Time measure
	Long startTime = null;
	/**
	 * buildLabyrinth sets startTime and getNextMap resets it to null. getNextMap uses the null as
	 * a guard, so a finished run is handled once even though the exit overlap is tested every
	 * frame.
	 */
	Long endTime = null;
	Double timeSpan = null;
	
	//Sound
	private boolean soundOn = false;
	//Autopilot
	private boolean autopilotOn = false;
	//Autohelp
	private boolean help = false;
	/**
	 * Sprites of the help arrows now shown, or null when none are shown; hideArrows detaches them
	 * and sets the field to null, and calculateRoute builds a new list.
	 */
	private List<Arrow> arrows;
	//Sensor vagy toucgh
	private boolean useSenzor = false;
	
	//Brick's color
	private int tileIndex = 0;
	
	
	//Labyrinth
	private Labyrinth labyrinth;
	
	/**
	 * levelNames is filled by splitting the service's answer on '#'. selectedLevelName is set in
	 * the dialog's click handler and read later on the update thread.
	 */
	private String[] levelNames;
	private String selectedLevelName;

	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------
	
	private BitmapTextureAtlas splashTextureAtlas;
	private ITextureRegion splashTextureRegion;
	
	private BitmapTextureAtlas menuTextureAtlas;
	private ITextureRegion menuTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasForLoadingImage;
	private TextureRegion mLoadingTextureRegion;
	
	private BitmapTextureAtlas buttonsTextureAtlas;
	private TiledTextureRegion buttonsTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlasForButtonBackground;
	private TextureRegion mButtonBackgroundTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasForBricks;
	private TiledTextureRegion mWallsTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasForGameButtons;
	private TiledTextureRegion mGameButtonsTextureRegion;
	
	private BitmapTextureAtlas mBitmapTextureAtlasForBall;
	private TextureRegion mBallTextureRegion;
	
	// ---------------------------------------------
	// SCENES
	// ---------------------------------------------

	private Scene gameScene;
	private Scene optionsScene;

	private Scene splashScene;
	
	private Scene mainScene;
	
	private SceneType currentScene = SceneType.SPLASH;
	private Sprite splash,menuBg, loadingImage;
	private TiledSprite start,controlButton, options, colorChangerButton, soundButton, loadButton, helpButton, robotButton;
	private Sprite buttonBackground;
	
	// ---------------------------------------------
	// GAME ENTITIES
	//----------------------------------------------
	
	//World
	private PhysicsWorld mPhysicsWorld;
	/**
	 * scale is set to 6f/rows in buildLabyrinth and shared with arrow placement, the ball-to-cell
	 * conversion in calculateRoute and the autopilot targets, so these always agree with the built
	 * map.
	 */
	private Ball myBall;
	private List<Brick> bricks;
	private Exit exit;
	private float scale;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back in the game or options scene returns to the main menu and consumes the key; in any
		// other scene, and for every other key, the base class handles it.
		boolean ret;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentScene == SceneType.GAME || currentScene == SceneType.OPTIONS) {
				currentScene = SceneType.MAIN;
				mEngine.setScene(mainScene);
				ret = true;
			} else
				ret = super.onKeyDown(keyCode, event);
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fixed landscape camera of 800x480 whose aspect ratio is kept by the resolution policy;
		// music support is switched on so the engine's music manager is available to
		// loadResources.
		final EngineOptions engineOptions = new EngineOptions(true,ScreenOrientation.LANDSCAPE_FIXED,new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT),camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception {
		// Only the splash and loading images are loaded here, so the splash can show at once;
		// every other texture waits for loadResources, which the timer in onPopulateScene runs.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		//SPLASH
		splashTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.DEFAULT);
		splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, this, "bg.png", 0, 0);
		splashTextureAtlas.load();

		//LOADING
		mBitmapTextureAtlasForLoadingImage = new BitmapTextureAtlas(this.getTextureManager(), 600, 400, TextureOptions.BILINEAR);
		mLoadingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasForLoadingImage, this, "loading.png", 0, 0);
		mBitmapTextureAtlasForLoadingImage.load();
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Touch steers only in the game scene, in touch mode, with the autopilot off, on a down
		// event, and only once a ball exists. The velocity is the offset from the ball's centre
		// divided by 10: a touch 100 px right of and 50 px above-axis from the centre gives (10,
		// -5).
		if (pScene == gameScene && mPhysicsWorld != null && !useSenzor && !autopilotOn && pSceneTouchEvent.isActionDown() && myBall !=null) {
			
			float[] ballCenterPos = new float[2];
			myBall.getSceneCenterCoordinates(ballCenterPos);
			
			myBall.body.setLinearVelocity((pSceneTouchEvent.getX()-ballCenterPos[0])/10, (pSceneTouchEvent.getY()-ballCenterPos[1])/10);
			return true;
		}
		return false;
	}
	
	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// Gravity is set again on every reading. In touch or autopilot mode it is forced to zero
		// so that only the velocities set in code move the ball; in sensor mode each tilt axis is
		// multiplied by 5.
		if(currentScene==SceneType.GAME){
			if (mPhysicsWorld != null) {
				Vector2 gravity;
				if(useSenzor && !autopilotOn)
				  gravity = Vector2Pool.obtain(pAccelerationData.getX() * 5, pAccelerationData.getY() * 5);
				else
				  gravity = Vector2Pool.obtain(0, 0);
				mPhysicsWorld.setGravity(gravity);
				// The pooled vector is handed back right after setGravity, so no new vector is
				// allocated for each sensor reading.
				Vector2Pool.recycle(gravity);
			}
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// The accelerometer is enabled only while the game is resumed and is disabled again in
		// onPauseGame.
		this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		this.disableAccelerationSensor();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		//load splash scene
		this.initSplashScene();
		// Only the splash scene exists at this point; onPopulateScene schedules the loading of
		// everything else.
		pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// The timer removes itself before it does any work, so it fires once, one second after
		// start. It then loads the remaining resources, builds all scenes and swaps the splash for
		// the main menu.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						MainGameActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
						loadResources();
						loadScenes();
						// all are preloaded
						splash.detachSelf();
						mEngine.setScene(mainScene);
						currentScene=SceneType.MAIN;
					}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	public void loadResources() {
		// texture loading (sync.)
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		buttonsTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(),370, 243, TextureOptions.BILINEAR);
		// Four button tiles in one row; the start button uses tile 0 while pressed and tile 1
		// otherwise.
		buttonsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonsTextureAtlas, this, "buttons.png", 0, 0, 4,1);
		buttonsTextureAtlas.load();
		
		mBitmapTextureAtlasForBricks = new BitmapTextureAtlas(this.getTextureManager(),1800, 120, TextureOptions.BILINEAR);
		// Fifteen 120-pixel tiles in one row. Tiles 0 to 8 are what updateBrickColor cycles
		// through, tiles 9 and 10 are the exit before and after completion, and tiles 11 to 14 are
		// the four arrow directions.
		mWallsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasForBricks, this, "objects.png", 0, 0, 15, 1);
		mBitmapTextureAtlasForBricks.load();
		
		mBitmapTextureAtlasForBall = new BitmapTextureAtlas(this.getTextureManager(),120, 120, TextureOptions.BILINEAR);
		mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasForBall, this, "ball.png", 0, 0);
		mBitmapTextureAtlasForBall.load();
		
		mBitmapTextureAtlasForGameButtons = new BitmapTextureAtlas(this.getTextureManager(),480, 60, TextureOptions.BILINEAR);
		// Eight 60-pixel game button tiles: robot 0/1, help 2, load 3, control 4/5 and sound 6/7.
		mGameButtonsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlasForGameButtons, this, "buttons2.png", 0, 0, 8, 1);
		mBitmapTextureAtlasForGameButtons.load();
		
		mBitmapTextureAtlasForButtonBackground = new BitmapTextureAtlas(this.getTextureManager(),80, 480, TextureOptions.BILINEAR);
		mButtonBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasForButtonBackground, this, "bar.jpg", 0, 0);
		mBitmapTextureAtlasForButtonBackground.load();
		
		MusicFactory.setAssetBasePath("mfx/");
		try { 
			collisionSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "collide.ogg");
			thatsAllFolks = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "ThatsAllFolks.mp3");
			levelComplete = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "levelComplete.mp3");
			// The clips are set not to loop, so each play() runs the sound once for each event.
			collisionSound.setLooping(false);
			thatsAllFolks.setLooping(false);
			levelComplete.setLooping(false);
		} catch (final IllegalStateException e) {
			Log.d("error", "error1");
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
			Log.d("error", e.toString());
		}
		
	}

	/**
	 * The main menu is the splash background plus a start button; that button always begins with
	 * the easy map.
	 */
	private void loadMainMenuScene() {
		mainScene = new Scene();
		menuBg= new Sprite(0,0, splashTextureRegion, mEngine.getVertexBufferObjectManager());
		mainScene.attachChild(menuBg);
		//Start button
		start=new TiledSprite(CAMERA_WIDTH/2, 118.5f, buttonsTextureRegion, mEngine.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown()){
					 this.setCurrentTileIndex(0);
				 } else if(pSceneTouchEvent.isActionUp()){
					 // On release the easy map is loaded and built before its tag is set.
					 // getNextMap later reads this tag to choose the next map.
					 this.setCurrentTileIndex(1);
					 loadLabyrinth(R.array.labyrinthEasy);
					 buildLabyrinth();
					 labyrinth.setTag("labyrinthEasy");
					 mEngine.setScene(gameScene);
					 currentScene = SceneType.GAME;
				 } else {
					 this.setCurrentTileIndex(1);
				 }
				return true;
			}
		};
		start.setCurrentTileIndex(1);
		mainScene.attachChild(start);
		mainScene.registerTouchArea(start);
	}
	
	private void loadOptionsScene() {
		
	}

	/**
	 * Maps from resources pass 0 and downloaded rows pass 1 as the second argument; what that
	 * argument changes is decided inside Labyrinth.
	 */
	private void loadLabyrinth(int resourceId) {
		Resources res = getResources();
		String[] labyrinthRows = res.getStringArray(resourceId);
		labyrinth = new Labyrinth();
		labyrinth.initLabirynth(labyrinthRows,0);
	}
	private void loadLabyrinth(String[] labyrinthRows) {
		labyrinth = new Labyrinth();
		labyrinth.initLabirynth(labyrinthRows,1);
	}
	/**
	 * Applies the current tileIndex to every brick; it is called after a map is built and after
	 * each press of the colour button.
	 */
	private void updateBrickColor(){
		for(Brick brick:bricks){
			brick.setCurrentTileIndex(tileIndex);
		}
	}
	private void buildLabyrinth() {
		// Resets help, removes the old arrows and destroys each old brick's body and sprite before
		// the new grid is read. Grid row i becomes screen x and column j becomes y counted from
		// the far end.
		help = false;
		if(this.arrows!=null)
			hideArrows();
		if (bricks != null) {
			for (Brick brick : bricks) {
				this.destroyObject(brick);
			}
			bricks.clear();
		}
		// Bricks + exit + user controlled Ball
		int cols = labyrinth.getCols();
		int rows = labyrinth.getRows();
		//scale 6 for 6*6 map compared subwidth 120
		scale = 6f/rows;

		bricks = new ArrayList<Brick>();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				int element = labyrinth.getElement(i, j);
				// brick
				if (element== 10001) {
					// Cell (i, j) is placed at (i*cell, (cols-j-1)*cell). With 6 rows, 4 columns
					// and scale 1, cell (2, 0) lands at (240, 360).
					Brick brick = new Brick(i * boxWidth*scale, (cols - j - 1)* boxWidth*scale, this.mWallsTextureRegion,this.mPhysicsWorld, this.getVertexBufferObjectManager(),scale);
					this.gameScene.attachChild(brick);
					bricks.add(brick);
				}
				// exit
				if (element== 10002) {
					// Any exit or ball left from the earlier map is removed only when the new grid
					// contains one, and a later matching cell replaces an earlier one.
					if(exit!=null)
						destroyObject(exit);
					exit = new Exit(i * boxWidth*scale, (cols - j - 1)* boxWidth*scale, this.mWallsTextureRegion,this.getVertexBufferObjectManager(),scale);
					exit.setCurrentTileIndex(9);
					gameScene.attachChild(exit);
				}
				//center
				if (element ==10003) {
					if(myBall!=null)
						destroyObject(myBall);
					// The ball is drawn at 0.8 of the cell scale so it is smaller than a corridor.
					myBall = new Ball(i * boxWidth*scale, (cols - j - 1)* boxWidth*scale, this.mBallTextureRegion, mPhysicsWorld,this.getVertexBufferObjectManager(),0.8f*scale);
					gameScene.attachChild(myBall);
				}
					
			}
		}
		
		updateBrickColor();
		// Restarting the clock here, and switching the autopilot and its button off, makes every
		// rebuilt map, including retries, start a fresh timed run under manual control.
		startTime=System.currentTimeMillis();
		autopilotOn=false;
		robotButton.setCurrentTileIndex(0);
	}

	/**
	 * Called from the frame handler when the ball overlaps the exit. The non-null startTime guard
	 * makes it act only once for each build. It removes the ball, computes the time, marks the
	 * exit with tile 10 and plays a clip.
	 */
	private void getNextMap(){
		if(startTime!=null){
			if(myBall!=null)
				destroyObject(myBall);
			endTime=System.currentTimeMillis();
			// The integer division gives whole hundredths of a second and the next line turns them
			// into seconds: 12345 ms becomes 1234 and then 12.34.
			timeSpan = (double) ((endTime-startTime)/10); 
	        timeSpan=timeSpan/100;
	        startTime=null;
			exit.setCurrentTileIndex(10);
			if(soundOn){
				if(labyrinth.getTag()=="labyrinthDifficult")
					thatsAllFolks.play();
				else
					levelComplete.play();
			}
			
			// The dialog is built on the UI thread. Each button posts its work back with
			// runOnUpdateThread, because rebuilding a map creates and destroys physics bodies and
			// scene children.
			runOnUiThread(new Runnable(){
				public void run() {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(MainGameActivity.this);
					builder.setTitle(R.string.completed);
					// After the difficult map the dialog offers to load a map from the service
					// instead of a next map; otherwise Next moves easy to medium to difficult, and
					// any other tag, such as a downloaded level name, falls back to easy.
					if(labyrinth.getTag()=="labyrinthDifficult"){
						builder.setMessage(getString(R.string.level_)+labyrinth.getTag()+getString(R.string._is_completed_in_)+timeSpan+getString(R.string._sec_)+"\n"+"Congratulation, you completed every map. \n Load a map from internet or retry last map?");
						builder.setPositiveButton("Load", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								runOnUpdateThread(new Runnable() {
									public void run() {
										//get a map from internet
										loadMapFromInternet();
									}
								});
							}
						});
					}
					else{
						builder.setMessage(getString(R.string.level_)+labyrinth.getTag()+getString(R.string._is_completed_in_)+timeSpan+getString(R.string._sec_));
						builder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								runOnUpdateThread(new Runnable() {
									public void run() {
										if(labyrinth.getTag()=="labyrinthEasy"){
											loadLabyrinth(R.array.labyrinthMedium);
											buildLabyrinth();
											labyrinth.setTag("labyrinthMedium");
										}
										else if(labyrinth.getTag()=="labyrinthMedium"){
											loadLabyrinth(R.array.labyrinthDifficult);
											buildLabyrinth();
											labyrinth.setTag("labyrinthDifficult");
										}
										else if(labyrinth.getTag()=="labyrinthDifficult"){
											loadLabyrinth(R.array.labyrinthEasy);
											buildLabyrinth();
											labyrinth.setTag("labyrinthEasy");
										}
										else{
											loadLabyrinth(R.array.labyrinthEasy);
											buildLabyrinth();
											labyrinth.setTag("labyrinthEasy");
										}
									}
								});
							}
						});
						builder.setCancelable(false);
					}
					builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							runOnUpdateThread(new Runnable() {
								public void run() {
									if(labyrinth.getTag()=="labyrinthEasy"){
										loadLabyrinth(R.array.labyrinthEasy);
										buildLabyrinth();
										labyrinth.setTag("labyrinthEasy");
									}
									else if(labyrinth.getTag()=="labyrinthMedium"){
										loadLabyrinth(R.array.labyrinthMedium);
										buildLabyrinth();
										labyrinth.setTag("labyrinthMedium");
									}
									else if(labyrinth.getTag()=="labyrinthDifficult"){
										loadLabyrinth(R.array.labyrinthDifficult);
										buildLabyrinth();
										labyrinth.setTag("labyrinthDifficult");
									}
									else{
										loadLabyrinth(R.array.labyrinthEasy);
										buildLabyrinth();
										labyrinth.setTag("labyrinthEasy");
									}
								}
							});
						}
					});
					// The dialog cannot be cancelled, so it can only be left through one of its
					// buttons, and each button starts a map.
					builder.setCancelable(false);
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			
			});
			
		}
	}
	
	/**
	 * Asks the service for level names separated by '#'. It is reached from the load button's
	 * touch handler or from the completion dialog's update-thread task, and the result is shown
	 * through the UI thread.
	 */
	private void loadMapFromInternet(){
		 WebService myService = new WebService();
		 String labels=myService.getMessage("http://labyrinth.example:8009/LabyrinthService/labyrinths/levels");
		 levelNames=labels.split("#");
		 runOnUiThread(new Runnable(){
			public void run() {
				// Splitting an empty answer gives a single empty string, so this test also sends
				// an empty answer to the error toast.
				if(levelNames.length >=1 && !levelNames[0].equals("")){
					AlertDialog.Builder builder = new AlertDialog.Builder(MainGameActivity.this);
					builder.setTitle("Choose a level");
					builder.setItems(levelNames, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					    	selectedLevelName=levelNames[which];
					    	runOnUpdateThread(new Runnable() {
								public void run() {
									WebService myService = new WebService();
									 String labels=myService.getMessage("http://labyrinth.example:8009/LabyrinthService/labyrinths/labyrinth/"+selectedLevelName);
									 String[] value=labels.split("#");
									 //shift
									 for(int i=2;i<value.length;i++){
										 value[i-2]=value[i];
									 }
									 loadLabyrinth(value);
									 labyrinth.setTag(selectedLevelName);
									 buildLabyrinth();
								}
							});
					    }
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
				else{
					Context context = getApplicationContext();
					CharSequence text = "Error, no maps found (check connection and service state)!";
					int duration = Toast.LENGTH_SHORT;
	
					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
				}
			 }
		 });
	}
	/**
	 * One breadth-first step for queue entry i. Each in-bounds neighbour still holding 0 gets the
	 * current distance plus 1 and is queued. Walls keep their large value and cells already
	 * visited are nonzero, so neither is queued. For example, with the exit at 1, an open
	 * neighbour becomes 2.
	 */
	private void searchForNeighbors(int i) {
		MazeCell currentPosition = mazeCellsToCheck.get(i);
		//left?
		if(currentPosition.x>0 && maze[currentPosition.x-1][currentPosition.y]==0 ){
			maze[currentPosition.x-1][currentPosition.y]=maze[currentPosition.x][currentPosition.y]+1;
			MazeCell temp=new MazeCell();
			temp.x=currentPosition.x-1;
			temp.y=currentPosition.y;
			mazeCellsToCheck.add(temp);
			maxItemToCheck++;
		}
		//up
		if(currentPosition.y>0 && maze[currentPosition.x][currentPosition.y-1]==0 ){
			maze[currentPosition.x][currentPosition.y-1]=maze[currentPosition.x][currentPosition.y]+1;
			MazeCell temp=new MazeCell();
			temp.x=currentPosition.x;
			temp.y=currentPosition.y-1;
			mazeCellsToCheck.add(temp);
			maxItemToCheck++;
		}
		//right
		if(currentPosition.x+1<maze.length && maze[currentPosition.x+1][currentPosition.y]==0 ){
			maze[currentPosition.x+1][currentPosition.y]=maze[currentPosition.x][currentPosition.y]+1;
			MazeCell temp=new MazeCell();
			temp.x=currentPosition.x+1;
			temp.y=currentPosition.y;
			mazeCellsToCheck.add(temp);
			maxItemToCheck++;
		}
		//bottom
		if(currentPosition.y+1<maze[0].length && maze[currentPosition.x][currentPosition.y+1]==0 ){
			maze[currentPosition.x][currentPosition.y+1]=maze[currentPosition.x][currentPosition.y]+1;
			MazeCell temp=new MazeCell();
			temp.x=currentPosition.x;
			temp.y=currentPosition.y+1;
			mazeCellsToCheck.add(temp);
			maxItemToCheck++;
		}
	}
	/**
	 * Places an arrow on cell (x, y) with the same mapping as buildLabyrinth, moved 5 pixels in
	 * and drawn at 0.8 scale. Rotation 0 to 3 selects tiles 11 to 14.
	 */
	private void buildArrow(int x,int y,int rotation){
		Arrow arrow=new Arrow(x * boxWidth*scale+5, (maze[0].length - y - 1)* boxWidth*scale+5, this.mWallsTextureRegion,this.getVertexBufferObjectManager(),0.8f*scale);
		arrow.setCurrentTileIndex(rotation+11);
		// The negative z-index and the sort put the arrow behind the bricks, ball and buttons.
		arrow.setZIndex(-10);//background
		gameScene.attachChild(arrow);
		gameScene.sortChildren();
		arrows.add(arrow);
	}
	/**
	 * Finds the route from the ball's current cell to the exit. It fills distances outward from
	 * the exit, then walks downhill from the ball. Along the way it draws arrows when help is on
	 * and records turn waypoints when the autopilot is on, so callers must set those flags before
	 * calling.
	 */
	private void calculateRoute() {
		if(this.arrows!=null)
			hideArrows();
		//creating a starting maze
		maze = new int[labyrinth.getRows()][labyrinth.getCols()];
		for (int i = 0; i < labyrinth.getRows(); i++) {
			for (int j = 0; j < labyrinth.getCols(); j++) {
				maze[i][j]=labyrinth.getElement(i, j);
			}
		}
		int index=0;
		MazeCell currentPoint = new MazeCell();
		MazeCell start = new MazeCell();
		MazeCell exit = new MazeCell();
		
		float[] ballCenterPos = new float[2];
		myBall.getSceneCenterCoordinates(ballCenterPos);
		
		// This reverses buildLabyrinth's placement. With scale 1 and 4 columns, a centre at (250,
		// 370) gives x = floor(250/120) = 2 and y = 4 - floor(370/120) - 1 = 0.
		start.x = (int) Math.floor(ballCenterPos[0]/ (boxWidth*scale));
		start.y = labyrinth.getCols() - (int) Math.floor(ballCenterPos[1]/ (boxWidth*scale))-1;
		
		Log.d("error",""+start.x+":"+start.y);
		//algoritmus
		for (int i = 0; i < maze.length; i++) {
			for (int j = 0; j < maze[0].length; j++) {
				// The exit is seeded with distance 1 and becomes the first queue entry. The ball's
				// start marker is cleared to 0 so the fill can pass through that cell like any
				// open cell.
				if (maze[i][j]==10002) {
					maze[i][j]=1;
					exit.x=i;                //2fele pont koordinata (1 feldolgozasra 1 indexelesre)
					currentPoint.x=i;
					exit.y=j;
					currentPoint.y=j;
					maze[i][j]=1;
				}
				if(maze[i][j]==10003)
					maze[i][j]=0;
		     }
		}
		// If the ball already sits in the exit cell there is no route, and the method returns
		// before building arrows or waypoints.
		if(start.x==exit.x && start.y==exit.y)
			return;
		
		mazeCellsToCheck=new ArrayList<MazeCell>();
		mazeCellsToCheck.add(currentPoint);
		maxItemToCheck=1;
		mazeCellsToGo=new ArrayList<MazeCell>();
		moveIndex=0;
		int lastMoveIndex=-1;
		try{
			// breadth-first fill from the exit until the ball's cell is reached
			while(currentPoint.x!=start.x || currentPoint.y!=start.y){
				searchForNeighbors(index);
        		index++;		
        		// The fill stops early once every queued cell has been expanded, which happens
        		// when the ball's cell is not reached.
        		if(maxItemToCheck<=index){
        			break;  
        		}       			
        		currentPoint=mazeCellsToCheck.get(index);   			
			}
		}
		catch(Exception e){
			Log.d("error",e.getMessage());
		}
		//creating solution path and arrows
		arrows = new ArrayList<Arrow>();
		currentPoint=start;
		// Each of the four tests checks the position left by the test before it, so one pass can
		// take several steps. The walk ends when it reaches the exit, whose distance is 1.
		while(currentPoint.x!=exit.x || currentPoint.y!=exit.y){
			if (currentPoint.x > 0 && maze[currentPoint.x - 1][currentPoint.y] == maze[currentPoint.x][currentPoint.y] - 1) {
				if(help)
					buildArrow(currentPoint.x, currentPoint.y,0);
				// A cell is recorded only when the direction differs from the last one, so a
				// straight run collapses to its first cell. For example, three steps in +x
				// followed by a turn to +y record the start cell and the turning cell, and the
				// exit is added afterwards.
				if(autopilotOn && lastMoveIndex != 0){
					mazeCellsToGo.add(new MazeCell(currentPoint.x, currentPoint.y));
					lastMoveIndex = 0;
				}
				currentPoint.x = currentPoint.x - 1;
			}
			if (currentPoint.y > 0 && maze[currentPoint.x][currentPoint.y - 1] == maze[currentPoint.x][currentPoint.y] - 1) {
				if(help)
					buildArrow(currentPoint.x, currentPoint.y,3);
				if(autopilotOn && lastMoveIndex != 3){
					mazeCellsToGo.add(new MazeCell(currentPoint.x, currentPoint.y));
					lastMoveIndex = 3;
				}
				currentPoint.y = currentPoint.y - 1;
			}
			if (currentPoint.x + 1 < maze.length && maze[currentPoint.x + 1][currentPoint.y] == maze[currentPoint.x][currentPoint.y] - 1) {
				if(help)
					buildArrow(currentPoint.x, currentPoint.y,2);
				if(autopilotOn && lastMoveIndex != 2){
					Log.d("error", "added "+currentPoint.x+" : "+currentPoint.y);
					mazeCellsToGo.add(new MazeCell(currentPoint.x, currentPoint.y));
					lastMoveIndex = 2;
				}
				currentPoint.x = currentPoint.x + 1;
			}
			if (currentPoint.y + 1 < maze[0].length && maze[currentPoint.x][currentPoint.y + 1] == maze[currentPoint.x][currentPoint.y] - 1) {
				if(help)
					buildArrow(currentPoint.x, currentPoint.y,1);
				if(autopilotOn && lastMoveIndex != 1){
					mazeCellsToGo.add(new MazeCell(currentPoint.x, currentPoint.y));
					lastMoveIndex = 1;
				}
				currentPoint.y = currentPoint.y + 1;
			}
		}
		mazeCellsToGo.add(new MazeCell(exit.x, exit.y));
	}
	
	/**
	 * Needs a non-null arrows list, which every caller checks first; it detaches each arrow and
	 * leaves the field null.
	 */
	private void hideArrows(){
		if(!arrows.isEmpty()){
			for(Sprite arrow:arrows)
				gameScene.detachChild(arrow);
			arrows.clear();
		}
		arrows=null;
	}
	/**
	 * Reads the saved preferences (tile 0, sound on and touch control when nothing is saved), then
	 * builds the game scene, its physics world, the edge walls, the side buttons, the per-frame
	 * handler and the collision listener.
	 */
	private void loadGameScene() {
		//load pref
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		tileIndex = settings.getInt(TILE_PREF, 0);
		soundOn = settings.getBoolean(SOUND_PREF, true);
		useSenzor = settings.getBoolean(CONTROL_PREF, false);
		
		gameScene = new Scene();
		gameScene.setBackground(new Background(0, 0.2f, 0));
		gameScene.setOnSceneTouchListener(this);
		// The starting gravity points down with Earth's strength; in the game scene each
		// accelerometer reading replaces it.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		
		// safe wall bounds
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// Four static boxes of zero thickness along the screen edges. The right one stands at x =
		// 720, so the ball stays out of the button bar.
		final Rectangle ground = new Rectangle(0, CAMERA_HEIGHT, CAMERA_WIDTH, 0,vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 0,vertexBufferObjectManager);
		final Rectangle left = new Rectangle(0, 0, 0, CAMERA_HEIGHT,vertexBufferObjectManager);
		final Rectangle right = new Rectangle(CAMERA_WIDTH-80, 0, 0, CAMERA_HEIGHT,vertexBufferObjectManager);
		// The arguments are density 0, elasticity 0.1 and friction 0.5, shared by all four edge
		// walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0.5f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left,BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right,BodyDef.BodyType.StaticBody, wallFixtureDef);
		gameScene.attachChild(ground);
		gameScene.attachChild(roof);
		gameScene.attachChild(left);
		gameScene.attachChild(right);
        // Registering the physics world on the scene makes it step once each frame while the game
        // scene is shown.
        gameScene.registerUpdateHandler(this.mPhysicsWorld);
	
        //Button background
        buttonBackground= new Sprite(CAMERA_WIDTH-80, 0, mButtonBackgroundTextureRegion, getVertexBufferObjectManager());
		gameScene.attachChild(buttonBackground);
        
        //Buttons
		//sound button
        soundButton=new TiledSprite(CAMERA_WIDTH-70, 10, mGameButtonsTextureRegion, getVertexBufferObjectManager()){
        	@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown()){
					 if(soundOn){
						 soundButton.setCurrentTileIndex(7);
					 }
					 else{
						 soundButton.setCurrentTileIndex(6);
					 }
					 // The tile is switched before the flag flips: turning sound off shows tile 7
					 // and turning it on shows 6. The new value is committed at once, so it
					 // survives a restart.
					 soundOn = !soundOn;
					 SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
					 SharedPreferences.Editor editor = settings.edit();
					 editor.putBoolean(SOUND_PREF, soundOn);
					 editor.commit();
					 return true;
				 }
				return false;
			}  
        };
        if(soundOn)
        	soundButton.setCurrentTileIndex(6);
        else
        	soundButton.setCurrentTileIndex(7);
        gameScene.attachChild(soundButton);
        gameScene.registerTouchArea(soundButton);
        
        // The control button switches between accelerometer steering (tile 4) and touch steering
        // (tile 5) and saves the choice; onSceneTouchEvent and onAccelerationChanged read the flag
        // on every event.
        controlButton=new TiledSprite(CAMERA_WIDTH-70, 80, mGameButtonsTextureRegion, getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown()){
					 if(useSenzor){
						 useSenzor=false;
						 this.setCurrentTileIndex(5);
					 }
					 else{
						 useSenzor=true;
						 this.setCurrentTileIndex(4);
					 }
					 
					 SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
					 SharedPreferences.Editor editor = settings.edit();
					 editor.putBoolean(CONTROL_PREF, useSenzor);
					 editor.commit();
					 return true;
				 }
				return false;
			}  
        };
        if(useSenzor)
        	controlButton.setCurrentTileIndex(4);
        else 
        	controlButton.setCurrentTileIndex(5);
        gameScene.attachChild(controlButton);
        gameScene.registerTouchArea(controlButton);
        
        
        //color setter
        colorChangerButton = new TiledSprite(CAMERA_WIDTH-100, 120, mWallsTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown()){
					 // The button always previews the colour after the current one. For example,
					 // tileIndex 8 wraps to 0, every brick gets tile 0, and the button shows tile
					 // 1.
					 tileIndex = (tileIndex+1) % 9;
					 this.setCurrentTileIndex((tileIndex+1) % 9);
					 updateBrickColor();
					 //save pref
					 SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
					 SharedPreferences.Editor editor = settings.edit();
					 editor.putInt(TILE_PREF, tileIndex);
					 editor.commit();
					 return true;
				 }
				return false;
			}  
        };
        colorChangerButton.setCurrentTileIndex((tileIndex+1) % 9);
        colorChangerButton.setScale(0.5f);
        gameScene.attachChild(colorChangerButton);
        gameScene.registerTouchArea(colorChangerButton);
        
        //load map button
        loadButton = new TiledSprite(CAMERA_WIDTH-70, 220, mGameButtonsTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					loadMapFromInternet();
					return true;
				}
				return false;
			}
        };
        loadButton.setCurrentTileIndex(3);
        gameScene.attachChild(loadButton);
        gameScene.registerTouchArea(loadButton);
        
        //help button
        helpButton = new TiledSprite(CAMERA_WIDTH-70, 410, mGameButtonsTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// Turning help on sets the flag before calculateRoute, because the route walk
					// draws arrows only while help is true; turning it off only removes the
					// arrows.
					if(help){
						if(arrows!=null)
							hideArrows();
						help=false;
					}
					else{
						help=true;
						calculateRoute();
					}
					return true;
				}
				return false;
			}
        };
        helpButton.setCurrentTileIndex(2);
        gameScene.attachChild(helpButton);
        gameScene.registerTouchArea(helpButton);
        
        //autopilot button
        robotButton = new TiledSprite(CAMERA_WIDTH-70, 340, mGameButtonsTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					if(autopilotOn){
						autopilotOn=false;
						this.setCurrentTileIndex(0);
					}
					else{
						// The autopilot flag is set before calculateRoute so that the walk records
						// waypoints; turning it off only stops the frame handler's steering.
						autopilotOn=true;
						this.setCurrentTileIndex(1);
						calculateRoute();
					}
					return true;
				}
				return false;
			}
        };
        robotButton.setCurrentTileIndex(0);
        gameScene.attachChild(robotButton);
        gameScene.registerTouchArea(robotButton);
        
        gameScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Each frame first checks whether the exit sprite overlaps the ball, and if so
				// stops the autopilot and hands over to getNextMap.
				if(exit.collidesWith(myBall)){
					autopilotOn=false;
					getNextMap();
				}
				
				if(autopilotOn){
					// The target is the centre of the current waypoint cell, on the same grid
					// mapping as buildLabyrinth: cell x plus half a cell, and the flipped y plus
					// half a cell.
					float currentX = mazeCellsToGo.get(moveIndex).x*boxWidth*scale+ (scale*boxWidth)/2;
					float currentY = (maze[0].length - mazeCellsToGo.get(moveIndex).y - 1)*boxWidth*scale+ (scale*boxWidth)/2;
					
					float[] ballCenterPos = new float[2];
					myBall.getSceneCenterCoordinates(ballCenterPos);
					
					Log.d("error", "CurrentIndex:" +moveIndex);
					Log.d("error", "CurrentX:" +currentX + " CurrentY:"+currentY);
					Log.d("error", "BallX:" +ballCenterPos[0] + " BallY:"+ballCenterPos[1]);
					
					// Within 2 pixels of the target the autopilot moves on to the next waypoint
					// and aims at that one in the same frame.
					if(Math.sqrt((currentX - ballCenterPos[0]) * (currentX - ballCenterPos[0]) + (currentY - ballCenterPos[1]) * (currentY - ballCenterPos[1])) < 2 ){
						moveIndex = moveIndex + 1;
						currentX = mazeCellsToGo.get(moveIndex).x*boxWidth*scale+ (scale*boxWidth)/2;
						currentY = (maze[0].length - mazeCellsToGo.get(moveIndex).y - 1)*boxWidth*scale+ (scale*boxWidth)/2;
					}
					
					// The steering velocity is the remaining offset divided by 10, clamped to ±4
					// on each axis. For example, 100 pixels away gives 10, which is clamped to 4,
					// and 25 pixels gives 2.5.
					float velX = (currentX - ballCenterPos[0])/10;
					float velY = (currentY - ballCenterPos[1])/10;
					
					if(velX > 4f ) velX = 4;
					if(velX < -4f ) velX = -4;
					if(velY > 4f ) velY = 4f;
					if(velY < -4f ) velY = -4f;
					
					Log.d("error", "CurrentIndex:" +moveIndex);
					Log.d("error", "CurrentX:" +currentX + " CurrentY:"+currentY);
					Log.d("error", "BallX:" +ballCenterPos[0] + " Ball:"+ballCenterPos[1]);
					Log.d("error", "velX:" + velX + " velY:"+ velY);
					myBall.body.setLinearVelocity(velX, velY);
				}
			}
		});
        this.mPhysicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact pContact) {
				// Takes the velocity of each body at the first contact point and subtracts them.
				// Only a relative speed above 7, with sound on, plays the collision clip and
				// vibrates the device for 300 ms.
				Vector2 contactPos = pContact.getWorldManifold().getPoints()[0];
				Vector2 va= pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(contactPos);
				va.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(contactPos));
				if(va.len() > 7 && soundOn){
					collisionSound.play();
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(300);
				}
			}
			@Override
			public void endContact(Contact contact) {}
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {}
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {}
			});
	
	}
	/**
	 * The order matters: loadResources must already have run, because the menu and game scenes
	 * take their textures from fields it fills.
	 */
	private void loadScenes() {
		loadMainMenuScene();
		loadOptionsScene();
		loadGameScene();
	}
	
	
	//helper for initial. load of the splashscene
	private void initSplashScene() {
		// The splash sprite turns on dithering each time it is drawn; the loading image is placed
		// over it at (400, 60).
		this.splashScene = new Scene();

		this.splash = new Sprite(0, 0, this.splashTextureRegion,this.mEngine.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState,Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		
		this.splashScene.attachChild(splash);
		
		loadingImage = new Sprite(400, 60, this.mLoadingTextureRegion,getVertexBufferObjectManager());
		this.splashScene.attachChild(loadingImage);
	}
	
	private void destroyObject(Ball ball){
        // The physics connector is unregistered before the body is destroyed, so no connector is
        // left pointing at a destroyed body; the sprite is detached and myBall is cleared.
        mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(ball));
        mPhysicsWorld.destroyBody(ball.body);
        gameScene.detachChild(ball);
        myBall =null;
	}
	/**
	 * Removes only the body and sprite; buildLabyrinth clears the bricks list itself after calling
	 * this for each brick.
	 */
	private void destroyObject(Brick brick){
        mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(brick));
        mPhysicsWorld.destroyBody(brick.body);
        gameScene.detachChild(brick);
	}
	/**
	 * The exit has no body in this code, so removing it only detaches the sprite and clears the
	 * field.
	 */
	private void destroyObject(Exit myExit){
        gameScene.detachChild(myExit);
        exit=null;
	}
}
