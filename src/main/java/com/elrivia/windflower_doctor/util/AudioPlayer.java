/*
 * Plays audio files by path through one MediaPlayer, and repeated calls to play toggle between
 * loading, pausing and stopping. play loads the file with prepare, and the player's prepared
 * callback then starts playback and reports onSecond(true) to the BoolPairCallback. pause and stop
 * report onFirst(true), and a failed load reports onFirst(false). currentPath holds the file now
 * loaded, so a second play of the same path pauses it; completion clears currentPath and stops the
 * player.
 */
package com.elrivia.windflower_doctor.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.elrivia.windflower_doctor.listener.BoolPairCallback;

import java.io.File;
import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{
	
	public MediaPlayer	player;
	
	private	String	currentPath;
	private BoolPairCallback listener;
	
	@SuppressWarnings("deprecation")
	public	AudioPlayer()
	{
		try{
			player	= new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
		}catch(Exception ex)
		{
			Logger.error("mediaPlayer", "error", ex);
		}
	}
	
	public void	start()
	{
		player.start();
	}
	
	public void	setListener(BoolPairCallback listener)
	{
		this.listener	= listener;
	}
	
	/**
	 * While playing, the same path pauses and any other path stops; neither case starts the new
	 * file. After a pause, isPlaying is false, so the next call resets the player and loads the
	 * path again. The reset is needed because setDataSource is only accepted in the idle state.
	 */
	public void	play(String path)
	{
		try {
			if(player.isPlaying())
			{
				if(path.equals(currentPath)){
					pause();
				}else{
					stop();
				}
			}else{
				currentPath	= path;
				player.reset();
				Logger.debug("=====file======="+new File(path).exists());
				player.setDataSource(path);
				player.prepare();
			}
		} catch (IllegalArgumentException e) {
			notifyPlayFailed(e);
		} catch (IllegalStateException e) {
			notifyPlayFailed(e);
		} catch (IOException e) {
			notifyPlayFailed(e);
		}
	}
	
	/**
	 * Clearing currentPath means a later play of the same path is not taken as the loaded file.
	 */
	private void	notifyPlayFailed(Exception e)
	{
		e.printStackTrace();
		currentPath	= null;
		if(listener!=null){
			listener.onFirst(false);
		}
	}
	
	public	void	pause()
	{
		Logger.debug( "==========pause===========" );
		if(listener!=null){
			listener.onFirst(true);
		}
		player.pause();
	}
	
	
	public	void	stop()
	{
		Logger.debug( "==========stop===========" );
		if(listener!=null){
			listener.onFirst(true);
		}
		player.stop();
	}
	
	public	boolean isPlaying()
	{
		return player.isPlaying();
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		
	}

	@Override
	public void onCompletion(MediaPlayer mp) 
	{
		Logger.debug("============onCompletion==============");
		currentPath	= null;
		// stop still sends onFirst(true) to the listener, so completion looks the same to it as a
		// manual stop.
		stop();
	}

	@Override
	public void onPrepared(MediaPlayer mp) 
	{
		Logger.debug( "==========pause===========" );
		if(listener!=null){
			listener.onSecond(true);
		}
		mp.start();
	}

}
