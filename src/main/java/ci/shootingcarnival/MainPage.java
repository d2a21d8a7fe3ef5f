/*
 * Runs the title menu, drawing it each frame and turning a tap on a button into a short sprite
 * animation followed by a page change. touch() hit-tests the tap against each button's scaled
 * bounds, queues SpriteManager objects and records the chosen button in index. draw() advances
 * those sprites and drops finished ones. Once the list is empty it sets the GameCanvas page flags
 * and resets index. The static images are scaled from GameCanvas.sw/sh when the class loads, so
 * GameCanvas.gameContext and the screen size must be set before MainPage is first touched.
 */
package ci.shootingcarnival;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import java.util.Enumeration;
import java.util.Vector;

import utility.AddDisplay;
import utility.Defaultdata;
import utility.SoundManager;

public class MainPage {
	
	
	/**
	 * Copied once at class load, so the static block below depends on GameCanvas.gameContext
	 * already being non-null at that moment.
	 */
	static Context mainPageContext=GameCanvas.gameContext;
	/**
	 * Snapshot of the screen size; every layout fraction in this class is relative to these two
	 * values.
	 */
	static float sw=GameCanvas.sw,sh=GameCanvas.sh;
	
	public boolean isTouch=true;
	
	Bitmap mainPage;
	
	public static Bitmap background;
	public static Bitmap drape;
	static Bitmap playBlink;
	static Bitmap spotLight;
	/**
	 * Slots are 0 title, 1 play, 2 about, 3 help, 4 more games, 5 scores; a sprite's imageId
	 * indexes into this array when drawn.
	 */
	static Bitmap button[]=new Bitmap[6];
	public static Bitmap woodenPlank;
	public static Bitmap soundOnImage,soundOffImage;
	
	public float touchX,touchY;
	
	/**
	 * Each image is scaled to a fixed fraction of the screen, e.g. with sw=1280 and sh=720 the
	 * play button becomes 128x86 pixels; spotLight reuses the playblink drawable at a larger size.
	 */
	static
	{
		background = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.background);
		background = Bitmap.createScaledBitmap(background, (int)sw, (int)sh, true);
		
