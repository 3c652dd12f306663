import java.util.Hashtable;

/**
 * Stand-in for the ad SDK's VservManager: it shows no ad. showAtStart hands the MIDlet over to
 * its own start and showAtEnd ends the MIDlet.
 */
public class VservManager {

	/** Set once the start ad is over; the MIDlet then honours pauseApp and starts directly. */
	static boolean startMainApp = false;

	StrikeTheDude_N240_320 midlet;

	VservManager(StrikeTheDude_N240_320 midlet, Hashtable config) {
		this.midlet = midlet;
	}

	void showAtStart() {
		startMainApp = true;
		midlet.constructorMainApp();
		midlet.startMainApp();
	}

	void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
