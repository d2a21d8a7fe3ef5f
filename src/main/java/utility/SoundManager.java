/*
 * Keeps one SoundPool and maps each caller-facing constant below to the sound id the pool returns
 * on load. All state is static, so initSounds must run before loadSounds, and loadSounds before
 * playSound, since the pool and the map are made in initSounds; the object from getInstance holds
 * no fields of its own.
 */
package utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import ci.shootingcarnival.R;

/**
 * Plays the short sounds, each under the index its callers play it by.
 */
public class SoundManager
{
	public static final int SHOT = 1, BALLOON = 2, DARTBOARD = 3, TARGET = 4, BUTTON = 6;

	private static SoundManager instance;
	private static SoundPool soundPool;
	private static SparseIntArray soundPoolMap;
	private static Context context;

	public static synchronized SoundManager getInstance()
	{
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	@SuppressWarnings("deprecation")
	public static void initSounds(Context theContext)
	{
		context = theContext;
		// Up to four sounds play at once, on the music stream, so the media volume governs them.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new SparseIntArray();
	}

	public static void loadSounds()
	{
		// SoundPool.load returns at once and decodes in the background, so a play made right after
		// start may be silent.
		soundPoolMap.put(SHOT, soundPool.load(context, R.raw.shot, 1));
		soundPoolMap.put(BALLOON, soundPool.load(context, R.raw.pop, 1));
		soundPoolMap.put(DARTBOARD, soundPool.load(context, R.raw.dartboard, 1));
		soundPoolMap.put(TARGET, soundPool.load(context, R.raw.targethit, 1));
		soundPoolMap.put(BUTTON, soundPool.load(context, R.raw.button, 1));
	}

	public static void playSound(int index, float speed)
	{
		// Full volume on both channels, priority 1, no loop; speed is the playback rate, 1.0 for
		// normal.
		soundPool.play(soundPoolMap.get(index), 1.0f, 1.0f, 1, 0, speed);
	}
}