		drape = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.drape);
		drape = Bitmap.createScaledBitmap(drape, (int)sw, (int)sh, true);
		
		playBlink = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.playblink);
		playBlink = Bitmap.createScaledBitmap(playBlink, (int)(sw*0.16f), (int)(sh*0.3f), true);
		
		spotLight = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.playblink);
		spotLight = Bitmap.createScaledBitmap(spotLight, (int)(sw*0.28f), (int)(sh*0.48f), true);
		
		button[0] = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.title);
		button[0] = Bitmap.createScaledBitmap(button[0], (int)(sw*0.5f), (int)(sh*0.35f), true);
		
		button[1] = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.play);
		button[1] = Bitmap.createScaledBitmap(button[1], (int)(sw*0.1f), (int)(sh*0.12f), true);
		
		button[2] = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.aboutus);
		button[2] = Bitmap.createScaledBitmap(button[2], (int)(sw*0.2f), (int)(sh*0.1f), true);
		
		button[3] = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.help);
		button[3] = Bitmap.createScaledBitmap(button[3], (int)(sw*0.1f), (int)(sh*0.1f), true);
		
		button[4] = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.moregames);
		button[4] = Bitmap.createScaledBitmap(button[4], (int)(sw*0.25f), (int)(sh*0.1f), true);
		
		button[5] = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.scores);
		button[5] = Bitmap.createScaledBitmap(button[5], (int)(sw*0.1f), (int)(sh*0.1f), true);
		
		woodenPlank = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.woodplank);
		woodenPlank = Bitmap.createScaledBitmap(woodenPlank, (int)sw, (int)(sh*0.03f), true);
		
		soundOnImage = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.sound_on);
		soundOnImage = Bitmap.createScaledBitmap(soundOnImage, (int)(sw*0.05f), (int)(sh*0.1f), true);
		
		soundOffImage = BitmapFactory.decodeResource(mainPageContext.getResources(), R.drawable.sound_off);
		soundOffImage = Bitmap.createScaledBitmap(soundOffImage, (int)(sw*0.05f), (int)(sh*0.1f), true);
	}
	
	/**
	 * Static, yet reassigned by every constructor call, so the last MainPage built decides the
	 * shared font.
	 */
	public static Typeface typeFace;
	
	float spotLightX,spotLightY;
	/**
	 * -1 means no choice is pending; 1 to 5 is the button whose animation is running, and taps are
	 * ignored until draw resets it.
	 */
	int index;
	
	Vector <SpriteManager> spriteObjects;
	
	private boolean moveLeft;
	
	Paint paint=new Paint();
	Paint paintCircle=new Paint();
	
	public MainPage()
	{

		paint.setColor(Color.RED);
		paint.setTextSize(GameCanvas.sh*0.1f);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		paintCircle.setColor(Color.rgb(0, 0, 0));
		paintCircle.setAntiAlias(true);
		paintCircle.setFilterBitmap(true);

		// Start position of the sweeping spotlight, which draw then moves between 0.2 and 0.5 of
		// the screen width.
		spotLightX=sw*0.3f;
		spotLightY=sh*0.05f;

		   index=-1;
		 spriteObjects=new Vector<SpriteManager>();
		   typeFace = Typeface.createFromAsset(GameCanvas.gameContext.getAssets(), "akaDora.ttf");
	}
	
	public void draw(Canvas canvas)
	{
		// With touch off nothing is drawn, so whatever is already on the canvas stays as it is for
		// this frame.
		if(!isTouch)
			return;
		
		canvas.drawBitmap(background, 0, 0, paint);
		
		canvas.drawBitmap(spotLight, spotLightX, spotLightY, paint);
		
		if(GameCanvas.isPlaySound)
			canvas.drawBitmap(soundOnImage, sw*0.47f, sh*0.8f, paint);
		else
			canvas.drawBitmap(soundOffImage, sw*0.47f, sh*0.8f, paint);
		
		// The title is hidden during the play animation because play also queues a sprite that
		// draws the title image.
		if(index != 1)
			canvas.drawBitmap(button[0], sw*0.25f, sh*0.1f, paint);
		
		canvas.drawBitmap(playBlink, sw*0.42f, sh*0.45f, paint);
		
		
		// while play is animating, the other menu buttons are drawn only as sprites
		if(index != 1)
		{
			canvas.drawBitmap(button[1], sw*0.45f, sh*0.53f, paint);	//play
			
			// Each button is hidden while it is the one animating, so only its moving sprite copy
			// shows.
			if(index != 2)
				canvas.drawBitmap(button[2], sw*0.07f, sh*0.6f, paint); //about
			
			if(index != 3)
				canvas.drawBitmap(button[3], sw*0.1f, sh*0.8f, paint); //help
			
			if(index != 4)
				canvas.drawBitmap(button[4], sw*0.7f, sh*0.6f, paint); //moregames
			
			if(index != 5)
				canvas.drawBitmap(button[5], sw*0.8f, sh*0.8f, paint); //score
		}
		
		// First pass steps every running sprite with projectile() and draws its image at the new
		// position using the shared sprite paint.
		Enumeration<SpriteManager> enumerator = spriteObjects.elements();
		
		while (enumerator.hasMoreElements())
		{
			SpriteManager sp=enumerator.nextElement();
			
			if(sp.isRunSprite)
			{
				sp.projectile();
				canvas.drawBitmap(button[sp.imageId], sp.x, sp.y, SpriteManager.p);
			}
		}
		
		// Second pass drops sprites whose isRunSprite has been cleared, so the list empties once
		// all animations end.
		enumerator = spriteObjects.elements();
		
		while (enumerator.hasMoreElements())
		{
			SpriteManager sp=enumerator.nextElement();
			
			if(!sp.isRunSprite)
			{
				spriteObjects.remove(sp);
			}
		}
		
		// once every sprite has finished, open the chosen page
		if(spriteObjects.size() == 0 && index >= 0)
		{
			
			// Cleared for every choice; the more-games and scores branches set it back because
			// they open another activity and leave the menu in place.
			GameCanvas.isMainPage = false;
			
			if(index == 1)	//play
			{
				GameCanvas.isGamePlay = true;
				// A new GamePlay is built on each play choice, so every game starts from fresh
				// state.
				GameCanvas.gamePlay = new GamePlay();
				index = -1;
			}
			else if(index == 2) //about
			{
				GameCanvas.isAboutUsPage = true;
				index = -1;
			}
			else if(index == 3) //help
			{
				GameCanvas.isHelpPage = true;
				index = -1;
			}
			else if(index == 4) //moregames
			{
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(Defaultdata.defaultUrl));
				GameCanvas.gameContext.startActivity(viewIntent);
			
				index = -1;
				GameCanvas.isMainPage = true;
			}
			else if(index == 5) //score
			{
				// index is reset before the try, so a failing sign-in or leaderboard call still
				// leaves the menu accepting taps; any exception is discarded and request code 2
				// tags the leaderboard result.
				index = -1;
				try{
					if(MainActivity.mainActivity.isSignedIn())
						MainActivity.mainActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(MainActivity.googleApi, MainActivity.mainActivity.getString(R.string.leaderboardId)), 2);	
					else
						MainActivity.mainActivity.beginUserInitiatedSignIn();
				}catch(Exception e){ }
				
				GameCanvas.isMainPage = true;
			}
		}
		
		// Drawn after the buttons and sprites so the drape frames them from above.
		canvas.drawBitmap(drape, 0, 0, paint);
		
		
		// The spotlight turns at the two limits; with sw=1000 it moves 2 pixels per frame, right
		// until x passes 500, then left until x reaches 200.
		if(spotLightX > sw*0.5f)
			moveLeft = true;
		else if(spotLightX <= sw*0.2f)
			moveLeft = false;
		
		if(moveLeft)
			spotLightX -= GameCanvas.sw*0.001f*2;
		else
			spotLightX += GameCanvas.sw*0.001f*2;
		
		// The ad is drawn last so it sits on top of the whole menu.
		AddDisplay.Draw_Add(canvas, 0, 1, sw, sh);
		
		// The stored tap coordinates last only until the end of the frame.
		touchX=touchY=0;
	}

	public void touch(MotionEvent event)
	{
		if(isTouch)
		{
			touchX=event.getX();
			touchY=event.getY();
			
			// Each hit box is a half-open rectangle from the button's draw position to that
			// position plus its scaled size; the else-if chain makes the first matching button
			// win.
			if(touchX >= GameCanvas.sw*0.45f && touchX < GameCanvas.sw*0.45f+button[1].getWidth() && touchY >= GameCanvas.sh*0.53f && touchY < GameCanvas.sh*0.53f+button[1].getHeight()) //play
			{
				// A tap while a choice is pending is ignored, so sprites cannot be queued twice.
				if(index < 0)
				{
					// Play queues a sprite for all six images, so the whole menu animates away
					// before the game opens.
					spriteObjects.add(new SpriteManager(sw*0.25f, sh*0.1f, 0));
					spriteObjects.add(new SpriteManager(sw*0.43f, sh*0.53f, 1));
					spriteObjects.add(new SpriteManager(sw*0.07f, sh*0.6f, 2));
					spriteObjects.add(new SpriteManager(sw*0.1f, sh*0.8f, 3));
					spriteObjects.add(new SpriteManager(sw*0.7f, sh*0.6f, 4));
					spriteObjects.add(new SpriteManager(sw*0.8f, sh*0.8f, 5));
					
					index = 1;
					
					if(GameCanvas.isPlaySound)
						SoundManager.playSound(SoundManager.BUTTON, 1.0f);
				}
			}
			else if(touchX >= GameCanvas.sw*0.07f && touchX < GameCanvas.sw*0.07f+button[2].getWidth() && touchY >= GameCanvas.sh*0.6f && touchY < GameCanvas.sh*0.6f+button[2].getHeight()) //about
			{
				if(index < 0)
				{
					spriteObjects.add(new SpriteManager(sw*0.07f, sh*0.6f, 2));
					index = 2;
					
					if(GameCanvas.isPlaySound)
						SoundManager.playSound(SoundManager.BUTTON, 1.0f);
				}
			}
			else if(touchX >= GameCanvas.sw*0.1f && touchX < GameCanvas.sw*0.1f+button[3].getWidth() && touchY >= GameCanvas.sh*0.8f && touchY < GameCanvas.sh*0.8f+button[3].getHeight()) //help
			{
				if(index < 0)
				{
					spriteObjects.add(new SpriteManager(sw*0.1f, sh*0.8f, 3));
					index = 3;
					
					if(GameCanvas.isPlaySound)
						SoundManager.playSound(SoundManager.BUTTON, 1.0f);
			    }
			}
			else if(touchX >= GameCanvas.sw*0.7f && touchX < GameCanvas.sw*0.7f+button[4].getWidth() && touchY >= GameCanvas.sh*0.6f && touchY < GameCanvas.sh*0.6f+button[4].getHeight()) //moregames
			{
				if(index < 0)
				{
					spriteObjects.add(new SpriteManager(sw*0.7f, sh*0.6f, 4));
					index = 4;
					
					if(GameCanvas.isPlaySound)
						SoundManager.playSound(SoundManager.BUTTON, 1.0f);
			    }
			}
			else if(touchX >= GameCanvas.sw*0.8f && touchX < GameCanvas.sw*0.8f+button[5].getWidth() && touchY >= GameCanvas.sh*0.8f && touchY < GameCanvas.sh*0.8f+button[5].getHeight()) //score
			{
				if(index < 0)
				{
					spriteObjects.add(new SpriteManager(sw*0.8f, sh*0.8f, 5));
					index = 5;
					
					if(GameCanvas.isPlaySound)
						SoundManager.playSound(SoundManager.BUTTON, 1.0f);
				}
			}
			else if(touchX >= GameCanvas.sw*0.47f && touchX < GameCanvas.sw*0.47f+soundOnImage.getWidth() && touchY >= GameCanvas.sh*0.8f && touchY < GameCanvas.sh*0.8f+soundOnImage.getHeight()) //sound
			{
				// The sound toggle is not gated by index and works even while a button animation
				// is running.
				if(GameCanvas.isPlaySound)
					GameCanvas.isPlaySound = false;
				else
					GameCanvas.isPlaySound = true;
			}
		}
		
		// The ad receives every event, including when isTouch is false.
		AddDisplay.onTouchEvent(event, 0, 1, sw, sh);
	}
	
	public void touch_On()
	{
		isTouch=true;
	}
	
	public void touch_Off()
	{  
		isTouch=false;
	}
}
