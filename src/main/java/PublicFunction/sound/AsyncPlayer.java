package PublicFunction.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one asset sound at a time on its own thread, so the game thread is not held up; a new
 * play replaces the sound that is playing.
 */
public class AsyncPlayer {
	private AudioManager audioManager;
	private AssetManager assets;
	private MediaPlayer player;

	public AsyncPlayer(AudioManager audioManager, AssetManager assets) {
		this.audioManager = audioManager;
		this.assets = assets;
	}

	public void play(Context context, final String name, final boolean looping, final int stream) {
		// Each call starts a new thread. open is synchronized, so sounds open one at a time, and
		// the thread that runs last keeps the player.
		new Thread() {
			@Override
			public void run() {
				open(name, looping, stream);
			}
		}.start();
	}

	private synchronized void open(String name, boolean looping, int stream) {
		// Releases the sound that is playing before the next one opens.
		stop();
		try {
			AssetFileDescriptor afd = assets.openFd(name);
			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor may be closed once setDataSource has returned.
			afd.close();
			mp.setAudioStreamType(stream);
			mp.setLooping(looping);
			mp.prepare();
			mp.start();
			// player is set only after start succeeds; after a failure it stays null.
			player = mp;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
