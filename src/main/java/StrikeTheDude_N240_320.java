/*
 * MIDlet entry point that builds the screens, loads images, sounds and saved progress, and starts
 * the repaint thread. startApp first shows the VservManager start ad with a config table, and
 * isStartInstanceRunning keeps that to a single ad manager. Once VservManager.startMainApp is set,
 * startApp calls startMainApp. startMainApp uses display, intro, game and gt, so
 * constructorMainApp must have created them first. pauseApp and destroyApp hand off to empty
 * hooks.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class StrikeTheDude_N240_320 extends MIDlet {

	Display display;
	Intro intro;
	GT gt;
	Game game;
	SubmitGlobal submitglobal;
	SubmitPoints submitpoints;
	GetGlobal getglobal;
	TopScore topscore;

	String name, email, country;

	Player intros, hits;

	Image logo, introimg;
	static Hashtable configHashTable;
	/**
	 * Static flag so a repeated startApp call before the ad step finishes does not build a second
	 * ad manager.
	 */
	static boolean isStartInstanceRunning = false;

	public StrikeTheDude_N240_320() {

	}

	public void startMainApp()

	{

		try {
			logo = Image.createImage("/intro/logo.png");
		} catch (Exception er) {
			System.out.println("Image Not Found" + er);
		}
		
		try {
			intros = Manager.createPlayer(this.getClass().getResourceAsStream(
					"/bg.mp3"), "audio/mpeg");
			// The players are loaded and readied here but not started.
			intros.prefetch();
			intros.realize();
			
			hits = Manager.createPlayer(this.getClass().getResourceAsStream(
					"/hit.mp3"), "audio/mpeg");
			hits.prefetch();
			hits.realize();
		} catch (Exception er) {
			System.out.println("SOUND");
		}

		// Each RMS get fills a static var field, so each get must run before its value is copied
		// into game.
		RMS.getLevel();
		
		game.currlevel=RMS.varlevel;
		RMS.getcash();
		
		game.intcash=RMS.varcash;
		RMS.getlife();
		
		game.hitcnt=RMS.varlife;
		
		

		gt.start();
		display.setCurrent(intro);

	}

	public void pauseMainApp() {
	}

	

	public void destroyMainApp(boolean unconditional) {
	}

	public void pauseApp() {
		// Until the ad step has finished there is no main app to pause.
		if (!VservManager.startMainApp)
			return;
		
		pauseMainApp();

	}

	public void destroyApp(boolean unconditional) {
		
		destroyMainApp(unconditional);
	

	}

	public void constructorMainApp()

	{
		display = Display.getDisplay(this);
		intro = new Intro(this);
		intro.setFullScreenMode(true);
		gt = new GT(this);
	
		game = new Game(this);
		game.setFullScreenMode(true);
		submitpoints = new SubmitPoints(this);
		topscore = new TopScore(this);
	}

	protected void startApp() {
		if (VservManager.startMainApp) {
			// A resume after a pause goes on as it was: startMainApp runs only once.
			if (!gt.isAlive())
				startMainApp();
			return;
		}

		if (isStartInstanceRunning)
			return;

		isStartInstanceRunning = true;

		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens",
				"352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");

		new VservManager(this, configHashTable).showAtStart();

	}

}
